/*
 * Binds each order to a row of layout_item_order_main, and turns the string status and the
 * reservation flag into the badges, distances, times and money labels that show. convert leaves
 * the status-dependent views to setStatus, then sets the addresses, the order-type label and the
 * remark. rtv_btn is registered as a child click view, so the host list receives its clicks
 * through onItemChildClick.
 */
package com.k261441919.iba.ui.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.ResultOrderMain;
import com.k261441919.iba.utils.TimeUtil;
import com.k261441919.iba.utils.txlocation.LocatinUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.List;

public class AdapterOrderMain extends BaseQuickAdapter<ResultOrderMain.RetValueBean, BaseViewHolder> {
    protected SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    public AdapterOrderMain(List<ResultOrderMain.RetValueBean> data) {
        super(R.layout.layout_item_order_main, data);
        addChildClickViewIds(R.id.rtv_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultOrderMain.RetValueBean item) {
        setStatus(helper, item);
        helper.setText(R.id.tv_from,item.getSend_address());
        helper.setText(R.id.tv_to,item.getReci_address());
        // Only is_reservation "1" gets the reservation label; every other value, not just "0",
        // gets the real-time label.
        helper.setText(R.id.tv_status, "1".equals(item.getIs_reservation()) ? "预约订单" : "实时订单");
        helper.setText(R.id.tv_remark,item.getRemark());
    }

    private void setStatus(BaseViewHolder helper,ResultOrderMain.RetValueBean item){
        // The status string is parsed once here and then compared with 1, 5, 7 and 9 below.
        int status= StringUtils.toInt(item.getStatus());
        if ("1".equals(item.getIs_reservation())) {
            // From status 5 up, the time string is cut to indices 11 to 15, so it must be at least
            // 16 characters long. Below 5, the string is parsed with the DateUtils pattern and
            // shown as a span relative to now.
            if(status >=5)
                helper.setText(R.id.tv_reservation_time, item.getReservation_time().substring(11, 16));
            else {
                long reservationMillis=DateUtils.string2Millis(item.getReservation_time(),DateUtils.yyyyMMddHHmmss.get());
                helper.setText(R.id.tv_reservation_time,TimeUtil.getFriendlyTimeSpanByNow(reservationMillis));
            }
        }
        // Distance-from is written only below status 5 and mileage only below status 7. These are
        // the same ranges in which the setGone calls below keep those views visible.
        if(status<5)helper.setText(R.id.rtv_distance_from,LocatinUtils.distanceFrom(StringUtils.toDouble(item.getSend_latit()),StringUtils.toDouble(item.getSend_longit()),App.r_lat,App.r_lon));
        if(status<7)helper.setText(R.id.rtv_distance_to,item.getTotal_mileage()+"km");
        // Status 7 shows the dispatch money, matching the earned-commission title set below; any
        // other status, for example 3, shows the expected money followed by 元.
        helper.setText(R.id.tv_money,status==7?item.getDispatch_get_money()+"元":item.getExpected_money()+"元");
        helper.setGone(R.id.rtv_distance_to, 7<=status);//status>=7
        helper.setGone(R.id.rtv_distance_from, 5<=status);//status>=5
        helper.setGone(R.id.rlstate,9==status);
        helper.setGone(R.id.tv_status, 7==status);//status==7
        helper.setGone(R.id.rtv_reservation_tip, 7==status||"0".equals(item.getIs_reservation()));//status==7||实时订单
        helper.setGone(R.id.tv_reservation_time, 7==status||"0".equals(item.getIs_reservation()));//status==7||实时订单
        helper.setText(R.id.tv_money_title, 7==status?"获得佣金":"预计佣金");
        // The action button is visible only at status 1.
        helper.setGone(R.id.rtv_btn, 1!=status);
    }
}
