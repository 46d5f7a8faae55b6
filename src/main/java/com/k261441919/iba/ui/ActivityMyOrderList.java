/*
 * Shows one category of the user's orders, chosen by the TYPE extra, in a pull-to-refresh list.
 * Opening the screen triggers an automatic refresh. Its callback posts the token and uid to the
 * endpoint for that type and replaces the whole list with the parsed result. There is no paging,
 * so pulling up only closes the load-more footer. Tapping a row opens a detail screen chosen by
 * the same type, passing the row's order id. mType is read once in initViews and then drives the
 * title, the request and the tap handling.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultOrderMain;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.ui.adapter.AdapterOrderMain;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ActivityMyOrderList extends BaseActivity {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    //0- 下单  1- 进行中  2- 已完成  3- 已取消
    private int mType = 1;
    /**
     * Starts empty; each successful refresh replaces its data rather than appending to it.
     */
    private AdapterOrderMain adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orderlist;
    }

    @Override
    protected void initViews() {
        // An absent extra falls back to 1, the in-progress list.
        mType = getIntent().getIntExtra(CommonExtras.TYPE, 1);
        setBar(getTitleStr());
        initAdapter();
    }

    private void initAdapter() {
        adapter = new AdapterOrderMain(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcv.setAdapter(adapter);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No further pages are requested; the footer is simply closed.
                srl.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderList();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if(mType==0){//下单后
                    return;
                }

                // Type 1 opens the in-progress detail screen with only the order id. Types 2, 3
                // and any other value fall through to the finished-order screen, which also
                // receives the type.
                if(mType==1){//进行中
                    Intent intent = new Intent(mContext, ActivityOrderDetailMain.class);
                    intent.putExtra(CommonExtras.ID, adapter.getItem(i).getOrder_id());
                    startActivity(intent);
                    return;
                }

                Intent intent = new Intent(mContext, ActivityOrderDetailFinished.class);
                intent.putExtra(CommonExtras.TYPE, mType);
                intent.putExtra(CommonExtras.ID, adapter.getItem(i).getOrder_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Type 0 and any unlisted value get the in-progress title, the same as type 1, although
     * refreshOrderList sends no request for them, so their list stays empty.
     */
    private String getTitleStr() {
        if(mType==1){
            return "进行中";
        }
        if(mType==2){
            return "已完成";
        }
        if(mType==3){
            return "已取消";
        }

        return "进行中";
    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and calls onRefresh on the listener set in
        // initAdapter, so the first load goes through refreshOrderList.
        srl.autoRefresh();
    }

    /**
     * For type 0 or any unknown value no request is sent, and the refresh is finished at once.
     */
    private void refreshOrderList() {
        if(mType==1){
            queryIng();
            return;
        }

        if(mType==2){
            queryComplete();
            return;
        }

        if(mType==3){
            queryCancel();
            return;
        }
        srl.finishRefresh();
    }

    private void queryCancel() {
        // The request is tagged with this activity so it can be cancelled by tag. The three query
        // methods differ only in the endpoint they post to.
        OkGo.<String>post(Api.pnCanceledOrder).tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The header is closed before parsing, so it stops even when checkResult
                        // rejects the body and the list is left unchanged.
                        srl.finishRefresh();
                        ResultOrderMain ror = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        if (!checkResult(ror))
                            return;
                        // setNewInstance makes the returned list the adapter's data and drops the
                        // previous rows.
                        adapter.setNewInstance(ror.getRetValue());
                    }
                });

    }

    private void queryComplete() {
        OkGo.<String>post(Api.pnFinishedOrder).tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        srl.finishRefresh();
                        ResultOrderMain ror = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        if (!checkResult(ror))
                            return;
                        adapter.setNewInstance(ror.getRetValue());
                    }
                });
    }

    private void queryIng() {
        OkGo.<String>post(Api.pnOrderState).tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        srl.finishRefresh();
                        ResultOrderMain ror = new Gson().fromJson(response.body(), ResultOrderMain.class);
                        if (!checkResult(ror))
                            return;
                        adapter.setNewInstance(ror.getRetValue());
                    }
                });
    }
}
