/*
 * Shows one list of orders, chosen by an integer type passed in the fragment arguments, and loads
 * it with a POST request whenever the pull-to-refresh layout refreshes. initViews reads the type,
 * wires the adapter and listeners, and registers with EventBus; initData then starts the first
 * refresh. The refresh listener calls queryData, which picks one of three endpoints by type. Each
 * response replaces the adapter's whole list, and an update event from EventBus starts a fresh
 * refresh. Tapping a row opens one of two detail screens, depending on the type.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseFragment;
import com.k261441919.iba.bean.ResultOrderMain;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.ui.ActivityOrderDetailFinished;
import com.k261441919.iba.ui.ActivityOrderDetailMain;
import com.k261441919.iba.ui.adapter.AdapterOrderMain;
import com.k261441919.iba.utils.eventbus.MessageEvent;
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

public class FragmentMainTab extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Stays 0 until initViews reads the "type" argument; 0 or any value outside 1 to 3 makes
     * queryData send no request.
     */
    private int mType = 0;//1进行中 2已完成 3已取消
    private AdapterOrderMain adapter;

    /**
     * Builds a new fragment rather than configuring this one; the type travels in the arguments
     * bundle under the key "type", which initViews reads back with the same key.
     */
    public Fragment newInstance(int type) {
        FragmentMainTab fragment = new FragmentMainTab();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    @Override
    protected void initViews() {

        // Skips all setup once isInited is set, so the EventBus registration and listeners are
        // made only on the first pass; registering the same subscriber twice makes EventBus throw.
        if (isInited) return;

        // Paired with the unregister in onDestroy; until then, update events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }

        adapter = new AdapterOrderMain(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Type 1 opens the main detail screen with only the order id; every other type
                // opens the finished screen and also passes the type.
                if (mType == 1){
                    Intent intent = new Intent(mContext, ActivityOrderDetailMain.class);
                    // FragmentMainTab.this.adapter is needed here because the callback parameter
                    // named adapter shadows the field.
                    intent.putExtra(CommonExtras.ID, FragmentMainTab.this.adapter.getItem(position).getOrder_id());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, ActivityOrderDetailFinished.class);
                    intent.putExtra(CommonExtras.TYPE, mType);
                    intent.putExtra(CommonExtras.ID, FragmentMainTab.this.adapter.getItem(position).getOrder_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (isInited) return;
        // autoRefresh fires the refresh listener, so the first load goes through queryData just
        // like a manual pull.
        srl.autoRefresh();
    }

    private void queryData() {
        // While App.open is false, nothing is requested and the list keeps its current contents.
        if (!App.open) {
            return;
        }
        switch (mType) {
            case 1:
                queryIng();
                break;
            case 2:
                queryComplete();
                break;
            case 3:
                queryCancel();
                break;
        }
    }

    /**
     * The three query methods differ only in their endpoint; each posts token and uid and is
     * tagged with this fragment, so OkGo requests can be cancelled by that tag.
     */
    private void queryCancel() {
        OkGo.<String>post(Api.pnCanceledOrder)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The refresh animation is stopped before parsing, so it ends whether or
                        // not the result is usable.
                        srl.finishRefresh();
                        ResultOrderMain result = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        // When checkListResult rejects the result, the list is cleared instead of
                        // keeping the earlier contents; otherwise setNewInstance swaps in the
                        // returned list whole.
                        if (!checkListResult(result)) {
                            adapter.setNewInstance(new ArrayList<>());
                            return;
                        }
                        adapter.setNewInstance(result.getRetValue());
                    }
                });
    }

    private void queryComplete() {
        OkGo.<String>post(Api.pnFinishedOrder)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        srl.finishRefresh();
                        ResultOrderMain result = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        if (!checkListResult(result)) {
                            adapter.setNewInstance(new ArrayList<>());
                            return;
                        }
                        adapter.setNewInstance(result.getRetValue());
                    }
                });
    }

    private void queryIng() {
        OkGo.<String>post(Api.pnOrderState)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        srl.finishRefresh();
                        ResultOrderMain result = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        if (!checkListResult(result)) {
                            adapter.setNewInstance(new ArrayList<>());
                            return;
                        }
                        adapter.setNewInstance(result.getRetValue());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps EventBus from holding this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event == null) return;
        // Only EVENT_CODE_UPDATE triggers a reload, and all other codes are ignored; autoRefresh
        // re-enters the same path as a user pull.
        if (event.getCode() == CommonExtras.EVENT_CODE_UPDATE) {
            srl.autoRefresh();
        }
    }

}
