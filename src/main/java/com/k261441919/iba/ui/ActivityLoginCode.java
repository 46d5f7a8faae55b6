/*
 * Verification-code login screen. A code is requested through the SMS endpoint, with a 60-second
 * lock on the request button. Login posts the phone and code, then hands the returned user data to
 * saveUserInfo, which stores token, id and name and routes by audit state the same way the
 * password screen does. The shared timer is started by sendSms, re-enables the button when it
 * finishes, and is cancelled in onDestroy.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.bean.ResultLogin;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.common.SpKey;
import com.k261441919.iba.utils.FastClick;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.net.JsonUtil;

/**
 * 登录注册页  验证码登录
 */
public class ActivityLoginCode extends BaseActivity {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.rtv_get_vertifyt)
    RTextView rtvGetVertifyt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tiaokuan)
    TextView tiaokuan;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.rtv_login)
    RTextView rtvLogin;
    /**
     * Same 60-second countdown with 1-second ticks as on the reset screen. It shows the whole
     * seconds left, for example 37 for 37800 ms.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            rtvGetVertifyt.setText(millisUntilFinished / 1000 + "s后重试");
        }

        @Override
        public void onFinish() {
            rtvGetVertifyt.setEnabled(true);
            rtvGetVertifyt.setText("获取验证码");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initViews() {
        setBar("验证码登录");
        // Uses the same "login" tag, so a successful login here also closes ActivityLogin and this
        // screen.
        App.addActivity(this,"login");
    }

    @Override
    protected void initData() {

    }

    /**
     * Unlike ActivityLogin, throttling here is per case. Only login, register and code request
     * call FastClick, with argument 2; the links and the switch back to password login react to
     * every tap.
     */
    @OnClick({R.id.tv_login_pass, R.id.tiaokuan, R.id.xieyi, R.id.rtv_login, R.id.tv_forget_pass, R.id.tv_register, R.id.rtv_get_vertifyt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_pass://密码登录
                // Finishing returns to the screen below it in the stack instead of starting a new
                // password screen; ActivityLogin is the one that opens this screen.
                finish();
                break;
            case R.id.tiaokuan://隐私条款
                goH5Activity(Api.yinsi, "隐私条款");
                break;
            case R.id.xieyi://注册协议
                goH5Activity(Api.paoke_xieyyi, "注册协议");
                break;
            case R.id.rtv_login://登录
                if (FastClick.fast(2)) return;
                doLogin();
                break;
            case R.id.tv_forget_pass://忘记密码
                goActivity(ActivityFindPwd.class);
                break;
            case R.id.tv_register://前往注册
                if (FastClick.fast(2)) return;
                goActivity(ActivityRegister.class);
                break;
            case R.id.rtv_get_vertifyt://获取验证码
                if (FastClick.fast(2)) return;
                sendSms();
                break;
        }
    }

    private void doLogin() {
        if (!checkData()) {
            return;
        }
        // No loading state is shown for this request, and only a successful response is handled.
        OkGo.<String>post(Api.pnUserLogin)
                .tag(this)
                .params("mobile", etPhone.getText().toString())
                .params("validate_code", etCode.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultLogin resultLogin = JsonUtil.fromJson(response.body(), ResultLogin.class);
                        if (!checkResult(resultLogin))
                            return;
                        saveUserInfo(resultLogin.getRetValue());
                    }
                });

    }

    /**
     * Same order as the password screen: the agreement comes first, then blank checks only. The
     * code's format is not checked before sending.
     */
    private boolean checkData() {
        if (!checkbox.isChecked()) {
            showToast("请选择隐私条款");
            return false;
        }
        if (StringUtil.isEmpty(etPhone.getText().toString().trim())) {
            showToast("请输入手机号");
            return false;
        }
        if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Same logic as ActivityLogin.saveUserInfo, so any change to the audit-state routing must be
     * made in both.
     */
    private void saveUserInfo(ResultLogin.RetValueBean resultLogin) {
        if (resultLogin == null) {
            showToast("登录失败");
            return;
        }
        App.setToken(resultLogin.getToken());
        App.setUid(resultLogin.getDispatch_id());
        SPUtils.putString(App.sp, SpKey.USER_NAME, resultLogin.getDispatch_name());
        SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, true);
        // Audit state 2 is the only path to MainActivity. State 0 opens the registration confirm
        // screen; states 1 and 3 open the result screen with TYPE true or false.
        int state = StringUtils.toInt(resultLogin.getIs_audit());
        switch (state) {
            case 0:
                SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, false);
                goActivity(ActivityRegisterConfirm.class);
                break;
            case 1:
                SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, false);
                startActivity(new Intent(mContext, ActivityRegisterResult.class).putExtra(CommonExtras.TYPE, true));
                break;
            case 2:
                goActivity(MainActivity.class);
                App.destoryActivity("login");
                break;
            case 3:
                SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, false);
                startActivity(new Intent(mContext, ActivityRegisterResult.class).putExtra(CommonExtras.TYPE, false));
                break;
        }
    }

    private void sendSms() {
        if (!checkPhone()) {
            return;
        }
        // Locked before the request goes out, so the button stays disabled for the full countdown
        // whatever the reply.
        rtvGetVertifyt.setEnabled(false);
        timer.start();
        OkGo.<String>post(Api.getSMS)
                .tag(this)
                .params("phone",etPhone.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonResult commonResult = new Gson().fromJson(response.body(),CommonResult.class);
                        if (!checkResult(commonResult)){
                            return;
                        }
                        showToast("短信发送成功！");
                    }
                });

    }
    /**
     * Stricter than checkData: this one requires a valid number format and reports a bad one as an
     * inline error on the field.
     */
    private boolean checkPhone() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)){
            showToast("请输入手机号码");
            return false;
        }else if (!StringUtil.isPhoneNumValid(phone)){
            etPhone.setError("请填写准确的手机号码");
            return false;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch the button after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
