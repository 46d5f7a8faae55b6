/*
 * Binds each cancel reason to a row with a radio button and keeps the choice as a data index. A
 * row is checked when its index equals selectedPosition. setSelectedPosition redraws the old and
 * new rows, and getSeleteItem reads the chosen bean back.
 */
package com.k261441919.iba.ui.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.ResultCancelReason;

import java.util.List;

/**
 * Single choice among the cancel reasons; the first reason starts selected.
 */
public class AdapterCancelReason extends BaseQuickAdapter<ResultCancelReason.RetValueBean, BaseViewHolder> {
    private int selectedPosition = 0;

    public AdapterCancelReason(List<ResultCancelReason.RetValueBean> data) {
        super(R.layout.layout_item_cancel_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultCancelReason.RetValueBean item) {
        helper.setText(R.id.tv_reason, item.getCancle_reason());
        RadioButton rb = helper.getView(R.id.rb_check);
        // The layout position counts header rows, so the header count is subtracted to get the
        // data index. For example, with one header, layout position 3 compares as index 2.
        rb.setChecked(helper.getLayoutPosition() - getHeaderLayoutCount() == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Only the two affected rows are rebound, and the header count is added back to reach
        // their layout positions. Choosing the already selected row just rebinds that row twice.
        notifyItemChanged(old + getHeaderLayoutCount());
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * The selected reason, or null while the list holds none.
     */
    public ResultCancelReason.RetValueBean getSeleteItem() {
        // This also guards a negative selection. With an empty list, the default index 0 is out of
        // range, so null is returned.
        if (selectedPosition < 0 || selectedPosition >= getData().size()) return null;
        return getData().get(selectedPosition);
    }
}
