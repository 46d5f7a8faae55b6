// Stand-in for StatusBarUtil (com.jaeger.library): sets the window's status bar colour, the colour
// darkened by the given alpha (0 keeps it, 255 makes it black). Written from this app's callers.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Needs API 21: unlike the library, this stub makes no API-level check.
        window.setStatusBarColor(blend(color, statusBarAlpha));
    }

    /** The colour with a black layer of the given alpha over it. */
    private static int blend(int color, int alpha) {
        if (alpha <= 0) return color;
        float keep = 1f - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        return Color.rgb(red, green, blue);
    }
}
