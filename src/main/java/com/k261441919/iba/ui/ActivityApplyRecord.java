/*
 * Shows the withdrawal history as a paged list with pull-to-refresh and load-more. initData calls
 * autoRefresh, which fires the listener's onRefresh and so refreshList; reaching the end of the
 * list fires loadMoreList. Both post to Api.pnApplyWithdrawalLog with token, uid, page and
 * pagenum, parse the body with Gson into ResultApplyRecord, and pass it through checkResult before
 * touching the adapter. The page field is the state the two loaders share: refresh resets it to 1,
 * load-more advances it, and the response count is compared against it to decide when the list
 * ends.
 */
package com.k261441919.iba.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultApplyRecord;
import com.k261441919.iba.ui.adapter.AdapterApplyRecord;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 提现列表
 */
public class ActivityApplyRecord extends BaseActivity {


    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private AdapterApplyRecord adapterApplyRecord;
    /**
     * Last page requested; starts at 1 and is reset there by each refresh.
     */
    private int page = 1;
    /**
     * Rows asked for per request; refresh and load-more send the same size so pages line up.
     */
    private int pagenum = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_record;
    }

    @Override
    protected void initViews() {
        setBar("提现明细");

        // Starts empty; rows arrive through setNewInstance on refresh and through addData on
        // load-more.
        adapterApplyRecord = new AdapterApplyRecord(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcv.setAdapter(adapterApplyRecord);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
    }

    private void refreshList() {
        page = 1;
        OkGo.<String>post(Api.pnApplyWithdrawalLog)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("page", 1)
                .params("pagenum", pagenum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The refresh is finished before the result is checked, so a failed
                        // result stops the spinner too.
                        srl.finishRefresh();
                        ResultApplyRecord result = new Gson().fromJson(response.body(), ResultApplyRecord.class);
                        if (!checkResult(result)) {
                            return;
                        }
                        // A null retValue, null data or zero rows all lead to showEmpty instead of
                        // replacing the list.
                        if (result.getRetValue() == null || result.getRetValue().getData() == null || result.getRetValue().getData().size() == 0) {
                            showEmpty();
                        } else {
                            // setNewInstance swaps in the first page and drops rows from any
                            // earlier load.
                            adapterApplyRecord.setNewInstance(result.getRetValue().getData());
                            // count is read as the number of pages: when it is 1, the first page
                            // is also the last, so load-more is switched off.
                            if (result.getRetValue().getCount() == 1) {
                                srl.setNoMoreData(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        srl.finishRefresh();
                        showToast("加载失败");
                    }
                });
    }


    /**
     * page is bumped before the request and rolled back if the call fails, so the next load-more
     * asks for the same page again.
     */
    private void loadMoreList() {
        page++;
        OkGo.<String>post(Api.pnApplyWithdrawalLog)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("page", page)
                .params("pagenum", pagenum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultApplyRecord result = new Gson().fromJson(response.body(), ResultApplyRecord.class);
                        if (!checkResult(result)) {
                            page--;
                            srl.finishLoadMore(false);
                            return;
                        }
                        // An empty page ends the list without adding rows.
                        if (result.getRetValue() == null || result.getRetValue().getData() == null || result.getRetValue().getData().size() == 0) {
                            srl.finishLoadMoreWithNoMoreData();
                        } else {
                            // With count 3, load-more requests page 2 and finishes normally; it
                            // then requests page 3, which equals count, so the footer switches to
                            // no more data.
                            if (result.getRetValue().getCount() == page) {
                                srl.finishLoadMoreWithNoMoreData();
                            } else {
                                srl.finishLoadMore();
                            }
                            // Rows are appended after the footer state is set, so earlier pages
                            // stay above them.
                            adapterApplyRecord.addData(result.getRetValue().getData());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        page--;
                        srl.finishLoadMore(false);
                        showToast("加载失败");
                    }
                });
    }

    @Override
    protected void initData() {
        // Drives the first load through the refresh listener rather than calling refreshList
        // directly, so the refresh header shows while the request runs.
        srl.autoRefresh();
    }

}
