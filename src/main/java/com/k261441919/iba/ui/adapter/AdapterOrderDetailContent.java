/*
 * Fills one row of layout_item_detail_content for each DataOrderDetailContent, writing its name
 * and value and picking the value colour from isRed.
 */
package com.k261441919.iba.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.DataOrderDetailContent;

import java.util.List;

/**
 * Name/value rows of an order's details; a row marked red shows its value in red.
 */
public class AdapterOrderDetailContent extends BaseQuickAdapter<DataOrderDetailContent, BaseViewHolder> {
    public AdapterOrderDetailContent(List<DataOrderDetailContent> data) {
        super(R.layout.layout_item_detail_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataOrderDetailContent item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_value, item.getValue());
        // The colour is set on every bind, not only for red rows, so a recycled row that showed a
        // red value returns to the normal colour.
        helper.setTextColor(R.id.tv_value, item.isRed() ? Color.parseColor("#F5222D") : Color.parseColor("#333333"));
    }
}
