/*
 * Shows the wallet screen: the balance and withdrawable amount at the top and a paged list of
 * wallet detail entries below. Every onResume starts an automatic refresh, which sends two
 * independent requests, one for the balance and one for the first page of details. Only the
 * details request closes the refresh header. Pulling up requests the next page and appends it,
 * with the page counter shared between refresh and load-more. The withdrawal button opens the
 * withdrawal screen with the last withdrawable amount received.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultMyPackage;
import com.k261441919.iba.bean.ResultPackageDetail;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.ui.adapter.AdapterPackageDetail;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ActivityMyPackage extends BaseActivity {
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.rtv_withdrawal)
    RTextView rtvWithdrawal;
    @BindView(R.id.rcv_detail)
    RecyclerView rcvDetail;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private AdapterPackageDetail adapterDetail;
    /**
     * The last page requested. Every refresh resets it to 1 and each load-more advances it.
     */
    private int page=1;
    /**
     * Rows requested per page, sent as the num parameter.
     */
    private int pageSIze=20;
    /**
     * Withdrawable amount as text, passed on to the withdrawal screen. It stays 0.0 until
     * queryInfo succeeds with a non-null value.
     */
    private String WithdrawCash="0.0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initViews() {
        setBar("钱包");

        adapterDetail = new AdapterPackageDetail(new ArrayList<>());
        rcvDetail.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcvDetail.setAdapter(adapterDetail);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryMoreDetailList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // queryInfo and queryDetailList run side by side, and their replies can arrive in
                // either order.
                queryInfo();
                queryDetailList();
            }
        });
    }


    private void queryMoreDetailList() {
        // page is advanced before the request and rolled back when the request fails.
        page++;
        OkGo.<String>post(Api.pnWalletOrderDetail).tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("page", page)
                .params("num", pageSIze)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultPackageDetail rpd = new Gson().fromJson(response.body(), ResultPackageDetail.class);
                        // When the reply fails checkResult, the footer is closed as having no more
                        // data and page keeps its advanced value.
                        if (!checkResult(rpd)) {
                            srl.finishLoadMoreWithNoMoreData();
                            return;
                        }

                        if(rpd.getRetValue()==null){
                            srl.finishLoadMoreWithNoMoreData();
                            return;
                        }

                        adapterDetail.addData(rpd.getRetValue().getOrderDetail());

                        // pagenum is compared with the page just loaded. With a pagenum of 3,
                        // loading page 2 leaves load-more open and loading page 3 ends it.
                        if(rpd.getRetValue().getPagenum()==page){
                            srl.finishLoadMoreWithNoMoreData();
                        }else{
                            srl.finishLoadMore();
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

    private void queryDetailList() {
        // Resetting to 1 here means the next load-more asks for page 2.
        page=1;
        OkGo.<String>post(Api.pnWalletOrderDetail).tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("page", page)
                .params("num", pageSIze)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultPackageDetail rpd = new Gson().fromJson(response.body(), ResultPackageDetail.class);
                        if (!checkResult(rpd)) {
                            srl.finishRefresh();
                            return;
                        }

                        // A reply with no value empties the list and disables load-more.
                        if(rpd.getRetValue()==null){
                            adapterDetail.setNewInstance(new ArrayList<>());
                            srl.finishRefreshWithNoMoreData();
                            return;
                        }

                        adapterDetail.setNewInstance(rpd.getRetValue().getOrderDetail());
                        // A pagenum of 1 means the first page is the only one, so load-more is
                        // disabled. Otherwise it stays enabled for page 2.
                        if(rpd.getRetValue().getPagenum()==1){
                            srl.finishRefreshWithNoMoreData();
                        }else{
                            srl.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure, page stays 1 and the current rows are kept.
                        srl.finishRefresh();
                        showToast("加载失败");
                    }
                });
    }

    private void queryInfo() {
        // Fills only the header values and never touches the refresh layout, so the spinner does
        // not wait on the balance reply.
        OkGo.<String>post(Api.pnWallet).tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultMyPackage rmp = new Gson().fromJson(response.body(), ResultMyPackage.class);
                        if (!checkResult(rmp))
                            return;

                        setInfo(rmp.getRetValue());
                    }
                });
    }

    private void setInfo(ResultMyPackage.RetValueBean retValue) {
        // A null value leaves both texts and WithdrawCash as they were.
        if(retValue==null)
            return;

        WithdrawCash=retValue.getWithdrawCash();
        tvYue.setText(retValue.getCash_balance());
        tvWithdrawal.setText(retValue.getWithdrawCash());
    }

    /**
     * Loading is left to onResume, which runs after creation as well as on every return to the
     * screen.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.rtv_withdrawal)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ActivityWithdrawal.class);
        intent.putExtra(CommonExtras.VALUE,WithdrawCash);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both the balance and the first page of details each time the screen becomes
        // visible again, for example after returning from the withdrawal screen.
        srl.autoRefresh();
    }
}
