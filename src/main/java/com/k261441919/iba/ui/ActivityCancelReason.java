/*
 * Lets the user pick a cancellation reason from a list fetched from Api.cancelReason and hands the
 * choice back to the caller. Tapping a row marks it selected and shows the text box only for the
 * reason "其他". Confirm reads the selected row and returns RESULT_OK with its id and any typed
 * text. Close finishes without setting a result, so the caller sees the screen as cancelled.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultCancelReason;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.ui.adapter.AdapterCancelReason;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RLinearLayout;

import java.util.ArrayList;

public class ActivityCancelReason extends BaseActivity {


    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Holds the fetched reasons and the selected position that setResutlReason reads back.
     */
    private AdapterCancelReason adapterCv;
    @BindView(R.id.et_other)
    ClearEditText etOther;
    @BindView(R.id.lledit)
    RLinearLayout lledit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_reason;
    }

    @Override
    protected void initViews() {
        dialogActivity();

        adapterCv = new AdapterCancelReason(new ArrayList<>());
        rcv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcv.setAdapter(adapterCv);

        adapterCv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                adapterCv.setSelectedPosition(position);
                ResultCancelReason.RetValueBean item = adapterCv.getItem(position);
                // Matching is done on the reason text itself, so the label must be exactly 其他 for
                // the box to appear.
                if (item.getCancle_reason().equals("其他")) {
                    lledit.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the box's space, so the list does not shift
                    // when the choice changes.
                    lledit.setVisibility(View.INVISIBLE);

                }
            }
        });
    }


    @Override
    protected void initData() {
        queryReason();
    }

    private void queryReason() {
        OkGo.<String>post(Api.cancelReason)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultCancelReason result = new Gson().fromJson(response.body(), ResultCancelReason.class);
                        if (!checkResult(result)) {
                            return;
                        }
                        // The list is filled once, from this response; the request sends no
                        // parameters.
                        adapterCv.setNewData(result.getRetValue());

                    }

                });
    }


    @OnClick({R.id.rll_close, R.id.rtv_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rll_close:
                finish();
                break;
            case R.id.rtv_confirm:
                setResutlReason();
                break;
        }

    }

    private void setResutlReason() {
        ResultCancelReason.RetValueBean item = adapterCv.getSeleteItem();
        // Stays empty unless the selected reason is 其他, so text typed and then left behind by
        // switching to another reason is not sent.
        String other="";
        if(item.getCancle_reason().equals("其他")){
            other =etOther.getText().toString();
        }
        Intent intent = new Intent();
        // The reason id goes under VALUE and the extra text under STRING; the caller reads both
        // from the result Intent.
        intent.putExtra(CommonExtras.VALUE, item.getCancle_reason_id());
        intent.putExtra(CommonExtras.STRING, other);

        setResult(RESULT_OK, intent);
        finish();
    }
}
