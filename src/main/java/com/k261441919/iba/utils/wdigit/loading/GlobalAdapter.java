/*
 * Gloading passes getView the holder, the view it showed last and the new status. The adapter
 * returns null for any status other than loading, failed or empty, reuses the previous view when
 * its tag matches the status, and otherwise builds a fresh vertical layout in createStatusView.
 * getBackgroundColor is the hook subclasses override to change the page behind the text.
 */
package com.k261441919.iba.utils.wdigit.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.billy.android.loading.Gloading;

/**
 * The app's status views for Gloading, on a white page: loading (a spinner and "加载中..."),
 * failed ("加载失败，点击重试", a tap runs the retry task) and empty ("暂无数据"). Success shows no
 * status view.
 */
public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        if (status != Gloading.STATUS_LOADING && status != Gloading.STATUS_LOAD_FAILED
                && status != Gloading.STATUS_EMPTY_DATA) {
            return null;
        }
        // The tag records which status the view was built for; Integer.valueOf compares by value
        // against the autoboxed tag, e.g. a second failure reuses the failed view while a switch
        // to loading builds a new one.
        if (convertView != null && Integer.valueOf(status).equals(convertView.getTag())) {
            return convertView;
        }
        return createStatusView(holder, status);
    }

    /**
     * The page colour behind the status text.
     */
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    private View createStatusView(final Gloading.Holder holder, int status) {
        Context context = holder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(getBackgroundColor());
        // Autoboxed to an Integer, which the reuse check in getView compares against.
        layout.setTag(status);

        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.parseColor("#999999"));
        text.setGravity(Gravity.CENTER);

        if (status == Gloading.STATUS_LOADING) {
            layout.addView(new ProgressBar(context));
            text.setText("加载中...");
        } else if (status == Gloading.STATUS_LOAD_FAILED) {
            text.setText("加载失败，点击重试");
            // The whole page is the tap target, and only in the failed state.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task is read at tap time, so a task set on the holder after the view was
                    // built is still run; a null task makes the tap do nothing.
                    Runnable retry = holder.getRetryTask();
                    if (retry != null) retry.run();
                }
            });
        } else {
            text.setText("暂无数据");
        }
        layout.addView(text);
        return layout;
    }
}
