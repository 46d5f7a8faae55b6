/*
 * Abstract base for fragments, mirroring BaseActivity but tied to fragment lifecycle. onAttach
 * stores the host, onCreateView inflates getLayoutId, and onViewCreated binds views. initViews and
 * initData run on every onResume, not once, and isInited turns true after the first pass. The
 * loading-state holder wraps the host activity, and result checks use retCode 0 or 200 as success.
 */
package com.k261441919.iba.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.wdigit.loading.SpecialAdapter;

public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected boolean isInited = false;
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnBinder;

    private Toast mToast;
    // 多布局
    protected Gloading.Holder mHolder;


    @Override
    public void onAttach(Context context) {
        // Assumes the context is an Activity, or the cast throws.
        this.mActivity = (Activity) context;
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the layout's own layout_* attributes are not applied against the
        // container.
        mView = inflater.inflate(getLayoutId(), null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings are released in onDestroyView, matching this per-view bind.
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so these hooks must tolerate repeated calls. isInited lets
        // subclasses tell the first pass apart.
        initViews();
        initData();
        isInited = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy goes away here while the fragment may survive, so bindings are
        // released now.
        mUnBinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    /**
     * Description: 加载失败重试的方法
     */
    protected void onLoadRetry() { // 用于 处理加载网络请求多布局的 回调。
    }


    protected void initLoadingStatusViewIfNeedS() {
        if (mHolder == null) {
            // Wraps getActivity(), so loading states cover the activity's content, not just this
            // fragment.
            mHolder = Gloading.from(new SpecialAdapter()).wrap(getActivity()).withRetry(new Runnable() {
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
            // Fails silently, without the toasts BaseActivity shows.
            return false;
        }
        return result.getRetCode() == 0 || result.getRetCode() == 200;
    }

    public void goActivity(Class<?> activityClass) {
        mActivity.startActivity(new Intent(mContext, activityClass));
    }




    public void showToast(String msg) {
        // mActivity is set in onAttach, so this must not be called before attachment.
        if(mActivity.isDestroyed())
            return;
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();


    }
}
