/*
 * Holds the server's reply about one order, built by Gson from the JSON body of the detail
 * request. ActivityOrderDetailFinished parses it and passes retValue on to fill its labels and
 * detail rows. The outer class only wraps retValue beside whatever CommonResult carries. Every
 * field of the inner bean is matched to JSON by its name, so the Java names are the wire names.
 */
package com.k261441919.iba.bean;

/**
 * One order's full detail, as the detail screen reads it.
 */
public class ResultOrderInfo extends CommonResult {

    /**
     * Stays null when the reply has no retValue key. ActivityOrderDetailFinished.setOrderInfo
     * returns early in that case, so the screen keeps its empty views.
     */
    private RetValueBean retValue;

    public RetValueBean getRetValue() {
        return retValue;
    }

    public void setRetValue(RetValueBean retValue) {
        this.retValue = retValue;
    }

    /**
     * Gson fills each field from the JSON key with the same name, so renaming one (say
     * send_address to sendAddress) leaves it silently null. A key that the reply leaves out gives
     * null for a String and 0 for a long. Every field except the two longs is text, numbers and
     * money included, and is converted only by whoever reads it.
     */
    public static class RetValueBean {
        /**
         * Order status as text: 1 waiting, 2 taken, 3 at pickup, 4 pickup photo in, 5 delivering,
         * 6 arrival photo in, 7 finished, 9 cancelled.
         */
        private String status;
        /**
         * Seconds left to pick up (a) and to deliver (b); zero or less means overdue.
         */
        private long a;
        private long b;
        private String send_code;
        private String disp_before_img;
        private String disp_arrive_img;
        /**
         * The finished screen shows this followed directly by send_address_floor with no space
         * between them. A null floor adds nothing there, because orEmpty turns it into "".
         */
        private String send_address;
        private String send_address_floor;
        /**
         * Shown on the finished screen as this name, four spaces, then send_mobile.
         */
        private String send_people;
        private String send_mobile;
        /**
         * Coordinates are BD-09, kept as text.
         */
        private String send_longit;
        /**
         * Read together with send_longit. Both are text, so a caller must parse them before using
         * them as numbers, and a missing key leaves them null.
         */
        private String send_latit;
        /**
         * The reci_ fields mirror the send_ fields one for one. The finished screen builds the
         * destination label the same way, address then floor.
         */
        private String reci_address;
        private String reci_address_floor;
        private String reci_people;
        private String reci_mobile;
        private String reci_longit;
        private String reci_latit;
        private String order_number;
        private String order_time;
        private String res_type;
        private String zhongliang;
        private String total_mileage;
        /**
         * fee, order_amount and total_mileage are kept as the text the server sends. Nothing here
         * checks or converts their format.
         */
        private String fee;
        /**
         * Text rather than a boolean, so any test of it has to compare strings.
         */
        private String is_reservation;
        private String reservation_time;
        private String order_amount;
        /**
         * Shown as it is on the finished screen's remark label.
         */
        private String remark;

        /**
         * Returns the code as text, for example "7", so comparisons must be against strings or go
         * through a parse. It is null when the key is absent.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns 0 both when the reply sends 0 and when it omits the key, so the two cases cannot
         * be told apart here.
         */
        public long getA() {
            return a;
        }

        public void setA(long a) {
            this.a = a;
        }

        public long getB() {
            return b;
        }

        public void setB(long b) {
            this.b = b;
        }

        public String getSend_code() {
            return send_code;
        }

        public void setSend_code(String send_code) {
            this.send_code = send_code;
        }

        public String getDisp_before_img() {
            return disp_before_img;
        }

        public void setDisp_before_img(String disp_before_img) {
            this.disp_before_img = disp_before_img;
        }

        public String getDisp_arrive_img() {
            return disp_arrive_img;
        }

        public void setDisp_arrive_img(String disp_arrive_img) {
            this.disp_arrive_img = disp_arrive_img;
        }

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public String getSend_address_floor() {
            return send_address_floor;
        }

        public void setSend_address_floor(String send_address_floor) {
            this.send_address_floor = send_address_floor;
        }

        public String getSend_people() {
            return send_people;
        }

        public void setSend_people(String send_people) {
            this.send_people = send_people;
        }

        public String getSend_mobile() {
            return send_mobile;
        }

        public void setSend_mobile(String send_mobile) {
            this.send_mobile = send_mobile;
        }

        public String getSend_longit() {
            return send_longit;
        }

        public void setSend_longit(String send_longit) {
            this.send_longit = send_longit;
        }

        public String getSend_latit() {
            return send_latit;
        }

        public void setSend_latit(String send_latit) {
            this.send_latit = send_latit;
        }

        public String getReci_address() {
            return reci_address;
        }

        public void setReci_address(String reci_address) {
            this.reci_address = reci_address;
        }

        public String getReci_address_floor() {
            return reci_address_floor;
        }

        public void setReci_address_floor(String reci_address_floor) {
            this.reci_address_floor = reci_address_floor;
        }

        public String getReci_people() {
            return reci_people;
        }

        public void setReci_people(String reci_people) {
            this.reci_people = reci_people;
        }

        public String getReci_mobile() {
            return reci_mobile;
        }

        public void setReci_mobile(String reci_mobile) {
            this.reci_mobile = reci_mobile;
        }

        public String getReci_longit() {
            return reci_longit;
        }

        public void setReci_longit(String reci_longit) {
            this.reci_longit = reci_longit;
        }

        public String getReci_latit() {
            return reci_latit;
        }

        public void setReci_latit(String reci_latit) {
            this.reci_latit = reci_latit;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getRes_type() {
            return res_type;
        }

        public void setRes_type(String res_type) {
            this.res_type = res_type;
        }

        public String getZhongliang() {
            return zhongliang;
        }

        public void setZhongliang(String zhongliang) {
            this.zhongliang = zhongliang;
        }

        public String getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(String total_mileage) {
            this.total_mileage = total_mileage;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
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

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
