/*
 * Carries one page of the wallet ledger as Gson reads it from JSON. retValue holds the last-page
 * number and that page's list of balance changes. Field names equal the JSON keys, so a renamed
 * field stays null or 0.
 */
package com.k261441919.iba.bean;

import java.util.List;

/**
 * One page of the wallet ledger. pagenum is the number of the last page.
 */
public class ResultPackageDetail extends CommonResult {

    /**
     * Null when the reply has no retValue, so callers check it before reading pagenum or
     * orderDetail.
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
         * Defaults to 0 when the key is absent.
         */
        private int pagenum;
        /**
         * Null, not an empty list, when the reply omits the key, so callers test for null before
         * adding rows.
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
         * One balance change. balance_type is a numeric code kept as text (see
         * Dictionary.PackageDetailsStatus); the amount has no sign of its own.
         */
        public static class OrderDetailBean {

            private String balance_type;
            /**
             * Kept as the text sent. Nothing here parses or validates it.
             */
            private String balance_amount;
            private String order_number;
            /**
             * Free text as sent. No date parsing happens in this bean.
             */
            private String time;
            private String change_memo;

            public String getBalance_type() {
                return balance_type;
            }

            public void setBalance_type(String balance_type) {
                this.balance_type = balance_type;
            }

            public String getBalance_amount() {
                return balance_amount;
            }

            public void setBalance_amount(String balance_amount) {
                this.balance_amount = balance_amount;
            }

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getChange_memo() {
                return change_memo;
            }

            public void setChange_memo(String change_memo) {
                this.change_memo = change_memo;
            }
        }
    }
}
