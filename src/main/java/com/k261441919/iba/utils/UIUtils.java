package com.k261441919.iba.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;

/**
 * Small view and device helpers.
 */
public class UIUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Compresses the bitmap as JPEG (WeChat thumbnails must stay small) and recycles it when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression has to come before the recycle; a recycled bitmap can no longer be read.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
        // After a true needRecycle the caller must not use bmp again.
        if (needRecycle) bmp.recycle();
        return output.toByteArray();
    }

    /**
     * Decodes a marker image for the map.
     */
    public static Bitmap getMapMarkerBitMap(Context context, int resId) {
        // BitmapFactory returns null when the resource cannot be decoded as a bitmap.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
