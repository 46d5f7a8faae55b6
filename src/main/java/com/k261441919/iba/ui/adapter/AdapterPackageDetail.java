/*
 * Renders one balance-change record per row of layout_item_income: a label and a signed amount,
 * both taken from the numeric balance type, plus the order number, completion time and memo.
 * getStatusName and getMoneyString each parse the same type string in their own switch, so the
 * label and the sign of a type are defined in two separate places.
 */
package com.k261441919.iba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.ResultPackageDetail;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

public class AdapterPackageDetail extends BaseQuickAdapter<ResultPackageDetail.RetValueBean.OrderDetailBean, BaseViewHolder> {
    public AdapterPackageDetail(List<ResultPackageDetail.RetValueBean.OrderDetailBean> data) {
        super(R.layout.layout_item_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultPackageDetail.RetValueBean.OrderDetailBean item) {
        helper.setText(R.id.tv_status,getStatusName(item.getBalance_type()));
        helper.setText(R.id.tv_money,getMoneyString(item.getBalance_type(),item.getBalance_amount()));
        helper.setText(R.id.tv_order_number,"订单号："+item.getOrder_number());
        helper.setText(R.id.tv_time,"完成时间："+item.getTime());
        helper.setText(R.id.tv_tip,item.getChange_memo());
    }

    private String getMoneyString(String type,String money){
        StringBuffer sb=new StringBuffer();
        // Types 1, 2, 3, 5, 9, 10, 11, 13 and 14 get a full-width plus. Every other value,
        // including 4, 6, 7, 8, 12, 15 and any unknown code, gets a small minus. For example, type
        // "4" with money "50" gives ﹣50元.
        switch (StringUtils.toInt(type)){
            case 1:
            case 2:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14: sb.append("＋");break;
            default:sb.append("﹣");break;
        }
        sb.append(money).append("元");
        return sb.toString();
    }

    private String getStatusName(String value){
        switch (StringUtils.toInt(value)){
            case 1:return "跑腿订单收入";
            case 2:return "代购垫付入账";
            case 3:return "帮币兑换收入";
            case 4:return "提现支出";
            case 5:return "推荐用户奖励";
            case 6:return "保险金额";
            case 7:return "押金200元";
            case 8:return "违约金";
            case 9:return "已退金额";
            case 10:return "奖励金额";
            case 11:return "结算";
            case 12:return "培训费用";
            case 13:return "充值";
            case 14:return "用户退款给的违约金";
            case 15:return "扣除保险2元";
            // Type codes outside 1 to 15 show an empty label.
            default:return "";
        }
    }
}
