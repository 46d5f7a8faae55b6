package com.k261441919.iba.bean;

import java.util.List;

/**
 * One page of withdrawal records. count is the number of pages, so it equals the page number on
 * the last page.
 */
public class ResultApplyRecord extends CommonResult {

    private RetValueBean retValue;

    public RetValueBean getRetValue() {
        return retValue;
    }

    public void setRetValue(RetValueBean retValue) {
        this.retValue = retValue;
    }

    public static class RetValueBean {

        /**
         * For example, with three pages of records count is 3 on every page. A request for page 3
         * is the last one worth making.
         */
        private int count;
        /**
         * Null when the response has no data key, and empty past the last page, so check both
         * before adding rows.
         */
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One withdrawal: the amount asked for, when it was asked and its state code.
         */
        public static class DataBean {

            /**
             * The amount is text without a sign. AdapterApplyRecord puts the minus in front.
             */
            private String cash_amount;
            private String apply_time;
            /**
             * A numeric code as text that AdapterApplyRecord parses: 0 under review, 1 paid out, 2
             * refused.
             */
            private String status;

            public String getCash_amount() {
                return cash_amount;
            }

            public void setCash_amount(String cash_amount) {
                this.cash_amount = cash_amount;
            }

            public String getApply_time() {
                return apply_time;
            }

            public void setApply_time(String apply_time) {
                this.apply_time = apply_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
