/*
 * Carries one nested retValueBean record alongside whatever CommonResult holds. The outer class
 * stores and returns that single object reference. The nested bean is a flat set of string fields
 * with one pass-through getter and setter per field. Nothing is validated, converted or derived,
 * so every field reads null until its setter runs.
 */
package com.k261441919.iba.bean;

public class ResultPnSet extends CommonResult {

    /**
     * A single object rather than a list; null until setRetValue is called.
     */
    private retValueBean retValue;

    public retValueBean getRetValue() {
        return retValue;
    }

    public void setRetValue(retValueBean retValue) {
        this.retValue = retValue;
    }

    /**
     * The lower-case class name stays as it stands; code referring to ResultPnSet.retValueBean
     * must match it exactly, since Java type names are case-sensitive.
     */
    public static class retValueBean {

        /**
         * Every field is a String, including those whose names suggest flags or ids, so callers
         * compare or parse the text themselves.
         */
        private String cash_account;
        private String dispatch_id;
        private String is_incubator;
        private String openid;
        private String cash_account_type;
        private String conveyance_id;
        /**
         * driving_1, driving_2 and driving_3 are three independent fields with separate accessors;
         * there is no indexed access across them.
         */
        private String driving_1;
        private String dispatch_set_id;
        private String start_accu_position;
        private String driving_3;
        private String broa_shock;
        private String hold_light;
        private String driving_2;
        private String cash_account_name;
        private String audit;

        /**
         * The accessors follow their own order, not the field order above; each pair is matched to
         * its field by name only.
         */
        public String getDispatch_set_id() {
            return dispatch_set_id;
        }

        public void setDispatch_set_id(String dispatch_set_id) {
            this.dispatch_set_id = dispatch_set_id;
        }

        public String getDispatch_id() {
            return dispatch_id;
        }

        public void setDispatch_id(String dispatch_id) {
            this.dispatch_id = dispatch_id;
        }

        public String getCash_account_type() {
            return cash_account_type;
        }

        public void setCash_account_type(String cash_account_type) {
            this.cash_account_type = cash_account_type;
        }

        public String getCash_account_name() {
            return cash_account_name;
        }

        public void setCash_account_name(String cash_account_name) {
            this.cash_account_name = cash_account_name;
        }

        public String getCash_account() {
            return cash_account;
        }

        public void setCash_account(String cash_account) {
            this.cash_account = cash_account;
        }

        public String getStart_accu_position() {
            return start_accu_position;
        }

        public void setStart_accu_position(String start_accu_position) {
            this.start_accu_position = start_accu_position;
        }

        public String getHold_light() {
            return hold_light;
        }

        public void setHold_light(String hold_light) {
            this.hold_light = hold_light;
        }

        public String getBroa_shock() {
            return broa_shock;
        }

        public void setBroa_shock(String broa_shock) {
            this.broa_shock = broa_shock;
        }

        /**
         * is_incubator is a String, not a boolean, so a check on it needs a string comparison, and
         * its getter keeps the get prefix rather than is.
         */
        public String getIs_incubator() {
            return is_incubator;
        }

        public void setIs_incubator(String is_incubator) {
            this.is_incubator = is_incubator;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getDriving_1() {
            return driving_1;
        }

        public void setDriving_1(String driving_1) {
            this.driving_1 = driving_1;
        }

        public String getDriving_2() {
            return driving_2;
        }

        public void setDriving_2(String driving_2) {
            this.driving_2 = driving_2;
        }

        public String getDriving_3() {
            return driving_3;
        }

        public void setDriving_3(String driving_3) {
            this.driving_3 = driving_3;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getConveyance_id() {
            return conveyance_id;
        }

        public void setConveyance_id(String conveyance_id) {
            this.conveyance_id = conveyance_id;
        }
    }
}
