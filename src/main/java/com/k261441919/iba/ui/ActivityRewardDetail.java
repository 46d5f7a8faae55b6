/*
 * Shows the user's paged reward list in a RecyclerView inside a pull-to-refresh layout, with an
 * empty-state layout when nothing comes back. Pulling down reloads page 1 and replaces the
 * adapter's data, while pulling up asks for the next page and appends it. Both gestures post to
 * the same award endpoint with the stored token and uid. They share the page counter, which
 * refresh resets and load-more advances. Each response's server page count decides whether more
 * can be loaded.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultRewardDetail;
import com.k261441919.iba.ui.adapter.AdapterRewardDetail;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ActivityRewardDetail extends BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Starts with an empty list; all rows come from the two request callbacks.
     */
    private AdapterRewardDetail adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_detail;
    }

    /**
     * The page last requested; it is 1 after a refresh.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent as "num". This is unrelated to the server's getPagenum(),
     * which is a page count.
     */
    private int pagenum = 20;

    @Override
    protected void initViews() {
        setBar("奖励明细");
        adapter = new AdapterRewardDetail(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        rcv.setAdapter(adapter);
        // Both gestures go through this one listener, so the page counter is changed only by the
        // two methods it calls.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshOrderList();
            }
        });
    }

    /**
     * Sends page 1 literally and resets the counter, so the next load-more asks for page 2.
     */
    private void refreshOrderList() {
        page = 1;
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<String>post(Api.get_award)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("page", 1)
                .params("num", pagenum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultRewardDetail rewardDetail = new Gson().fromJson(response.body(), ResultRewardDetail.class);
                        // When checkResult rejects the response, the spinner is stopped, the empty
                        // state is shown and load-more is turned off.
                        if (!checkResult(rewardDetail)) {
                            srl.finishRefresh();
                            showMEmpty();
                            srl.setNoMoreData(true);
                            return;
                        }
                        srl.finishRefresh();
                        // A missing or empty list shows the empty layout.
                        if (rewardDetail.getRetValue() == null || rewardDetail.getRetValue().getOrderDetail() == null || rewardDetail.getRetValue().getOrderDetail().size() == 0) {
                            showMEmpty();
                            return;
                        }
                        showMData();
                        // setNewInstance replaces the whole list, dropping rows from earlier
                        // pages.
                        adapter.setNewInstance(rewardDetail.getRetValue().getOrderDetail());
                        // A page count of 1 means everything fit on the first page, so pull-up is
                        // disabled.
                        if(rewardDetail.getRetValue().getPagenum() == 1){
                            srl.setNoMoreData(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error only the spinner stops; the current rows stay and
                        // page is already 1.
                        srl.finishRefresh();
                        showToast("加载失败");
                    }
                });
    }

    private void showMData(){
        llEmpty.setVisibility(View.GONE);
    }

    private void showMEmpty(){
        llEmpty.setVisibility(View.VISIBLE);
    }

    private void loadMoreList() {
        // Incremented before the request (and rolled back when it fails), and the response compares
        // against this value. Example: a server pagenum of 3 means the refresh loads page 1, the
        // first load-more gets page 2, and the second gets page 3 and stops.
        page++;
        OkGo.<String>post(Api.get_award)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("page", page)
                .params("num", pagenum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultRewardDetail orderListResult = new Gson().fromJson(response.body(), ResultRewardDetail.class);
                        if (!checkResult(orderListResult)) {
                            // Rolling back the counter makes the next pull-up retry the same page,
                            // and finishLoadMore(false) marks this attempt as failed.
                            page--;
                            srl.finishLoadMore(false);
                            return;
                        }
                        if (orderListResult.getRetValue() == null || orderListResult.getRetValue().getOrderDetail() == null || orderListResult.getRetValue().getOrderDetail().size() == 0) {
                            // An empty page ends paging and leaves page one past the last page
                            // that returned rows.
                            srl.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // getPagenum() is the last page; stop loading once it is reached
                        if(orderListResult.getRetValue().getPagenum() == page){
                            srl.finishLoadMoreWithNoMoreData();
                        }else {
                            srl.finishLoadMore();
                        }
                        // New rows are appended after the existing ones.
                        adapter.addData(orderListResult.getRetValue().getOrderDetail());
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
        // The first load runs through the onRefresh callback registered in initViews rather than
        // through a direct call.
        srl.autoRefresh();
    }
}
