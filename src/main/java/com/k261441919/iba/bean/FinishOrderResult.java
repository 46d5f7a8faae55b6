/*
 * Holds a code and a description like CommonResult without extending it; getRetCode returns the
 * Integer itself, so it may be null, and retDesc may be any object.
 */
package com.k261441919.iba.bean;

public class FinishOrderResult {

    private Integer retCode;
    private Object retDesc;

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public Object getRetDesc() {
        return retDesc;
    }

    public void setRetDesc(Object retDesc) {
        this.retDesc = retDesc;
    }
}
