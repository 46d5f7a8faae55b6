/*
 * Shows the withdrawable balance passed in by the launching screen, loads the bound payout account
 * from the server, and submits a withdrawal request after local checks. Each onResume re-reads the
 * balance from the intent extra and fetches the account again, so returning from ActivityBindCard
 * shows a newly bound account. setSetInfo stores the account in cashAccount, which checkData
 * requires before confirmApply posts the amount; a successful post closes the screen.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.bean.ResultPnSet;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.math.BigDecimal;
import java.util.Date;

public class ActivityWithdrawal extends BaseActivity {

    @BindView(R.id.rtv_bind_card)
    RTextView rtvBindCard;
    @BindView(R.id.et_withdrawal)
    ClearEditText etWithdrawal;
    @BindView(R.id.tv_can_withdrawal)
    TextView tvCanWithdrawal;
    @BindView(R.id.rtv_btn)
    RTextView rtvBtn;

    /**
     * Balance as text. It is replaced on every resume by the intent extra and is parsed to a
     * number only inside checkData.
     */
    String canMoney = "0.00";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViews() {
        setBar("提现");


    }

    @Override
    protected void initData() {
        // The submit button is enabled only when DateUtils reports week index 1 for the current
        // date. This runs once at setup, so a screen left open past midnight keeps its first
        // state.
        int week = DateUtils.getWeekIndex(new Date());
        rtvBtn.setEnabled(week == 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The balance label is set before the account request starts, so it is filled in even if
        // that request fails.
        initIntentData();
        getPNSet();
    }

    /**
     * 更新可提现金额
     */
    private void initIntentData() {
        canMoney = getIntent().getStringExtra(CommonExtras.VALUE);
        tvCanWithdrawal.setText(canMoney + "元");
    }

    private void getPNSet() {
        showLoading();
        OkGo.<String>post(Api.getPNSet)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        ResultPnSet result = new Gson().fromJson(response.body(), ResultPnSet.class);
                        // A response that checkResult rejects leaves the previous account text as
                        // it was.
                        if (!checkResult(result))return;
                        setSetInfo(result.getRetValue());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * 提现设置 更新默认提现账号
     */
    private void setSetInfo(ResultPnSet.retValueBean retValue) {
        if (retValue == null)return;

        // Kept in a field because checkData reads it at submit time.
        cashAccount = retValue.getCash_account();

        rtvBindCard.setText(StringUtil.isEmpty(cashAccount) ? "请绑定提现账号" : cashAccount);
        // The bind button is clickable only while no account is bound, so an existing account
        // cannot be replaced from this screen.
        rtvBindCard.setEnabled(StringUtil.isEmpty(cashAccount));

    }


    private String cashAccount = "";

    @OnClick({R.id.rtv_bind_card, R.id.rtv_btn,R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_bind_card:
                goActivity(ActivityBindCard.class);
                break;
            case R.id.rtv_btn:
                confirmApply();
                break;
            case R.id.tv_detail:
                goActivity(ActivityApplyRecord.class);
                break;
        }
    }

    private void confirmApply() {

        if (!checkData())return;


        OkGo.<String>post(Api.pnWithdrawalRecord)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("cash_amount", StringUtils.toFloat(etWithdrawal.getText().toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        // Only a response accepted by checkResult shows the success toast and
                        // finishes the activity, which returns to the screen that started it.
                        if (!checkResult(result))return;
                        showToast("提现申请成功！");
                        finish();
                    }
                });



    }

    /**
     * Checks run in order: account bound, amount entered and a number, balance nonzero, amount at
     * most the balance, amount at least 1. The first failure shows a toast and stops.
     */
    private boolean checkData() {

        if (StringUtil.isEmpty(cashAccount)){
            showToast("请绑定提现账号");
            return false;
        }

        if (StringUtil.isEmpty(etWithdrawal.getText().toString())){
            showToast("请输入提现金额");
            return false;
        }
        // Text that is not a plain number, such as "." or "1e", is refused here.
        try {
            new BigDecimal(etWithdrawal.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入正确的提现金额");
            return false;
        }
        // The balance text passes through a double before BigDecimal.valueOf. For "0.00" this
        // gives 0.0, and compareTo ignores scale, so the next check still treats it as zero.
        BigDecimal maxMoney  = BigDecimal.valueOf(StringUtils.toDouble(canMoney));

        if (new BigDecimal("0.00").compareTo(maxMoney)==0){
            showToast("暂无可提现金额");
            return false;
        }
        // compareTo returns 1 when the entry is larger. With a balance of "50.00", an entry of
        // "60" stops here and the toast shows the maximum.
        if (new BigDecimal(etWithdrawal.getText().toString()).compareTo(maxMoney)==1){
            showToast("最多提现"+canMoney+"元");
            return false;
        }
        // An entry of "0.5" compares as -1 against 1 and is refused, while exactly "1" passes.
        if (new BigDecimal(etWithdrawal.getText().toString()).compareTo(new BigDecimal("1"))==-1){
            showToast("至少提现1元");
            return false;
        }
        if (new BigDecimal(etWithdrawal.getText().toString()).compareTo(maxMoney)==1){
            showToast("最多提现"+canMoney+"元");
            return false;
        }

        return true;
    }
}
