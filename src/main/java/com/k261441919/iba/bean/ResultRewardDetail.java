/*
 * Carries one page of referral rewards as Gson reads it from JSON. retValue holds the last-page
 * number and the reward rows for that page. Each field is filled from the JSON key of the same
 * name.
 */
package com.k261441919.iba.bean;

import java.util.List;

/**
 * One page of referral rewards. pagenum is the number of the last page.
 */
public class ResultRewardDetail extends CommonResult {

    /**
     * Null when the reply lacks retValue, and then neither pagenum nor orderDetail can be read.
     */
    private RetValueBean retValue;

    public RetValueBean getRetValue() {
        return retValue;
    }

    public void setRetValue(RetValueBean retValue) {
        this.retValue = retValue;
    }

    public static class RetValueBean {

        /**
         * Defaults to 0 when the key is missing.
         */
        private int pagenum;
        /**
         * Null rather than empty when the reply leaves out the list.
         */
        private List<OrderDetailBean> orderDetail;

        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        public List<OrderDetailBean> getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(List<OrderDetailBean> orderDetail) {
            this.orderDetail = orderDetail;
        }

        /**
         * One reward: who brought it, its memo (naming a rider or a user), amount and time.
         */
        public static class OrderDetailBean {

            /**
             * Each value stays null when its key is absent, because Gson sets only the keys it
             * finds.
             */
            private String user_name;
            private String change_memo;
            /**
             * Text as sent, with no number conversion in this bean.
             */
            private String balance_amount;
            private String time;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getChange_memo() {
                return change_memo;
            }

            public void setChange_memo(String change_memo) {
                this.change_memo = change_memo;
            }

            public String getBalance_amount() {
                return balance_amount;
            }

            public void setBalance_amount(String balance_amount) {
                this.balance_amount = balance_amount;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
