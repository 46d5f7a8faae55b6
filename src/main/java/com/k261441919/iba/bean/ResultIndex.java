/*
 * Extends CommonResult with a list of IndexBean entries, which is null until setRetValue runs.
 */
package com.k261441919.iba.bean;

import java.util.List;

public class ResultIndex extends CommonResult {


    private List<IndexBean> retValue;

    public List<IndexBean> getRetValue() {
        return retValue;
    }

    public void setRetValue(List<IndexBean> retValue) {
        this.retValue = retValue;
    }
}
