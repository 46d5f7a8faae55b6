/*
 * Password login screen, which also links to the related account screens. The click handler opens
 * the privacy and agreement pages or the code-login, password-reset and registration screens, or
 * it runs the login. Login means local checks, a POST of mobile and password, then saveUserInfo,
 * which stores the token, id and name and branches on the audit state the server returns. Only
 * audit state 2 leads to MainActivity and closes every activity registered under the "login" tag,
 * this one included.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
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
 * 登录注册页  密码登录
 */
public class ActivityLogin extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pass)
    ClearEditText etPass;
    @BindView(R.id.tv_login_code)
    TextView tvLoginCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tiaokuan)
    TextView tiaokuan;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.rtv_login)
    RTextView rtvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        setBar("密码登录");
        // The back control is hidden, so this screen offers no in-layout back action.
        ll_back.setVisibility(View.GONE);
        App.addActivity(this,"login");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tiaokuan, R.id.xieyi, R.id.tv_login_code, R.id.rtv_login, R.id.tv_find_pass, R.id.tv_register})
    public void onViewClicked(View view) {
        // Throttles all six targets alike, navigation links included.
        if (FastClick.fast(1))return;
        switch (view.getId()) {
            case R.id.tiaokuan://隐私条款
                goH5Activity(Api.yinsi, "隐私条款");
                break;
            case R.id.xieyi://注册协议
                goH5Activity(Api.paoke_xieyyi, "注册协议");
                break;
            case R.id.tv_login_code://验证码登录
                goActivity(ActivityLoginCode.class);
                break;
            case R.id.rtv_login:
                login();
                break;
            case R.id.tv_find_pass:
                goActivity(ActivityFindPwd.class);
                break;
            case R.id.tv_register:
                goActivity(ActivityRegister.class);
                break;
        }
    }

    private void login() {
        if (!checkData()) {
            return;
        }
        // Paired with showLoadSuccess in both onSuccess and onError, so the loading state is
        // cleared whichever way the request ends.
        showLoading();
        OkGo.<String>post(Api.pnUserPwdLogin)
                .tag(this)
                .params("mobile", etPhone.getText().toString())
                .params("pwd", etPass.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        // A body that fails checkResult stops here, before any user data is
                        // stored.
                        ResultLogin resultLogin = JsonUtil.fromJson(response.body(), ResultLogin.class);
                        if (!checkResult(resultLogin)) {
                            return;
                        }
                        saveUserInfo(resultLogin.getRetValue());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });

    }

    /**
     * IS_LOGIN is first written true and then reset to false for audit states 0, 1 and 3, so only
     * state 2 keeps it true together with navigation to MainActivity. A value outside 0 to 3
     * leaves it true with no navigation at all.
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
        // For example, is_audit "2" becomes 2 and takes the MainActivity branch.
        int state = StringUtils.toInt(resultLogin.getIs_audit());
        switch (state) {
            case 0:
                SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, false);
                goActivity(ActivityRegisterConfirm.class);
                break;
            case 1:
                SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, false);
                // Audit states 1 and 3 open the same result screen and are told apart only by the
                // boolean TYPE extra: true for 1, false for 3.
                startActivity(new Intent(mContext, ActivityRegisterResult.class).putExtra(CommonExtras.TYPE, true));
                break;
            case 2:
                goActivity(MainActivity.class);
                // Runs after MainActivity is started, so the screens tagged "login" are cleared
                // once the next screen is on its way.
                App.destoryActivity("login");
                break;
            case 3:
                SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, false);
                startActivity(new Intent(mContext, ActivityRegisterResult.class).putExtra(CommonExtras.TYPE, false));
                break;
        }

    }

    /**
     * The agreement checkbox is checked first, so an unchecked box blocks login even when both
     * fields are empty. The phone is checked only for being non-blank, not for its format.
     */
    private boolean checkData() {
        if (!checkbox.isChecked()) {
            showToast("请选择隐私条款");
            return false;
        }
        if (StringUtil.isEmpty(etPhone.getText().toString().trim())) {
            showToast("用户名不能为空");
            return false;
        }
        if (StringUtil.isEmpty(etPass.getText().toString().trim())) {
            showToast("密码不能为空");
            return false;
        }
        return true;
    }


}
