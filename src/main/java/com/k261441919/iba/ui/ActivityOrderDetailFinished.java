/*
 * Shows a read-only order that is either finished or cancelled. The status text comes from the
 * launching intent's type, and the order id is sent to the detail endpoint. The JSON reply is
 * parsed into ResultOrderInfo and, if checkResult accepts it, fills the address, person and remark
 * labels. The detail rows come from ActivityOrderDetailMain.detailContent. initViews must run
 * before initData, because the reply writes into the adapter that initViews creates.
 */
package com.k261441919.iba.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultOrderInfo;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.ui.adapter.AdapterOrderDetailContent;
import com.k261441919.iba.utils.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * Read-only detail of a finished (type 2) or cancelled (type 3) order: its addresses, people and
 * phones, and the same detail rows as the in-progress screen.
 */
public class ActivityOrderDetailFinished extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_from_user)
    TextView tvFromUser;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_to_user)
    TextView tvToUser;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    /**
     * Starts with an empty list. The rows are replaced wholesale when the reply arrives.
     */
    private AdapterOrderDetailContent adapterOrderDetailContent;
    /**
     * Overwritten in initData with the intent's ID extra, which is null if the extra is missing.
     */
    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_finished;
    }

    @Override
    protected void initViews() {
        setBar("订单详情");
        adapterOrderDetailContent = new AdapterOrderDetailContent(new ArrayList<>());
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcvContent.setAdapter(adapterOrderDetailContent);
    }

    @Override
    protected void initData() {
        // Defaults to 2 when the extra is absent, so a missing type reads as finished.
        int type = getIntent().getIntExtra(CommonExtras.TYPE, 2);
        orderId = getIntent().getStringExtra(CommonExtras.ID);
        // 3 gives "订单已取消", 2 gives "订单已完成", and any other value, for example 1, gives "订单进行中".
        tvOrderStatus.setText(type == 3 ? "订单已取消" : type == 2 ? "订单已完成" : "订单进行中");
        queryInfo();
    }

    private void queryInfo() {
        showLoading();
        // The request is tagged with this activity so that OkGo can cancel it by that tag. It
        // posts the token, the uid and the order id as form parameters.
        OkGo.<String>post(Api.pnOrderDetail)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading state is cleared before parsing, so it is cleared even when
                        // the reply is then rejected.
                        showLoadSuccess();
                        ResultOrderInfo result = new Gson().fromJson(response.body(), ResultOrderInfo.class);
                        // Stops without touching the views when checkResult rejects the reply.
                        if (!checkResult(result)) return;
                        setOrderInfo(result.getRetValue());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP failure, the labels stay empty and only a toast
                        // reports it.
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    private void setOrderInfo(ResultOrderInfo.RetValueBean orderInfo) {
        if (orderInfo == null) return;
        // The address and floor are joined with no separator. The floor passes through orEmpty, so
        // a null floor adds nothing.
        tvFrom.setText(StringUtil.filterNull(orderInfo.getSend_address()) + orEmpty(orderInfo.getSend_address_floor()));
        tvTo.setText(StringUtil.filterNull(orderInfo.getReci_address()) + orEmpty(orderInfo.getReci_address_floor()));
        // The name and the phone are separated by four spaces.
        tvFromUser.setText(StringUtil.filterNull(orderInfo.getSend_people()) + "    " + StringUtil.filterNull(orderInfo.getSend_mobile()));
        tvToUser.setText(StringUtil.filterNull(orderInfo.getReci_people()) + "    " + StringUtil.filterNull(orderInfo.getReci_mobile()));
        tvRemark.setText(StringUtil.filterNull(orderInfo.getRemark()));

        // Reuses the in-progress screen's row builder, so both screens list the same detail rows
        // for the same order.
        adapterOrderDetailContent.setNewInstance(ActivityOrderDetailMain.detailContent(orderInfo));
    }

    /**
     * Maps null to "" and returns any other value unchanged, so "" stays "".
     */
    private String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
