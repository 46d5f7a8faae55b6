/*
 * Abstract base for screens. onCreate sets the layout, binds views, stores the activity as both
 * mActivity and mContext, styles the status bar, then calls initViews and initData in that order.
 * It also shares helpers: a reused toast, a lazily created loading-state holder, checks of server
 * result codes, navigation, a login check, a bottom-sheet window mode and a dialer launcher.
 * onDestroy cancels OkGo requests tagged with this activity and releases the view bindings.
 */
package com.k261441919.iba.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.common.SpKey;
import com.k261441919.iba.ui.ActivityLogin;
import com.k261441919.iba.ui.ActivityWebNavication;
import com.k261441919.iba.utils.MStatusBarUtils;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.wdigit.loading.SpecialAdapter;
import com.lzy.okgo.OkGo;
import com.xuexiang.xutil.data.SPUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    protected Activity mActivity;
    protected Context mContext;

    private Toast mToast;
    // 多布局
    protected Gloading.Holder mHolder;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or there are no views to bind.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Assigned before initViews and initData, so subclasses can use them in those hooks.
        mActivity = this;
        mContext = this;
        initStatusBar();
        initViews();
        initData();
    }



    /**
     * Both views are optional. A layout without tv_bar or ll_back is skipped silently.
     */
    public void setBar(String name){
        TextView tv = findViewById(R.id.tv_bar);
        if (tv != null) {
            tv.setText(name);
        }

        LinearLayout llBack = findViewById(R.id.ll_back);
        if (llBack != null) {
            llBack.setOnClickListener(v -> finish());
        }
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        MStatusBarUtils.setStatusBarTextModel(this, true);
    }


    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    /**
     * Description: 加载失败重试的方法
     */
    protected void onLoadRetry() {  // 用于 处理加载网络请求多布局的 回调。
    }

    public void showToast(String msg) {
        // No toast once the activity is destroyed.
        if(mActivity.isDestroyed())
            return;

        // One Toast is reused, so rapid calls replace the text instead of queuing several toasts.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }





    /**
     * Uses the global default adapter. It shares mHolder with the S variant, so whichever runs
     * first decides the adapter.
     */
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }

    /**
     * Every show* method below goes through this one, so they use SpecialAdapter unless the
     * default variant ran first.
     */
    protected void initLoadingStatusViewIfNeedS() {
        if (mHolder == null) {
            // The retry action forwards to onLoadRetry, which subclasses override.
            mHolder = Gloading.from(new SpecialAdapter()).wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }



    /**
     * 显示加载中
     */
    public void showLoading() {
        initLoadingStatusViewIfNeedS();
        mHolder.showLoading();
    }

    /**
     * 显示加载成功
     */
    public void showLoadSuccess() {
        initLoadingStatusViewIfNeedS();
        mHolder.showLoadSuccess();
    }

    /**
     * 显示加载失败
     */
    public void showLoadFailed() {
        initLoadingStatusViewIfNeedS();
        mHolder.showLoadFailed();
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        initLoadingStatusViewIfNeedS();
        mHolder.showEmpty();
    }

    // 基于BaseResult判断是否请求成功
    public boolean checkResult(CommonResult bean) {
        // retCode 0 or 200 counts as success. Otherwise the toast shows retDesc, or "加载失败" when
        // retDesc is empty.
        if (bean == null) {
            showToast("加载失败");
            return false;
        } else {
            if ((bean.getRetCode() == 0 || bean.getRetCode() == 200)) {
                return true;
            } else {
                String message = "加载失败";
                if (!StringUtil.isEmpty(bean.getRetDesc())) {
                    message = bean.getRetDesc();
                }
                showToast(message);
                return false;
            }
        }
    }

    public boolean checkListResult(CommonResult result) {
        if (result == null) {
            showToast("加载失败");
            return false;
        }
        // Unlike checkResult, this ignores retDesc and always shows the fixed "暂无数据" text on
        // failure.
        if (!(result.getRetCode() == 0 || result.getRetCode() == 200)) {
            showToast("暂无数据");
            return false;
        }
        return true;
    }

    public void goActivity(Class<?> activityClass) {
        mActivity.startActivity(new Intent(mContext, activityClass));

    }

    public void goH5Activity(String url,String title) {
        Intent intent = new Intent(mContext,ActivityWebNavication.class);
        intent.putExtra(CommonExtras.TITLE,title);
        intent.putExtra(CommonExtras.URL,url);
        mActivity.startActivity(intent);

    }

    public boolean checkLogin() {
        // 判断是否登录
        if (!SPUtils.getBoolean(App.sp, SpKey.IS_LOGIN, false)) {
            goActivity(ActivityLogin.class);
        }
        return SPUtils.getBoolean(App.sp, SpKey.IS_LOGIN, false);
    }

    public void dialogFinish() {
        finish();
    }

    /**
     * Turns the window into a full-width sheet at the bottom that closes on an outside tap.
     */
    public void dialogActivity() {
        Window window = getWindow();
        // 宽度铺满，高度自适应
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        //让Activity显示在窗口底部（默认是中间）
        window.setGravity(Gravity.BOTTOM);
        //点击窗口外部可以关闭
        setFinishOnTouchOutside(true);
    }

    public void callPhone(String phone){
        if (StringUtil.isEmpty(phone))
            return;

        // ACTION_DIAL only opens the dialer with the number filled in. An empty or null number
        // does nothing.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mActivity.startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, so their callbacks don't reach released
        // views. unbind must run before super.onDestroy.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
