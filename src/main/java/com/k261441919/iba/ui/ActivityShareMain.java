/*
 * Runs the friend-referral share screen, which switches between a rider invite card and a user
 * invite card. Each card shows its own QR code, built once in initViews. initViews draws the user
 * card and initData loads the invitation note from the server; after that everything is driven by
 * clicks routed through onViewClicked. The WeChat buttons only open the share panel and record the
 * target scene in wx_flag; the panel's share button then captures clShare as an image and sends
 * it. The back key closes that panel before it leaves the screen, and onDestroy recycles both QR
 * bitmaps.
 */
package com.k261441919.iba.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.ResultShareRem;
import com.k261441919.iba.common.SpKey;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xutil.data.SPUtils;

public class ActivityShareMain extends BaseActivity {
    @BindView(R.id.tv_bar)
    TextView tvBar;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rtv_reward_detail)
    RTextView rtvRewardDetail;
    @BindView(R.id.rtv_ride)
    RTextView rtvRide;
    @BindView(R.id.ll_ride)
    LinearLayout llRide;
    @BindView(R.id.rtv_user)
    RTextView rtvUser;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rtv_wx)
    RTextView rtvWx;
    @BindView(R.id.rtv_pengyouquan)
    RTextView rtvPengyouquan;
    @BindView(R.id.rtv_visit_detail)
    RTextView rtvVisitDetail;
    @BindView(R.id.iv_share_top)
    ImageView ivShareTop;
    @BindView(R.id.iv_share_scan)
    ImageView ivShareScan;
    @BindView(R.id.rtv_share)
    RTextView rtvShare;
    @BindView(R.id.ll_share)
    ConstraintLayout llShare;
    @BindView(R.id.rtv_share_title)
    RTextView rtvShareTitle;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.tv_recommond)
    TextView tvRecommond;
    @BindView(R.id.rtv_share_rem)
    TextView rtv_share_rem;
    /**
     * The two QR bitmaps are built once in initViews and swapped into the image views by
     * changeType; onDestroy recycles them.
     */
    private Bitmap rider, user;
    /**
     * This URL is encoded into the user QR code; rider_code_url below is encoded into the rider QR
     * code.
     */
    private String code_url = "http://app.example/userDownload.php";
    private String rider_code_url = "http://app.example/qishouDownload.php";
    private IWXAPI api;
    /**
     * shareWx sets this before the share panel appears, and shareConfirm reads it: 0 sends to a
     * chat session and any other value sends to the timeline.
     */
    private int wx_flag;
    /**
     * RIDER and USER are the only values type takes, and each selects one branch of changeType.
     */
    private static  final int RIDER = 0;
    private static final int USER = 1;
    private int type;

    @Override
    protected void initViews() {
        // The API handle is kept in a field because shareConfirm is the only place that sends
        // through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        tvBar.setText("好友推荐");
        // The stored referral code defaults to "", so when none is saved the label ends right
        // after the colon.
        tvRecommond.setText("推荐码：" + SPUtils.getString(App.sp, SpKey.USER_RECOMMEND, ""));
        // Both codes are 400 by 400 pixels with a null logo; they must exist before changeType,
        // which puts them into the image views.
        user = XQRCode.createQRCodeWithLogo(code_url, 400, 400, null);
        rider = XQRCode.createQRCodeWithLogo(rider_code_url, 400, 400, null);
        // The screen opens on the user card.
        type = USER;
        changeType();
    }

    @Override
    protected void initData() {
        queryShareRem();
    }

    /**
     * 获取分享说明
     */
    private void queryShareRem() {
        // The request is tagged with this activity. Only onSuccess is overridden, so a failed
        // request leaves the note view as the layout defines it.
        OkGo.<String>post(Api.pnRecinfo).tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultShareRem resultShareRem = new Gson().fromJson(response.body(), ResultShareRem.class);
                        // When checkResult rejects the parsed result, this returns early and the
                        // note is not changed.
                        if (!checkResult(resultShareRem))
                            return;
                        updateShareRem(resultShareRem.getRetValue());
                    }
                });
    }

    /**
     * 更新分享说明
     */
    private void updateShareRem(ResultShareRem.RetValueBean retValue) {
        // A null payload leaves the current note text in place.
        if (retValue == null)
            return;
        // Empty lines are dropped along with their newline, so line1 "A" and an empty line2 give
        // "邀请说明\nA\n", while line1 "A" and line2 "B" give "邀请说明\nA\nB".
        StringBuffer buffer = new StringBuffer()
                .append("邀请说明")
                .append("\n")
                .append(StringUtil.isEmpty(retValue.getLine1()) ? "" : retValue.getLine1() + "\n")
                .append(StringUtil.isEmpty(retValue.getLine2()) ? "" : retValue.getLine2());
        rtv_share_rem.setText(buffer.toString());
    }

    /**
     * 切换类型
     */
    private void changeType() {
        // The selected tab is drawn larger than the other: layout weight 3 against 2 (three fifths
        // of the row), 50dp tall against 40dp, and 18sp text against 15sp.
        switch (type) {
            case RIDER:
                ivScan.setImageBitmap(rider);
                ivShareScan.setImageBitmap(rider);
                // New LayoutParams with width 0 and a weight are set here, so the two tabs share
                // the row width by weight.
                llRide.setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 3
                ));
                llUser.setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 2
                ));
                rtvRide.getLayoutParams().height =UIUtils.dip2px(mContext,50);
                rtvUser.getLayoutParams().height = UIUtils.dip2px(mContext, 40);
                rtvRide.setTextSize(18);
                rtvUser.setTextSize(15);
                // Corner radii are set so the selected tab is rounded at its top corners and the
                // other tab at its outer lower corner. Corners not set in a branch keep whatever
                // value they already had.
                rtvRide.getHelper().setCornerRadiusTopLeft(UIUtils.dip2px(mContext, 11));
                rtvRide.getHelper().setCornerRadiusTopRight(UIUtils.dip2px(mContext, 11));
                rtvUser.getHelper().setCornerRadiusTopRight(UIUtils.dip2px(mContext, 11));
                rtvRide.getHelper().setCornerRadiusBottomRight(0);
                rtvUser.getHelper().setCornerRadiusTopLeft(0);
                rtvUser.getHelper().setCornerRadiusBottomLeft(UIUtils.dip2px(mContext, 11));

                rtvRide.setSelected(true);
                rtvUser.setSelected(false);
                // The background is swapped on both the visible header and the hidden share card,
                // so the image captured by shareConfirm matches the selected tab.
                ivTop.setImageResource(R.mipmap.bg_share_rider);
                ivShareTop.setImageResource(R.mipmap.bg_share_rider);
                rtvShareTitle.setText("邀请骑手");
                break;
            case USER:
                ivScan.setImageBitmap(user);
                ivShareScan.setImageBitmap(user);
                llRide.setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 2
                ));
                llUser.setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 3
                ));
                rtvRide.getLayoutParams().height =UIUtils.dip2px(mContext,40);
                rtvUser.getLayoutParams().height = UIUtils.dip2px(mContext, 50);
                rtvRide.setTextSize(15);
                rtvUser.setTextSize(18);
                rtvUser.getHelper().setCornerRadiusTopLeft(UIUtils.dip2px(mContext, 11));
                rtvUser.getHelper().setCornerRadiusTopRight(UIUtils.dip2px(mContext, 11));
                rtvUser.getHelper().setCornerRadiusBottomLeft(0);
                rtvRide.getHelper().setCornerRadiusTopRight(0);
                rtvRide.getHelper().setCornerRadiusBottomRight(UIUtils.dip2px(mContext, 11));
                rtvRide.getHelper().setCornerRadiusTopLeft(UIUtils.dip2px(mContext, 11));

                rtvRide.setSelected(false);
                rtvUser.setSelected(true);
                ivTop.setImageResource(R.mipmap.bg_share_user);
                ivShareTop.setImageResource(R.mipmap.bg_share_user);
                rtvShareTitle.setText("邀请用户");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_main;
    }

    /**
     * Every id listed here needs a matching case below and a matching lookup in the binding class,
     * or its clicks do nothing.
     */
    @OnClick({R.id.ll_back, R.id.rtv_reward_detail, R.id.ll_ride, R.id.ll_user, R.id.rtv_wx, R.id.rtv_pengyouquan, R.id.rtv_visit_detail, R.id.rtv_share, R.id.rtv_cancel_share,R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_reward_detail:
                goActivity(ActivityRewardDetail.class);
                break;
            case R.id.ll_ride:
                type = RIDER;
                changeType();
                break;
            case R.id.ll_user:
                type = USER;
                changeType();
                break;
            // Flag 0 marks the chat-session button and 1 the timeline button; see wx_flag.
            case R.id.rtv_wx:
                shareWx(0);
                break;
            case R.id.rtv_pengyouquan:
                shareWx(1);
                break;
            case R.id.rtv_visit_detail:
                goActivity(ActivityVisitDetail.class);
                break;
            // rtv_share is the confirm button inside the share panel that shareWx makes visible.
            case R.id.rtv_share:
                shareConfirm();
                break;
            case R.id.rtv_cancel_share:
                llShare.setVisibility(View.GONE);
                break;
            case R.id.tv_copy:
                copyRecommdId();
                break;
        }
    }

    /**
     * 复制推荐码
     */
    private void copyRecommdId() {
        // The code is read from the same preference key that initViews shows, so the copied text
        // matches the label.
        String recommend_id = SPUtils.getString(App.sp, SpKey.USER_RECOMMEND, "");
        if (StringUtil.isEmpty(recommend_id)) {
            showToast("未获取到推荐码");
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description; the pasted text is recommend_id alone.
        ClipData clipData = ClipData.newPlainText("Label", recommend_id);
        cmb.setPrimaryClip(clipData);
        showToast("复制成功");
    }

    /**
     * 转发分享
     */
    private void shareConfirm() {
        // The drawing cache is turned on only long enough to read it. The copy made by
        // createBitmap lets the share continue after the cache is turned off.
        clShare.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(clShare.getDrawingCache());
        clShare.setDrawingCacheEnabled(false);
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        // The thumbnail is a filtered 120 by 120 pixel copy of the captured card.
        msg.thumbData = UIUtils.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 120, 120, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // With wx_flag 0 (the chat button) the scene is a chat session; with 1 (the timeline
        // button) it is the timeline.
        req.scene = wx_flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The return value of sendReq is ignored, and the share panel stays open after sending.
        api.sendReq(req);
    }

    /**
     * 显示分享面板并记录分享场景
     */
    private void shareWx(int flag) {
        llShare.setVisibility(View.VISIBLE);
        wx_flag = flag;
    }

    private String buildTransaction(final String type) {
        // For "img" this returns "img" followed by the current milliseconds; null gives the bare
        // millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the share panel is visible, the back key only hides it and consumes the event;
            // otherwise back behaves normally.
            if (llShare.getVisibility() != View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            llShare.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is nulled after recycling so that the null checks skip it on any later pass.
        if (rider != null) {
            rider.recycle();
            rider = null;
        }
        if (user != null) {
            user.recycle();
            user = null;
        }
    }
}
