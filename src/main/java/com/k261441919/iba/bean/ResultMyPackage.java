/*
 * Extends CommonResult with one nested object of four String values and no logic; retValue stays
 * null until it is set.
 */
package com.k261441919.iba.bean;

public class ResultMyPackage extends CommonResult {

    private RetValueBean retValue;

    public RetValueBean getRetValue() {
        return retValue;
    }

    public void setRetValue(RetValueBean retValue) {
        this.retValue = retValue;
    }

    public static class RetValueBean {
        private String cashBalance;//现金账户
        private String withdrawCash;//可提现金额（元）
        /**
         * Held as text, so a count like "3" must go through Integer.parseInt before arithmetic,
         * which throws NumberFormatException on empty or non-numeric text.
         */
        private String dayCount;//佣金提现次数（次/周）
        /**
         * Independent of cashBalance above; each has its own setter and neither updates the other,
         * so the two can hold different values.
         */
        private String cash_balance;

        public String getCashBalance() {
            return cashBalance;
        }

        public void setCashBalance(String cashBalance) {
            this.cashBalance = cashBalance;
        }

        public String getWithdrawCash() {
            return withdrawCash;
        }

        public void setWithdrawCash(String withdrawCash) {
            this.withdrawCash = withdrawCash;
        }

        public String getDayCount() {
            return dayCount;
        }

        public void setDayCount(String dayCount) {
            this.dayCount = dayCount;
        }

        public String getCash_balance() {
            return cash_balance;
        }

        public void setCash_balance(String cash_balance) {
            this.cash_balance = cash_balance;
        }
    }
}
