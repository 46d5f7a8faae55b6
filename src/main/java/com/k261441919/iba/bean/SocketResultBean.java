/*
 * Pairs a list of order records, reusing ResultOrderMain.RetValueBean, with a list of IndexBean
 * entries; unlike the other result beans, it does not extend CommonResult.
 */
package com.k261441919.iba.bean;

import java.util.List;

public class SocketResultBean {

    /**
     * Both lists are null until set and are returned by reference.
     */
    private List<ResultOrderMain.RetValueBean> order_1;
    private List<IndexBean> type_res;


    public List<IndexBean> getType_res() {
        return type_res;
    }

    public void setType_res(List<IndexBean> type_res) {
        this.type_res = type_res;
    }

    public List<ResultOrderMain.RetValueBean> getOrder_1() {
        return order_1;
    }

    public void setOrder_1(List<ResultOrderMain.RetValueBean> order_1) {
        this.order_1 = order_1;
    }


    /**
     * Static nested record of an int type, a type_str and an int count; the ints read 0 until set.
     */
    public static class TypeResBean {

        private int type;
        private String type_str;
        private int count;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_str() {
            return type_str;
        }

        public void setType_str(String type_str) {
            this.type_str = type_str;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
