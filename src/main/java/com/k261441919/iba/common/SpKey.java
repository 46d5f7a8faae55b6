/*
 * String keys for sp entries holding the login flag, token, uid, open flag, user name and
 * recommend value.
 */
package com.k261441919.iba.common;

/**
 * sp相关key值
 */
public class SpKey {
    public static final String IS_LOGIN = "is_login";
    public static final String TOKEN = "token";
    public static final String UID = "uid";
    public static final String IS_OPEN = "is_open";
    public static final String USER_NAME = "userName";
    public static final String USER_RECOMMEND = "user_recommend";
}
