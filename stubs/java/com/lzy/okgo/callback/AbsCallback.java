// Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback): turns the OkHttp response into T off the
// main thread; onSuccess / onError then run on the main thread. Written from this app's callers.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Runs on OkHttp's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** I/O failure after the retries, an HTTP status other than 2xx, or a body that would not convert. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }
}
