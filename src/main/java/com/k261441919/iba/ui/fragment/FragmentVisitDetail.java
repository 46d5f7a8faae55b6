/*
 * Shows a list of visit records for one type, fetched with a POST request whenever the
 * pull-to-refresh layout refreshes, and switches to an empty-state panel when nothing comes back.
 * initViews sets up the empty panel, reads the type argument and wires the adapter and refresh
 * listener; initData starts the first refresh. refreshOrderList then chooses between showMData and
 * showMEmpty, and both of them end the refresh animation.
 */
package com.k261441919.iba.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseFragment;
import com.k261441919.iba.bean.ResultVisitDetail;
import com.k261441919.iba.ui.adapter.AdapterVisitDetail;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FragmentVisitDetail extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Stays 1 when no arguments are set, and is sent to the server as the "type" parameter.
     */
    private int mType = 1;

    private AdapterVisitDetail adapter;

    public Fragment newInstance(int type) {
        FragmentVisitDetail fragment = new FragmentVisitDetail();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visit_detail;
    }

    @Override
    protected void initViews() {

        // Once isInited is set, the views and listeners are left as they are.
        if (isInited) return;

        initEmpty();

        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }

        adapter = new AdapterVisitDetail(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrderList();
            }
        });
    }

    private void initEmpty() {
        // Html.fromHtml renders the two font spans in different colours inside one TextView.
        tvEmpty.setText(Html.fromHtml("<font color='#999999'>没有受邀请的小伙伴， </font><font color = '#407EF6'>立即邀请</font>"));
        ivEmpty.setImageResource(R.mipmap.empty_visit);
        // Tapping the empty-state text closes the hosting activity.
        tvEmpty.setOnClickListener((v) -> {
            getActivity().finish();
        });
    }

    private void refreshOrderList() {
        OkGo.<String>post(Api.pnRecLists)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("type", mType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultVisitDetail result = new Gson().fromJson(response.body(), ResultVisitDetail.class);
                        // A rejected result and a missing or empty data list both show the empty
                        // panel; in either case the adapter is not cleared and keeps whatever it
                        // held before.
                        if (!checkResult(result)) {
                            showMEmpty();
                            return;
                        }
                        if (result.getRetValue() == null || result.getRetValue().getData() == null || result.getRetValue().getData().size() == 0) {
                            showMEmpty();
                            return;
                        }
                        // The panel is hidden before the new list is handed to the adapter.
                        showMData();
                        adapter.setNewInstance(result.getRetValue().getData());
                    }
                });
    }

    /**
     * Both show methods finish the refresh, so each successful response ends the animation,
     * whichever branch it takes.
     */
    private void showMData() {
        srl.finishRefresh();
        llEmpty.setVisibility(View.GONE);
    }

    private void showMEmpty() {
        srl.finishRefresh();
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (isInited) return;
        srl.autoRefresh();
    }
}
