package com.k261441919.iba.ui.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.ResultOrderMain;
import com.k261441919.iba.utils.TimeUtil;

import java.util.List;

/**
 * Orders waiting to be taken. Rows are bound as in AdapterOrderMain; a reservation order whose
 * reser_opentime (seconds until it may be taken) is above zero counts down on its take button,
 * which stays disabled until the countdown ends and then reads "抢单".
 */
public class AdapterDai extends AdapterOrderMain {

    public AdapterDai(List<ResultOrderMain.RetValueBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultOrderMain.RetValueBean item) {
        super.convert(helper, item);
        // Timers are keyed by data position. A rebind of a position stops the timer it already
        // had, so one row never runs two countdowns.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        CountDownTimer old = countDownCounters.get(position);
        if (old != null) {
            old.cancel();
            countDownCounters.remove(position);
        }
        TextView btn = helper.getView(R.id.rtv_btn);
        // The button remembers the order it shows, so a timer whose row was recycled for another
        // order no longer writes to it.
        btn.setTag(item);
        // Zero or a negative value means the order can be taken now.
        if (item.getReser_opentime() <= 0) {
            setTakeable(btn);
            return;
        }
        btn.setEnabled(false);
        btn.setText(TimeUtil.timeParse(item.getReser_opentime() * 1000) + "后可抢");
        // reser_opentime is in seconds and the timer in milliseconds, ticking once a second; 90 s
        // left reads "01:30后可抢".
        CountDownTimer timer = new CountDownTimer(item.getReser_opentime() * 1000, 1000) {
            // A part second counts as a whole one: 4,200 ms left is stored as 5 s.
            @Override
            public void onTick(long millisUntilFinished) {
                // The order keeps the seconds left, so a later rebind goes on from there.
                item.setReser_opentime((millisUntilFinished + 999) / 1000);
                if (btn.getTag() == item) {
                    btn.setText(TimeUtil.timeParse(item.getReser_opentime() * 1000) + "后可抢");
                }
            }

            @Override
            public void onFinish() {
                item.setReser_opentime(0);
                if (btn.getTag() == item) {
                    setTakeable(btn);
                }
            }
        };
        // Kept so a rebind of this position or cancelAllTimers can stop it.
        countDownCounters.put(position, timer);
        timer.start();
    }

    private void setTakeable(TextView btn) {
        btn.setEnabled(true);
        btn.setText("抢单");
    }

    /**
     * A take button still counting down is disabled; a click that reaches it anyway is dropped.
     */
    @Override
    protected void setOnItemChildClick(View v, int position) {
        if (!v.isEnabled()) return;
        super.setOnItemChildClick(v, position);
    }

    /**
     * New orders replace the old ones, so the old orders' countdowns stop.
     */
    @Override
    public void setNewInstance(List<ResultOrderMain.RetValueBean> list) {
        cancelAllTimers();
        super.setNewInstance(list);
    }

    /**
     * Each stopped order keeps the seconds it last stored in reser_opentime.
     */
    public void cancelAllTimers() {
        for (int i = 0; i < countDownCounters.size(); i++) {
            countDownCounters.valueAt(i).cancel();
        }
        countDownCounters.clear();
    }
}
