/*
 * Shows the list of orders open for taking, refreshed by pull-down, by update events and by socket
 * pushes. refreshOrderList sends the converted App.r_lat/App.r_lon position and replaces the
 * adapter data with the response. Taking an order posts to Api.pnRobOrder, opens that order's
 * detail screen and broadcasts EVENT_CODE_UPDATE; this same fragment receives the event and
 * answers it with autoRefresh, which reloads the list. Socket events replace the list straight
 * from the pushed JSON, with no request. The EventBus subscription lasts from initViews until
 * onDestroy.
 */
package com.k261441919.iba.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseFragment;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.bean.ResultOrderMain;
import com.k261441919.iba.bean.SocketResultBean;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.ui.ActivityOrderDetailMain;
import com.k261441919.iba.ui.adapter.AdapterDai;
import com.k261441919.iba.utils.FastClick;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.eventbus.MessageEvent;
import com.k261441919.iba.utils.txlocation.GPS;
import com.k261441919.iba.utils.txlocation.LocatinUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDai extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private AdapterDai adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    /**
     * Returns a new FragmentDai with an empty argument bundle; the instance this is called on
     * plays no part.
     */
    public Fragment newInstance() {
        Fragment fragment = new FragmentDai();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // initViews and initData both return at once when isInited is true, so the registration,
        // the adapter and the first load happen only while it is false. Registering the same
        // subscriber twice would make EventBus throw.
        if (isInited) return;
        EventBus.getDefault().register(this);
        adapter = new AdapterDai(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcv.setAdapter(adapter);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrderList();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.rtv_btn) {
                    // A tap is ignored when FastClick.fast(1) returns true. The order id is read
                    // from this fragment's adapter field, not from the callback's parameter.
                    if (FastClick.fast(1)) return;
                    takeOrder(FragmentDai.this.adapter.getItem(position).getOrder_id());
                }
            }
        });
    }

    private void takeOrder(String orderId) {
        // gcj02_To_Bd09 takes longitude first, then latitude. The converted values are sent as
        // strings under lat and lng.
        GPS gps = LocatinUtils.gcj02_To_Bd09(App.r_lon, App.r_lat);
        showLoading();
        OkGo.<String>post(Api.pnRobOrder)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .params("lat", gps.lat + "")
                .params("lng", gps.lon + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        // If checkResult rejects the result, the only effect is that the loading
                        // view is hidden. Otherwise the detail screen opens with the order id, and
                        // the update event triggers this fragment's own refresh.
                        if (!checkResult(result)) return;
                        Intent intent = new Intent(mContext, ActivityOrderDetailMain.class);
                        intent.putExtra(CommonExtras.ID, orderId);
                        startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent(CommonExtras.EVENT_CODE_UPDATE, 0));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure ends the loading state and shows a toast; nothing else
                        // changes.
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * While App.open is false no request is sent and the pull-to-refresh spinner is finished.
     */
    private void refreshOrderList() {
        if (!App.open) {
            srl.finishRefresh();
            return;
        }
        // Unlike in takeOrder, the converted coordinates go out as numbers, under pnLat and pnLng.
        GPS gps = LocatinUtils.gcj02_To_Bd09(App.r_lon, App.r_lat);
        OkGo.<String>post(Api.pnFindOrder)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("pnLat", gps.lat)
                .params("pnLng", gps.lon)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        srl.finishRefresh();
                        ResultOrderMain result = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        // A response rejected by checkListResult empties the list instead of
                        // keeping the previous orders.
                        if (!checkListResult(result)) {
                            adapter.setNewInstance(new ArrayList<>());
                            return;
                        }
                        adapter.setNewInstance(result.getRetValue());
                    }
                });
    }

    @Override
    protected void initData() {
        if(isInited)return;
        refreshOrderList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // adapter is still null if initViews never created it, which is why it is checked here.
        if(adapter!=null)adapter.cancelAllTimers();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event == null) return;
        // EVENT_CODE_UPDATE goes through autoRefresh, which fires the refresh listener and so
        // calls refreshOrderList. EVENT_CODE_SOCKET_UPDATE carries its JSON in the event message.
        switch (event.getCode()) {
            case CommonExtras.EVENT_CODE_UPDATE:
                srl.autoRefresh();
                break;
            case CommonExtras.EVENT_CODE_SOCKET_UPDATE:
                updateSocketData(event.getMessage());
                break;
        }
    }

    private void updateSocketData(String result) {
        // An empty message, a null parse result or a missing order_1 list each leave the current
        // data untouched. Otherwise order_1 replaces the whole list.
        if(StringUtil.isEmpty(result))return;
        SocketResultBean socketResultBean = new Gson().fromJson(result, SocketResultBean.class);
        if(socketResultBean==null)return;
        if(socketResultBean.getOrder_1()==null)return;
        adapter.setNewInstance(socketResultBean.getOrder_1());
    }
}
