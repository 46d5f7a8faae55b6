/*
 * Resets a forgotten password through phone verification. The phone field is prefilled from the
 * launching intent. The SMS button posts the number to the SMS endpoint and locks itself behind a
 * 60-second countdown. The confirm button validates all four fields locally, then posts phone,
 * code and both passwords to the new-password endpoint. The shared timer ties the two flows
 * together: it re-enables the SMS button when it finishes, and it is cancelled both after a
 * successful reset and in onDestroy.
 */
package com.k261441919.iba.ui;

import android.os.CountDownTimer;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.utils.FastClick;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.UIUtils;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

/**
 * 忘记密码——找回密码
 */
public class ActivityFindPwd extends BaseActivity {
    @BindView(R.id.et_tel)
    ClearEditText etTel;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.rtv_sms)
    RTextView rtvSms;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_password_verify)
    ClearEditText etPasswordVerify;
    @BindView(R.id.btn_confirm)
    RTextView btnConfirm;
    /**
     * Counts down 60 seconds in 1-second steps while the SMS button is disabled. Only sendSms
     * starts it.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms left shows as 45.
            rtvSms.setText(millisUntilFinished / 1000 + "s后重试");
        }

        @Override
        public void onFinish() {
            // This is the only place the SMS button becomes clickable again after sendSms disables
            // it.
            rtvSms.setEnabled(true);
            rtvSms.setText("获取验证码");
        }
    };

    @Override
    protected void initViews() {
        // Registers under the "login" tag, which is the same tag the login screens pass to
        // App.destoryActivity after a successful login.
        App.addActivity(this,"login");
        setBar("重置密码");
    }

    @Override
    protected void initData() {
        // ActivityLogin and ActivityLoginCode open this screen without adding this extra, so the
        // value is then null and the field is left blank.
        String phone = getIntent().getStringExtra(CommonExtras.VALUE);
        etTel.setText(phone);
    }
    @OnClick({R.id.btn_confirm, R.id.rtv_sms})
    public void onViewClicked(View view) {
        // One throttle check covers both buttons, so a quick second tap on either is dropped.
        if (FastClick.fast(1)) return;
        switch (view.getId()) {
            //密码重置
            case R.id.btn_confirm:
                passback();
                break;
            case R.id.rtv_sms:
                sendSms();
                break;
        }
    }

    private void sendSms() {
        if (!checkPhone()){
            return;
        }
        // The button is disabled and the countdown started before the request is sent, so the lock
        // lasts the full minute whatever the server replies.
        rtvSms.setEnabled(false);
        timer.start();
        OkGo.<String>post(Api.getSMS)
                .tag(this)
                .params("phone",etTel.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a result accepted by checkResult goes on to the success toast.
                        CommonResult commonResult = new Gson().fromJson(response.body(),CommonResult.class);
                        if (!checkResult(commonResult)){
                            return;
                        }
                        showToast("短信发送成功！");
                    }
                });


    }
    /**
     * Empty input gets a toast and a malformed number gets an inline field error. Only a
     * well-formed number lets the SMS request go out.
     */
    private boolean checkPhone() {
        String phone = etTel.getText().toString().trim();
        if (StringUtil.isEmpty(phone)){
            showToast("请输入手机号码");
            return false;
        }else if (!StringUtil.isPhoneNumValid(phone)){
            etTel.setError("请填写准确的手机号码");
            return false;
        }
        return true;
    }
    private void passback() {
        if (!checkData()) {
            return;
        }
        // Sends the raw field text; the trimming in checkData is used only for validation.
        OkGo.<String>post(Api.saveNewPwd)
                .tag(this)
                .params("mobile",etTel.getText().toString())
                .params("validate_code",etCode.getText().toString())
                .params("pwd",etPassword.getText().toString())
                .params("re_pwd",etPasswordVerify.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonResult commonResult = new Gson().fromJson(response.body(),CommonResult.class);
                        if (!checkResult(commonResult)){
                            return;
                        }
                        showToast("密码重置成功，请登录");
                        // The screen is finished before the timer is cancelled; onDestroy cancels
                        // it again, which does nothing to an already stopped CountDownTimer.
                        finish();
                        if (timer != null){
                            timer.cancel();
                        }

                    }
                });

    }


    /**
     * Checks run in order and stop at the first failure: phone, code, password, confirmation,
     * match, then network. For example, a 4-character password with a blank confirmation reports
     * only the length error on the password field.
     */
    private boolean checkData() {
        if (StringUtil.isEmpty(etTel.getText().toString().trim())) {
            showToast("请填写手机号");
            return false;
        } else if (!StringUtil.isPhoneNumValid(etTel.getText().toString().trim())) {
            etTel.setError("请填写准确的手机号");
            return false;
        }
        if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
            showToast("请填写验证码");
            return false;
        } else if (!StringUtil.isVerifyCodeValid(etCode.getText().toString().trim())) {
            etCode.setError("请填写准确的验证码");
            return false;
        }
        String password = etPassword.getText().toString().trim();
        String passwordVerify = etPasswordVerify.getText().toString().trim();
        if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
            return false;
        } else if (!StringUtil.isPasswordValid(password)) {
            etPassword.setError("密码长度应为6-16位");
            return false;
        }
        if (StringUtil.isEmpty(passwordVerify)) {
            showToast("请填写确认密码");
            return false;
        } else if (!StringUtil.isPasswordValid(passwordVerify)) {
            etPasswordVerify.setError("密码长度应为6-16位");
            return false;
        }
        // Both values were trimmed above, so "abc123 " and "abc123" count as equal here.
        if (!password.equals(passwordVerify)) {
            etPasswordVerify.setError("两次输入密码不一致");
            return false;
        }
        if (!UIUtils.isNetworkAvailable(this)) {
            showToast("当前无网络连接");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish do not write to the SMS button after the
        // activity is destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pass;
    }
}
