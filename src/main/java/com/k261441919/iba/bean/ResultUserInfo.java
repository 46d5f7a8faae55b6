/*
 * Holds one nested RetValue record on top of what CommonResult carries, and unlike the other
 * result beans it shapes two values on read. Most fields are plain strings returned as set.
 * However, getWork_status turns its stored text into an int, and getToday_amount swaps an empty
 * amount for "0". The two getters use two different helpers, the project's StringUtil and the
 * library's StringUtils, imported side by side.
 */
package com.k261441919.iba.bean;

import com.k261441919.iba.utils.StringUtil;
import com.xuexiang.xutil.common.StringUtils;

public class ResultUserInfo extends CommonResult {

    private RetValue retValue;

    public RetValue getRetValue() {
        return retValue;
    }

    public void setRetValue(RetValue retValue) {
        this.retValue = retValue;
    }

    public static class RetValue {

        private String dispatch_level_id;
        private String dispatch_name;
        private String recommend;

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        /**
         * The accessors for order_count come before its declaration below; it is an int, so it
         * reads 0 until set.
         */
        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        private int order_count;
        private String coin_balance;
        private String onlinetime;
        /**
         * Balances and points are kept as strings, so sums or comparisons need parsing by the
         * caller; getCash_balance returns the text with no fallback, unlike getToday_amount.
         */
        private String cash_balance;
        private String comp_order_num;
        private String todaytime;
        private String level_name;
        private String credit_points;
        private String work_status;
        private String today_amount;
        private String mobile;

        /**
         * Parses the stored text with StringUtils.toInt, passing 0 as the fallback value. The
         * getter returns int while the setter takes String, so copying the value back through
         * setWork_status needs String.valueOf.
         */
        public int getWork_status() {
            return StringUtils.toInt(work_status, 0);
        }

        public void setWork_status(String work_status) {
            this.work_status = work_status;
        }

        public String getDispatch_level_id() {
            return dispatch_level_id;
        }

        public void setDispatch_level_id(String dispatch_level_id) {
            this.dispatch_level_id = dispatch_level_id;
        }

        public String getDispatch_name() {
            return dispatch_name;
        }

        public void setDispatch_name(String dispatch_name) {
            this.dispatch_name = dispatch_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCoin_balance() {
            return coin_balance;
        }

        public void setCoin_balance(String coin_balance) {
            this.coin_balance = coin_balance;
        }

        public String getCash_balance() {
            return cash_balance;
        }

        public void setCash_balance(String cash_balance) {
            this.cash_balance = cash_balance;
        }

        public String getComp_order_num() {
            return comp_order_num;
        }

        public void setComp_order_num(String comp_order_num) {
            this.comp_order_num = comp_order_num;
        }

        public String getCredit_points() {
            return credit_points;
        }

        public void setCredit_points(String credit_points) {
            this.credit_points = credit_points;
        }

        public String getOnlinetime() {
            return onlinetime;
        }

        public void setOnlinetime(String onlinetime) {
            this.onlinetime = onlinetime;
        }

        public String getTodaytime() {
            return todaytime;
        }

        public void setTodaytime(String todaytime) {
            this.todaytime = todaytime;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        /**
         * When StringUtil.isEmpty reports the stored value empty, returns the text "0" instead;
         * the field itself stays unchanged, so a later set is still seen.
         */
        public String getToday_amount() {
            return StringUtil.isEmpty(today_amount) ? "0" : today_amount;
        }

        public void setToday_amount(String today_amount) {
            this.today_amount = today_amount;
        }
    }
}
