/*
 * Carries the rider's order counts as a list of type and count pairs that Gson builds from a JSON
 * array.
 */
package com.k261441919.iba.bean;

import java.util.List;

/**
 * The rider's order counts per type (2 in progress, 3 finished, 4 cancelled).
 */
public class ResultUserInfoOrder extends CommonResult {

    /**
     * Held in the order the server sends the pairs. A type that is missing from the list has no
     * entry at all, so it is not present as a zero.
     */
    private List<RetValueBean> retValue;

    public List<RetValueBean> getRetValue() {
        return retValue;
    }

    public void setRetValue(List<RetValueBean> retValue) {
        this.retValue = retValue;
    }

    public static class RetValueBean {

        /**
         * Matched by its number. A key missing from the JSON leaves 0 here.
         */
        private int type;
        private int count;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
