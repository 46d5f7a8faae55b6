/*
 * Puts a PayPassView in a title-less dialog; the title feature is requested before setContentView,
 * as Android requires. The window gets full width, bottom gravity, a transparent background and no
 * decor padding, so only the view's white panel shows. Callers set the title and listener through
 * getPayViewPass after the dialog is already showing.
 */
package com.k261441919.iba.utils.wdigit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A bottom dialog holding a PayPassView; it shows itself as soon as it is made.
 */
public class PayPassDialog extends Dialog {

    private final PayPassView payPassView;

    public PayPassDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payPassView = new PayPassView(activity);
        setContentView(payPassView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
