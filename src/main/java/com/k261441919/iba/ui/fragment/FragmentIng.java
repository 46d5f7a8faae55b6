/*
 * Lists the orders returned by Api.pnOrderState in a single list that is refreshed by pull-down
 * and opens a detail screen when a row is tapped. initData starts autoRefresh, which runs the
 * refresh listener and so refreshOrderList, and the response replaces the adapter data through
 * setNewInstance. Rows use AdapterOrderMain, so their badges, labels and button follow each
 * order's status.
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
import com.k261441919.iba.ui.adapter.AdapterOrderMain;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class FragmentIng extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private AdapterOrderMain adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    public Fragment newInstance() {
        Fragment fragment = new FragmentIng();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Views and the adapter are built only while isInited is false. initData has no such
        // check, so every call to it starts another refresh.
        if (isInited) return;
        adapter = new AdapterOrderMain(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcv.setAdapter(adapter);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always ends at once with no more data; this list is never paged.
                srl.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrderList();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every row opens the same detail screen with type 1 and the row's order id.
                Intent intent = new Intent(mContext, ActivityOrderDetailFinished.class);
                intent.putExtra(CommonExtras.TYPE, 1);
                intent.putExtra(CommonExtras.ID, FragmentIng.this.adapter.getItem(position).getOrder_id());
                startActivity(intent);
            }
        });
    }

    private void refreshOrderList() {
        // Only token and uid are sent; unlike FragmentDai, no position goes with this request.
        OkGo.<String>post(Api.pnOrderState)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // finishRefresh runs before the check, so the spinner stops even when the
                        // result is rejected. A rejected result leaves the previous rows in place,
                        // whereas FragmentDai clears its list in that case.
                        srl.finishRefresh();
                        ResultOrderMain result = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        if (!checkResult(result)) return;
                        adapter.setNewInstance(result.getRetValue());
                    }
                });
    }

    @Override
    protected void initData() {
        srl.autoRefresh();
    }

}
