/*
 * Fills each row of layout_item_visit with the recommended person's info and their registration
 * time behind a fixed prefix.
 */
package com.k261441919.iba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.ResultVisitDetail;

import java.util.List;

public class AdapterVisitDetail extends BaseQuickAdapter<ResultVisitDetail.RetValueBean.DataBean, BaseViewHolder> {
    public AdapterVisitDetail(List<ResultVisitDetail.RetValueBean.DataBean> data) {
        super(R.layout.layout_item_visit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultVisitDetail.RetValueBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getRecommended_person_info());
        // The time is shown exactly as the bean returns it, with no parsing or formatting.
        helper.setText(R.id.tv_time,"注册时间："+item.getRecommended_time());
    }
}
