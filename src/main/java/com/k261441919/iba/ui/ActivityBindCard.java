/*
 * Screen for binding a bank card as the withdrawal account. A click on the confirm button runs
 * checkData. Only if both fields have text does confim post the card number and holder name to
 * Api.pnApplyWithdrawalSet. A result that checkResult accepts shows a toast and closes the screen.
 */
package com.k261441919.iba.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

/**
 * 绑定银行卡
 */
public class ActivityBindCard extends BaseActivity {


    @BindView(R.id.et_car_num)
    ClearEditText etCarNum;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.rtv_confrim)
    RTextView rtvConfrim;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void initViews() {
        setBar("绑定银行卡");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rtv_confrim)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.rtv_confrim) {
            confim();
        }

    }

    private void confim() {
        if(!checkData()){
            return;
        }

        // cash_account_type is sent as the fixed value 1 for every binding made here; the two text
        // fields are sent as typed.
        OkGo.<String>post(Api.pnApplyWithdrawalSet)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("cash_account_type", 1)
                .params("cash_account_name", etName.getText().toString())
                .params("cash_account", etCarNum.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonResult result = new Gson().fromJson(response.body(),CommonResult.class);
                        // A rejected result returns early and leaves the screen open, so the user
                        // can edit the fields and try again.
                        if(!checkResult(result)){
                            return;
                        }
                        showToast("绑定账号成功！");
                        finish();
                    }


                });
    }

    private boolean checkData() {
       // The card number is checked first, so when both fields are blank only the card number
       // prompt is shown.
       if( StringUtil.isEmpty(etCarNum.getText().toString())){
           showToast("请输入银行卡号");
           return false;
       }

        if( StringUtil.isEmpty(etName.getText().toString())){
            showToast("请输入持卡人姓名");
            return false;
        }
        return true;
    }
}
