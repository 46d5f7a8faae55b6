// Stand-in for Tencent's web-service SDK HttpResponseListener (com.tencent.lbssearch.httpresponse):
// receives the answer of a TencentSearch call.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
