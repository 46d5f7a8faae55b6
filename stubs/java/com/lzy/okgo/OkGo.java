// Stand-in for OkGo (com.lzy.okgo): a small replacement built on OkHttp 4, written from this
// app's callers. Holds the client and retry count, makes the requests, and cancels calls by tag.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    private int retryCount = 3;
    private Handler delivery;
    /** Calls still running, per tag, so that cancelTag can reach them. */
    private final Map<Object, List<Call>> tagCalls = new HashMap<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Nothing here needs the application; kept for the callers' chain. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** Only {@link CacheMode#NO_CACHE} exists: nothing is cached, every request goes to the network. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    /** Without a cache there is no cache time. */
    public OkGo setCacheTime(long time) {
        return this;
    }

    /** How many times a request is sent again after an I/O failure. */
    public OkGo setRetryCount(int count) {
        // Negative counts become 0 here; the library throws IllegalArgumentException for them.
        retryCount = Math.max(0, count);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** The client given to setOkHttpClient, or a plain one when OkGo was never set up. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Handler of the Android main thread, on which the callbacks run. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public void addCall(Object tag, Call call) {
        if (tag == null) return;
        synchronized (tagCalls) {
            List<Call> calls = tagCalls.get(tag);
            if (calls == null) {
                calls = new ArrayList<>();
                tagCalls.put(tag, calls);
            }
            calls.add(call);
        }
    }

    public void removeCall(Object tag, Call call) {
        if (tag == null) return;
        synchronized (tagCalls) {
            List<Call> calls = tagCalls.get(tag);
            if (calls == null) return;
            calls.remove(call);
            if (calls.isEmpty()) tagCalls.remove(tag);
        }
    }

    /** Cancels every call made with this tag; their callbacks are not run. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        List<Call> calls;
        synchronized (tagCalls) {
            calls = tagCalls.remove(tag);
        }
        if (calls == null) return;
        for (Call call : calls) {
            call.cancel();
        }
    }
}
