// Stand-in for xutil's StringUtils (com.xuexiang.xutil.common): emptiness check and number
// parsing that gives 0 (or the given default) for text that is not a number.
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    public static int toInt(String str, int defValue) {
        if (str == null) return defValue;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static double toDouble(String str) {
        if (str == null) return 0;
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String str) {
        if (str == null) return 0;
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
