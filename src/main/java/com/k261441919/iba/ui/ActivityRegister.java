/*
 * Runs the sign-up screen that turns a phone number, an SMS code and a password into a logged-in
 * session. On start it takes one location fix and reverse-geocodes it to a city name. It shows
 * that name and asks the server for a city id, which replaces the default held in cityId.
 * Requesting a code disables the code button for a 60-second countdown. Submitting runs checkData,
 * then posts the registration and, on success, logs in automatically with the same phone and
 * password. The returned session is stored before ActivityRegisterConfirm opens and this screen
 * closes.
 */
package com.k261441919.iba.ui;

import android.location.Location;
import android.os.CountDownTimer;
import android.util.Log;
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
import com.k261441919.iba.bean.ResultGetCityId;
import com.k261441919.iba.bean.ResultLogin;
import com.k261441919.iba.common.SpKey;
import com.k261441919.iba.utils.FastClick;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.UIUtils;
import com.k261441919.iba.utils.txlocation.TxLocationSource;
import com.k261441919.iba.utils.wdigit.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.net.JsonUtil;

public class ActivityRegister extends BaseActivity {


    @BindView(R.id.et_register)
    ClearEditText etRegister;
    @BindView(R.id.rtv_getvertify)
    RTextView rtvGetvertify;
    @BindView(R.id.et_yanzhengma)
    ClearEditText etYanzhengma;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_password_verify)
    ClearEditText etPasswordVerify;
    @BindView(R.id.et_recommend)
    ClearEditText etRecommend;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_change_city)
    TextView tvChangeCity;
    @BindView(R.id.rtv_city)
    RTextView rtvCity;
    @BindView(R.id.btn_register)
    RTextView btnRegister;

    /**
     * Created in initLocation before the location source is activated, so getCity always finds it
     * set when the first fix arrives.
     */
    private TencentSearch tencentSearch;
    private TxLocationSource txLocationSource;
    //第一次定位
    private boolean isFirstLocation=true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        setBar("注册");

    }

    @Override
    protected void initData() {
        initLocation();
    }
    /**
     * The loading state shown here is cleared only by the first non-null fix in the listener, so
     * it stays on screen if no fix ever arrives.
     */
    private void initLocation() {
        tencentSearch = new TencentSearch(this);
        showLoading();
        txLocationSource = new TxLocationSource(mContext);
        txLocationSource.activate(locationChangedListener);
    }
    private LocationSource.OnLocationChangedListener locationChangedListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A null fix returns before the first-fix flag is touched, so the next real fix can
            // still start the lookup.
            if (location == null) {
                return;
            }
            if (isFirstLocation) {
                showLoadSuccess();
                isFirstLocation = false;
                getCity(location);
            }
        }
    };

    /**
     * Builds a reverse-geocode request for the fix's latitude and longitude, with POI data in a
     * radius of 100. The answer comes back asynchronously: success goes to updateUserCity, while
     * failure is only logged, leaving the city label unchanged and cityId at its default.
     */
    private void getCity(Location location) {
        Geo2AddressParam geoParam = new Geo2AddressParam(new LatLng(location.getLatitude(),
                location.getLongitude())).getPoi(true).setPoiOptions(new Geo2AddressParam.PoiOptions().setRadius(100).setPolicy(2));
        tencentSearch.geo2address(geoParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, Object o) {
                Log.e("-=-=1-=-=", o.toString());
                // The cast relies on this listener being handed a Geo2AddressResultObject for a
                // geo2address request.
                Geo2AddressResultObject resultObject = (Geo2AddressResultObject) o;
                updateUserCity(resultObject);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                Log.e("-=-=1-=-=", s);
            }

        });
    }

    /**
     * If any link from result to ad_info.city is null or the city is empty, it shows the failure
     * text and skips the id lookup, so cityId keeps its default. Otherwise the city name is shown
     * at once and posted to getCityId. Only a reply with a non-empty retValue overwrites cityId; a
     * reply without one shows its retDesc if the body parsed at all.
     */
    private void updateUserCity(Geo2AddressResultObject resultObject) {
        if (resultObject == null || resultObject.result == null || resultObject.result.ad_info == null
                ||resultObject.result.ad_info.city==null|| StringUtil.isEmpty(resultObject.result.ad_info.city)) {
            rtvCity.setText("获取位置信息失败");
            return;
        }
        rtvCity.setText(resultObject.result.ad_info.city);
        OkGo.<String>post(Api.getCityId)
                .tag(this)
                .params("city_name", resultObject.result.ad_info.city)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultGetCityId beanResult = new Gson().fromJson(response.body(),
                                ResultGetCityId.class);
                        if (beanResult==null|| StringUtil.isEmpty(beanResult.getRetValue())) {
                            if (beanResult != null) {
                                showToast(beanResult.getRetDesc());
                            }
                            return;
                        }
                        cityId = beanResult.getRetValue();
                    }

                });

    }

    /**
     * 城市id
     */
    private String cityId="188";
    /**
     * The FastClick.fast(2) guard drops repeated taps on the code and register buttons, so one
     * burst of taps sends one SMS or registration request. The login link just closes this screen.
     */
    @OnClick({R.id.rtv_getvertify, R.id.tv_login, R.id.btn_register,R.id.tv_change_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_getvertify:
                if (FastClick.fast(2)) {
                    return;
                }
                sendSms();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.btn_register:
                if (FastClick.fast(2)) {
                    return;
                }
                doReigster();
                break;
        }
    }

    /**
     * Sends cityId as it stands at submit time, so the default goes out if the city lookup has not
     * finished or has failed. Both callbacks clear the loading state before anything else. A reply
     * rejected by checkResult stops here; an accepted one chains into autoLogin.
     */
    private void doReigster() {
        if (!checkData()) {
            return;
        }
        showLoading();
        // The trimmed text that checkData validated is sent.
        OkGo.<String>post(Api.pnUserReg)
                .tag(this)
                .params("mobile", etRegister.getText().toString().trim())
                .params("validate_code", etYanzhengma.getText().toString().trim())
                .params("city_id", cityId)
                .params("pwd", etPassword.getText().toString().trim())
                .params("repwd", etPasswordVerify.getText().toString().trim())
                .params("recommendid", etRecommend.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult beanResult = new Gson().fromJson(response.body(),
                                CommonResult.class);
                        if (!checkResult(beanResult)) {
                            return;
                        }
                        // autoLogin reads the phone and password fields again rather than reusing
                        // the submitted values.
                        autoLogin();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * Logs in with the phone and password just registered. It parses the reply with JsonUtil and
     * passes retValue to saveUserInfo only when checkResult accepts it. Network errors clear the
     * loading state and show a toast, leaving the user on this screen.
     */
    private void autoLogin() {
        showLoading();
        OkGo.<String>post(Api.pnUserPwdLogin)
                .tag(this)
                .params("mobile", etRegister.getText().toString().trim())
                .params("pwd", etPassword.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        ResultLogin beanResult = JsonUtil.fromJson(response.body(),
                                ResultLogin.class);
                        if (!checkResult(beanResult)) {
                            return;
                        }
                        saveUserInfo(beanResult.getRetValue());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * A null retValue means no session came back: the user is told to log in manually and the
     * screen closes. Otherwise the token and uid are put on App before ActivityRegisterConfirm
     * starts, because that screen sends App.token and App.uid with each of its requests.
     */
    private void saveUserInfo(ResultLogin.RetValueBean retValue) {
        if (retValue == null) {
            showToast("自动登录失败,请手动登录");
            finish();
            return;
        }
        App.setToken(retValue.getToken());
        App.setUid(retValue.getDispatch_id());
        SPUtils.putString(App.sp,SpKey.USER_NAME,retValue.getDispatch_name());
        SPUtils.putBoolean(App.sp,SpKey.IS_LOGIN,false);
        goActivity(ActivityRegisterConfirm.class);
        finish();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. An empty field gets a
     * toast, while a malformed value gets an error on its own field. For example, a password of
     * abc123 with a confirmation of abc124 passes both format checks, then fails the equality test
     * and marks the confirmation field. The network check comes last, so a form error is reported
     * before a lost connection.
     */
    private boolean checkData() {
        if (StringUtil.isEmpty(etRegister.getText().toString().trim())) {
            showToast("请填写手机号");
            return false;
        }
        if (!StringUtil.isPhoneNumValid(etRegister.getText().toString().trim())) {
            etRegister.setError("请填写准确的手机号");
            return false;
        }
        if (StringUtil.isEmpty(etYanzhengma.getText().toString().trim())) {
            showToast("请填写验证码");
            return false;
        }
        if (!StringUtil.isVerifyCodeValid(etYanzhengma.getText().toString().trim())) {
            etYanzhengma.setError("请填写准确的验证码");
            return false;
        }

        String pwd = etPassword.getText().toString().trim();
        String repwd = etPasswordVerify.getText().toString().trim();
        if (StringUtil.isEmpty(pwd)) {
            showToast("请输入新密码");
            return false;
        }
        if (!StringUtil.isPasswordValid(pwd)) {
            etPassword.setError("密码长度应为6-16位");
            return false;
        }
        if (StringUtil.isEmpty(repwd)) {
            showToast("请填写确认密码");
            return false;
        }
        if (!StringUtil.isPasswordValid(repwd)) {
            etPasswordVerify.setError("密码长度应为6-16位");
            return false;
        }
        if (!pwd.equals(repwd)) {
            etPasswordVerify.setError("两次输入密码不一致");
            return false;
        }
        if (!UIUtils.isNetworkAvailable(this)) {
            showToast("当前无网络连接");
            return false;
        }
        return true;
    }

    /**
     * The button is disabled and the countdown started before the request goes out. The button
     * therefore stays disabled for the full 60 seconds even if the request fails, since the
     * timer's onFinish is what re-enables it. The success toast appears only when checkResult
     * accepts the reply.
     */
    private void sendSms() {
        if (!checkPhone()) {
            return;
        }
        rtvGetvertify.setEnabled(false);
        timer.start();
        OkGo.<String>post(Api.getSMS)
                .tag(this)
                .params("phone", etRegister.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonResult beanResult = new Gson().fromJson(response.body(),
                                CommonResult.class);
                        if (!checkResult(beanResult)) {
                            return;
                        }
                        showToast("短信发送成功！");
                    }

                });
    }

    /**
     * Applies the same phone rules as checkData, on their own, so a code can be requested before
     * the rest of the form is filled in.
     */
    private boolean checkPhone() {
        String phone = etRegister.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            showToast("请输入手机号码");
            return false;
        }
        if (!StringUtil.isPhoneNumValid(phone)) {
            showRegistError("请填写准确的手机号码");
            return false;
        }

        return true;
    }

    private void showRegistError(String str) {
        etRegister.setError(str);
    }

    /**
     * Runs for 60000 ms in ticks of 1000 ms, and each tick shows the whole seconds left. For
     * example, 59999 ms remaining shows 59 and 1500 ms shows 1. onFinish restores the button's
     * text and enabled state.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            rtvGetvertify.setText(millisUntilFinished / 1000 + "s后重试");
        }

        public void onFinish() {
            rtvGetvertify.setEnabled(true);
            rtvGetvertify.setText("获取验证码");
        }
    };

    /**
     * Cancelling the timer stops onTick and onFinish from touching the button after the screen is
     * gone. Deactivating the location source ends the fix updates that were started in
     * initLocation.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (txLocationSource != null) {
            txLocationSource.deactivate();
        }
        super.onDestroy();
    }
}
