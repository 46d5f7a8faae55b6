// Stand-in for XQRCode (com.xuexiang.xqrcode): draws a QR code Bitmap encoded by ZXing core, with
// an optional logo in its centre. Written from this app's callers.
package com.xuexiang.xqrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class XQRCode {

    /** The logo's side as a part of the code's smaller side. */
    private static final float LOGO_SCALE = 0.2f;

    private XQRCode() {
    }

    /** The code as a width x height bitmap, or null when the content cannot be encoded. */
    public static Bitmap createQRCodeWithLogo(String content, int width, int height, Bitmap logo) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // high error correction keeps the code readable under the logo
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            Log.w("XQRCode", "cannot encode " + content, e);
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            drawLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void drawLogo(Bitmap code, Bitmap logo) {
        float side = Math.min(code.getWidth(), code.getHeight()) * LOGO_SCALE;
        float scale = side / Math.max(logo.getWidth(), logo.getHeight());
        float logoWidth = logo.getWidth() * scale;
        float logoHeight = logo.getHeight() * scale;
        float left = (code.getWidth() - logoWidth) / 2f;
        float top = (code.getHeight() - logoHeight) / 2f;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new RectF(left, top, left + logoWidth, top + logoHeight), null);
    }
}
