// Stand-in for XUtil (com.xuexiang.xutil): keeps the application context for the other xutil
// stand-ins. Written from this app's callers.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {

    private static Context sContext;

    private XUtil() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("call XUtil.init(Application) first");
        }
        return sContext;
    }
}
