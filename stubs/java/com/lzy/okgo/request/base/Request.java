// Stand-in for OkGo's request base (com.lzy.okgo.request.base): collects tag and params, sends the
// call on OkHttp's dispatcher, retries it after I/O failures and delivers the outcome on the main
// thread. Written from this app's callers.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected Object tag;
    /** Text params in the order they were given; a key given again replaces its value. */
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    /** The OkHttp request with its method, url and body. */
    protected abstract okhttp3.Request buildRequest();

    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            // e.g. a url that OkHttp cannot parse
            deliverError(okGo, null, callback, e);
            return;
        }
        Call call = okGo.getOkHttpClient().newCall(request);
        enqueue(okGo, call, callback, okGo.getRetryCount());
    }

    private void enqueue(final OkGo okGo, Call call, final AbsCallback<T> callback, final int retriesLeft) {
        okGo.addCall(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okGo.removeCall(tag, call);
                if (call.isCanceled()) return;
                // Any I/O failure is retried here, while OkGo itself retries only after a socket
                // timeout.
                if (retriesLeft > 0) {
                    enqueue(okGo, call.clone(), callback, retriesLeft - 1);
                    return;
                }
                deliverError(okGo, call, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                okGo.removeCall(tag, call);
                try {
                    // Any status outside 2xx goes to onError in this stub; OkGo itself sends only
                    // 404 and 5xx there and passes other codes to convertResponse.
                    if (!response.isSuccessful()) {
                        deliverError(okGo, call, callback,
                                new IOException("HTTP " + response.code() + " " + response.message() + " for " + url));
                        return;
                    }
                    final T body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable t) {
                        deliverError(okGo, call, callback, t);
                        return;
                    }
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            if (call.isCanceled()) return;
                            callback.onSuccess(Response.success(body));
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(OkGo okGo, final Call call, final AbsCallback<T> callback, final Throwable error) {
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                callback.onError(Response.<T>error(error));
            }
        });
    }
}
