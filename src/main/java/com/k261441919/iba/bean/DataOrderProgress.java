/*
 * Groups eight static holder classes, each keeping an enable flag and a complet flag.
 * Progress_Step_2 and Progress_Step_5 add a String path, and Progress_Step_3 and Progress_Step_6
 * add a String array inputCode. The classes share no base type or interface, so code that handles
 * several of them must name each concrete class. None holds logic: getters return the field as
 * stored and setters overwrite it.
 */
package com.k261441919.iba.bean;

/**
 * The outer class has no fields of its own; because the nested classes are static, each is created
 * directly, e.g. new DataOrderProgress.Progress_Step_Common(true, false), with no
 * DataOrderProgress instance.
 */
public class DataOrderProgress {

    /**
     * 默认布局
     */
    public static class Progress_Step_Common {
        private boolean enable;
        private boolean complet;

        /**
         * This is the only constructor and it takes both flags, so unlike Progress_Step_0,
         * Progress_Step_1 and Progress_Step_4 this class cannot be created empty.
         */
        public Progress_Step_Common(boolean enable, boolean complet) {
            this.enable = enable;
            this.complet = complet;
        }

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * 到达指定地
     */
    public static class Progress_Step_0 {
        /**
         * No constructor is declared, so Java's implicit no-argument one applies and both flags
         * start false until their setters run.
         */
        private boolean complet;
        private boolean enable;

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * 行程开始（开始导航）
     */
    public static class Progress_Step_1 {
        /**
         * Uses the same implicit constructor as Progress_Step_0; a new instance reports false from
         * both isEnable() and isComplet().
         */
        private boolean complet;
        private boolean enable;

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * 录音
     */
    public static class Progress_Step_2 {


        private boolean enable;
        /**
         * Stored exactly as passed, null included; nothing here checks its content.
         */
        private String path;
        private boolean complet;

        /**
         * Parameters run enable, path, complet, while Progress_Step_5 takes enable, complet, path;
         * the String position keeps the two orders from being mixed up, but swapping the two
         * booleans inside one call still compiles.
         */
        public Progress_Step_2(boolean enable, String path, boolean complet) {
            this.enable = enable;
            this.path = path;
            this.complet = complet;
        }

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * 行程结束
     */
    public static class Progress_Step_3 {
        private boolean enable;
        private boolean complet;
        private String[] inputCode;
        /**
         * Keeps the caller's array itself rather than a copy, so later changes to its elements
         * through either reference show up here and through getInputCode.
         */
        public Progress_Step_3(boolean enable, boolean complet, String[] inputCode) {
            this.enable = enable;
            this.complet = complet;
            this.inputCode = inputCode;
        }

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Returns that same array, so writing into it changes this object's state.
         */
        public String[] getInputCode() {
            return inputCode;
        }

        public void setInputCode(String[] inputCode) {
            this.inputCode = inputCode;
        }
    }

    /**
     * 等待付款
     */
    public static class Progress_Step_4 {
        /**
         * Like Progress_Step_0 and Progress_Step_1, this class relies on the implicit constructor,
         * so both flags are false at creation.
         */
        private boolean complet;
        private boolean enable;

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * 用户签字界面
     */
    public static class Progress_Step_5 {
        private boolean enable;
        private boolean complet;
        private String path;

        public Progress_Step_5(boolean enable, boolean complet, String path) {
            this.enable = enable;
            this.complet = complet;
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * 开车门
     */
    public static class Progress_Step_6 {
        private boolean enable;
        private boolean complet;
        private String[] inputCode;

        /**
         * Follows the same rule as Progress_Step_3: the passed inputCode array is stored by
         * reference, not copied, and null is accepted.
         */
        public Progress_Step_6(boolean enable, boolean complet, String[] inputCode) {
            this.enable = enable;
            this.complet = complet;
            this.inputCode = inputCode;
        }

        public boolean isComplet() {
            return complet;
        }

        public void setComplet(boolean complet) {
            this.complet = complet;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String[] getInputCode() {
            return inputCode;
        }

        public void setInputCode(String[] inputCode) {
            this.inputCode = inputCode;
        }
    }
}
