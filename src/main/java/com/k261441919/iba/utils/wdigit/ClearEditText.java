/*
 * Keeps a tap-to-clear button in the end compound-drawable slot only while the field holds text.
 * init picks the button drawable once and gives it bounds, then adds a text watcher that re-runs
 * updateClearButton after every edit. onTouchEvent treats an ACTION_UP inside the button's strip
 * at the end edge as a request to empty the field, and emptying the field in turn fires the
 * watcher, which hides the button.
 */
package com.k261441919.iba.utils.wdigit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear button at its end while it holds text; tapping the button empties
 * it. The button is the end drawable given in the layout, or a default cross.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Kept even while the end slot is set to null, so hiding the button loses nothing; its bounds
     * also give the width of the tap strip in onTouchEvent.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] relative = getCompoundDrawablesRelative();
        Drawable[] absolute = getCompoundDrawables();
        // Slot 2 is end (relative) or right (absolute); a drawableEnd from the layout is preferred
        // over a drawableRight.
        clearDrawable = relative[2] != null ? relative[2] : absolute[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // 18 dp rounded to the nearest pixel, e.g. density 2.75 gives 49.5 + 0.5 = 50 px.
            int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            // setCompoundDrawablesRelative uses the bounds as they are, so a drawable with empty
            // bounds would draw nothing and leave a zero-width tap strip.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Runs before the watcher exists so text already set by the layout shows the button at
        // once.
        updateClearButton();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        Drawable[] relative = getCompoundDrawablesRelative();
        Drawable[] absolute = getCompoundDrawables();
        // The other three slots are re-read each time so drawables set elsewhere survive the
        // reset.
        Drawable start = relative[0] != null ? relative[0] : absolute[0];
        Drawable top = relative[1] != null ? relative[1] : absolute[1];
        Drawable bottom = relative[3] != null ? relative[3] : absolute[3];
        boolean show = getText() != null && getText().length() > 0;
        setCompoundDrawablesRelative(start, top, show ? clearDrawable : null, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getText() != null && getText().length() > 0) {
            // Example: a 50 px button, padding 0, view 1000 px wide, right padding 20 px: in
            // left-to-right layout a release at x >= 930 clears the field.
            int buttonWidth = clearDrawable.getBounds().width() + getCompoundDrawablePadding();
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            boolean onButton = rtl
                    ? event.getX() <= getPaddingLeft() + buttonWidth
                    : event.getX() >= getWidth() - getPaddingRight() - buttonWidth;
            if (onButton) {
                setText("");
                // Consuming the release keeps super from also placing the cursor for this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
