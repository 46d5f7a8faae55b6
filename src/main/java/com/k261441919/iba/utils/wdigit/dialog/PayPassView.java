/*
 * Builds its whole layout in code and keeps the typed digits in one StringBuilder. Each pad key
 * calls onKey, which edits the buffer, and showCode then copies the buffer into the six boxes.
 * Close, forgot and a finished code are reported through the single OnPayClickListener set by the
 * chained setters; with no listener, those taps do nothing beyond showing digits.
 */
package com.k261441919.iba.utils.wdigit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit code entry with its own number pad: a title with a close button, six boxes that
 * show the digits typed, a "forgot" link and the pad (1-9, 0 and delete). onPassFinish is called
 * once the sixth digit is in.
 */
public class PayPassView extends LinearLayout {

    private static final int CODE_LENGTH = 6;

    private final TextView tvTitle;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    /**
     * Never longer than CODE_LENGTH; it is not cleared after onPassFinish, so further digit taps
     * are ignored until deletes make room.
     */
    private final StringBuilder code = new StringBuilder();
    private OnPayClickListener payClickListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvClose = text("×", 24, "#999999");
        tvClose.setPadding(dp(16), 0, dp(16), 0);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payClickListener != null) payClickListener.onPayClose();
            }
        });
        tvTitle = text("", 17, "#333333");
        tvTitle.setGravity(Gravity.CENTER);
        titleBar.addView(tvClose, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(50)));
        // Weight 1 lets the title take all width left between the close button and the balancing
        // blank.
        titleBar.addView(tvTitle, new LayoutParams(0, dp(50), 1));
        // A blank as wide as the close button keeps the title centred.
        View balance = new View(context);
        titleBar.addView(balance, new LayoutParams(dp(48), 1));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = text("", 20, "#333333");
            box.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            LayoutParams params = new LayoutParams(dp(44), dp(44));
            // Each box takes 44 + 4 + 4 = 52 dp, so the row needs 312 dp.
            params.setMargins(dp(4), 0, dp(4), 0);
            boxRow.addView(box, params);
            boxes[i] = box;
        }
        LayoutParams boxRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        boxRowParams.setMargins(0, dp(10), 0, dp(10));
        addView(boxRow, boxRowParams);

        TextView tvForget = text("忘记密码？", 14, "#3D7EFF");
        tvForget.setPadding(dp(16), dp(4), dp(16), dp(12));
        tvForget.setGravity(Gravity.END);
        tvForget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payClickListener != null) payClickListener.onPayForget();
            }
        });
        addView(tvForget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Twelve keys at three per row give four rows; the blank key keeps 0 in the middle of the
        // last row.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at keys 0, 3, 6 and 9.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(54)));
            }
            final String key = keys[i];
            TextView keyView = text(key, 22, "#333333");
            keyView.setGravity(Gravity.CENTER);
            // The blank key gets a darker colour and no listener, so it does nothing.
            keyView.setBackgroundColor(key.isEmpty() ? Color.parseColor("#E6E6E6") : Color.parseColor("#F7F7F7"));
            if (!key.isEmpty()) {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The 1 px gaps let the white background show as grid lines between keys.
            params.setMargins(1, 1, 1, 1);
            row.addView(keyView, params);
        }
    }

    /**
     * Returns this so the setters can be chained.
     */
    public PayPassView setTvTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PayPassView setPayClickListener(OnPayClickListener listener) {
        payClickListener = listener;
        return this;
    }

    private void onKey(String key) {
        // A delete with nothing typed changes nothing.
        if ("删除".equals(key)) {
            if (code.length() > 0) code.deleteCharAt(code.length() - 1);
        } else if (code.length() < CODE_LENGTH) {
            code.append(key);
            if (code.length() == CODE_LENGTH && payClickListener != null) {
                // The boxes are refreshed before the callback so the sixth digit is visible while
                // the listener runs; the return skips a second refresh. With no listener the full
                // code falls through to showCode below.
                showCode();
                payClickListener.onPassFinish(code.toString());
                return;
            }
        }
        showCode();
    }

    private void showCode() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Digits are shown as typed, not masked, e.g. "123" fills boxes 0-2 and leaves 3-5
            // blank.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    private TextView text(String text, float sp, String color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPayClickListener {

        /**
         * Receives all six digits as one string.
         */
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
