/*
 * Declares two shared string constants in an interface, so implementers read them unqualified.
 */
package com.k261441919.iba.base;

public interface Constants {


    /**微信支付的 appId   */
    String WEICHAT_APP_ID = "YOUR_WECHAT_APP_ID";



    String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";

}
