package com.k261441919.iba.bean;

/**
 * One order count of the main tabs, in the order waiting, in progress, finished, cancelled.
 */
public class IndexBean {

    /**
     * Stays 0 when the response leaves the count out.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
