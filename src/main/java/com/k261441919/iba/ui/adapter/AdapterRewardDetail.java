/*
 * Shows one reward record per row of layout_item_reward: the user name, the memo, the time and the
 * amount with a plus sign in front.
 */
package com.k261441919.iba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.ResultRewardDetail;

import java.util.List;

public class AdapterRewardDetail extends BaseQuickAdapter<ResultRewardDetail.RetValueBean.OrderDetailBean, BaseViewHolder> {
    public AdapterRewardDetail(List<ResultRewardDetail.RetValueBean.OrderDetailBean> data) {
        super(R.layout.layout_item_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultRewardDetail.RetValueBean.OrderDetailBean item) {
        // The head badge reads 骑手 only when the memo contains that word; any other memo shows 用户.
        helper.setText(R.id.rtv_head,!item.getChange_memo().contains("骑手")?"用户":"骑手");
        helper.setText(R.id.tv_name,item.getUser_name());
        helper.setText(R.id.tv_status,item.getChange_memo());
        helper.setText(R.id.tv_money,"+"+item.getBalance_amount());
        helper.setText(R.id.tv_time,item.getTime());
    }
}
