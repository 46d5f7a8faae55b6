/*
 * Shows the result of a registration submission. It picks the icon, title and texts from a boolean
 * intent extra. When the button is tapped, it either closes or sends the user back to the
 * confirmation form.
 */
package com.k261441919.iba.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.utils.FastClick;
import com.ruffian.library.widget.RTextView;

public class ActivityRegisterResult extends BaseActivity {

    @BindView(R.id.iv)

    ImageView iv;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rtv_btn)
    RTextView rtvBtn;
    // true: submitted and awaiting review; false: review failed
    boolean type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_confirm_success;
    }

    @Override
    protected void initViews() {
        // Registers this activity with App under the "register" key.
        App.addActivity(this, "register");
    }

    @Override
    protected void initData() {
        // A missing extra yields false, so the screen falls back to the failure texts.
        type = getIntent().getBooleanExtra(CommonExtras.TYPE, false);
        setBar(type ? "审核中" : "审核失败");
        iv.setImageResource(type ? R.drawable.ic_audit : R.drawable.ic_register_fail);
        tvStatus.setText(type ? "提交成功" : "很遗憾，您的注册申请审核失败");
        tvContent.setText(type ? "请耐心等待后台审核，审核时间1-2个工作日。" : "可能原因：身份证照片太模糊，请重新上传");
        rtvBtn.setText(type ? "返回" : "重新填写");
    }

    @OnClick(R.id.rtv_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_btn:
                // Returns early, ignoring the tap, when FastClick.fast(1) reports true.
                if (FastClick.fast(1))
                    return;
                if (type) {
                    finish();
                } else {
                    // On failure the confirmation form is opened again and this screen is
                    // finished, so pressing back does not return to it.
                    goActivity(ActivityRegisterConfirm.class);
                    finish();
                }
                break;
        }
    }
}
