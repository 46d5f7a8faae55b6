/*
 * Extends CommonResult with one String retValue, which is null until setRetValue runs.
 */
package com.k261441919.iba.bean;

public class ResultGetCityId extends CommonResult {


    private String retValue;

    public String getRetValue() {
        return retValue;
    }

    public void setRetValue(String retValue) {
        this.retValue = retValue;
    }
}
