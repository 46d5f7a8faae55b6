/*
 * Extends CommonResult with a list of reasons, each an id and a text kept as Strings.
 */
package com.k261441919.iba.bean;

import java.util.List;

public class ResultCancelReason extends CommonResult {


    /**
     * Null until setRetValue runs; the list is stored by reference, so callers see any later
     * changes to it.
     */
    private List<RetValueBean> retValue;

    public List<RetValueBean> getRetValue() {
        return retValue;
    }

    public void setRetValue(List<RetValueBean> retValue) {
        this.retValue = retValue;
    }

    /**
     * Unrelated to the RetValueBean classes in ResultLogin and ResultMyPackage despite the shared
     * name; refer to it as ResultCancelReason.RetValueBean.
     */
    public static class RetValueBean {

        private String cancle_reason_id;
        private String cancle_reason;

        public String getCancle_reason_id() {
            return cancle_reason_id;
        }

        public void setCancle_reason_id(String cancle_reason_id) {
            this.cancle_reason_id = cancle_reason_id;
        }

        public String getCancle_reason() {
            return cancle_reason;
        }

        public void setCancle_reason(String cancle_reason) {
            this.cancle_reason = cancle_reason;
        }
    }
}
