/*
 * Plain holder for a numeric code and a text description with no logic; most Result classes in
 * this package extend it and add their own retValue.
 */
package com.k261441919.iba.bean;

public class CommonResult {

    private Integer retCode;
    private String retDesc;

    /**
     * Unboxes the Integer field, so calling this before any code has been set throws
     * NullPointerException.
     */
    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetDesc() {
        return retDesc;
    }

    public void setRetDesc(String retDesc) {
        this.retDesc = retDesc;
    }
}
