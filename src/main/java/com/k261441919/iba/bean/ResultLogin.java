/*
 * Extends CommonResult with one nested RetValueBean that carries a long flat set of String fields
 * plus two small nested objects, LevalBean and ConveyanceBean. Every scalar value is kept as a
 * String, including those named for counts, times, coordinates and balances, so callers must parse
 * before comparing or computing. No method holds logic: each getter returns the stored reference
 * and each setter overwrites it, so a field reads null until its setter has run. Setters return
 * void, so unlike DataOrderDetailContent they cannot be chained.
 */
package com.k261441919.iba.bean;

public class ResultLogin extends CommonResult {


    /**
     * Null until setRetValue runs, so a chained read such as getRetValue().getToken() throws
     * NullPointerException on a result that never received a value.
     */
    private RetValueBean retValue;

    public RetValueBean getRetValue() {
        return retValue;
    }

    public void setRetValue(RetValueBean retValue) {
        this.retValue = retValue;
    }

    /**
     * Static, so it is created as new ResultLogin.RetValueBean() without an outer object;
     * ResultCancelReason and ResultMyPackage declare unrelated classes with the same simple name,
     * so imports must say which one is meant.
     */
    public static class RetValueBean {

        /**
         * Identifiers are Strings, so two ids must be compared with equals rather than ==, which
         * tests object identity.
         */
        private String dispatch_id;
        private String dispatch_name;
        private String validate_code;
        /**
         * The is_ fields (is_audit, is_sign, is_accept_dispatch, is_incubator, is_test, is_permit)
         * are Strings, not booleans; a check compares text, and null means the setter never ran,
         * which differs from any stored text value.
         */
        private String is_audit;
        private String is_sign;
        private String avatar;
        private String job_number;
        private String is_accept_dispatch;
        private String mobile;
        /**
         * Stored and returned exactly as given; toString is not overridden, so printing the bean
         * shows the class name and hash code rather than this or any other field.
         */
        private String password;
        /**
         * The four cert_ fields are separate Strings; setting one leaves the others unchanged, and
         * nothing checks that they are filled together.
         */
        private String cert_number;
        private String cert_face;
        private String cert_wrong;
        private String cert_hand;
        /**
         * Stored as text, and its getter returns String, while the getter for the similarly named
         * permit_idear is typed Object.
         */
        private String audit_idear;
        /**
         * A balance kept as text; convert it before arithmetic, e.g. new
         * java.math.BigDecimal("12.50") gives 12.50 with both decimal places, while a null or
         * empty String makes that constructor throw.
         */
        private String cash_balance;
        /**
         * audit_time, sign_time and the other time fields are text in whatever form they were set;
         * this class neither parses nor checks them.
         */
        private String audit_time;
        private String sign_time;
        private String is_incubator;
        /**
         * Coordinates are Strings; Double.parseDouble(getLatitude()) turns "31.2" into 31.2 and
         * throws NullPointerException while the field is unset.
         */
        private String latitude;
        private String longitude;
        private String place_up_time;
        /**
         * Kept as text, so comparing "9" with "10" as Strings puts "10" first; parse to a number
         * before ranking.
         */
        private String credit_points;
        private String order_model;
        private String dispatch_level_id;
        private String responsivity;
        private String account_status;
        /**
         * Counts are held as text; Integer.parseInt("7") yields 7, while an empty or non-numeric
         * value throws NumberFormatException.
         */
        private String order_count;
        private String byway_order_count;
        /**
         * freeze_time and freeze_reason are independent Strings; clearing one through its setter
         * does not clear the other.
         */
        private String freeze_time;
        private String freeze_reason;
        /**
         * Kept apart from the conveyance object declared below; setConveyance does not update this
         * id and setConveyance_id does not touch the object, so the two can disagree.
         */
        private String conveyance_id;
        /**
         * Returned exactly as stored by setToken; nothing in this class checks or changes it.
         */
        private String token;
        private String praise;
        private String jpush_id;
        private String is_test;
        private String company_id;
        /**
         * onlinetime and todaytime are text; any total or difference has to be computed by the
         * caller after parsing.
         */
        private String onlinetime;
        private String todaytime;
        private String weinxin_openid;
        private String mater_submit_time;
        private String first_login_time;
        private String last_login_time;
        private String company_branch;
        private String regist_time;
        private String pattern_id;
        private String permit_idear;
        private String driving_card;
        private String is_permit;
        private String permit_card_jk;
        private String permit_card_kdzg;
        /**
         * Free text; this class does not limit it to any set of values.
         */
        private String sex;
        private String registration;
        private String submission;
        private String trump;
        private String recommend;
        private String branch;
        /**
         * subinsurance and subinsurance_time are set separately, so one may hold a value while the
         * other is still null.
         */
        private String subinsurance;
        private String subinsurance_time;
        /**
         * A nested object held by reference; while it is unset, getLeval().getLevel_name() throws
         * NullPointerException, so check getLeval() for null first.
         */
        private LevalBean leval;
        /**
         * Follows the same null rule as leval: getConveyance().getConv_name() fails until
         * setConveyance has stored an object.
         */
        private ConveyanceBean conveyance;
        /**
         * evaluate_star and evaluate_count are separate Strings; any value combining them has to
         * be derived by the caller after parsing both.
         */
        private String evaluate_star;
        private String evaluate_count;
        private String growth_value;
        private String recommend_amount;
        private String recommend_person_count;
        /**
         * Text as well, so summing across beans needs parsing: "3.5" + "2" concatenates to "3.52",
         * while Double.parseDouble on each gives 3.5 + 2.0 = 5.5.
         */
        private String accumulatemoney;
        private String totalmileage;
        private String comp_order_num;
        private String coin_balance;
        private String city_id;
        /**
         * The last field; its getter and setter sit early in the method list, next to
         * validate_code, because accessors do not follow field order.
         */
        private String work_status;

        /**
         * Accessors begin with the id and name pair, then the balance and count fields, then
         * city_id, mobile, password, validate_code and work_status, and only from is_audit onward
         * roughly follow field order.
         */
        public String getDispatch_id() {
            return dispatch_id;
        }

        public void setDispatch_id(String dispatch_id) {
            this.dispatch_id = dispatch_id;
        }

        public String getDispatch_name() {
            return dispatch_name;
        }

        public void setDispatch_name(String dispatch_name) {
            this.dispatch_name = dispatch_name;
        }

        /**
         * Reads coin_balance, not cash_balance; the two balances have separate accessors and
         * neither mirrors the other.
         */
        public String getCoin_balance() {
            return coin_balance;
        }

        public void setCoin_balance(String coin_balance) {
            this.coin_balance = coin_balance;
        }

        public String getCash_balance() {
            return cash_balance;
        }

        public void setCash_balance(String cash_balance) {
            this.cash_balance = cash_balance;
        }

        public String getComp_order_num() {
            return comp_order_num;
        }

        public void setComp_order_num(String comp_order_num) {
            this.comp_order_num = comp_order_num;
        }

        public String getTotalmileage() {
            return totalmileage;
        }

        public void setTotalmileage(String totalmileage) {
            this.totalmileage = totalmileage;
        }

        public String getAccumulatemoney() {
            return accumulatemoney;
        }

        public void setAccumulatemoney(String accumulatemoney) {
            this.accumulatemoney = accumulatemoney;
        }

        public String getRecommend_person_count() {
            return recommend_person_count;
        }

        public void setRecommend_person_count(String recommend_person_count) {
            this.recommend_person_count = recommend_person_count;
        }

        public String getRecommend_amount() {
            return recommend_amount;
        }

        public void setRecommend_amount(String recommend_amount) {
            this.recommend_amount = recommend_amount;
        }

        public String getGrowth_value() {
            return growth_value;
        }

        public void setGrowth_value(String growth_value) {
            this.growth_value = growth_value;
        }

        public String getEvaluate_count() {
            return evaluate_count;
        }

        public void setEvaluate_count(String evaluate_count) {
            this.evaluate_count = evaluate_count;
        }

        public String getEvaluate_star() {
            return evaluate_star;
        }

        public void setEvaluate_star(String evaluate_star) {
            this.evaluate_star = evaluate_star;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getValidate_code() {
            return validate_code;
        }

        public void setValidate_code(String validate_code) {
            this.validate_code = validate_code;
        }

        public String getWork_status() {
            return work_status;
        }

        public void setWork_status(String work_status) {
            this.work_status = work_status;
        }

        public String getIs_audit() {
            return is_audit;
        }

        public void setIs_audit(String is_audit) {
            this.is_audit = is_audit;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public String getJob_number() {
            return job_number;
        }

        public void setJob_number(String job_number) {
            this.job_number = job_number;
        }

        public String getIs_accept_dispatch() {
            return is_accept_dispatch;
        }

        public void setIs_accept_dispatch(String is_accept_dispatch) {
            this.is_accept_dispatch = is_accept_dispatch;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCert_number() {
            return cert_number;
        }

        public void setCert_number(String cert_number) {
            this.cert_number = cert_number;
        }

        public String getCert_face() {
            return cert_face;
        }

        public void setCert_face(String cert_face) {
            this.cert_face = cert_face;
        }

        public String getCert_wrong() {
            return cert_wrong;
        }

        public void setCert_wrong(String cert_wrong) {
            this.cert_wrong = cert_wrong;
        }

        public String getCert_hand() {
            return cert_hand;
        }

        public void setCert_hand(String cert_hand) {
            this.cert_hand = cert_hand;
        }

        public String getAudit_idear() {
            return audit_idear;
        }

        public void setAudit_idear(String audit_idear) {
            this.audit_idear = audit_idear;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getIs_incubator() {
            return is_incubator;
        }

        public void setIs_incubator(String is_incubator) {
            this.is_incubator = is_incubator;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPlace_up_time() {
            return place_up_time;
        }

        public void setPlace_up_time(String place_up_time) {
            this.place_up_time = place_up_time;
        }

        public String getCredit_points() {
            return credit_points;
        }

        public void setCredit_points(String credit_points) {
            this.credit_points = credit_points;
        }

        public String getOrder_model() {
            return order_model;
        }

        public void setOrder_model(String order_model) {
            this.order_model = order_model;
        }

        public String getDispatch_level_id() {
            return dispatch_level_id;
        }

        public void setDispatch_level_id(String dispatch_level_id) {
            this.dispatch_level_id = dispatch_level_id;
        }

        public String getResponsivity() {
            return responsivity;
        }

        public void setResponsivity(String responsivity) {
            this.responsivity = responsivity;
        }

        public String getAccount_status() {
            return account_status;
        }

        public void setAccount_status(String account_status) {
            this.account_status = account_status;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getByway_order_count() {
            return byway_order_count;
        }

        public void setByway_order_count(String byway_order_count) {
            this.byway_order_count = byway_order_count;
        }

        public String getFreeze_time() {
            return freeze_time;
        }

        public void setFreeze_time(String freeze_time) {
            this.freeze_time = freeze_time;
        }

        public String getFreeze_reason() {
            return freeze_reason;
        }

        public void setFreeze_reason(String freeze_reason) {
            this.freeze_reason = freeze_reason;
        }

        public String getConveyance_id() {
            return conveyance_id;
        }

        public void setConveyance_id(String conveyance_id) {
            this.conveyance_id = conveyance_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getJpush_id() {
            return jpush_id;
        }

        public void setJpush_id(String jpush_id) {
            this.jpush_id = jpush_id;
        }

        public String getIs_test() {
            return is_test;
        }

        public void setIs_test(String is_test) {
            this.is_test = is_test;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getOnlinetime() {
            return onlinetime;
        }

        public void setOnlinetime(String onlinetime) {
            this.onlinetime = onlinetime;
        }

        public String getTodaytime() {
            return todaytime;
        }

        public void setTodaytime(String todaytime) {
            this.todaytime = todaytime;
        }

        /**
         * The field is a String but this getter is typed Object, so callers need a cast such as
         * (String) bean.getWeinxin_openid(); calling toString() on the result throws
         * NullPointerException while the field is unset.
         */
        public Object getWeinxin_openid() {
            return weinxin_openid;
        }

        public void setWeinxin_openid(String weinxin_openid) {
            this.weinxin_openid = weinxin_openid;
        }

        public String getMater_submit_time() {
            return mater_submit_time;
        }

        public void setMater_submit_time(String mater_submit_time) {
            this.mater_submit_time = mater_submit_time;
        }

        public String getFirst_login_time() {
            return first_login_time;
        }

        public void setFirst_login_time(String first_login_time) {
            this.first_login_time = first_login_time;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public String getCompany_branch() {
            return company_branch;
        }

        public void setCompany_branch(String company_branch) {
            this.company_branch = company_branch;
        }

        /**
         * Typed Object like getWeinxin_openid although regist_time is a String; String.valueOf on
         * the result gives "null" when the field is unset instead of throwing.
         */
        public Object getRegist_time() {
            return regist_time;
        }

        public void setRegist_time(String regist_time) {
            this.regist_time = regist_time;
        }

        public String getPattern_id() {
            return pattern_id;
        }

        public void setPattern_id(String pattern_id) {
            this.pattern_id = pattern_id;
        }

        /**
         * Also typed Object over a String field, while the matching setter still accepts only a
         * String.
         */
        public Object getPermit_idear() {
            return permit_idear;
        }

        public void setPermit_idear(String permit_idear) {
            this.permit_idear = permit_idear;
        }

        public String getDriving_card() {
            return driving_card;
        }

        public void setDriving_card(String driving_card) {
            this.driving_card = driving_card;
        }

        public String getIs_permit() {
            return is_permit;
        }

        public void setIs_permit(String is_permit) {
            this.is_permit = is_permit;
        }

        public String getPermit_card_jk() {
            return permit_card_jk;
        }

        public void setPermit_card_jk(String permit_card_jk) {
            this.permit_card_jk = permit_card_jk;
        }

        public String getPermit_card_kdzg() {
            return permit_card_kdzg;
        }

        public void setPermit_card_kdzg(String permit_card_kdzg) {
            this.permit_card_kdzg = permit_card_kdzg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRegistration() {
            return registration;
        }

        public void setRegistration(String registration) {
            this.registration = registration;
        }

        public String getSubmission() {
            return submission;
        }

        public void setSubmission(String submission) {
            this.submission = submission;
        }

        public String getTrump() {
            return trump;
        }

        public void setTrump(String trump) {
            this.trump = trump;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getSubinsurance() {
            return subinsurance;
        }

        public void setSubinsurance(String subinsurance) {
            this.subinsurance = subinsurance;
        }

        public String getSubinsurance_time() {
            return subinsurance_time;
        }

        public void setSubinsurance_time(String subinsurance_time) {
            this.subinsurance_time = subinsurance_time;
        }

        /**
         * Returns the stored LevalBean itself, so changes made through it are seen by later calls
         * and by anyone else holding it.
         */
        public LevalBean getLeval() {
            return leval;
        }

        public void setLeval(LevalBean leval) {
            this.leval = leval;
        }

        public ConveyanceBean getConveyance() {
            return conveyance;
        }

        /**
         * Replaces only the object reference; conveyance_id keeps its value.
         */
        public void setConveyance(ConveyanceBean conveyance) {
            this.conveyance = conveyance;
        }



        /**
         * Only the implicit no-argument constructor exists, so it is built empty and then given
         * level_name and level_img through the setters; each stays null otherwise.
         */
        public static class LevalBean {

            private String level_name;
            private String level_img;

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getLevel_img() {
                return level_img;
            }

            public void setLevel_img(String level_img) {
                this.level_img = level_img;
            }
        }

        /**
         * Holds only conv_name; like LevalBean it has just the implicit constructor, so conv_name
         * is null until setConv_name runs.
         */
        public static class ConveyanceBean {

            private String conv_name;

            public String getConv_name() {
                return conv_name;
            }

            public void setConv_name(String conv_name) {
                this.conv_name = conv_name;
            }
        }
    }
}
