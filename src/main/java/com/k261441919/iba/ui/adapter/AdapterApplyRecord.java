/*
 * Lists withdrawal records, with one row per record showing the amount, the request time and the
 * state. The state text turns into a number that picks both its label and its colour.
 */
package com.k261441919.iba.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.ResultApplyRecord;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

/**
 * Withdrawal records: amount, time of the request and its state.
 */
public class AdapterApplyRecord extends BaseQuickAdapter<ResultApplyRecord.RetValueBean.DataBean, BaseViewHolder> {
    /**
     * Shows the given list as it is. Later changes go through the BaseQuickAdapter methods.
     */
    public AdapterApplyRecord(List<ResultApplyRecord.RetValueBean.DataBean> data) {
        super(R.layout.layout_item_apply_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultApplyRecord.RetValueBean.DataBean item) {
        // Puts a small full-width minus before the amount and 元 after it, so "100" shows as
        // "﹣100元".
        helper.setText(R.id.tv_money, "﹣" + item.getCash_amount() + "元");
        helper.setText(R.id.tv_time, "申请时间：" + item.getApply_time());
        // Parsed once, and the same number drives both the label and the colour.
        int status = StringUtils.toInt(item.getStatus());
        helper.setText(R.id.tv_status, getStatusName(status));
        // Color.parseColor takes the #RRGGBB strings from getStatusColor.
        helper.setTextColor(R.id.tv_status, Color.parseColor(getStatusColor(status)));
    }

    /**
     * 0 waiting for review, 1 paid out, 2 refused; anything else shows no state.
     */
    private String getStatusName(int status) {
        switch (status) {
            case 0:return "审核中";
            case 1:return "已到账";
            case 2:return "已驳回";
            default:return "";
        }
    }

    /**
     * 1 is green and 2 is red. Everything else is orange, so waiting (0) and unknown codes share a
     * colour. For example, status 2 gives "#F5222D".
     */
    private String getStatusColor(int status) {
        switch (status) {
            case 1:return "#52C41A";
            case 2:return "#F5222D";
            default:return "#FA8C16";
        }
    }
}
