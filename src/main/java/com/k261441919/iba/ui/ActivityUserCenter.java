/*
 * Loads and shows the signed-in account's profile and order counts, and sends taps on this screen
 * to other screens. initData fires two independent POST requests carrying App.token and App.uid.
 * Each response is parsed with Gson, passed through the base class check, and handed to
 * setUserInfo or setOrderInfo. Those two methods write separate views, so the replies may arrive
 * in either order. onViewClicked, wired by the binding class, routes each tapped view id to the
 * order lists, wallet, share, a rules web page, a phone call or logout.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultUserInfo;
import com.k261441919.iba.bean.ResultUserInfoOrder;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.common.SpKey;
import com.k261441919.iba.utils.MStatusBarUtils;
import com.k261441919.iba.utils.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.xuexiang.xutil.data.SPUtils;

import java.util.List;

public class ActivityUserCenter extends BaseActivity {


    @BindView(R.id.iv_header)
    RImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.llname)
    LinearLayout llname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rtv_yue)
    TextView rtvYue;
    @BindView(R.id.tv_score_service)
    TextView tvScoreService;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.rtv_prohibited)
    RTextView rtvProhibited;
    @BindView(R.id.rtv_connect_us)
    RTextView rtvConnectUs;
    @BindView(R.id.rtv_login_out)
    RTextView rtv_login_out;
    @BindView(R.id.tv_order_ing)
    TextView tvOrderIng;
    @BindView(R.id.tv_order_complete)
    TextView tvOrderComplete;
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @Override
    protected void initViews() {
        setBar("个人中心");
    }

    @Override
    protected void initStatusBar() {
        MStatusBarUtils.setStatusBarTransparent(this, false);
    }

    @Override
    protected void initData() {
        queryInfo();
    }

    private void queryInfo() {
        // Both requests are tagged with this activity so OkGo can cancel them by that tag. If a
        // check fails, the callback returns and the views keep their layout text.
        OkGo.<String>post(Api.pnPersonCenter)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultUserInfo resultUserInfo = new Gson().fromJson(response.body(), ResultUserInfo.class);
                        if (!checkResult(resultUserInfo)) return;
                        setUserInfo(resultUserInfo.getRetValue());
                    }
                });


        OkGo.<String>post(Api.pnPersonOrderNum)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultUserInfoOrder resultUserInfoOrder = new Gson().fromJson(response.body(), ResultUserInfoOrder.class);
                        if (!checkListResult(resultUserInfoOrder)) return;
                        setOrderInfo(resultUserInfoOrder.getRetValue());
                    }
                });
    }

    /**
     * Each entry carries a status code and a count. Codes 2, 3 and 4 relabel the in-progress,
     * completed and cancelled tabs, any other code is skipped, and a repeated code leaves the last
     * entry's count. For example, type 3 with count 5 sets the completed tab to 已完成(5). A null or
     * empty list changes nothing.
     */
    private void setOrderInfo(List<ResultUserInfoOrder.RetValueBean> retValueBeanList) {
        if (retValueBeanList == null || retValueBeanList.size() == 0) return;


        for (ResultUserInfoOrder.RetValueBean bean : retValueBeanList) {
            int count = bean.getCount();
            int type = bean.getType();
            switch (type) {
                case 2:
                    tvOrderIng.setText("进行中(" + count + ")");
                    break;
                case 3:
                    tvOrderComplete.setText("已完成(" + count + ")");
                    break;
                case 4:
                    tvOrderCancel.setText("已取消(" + count + ")");
                    break;
            }
        }

    }

    private void setUserInfo(ResultUserInfo.RetValue data) {
        // Returns without touching any view when the payload is null, so a response without
        // retValue leaves the layout defaults in place.
        if (data == null) return;

        tvName.setText(data.getDispatch_name());
        tvLevel.setText(data.getLevel_name());
        tvPhone.setText(data.getMobile());
        rtvYue.setText(StringUtil.formatePrice(data.getCash_balance()));
        tvScoreService.setText(data.getCredit_points());
        tvIncome.setText(data.getToday_amount());
        // order_count is joined with an empty string to turn the number into the text that
        // formatUnit takes.
        tvComplete.setText(StringUtil.formatUnit(data.getOrder_count() + "", "/单"));
        tvLength.setText(StringUtil.formatUnit(data.getTodaytime(), "/时"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @OnClick({R.id.rtv_share, R.id.rl_order_cancel, R.id.rl_order_complete, R.id.rl_order_ing, R.id.rtv_yue, R.id.rtv_connect_us, R.id.rtv_login_out, R.id.rtv_prohibited})
    public void onViewClicked(View view) {
        // The order rows open the list with indices 1, 2 and 3. These differ from the status codes
        // 2, 3 and 4 that label the same tabs in setOrderInfo.
        switch (view.getId()) {
            case R.id.rl_order_ing:
                gotoMyOrderList(1);
                break;
            case R.id.rl_order_complete:
                gotoMyOrderList(2);
                break;
            case R.id.rl_order_cancel:
                gotoMyOrderList(3);
                break;
            case R.id.rtv_yue:
                goActivity(ActivityMyPackage.class);
                break;
            case R.id.rtv_connect_us:
                callPhone("4000000000");
                break;
            case R.id.rtv_share:
                goActivity(ActivityShareMain.class);
                break;
            case R.id.rtv_login_out:
                loginout();
                break;
            case R.id.rtv_prohibited:
                goH5Activity(Api.countryRule, "违禁物品");
                break;
        }
    }

    /**
     * Clears the stored login flag first, so a later launch reads the user as signed out. It then
     * opens the login screen, passes the key main to App.destoryActivity and finishes this screen.
     */
    private void loginout() {
        SPUtils.putBoolean(App.sp, SpKey.IS_LOGIN, false);
        Intent intent = new Intent(mContext, ActivityLogin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        App.destoryActivity("main");
        finish();
    }

    /**
     * selectIndex travels as the CommonExtras.TYPE extra, for ActivityMyOrderList to read.
     */
    private void gotoMyOrderList(int selectIndex) {
        Intent intent = new Intent(mContext, ActivityMyOrderList.class);
        intent.putExtra(CommonExtras.TYPE, selectIndex);
        startActivity(intent);
    }
}
