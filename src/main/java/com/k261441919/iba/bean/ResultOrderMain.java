/*
 * Holds a list of order records on top of the state CommonResult carries, with each record kept in
 * the static nested RetValueBean. The outer class only stores and hands back the list reference.
 * The nested bean is a plain set of private fields with one getter and one setter each, so no
 * value is checked, parsed or derived here. Because RetValueBean is static, its instances exist
 * without an outer ResultOrderMain, which lets other beans such as SocketResultBean hold lists of
 * it directly.
 */
package com.k261441919.iba.bean;

import java.util.List;

public class ResultOrderMain extends CommonResult {

    /**
     * Null until setRetValue is called; no empty list is created by default, so callers iterating
     * getRetValue must handle null.
     */
    private List<RetValueBean> retValue;

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * every later caller.
     */
    public List<RetValueBean> getRetValue() {
        return retValue;
    }

    public void setRetValue(List<RetValueBean> retValue) {
        this.retValue = retValue;
    }

    /**
     * One order record. Most amounts, coordinates, times and statuses are kept as the raw strings
     * they were set with, so any arithmetic or comparison needs the caller to convert them first.
     */
    public static class RetValueBean {

        /**
         * The only field with an explicit initializer; false is also Java's default for boolean,
         * so a new record reads false either way.
         */
        private boolean timeing = false;
        private String order_id;
        private String send_address;
        private String send_address_floor;
        private String reci_address;
        private String reci_address_floor;
        private String reservation_time;
        private String order_number;
        private String order_time;
        private String pay_status;
        private String status;
        private String real_amount;
        private String is_reservation;
        private  String dispatch_get_money;
        private  String pay_time;
        /**
         * Held as a long, unlike the string time fields around it; it reads 0 until set.
         */
        private  long reser_opentime;
        private String total_mileage;

        /**
         * The two points use four separate string coordinate fields, with no check that a
         * longitude and latitude pair is set together.
         */
        private String send_longit;
        private String send_latit;
        private String reci_longit;
        private String reci_latit;
        private String expected_money;
        /**
         * pick_reci_dis is an int while pick_distance is a double, so the two distances differ in
         * type and precision; both read 0 on a fresh record.
         */
        private int pick_reci_dis;
        private String remark;
        private double pick_distance;
        private String order_type;
        private String queue_address;

        /**
         * The accessors for orderStatus sit above its field declaration; Java lets a member be
         * used before it is declared, so this order has no effect.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        private String pay_method;
        /**
         * This camel-case field is kept apart from the snake-case status field; the two are stored
         * independently, and setting one never changes the other.
         */
        private String orderStatus;

        public String getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(String total_mileage) {
            this.total_mileage = total_mileage;
        }

        public long getReser_opentime() {
            return reser_opentime;
        }

        public void setReser_opentime(long reser_opentime) {
            this.reser_opentime = reser_opentime;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getReci_latit() {
            return reci_latit;
        }

        public void setReci_latit(String reci_latit) {
            this.reci_latit = reci_latit;
        }

        public String getReci_longit() {
            return reci_longit;
        }

        public void setReci_longit(String reci_longit) {
            this.reci_longit = reci_longit;
        }

        public String getExpected_money() {
            return expected_money;
        }

        public void setExpected_money(String expected_money) {
            this.expected_money = expected_money;
        }

        public String getSend_latit() {
            return send_latit;
        }

        public void setSend_latit(String send_latit) {
            this.send_latit = send_latit;
        }

        public String getSend_longit() {
            return send_longit;
        }

        public void setSend_longit(String send_longit) {
            this.send_longit = send_longit;
        }

        public int getPick_reci_dis() {
            return pick_reci_dis;
        }

        public void setPick_reci_dis(int pick_reci_dis) {
            this.pick_reci_dis = pick_reci_dis;
        }

        public double getPick_distance() {
            return pick_distance;
        }

        public void setPick_distance(double pick_distance) {
            this.pick_distance = pick_distance;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Uses the is prefix because the field is a boolean, so bean-style tools see the property
         * as timeing, not isTimeing.
         */
        public boolean isTimeing() {
            return timeing;
        }

        public void setTimeing(boolean timeing) {
            this.timeing = timeing;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getSend_address_floor() {
            return send_address_floor;
        }

        public void setSend_address_floor(String send_address_floor) {
            this.send_address_floor = send_address_floor;
        }

        public String getReci_address_floor() {
            return reci_address_floor;
        }

        public void setReci_address_floor(String reci_address_floor) {
            this.reci_address_floor = reci_address_floor;
        }

        public String getReci_address() {
            return reci_address;
        }

        public void setReci_address(String reci_address) {
            this.reci_address = reci_address;
        }

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getIs_reservation() {
            return is_reservation;
        }

        public void setIs_reservation(String is_reservation) {
            this.is_reservation = is_reservation;
        }

        public String getReservation_time() {
            return reservation_time;
        }

        public void setReservation_time(String reservation_time) {
            this.reservation_time = reservation_time;
        }

        /**
         * Returns the text as set, or null when it was never set, since no fallback is applied,
         * unlike getToday_amount in ResultUserInfo.
         */
        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }

        public String getDispatch_get_money() {
            return dispatch_get_money;
        }

        public void setDispatch_get_money(String dispatch_get_money) {
            this.dispatch_get_money = dispatch_get_money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getQueue_address() {
            return queue_address;
        }

        public void setQueue_address(String queue_address) {
            this.queue_address = queue_address;
        }
    }
}
