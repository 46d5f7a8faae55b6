/*
 * Adds a single String retValue, null until set, to what CommonResult holds.
 */
package com.k261441919.iba.bean;

public class ResultUploadImage extends CommonResult{

    private String retValue;

    public String getRetValue() {
        return retValue;
    }

    public void setRetValue(String retValue) {
        this.retValue = retValue;
    }
}
