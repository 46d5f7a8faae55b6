/*
 * Debounces calls through one process-wide timestamp: fast returns true while no more than second
 * seconds have passed since the last accepted call, and only accepted calls reset the timestamp.
 */
package com.k261441919.iba.utils;

public class FastClick {
    private static long lastClickTime;
    public static boolean fast(int second) {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) >  second*1000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
