/*
 * Carries the list of people the rider recommended, read by Gson from JSON. Each entry holds one
 * person's text and the time they registered.
 */
package com.k261441919.iba.bean;

import java.util.List;

/**
 * The people the rider recommended, with the time each one registered.
 */
public class ResultVisitDetail extends CommonResult {

    /**
     * Null when the reply has no retValue.
     */
    private RetValueBean retValue;

    public RetValueBean getRetValue() {
        return retValue;
    }

    public void setRetValue(RetValueBean retValue) {
        this.retValue = retValue;
    }

    public static class RetValueBean {

        /**
         * Null rather than empty if the reply omits data. The entries keep the server's order.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One recommended person. Both values are text as sent.
         */
        public static class DataBean {

            /**
             * Kept as a single string, with nothing split or parsed here.
             */
            private String recommended_person_info;
            private String recommended_time;

            public String getRecommended_person_info() {
                return recommended_person_info;
            }

            public void setRecommended_person_info(String recommended_person_info) {
                this.recommended_person_info = recommended_person_info;
            }

            public String getRecommended_time() {
                return recommended_time;
            }

            public void setRecommended_time(String recommended_time) {
                this.recommended_time = recommended_time;
            }
        }
    }
}
