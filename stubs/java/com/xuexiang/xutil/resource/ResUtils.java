// Stand-in for xutil's ResUtils (com.xuexiang.xutil.resource): drawables from the app's context.
package com.xuexiang.xutil.resource;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

public final class ResUtils {

    private ResUtils() {
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(XUtil.getContext(), resId);
    }
}
