/*
 * Runs the worker's main order screen. It loads the work status, and while the worker is on duty
 * it tracks location, opens a WebSocket on the first fix and sends each later position over it.
 * Per-state order counts come either from EventBus messages carrying socket data, which may play
 * sounds, or from an HTTP query on an update event. These counts become four tab titles, and the
 * first delivery builds the pager. The start/stop button asks the server first and flips App.open
 * only on success, then starts or stops location, socket and pager visibility together. The back
 * key asks for confirmation before finishing.
 */
package com.k261441919.iba.ui;

import android.location.Location;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.bean.IndexBean;
import com.k261441919.iba.bean.ResultIndex;
import com.k261441919.iba.bean.ResultUserInfo;
import com.k261441919.iba.bean.SocketResultBean;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.common.SpKey;
import com.k261441919.iba.ui.adapter.AdapterMainTab;
import com.k261441919.iba.utils.FastClick;
import com.k261441919.iba.utils.Socket.WsManager;
import com.k261441919.iba.utils.SoundPlayUtils;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.eventbus.MessageEvent;
import com.k261441919.iba.utils.txlocation.GPS;
import com.k261441919.iba.utils.txlocation.LocatinUtils;
import com.k261441919.iba.utils.txlocation.TxLocationSource;
import com.k261441919.iba.utils.wdigit.TabSegment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    @BindView(R.id.rtv_open_status)
    RTextView rtvOpenStatus;
    @BindView(R.id.tab)
    TabSegment tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles in index order. setTabText appends the count from the same index of the server
     * list, so the server list must follow this order.
     */
    String[] pages = new String[]{"待接单", "进行中", "已完成", "已取消"};
    private List<Fragment> fragments;
    private AdapterMainTab pageAdapter;

    private int cancel_count = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // This registration pairs with the unregister in onDestroy, and onEventMainThread receives
        // nothing before it.
        App.addActivity(this, "main");

        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {

        // The socket is only built here. It connects later, on the first location fix.
        initSocket();
        initOpenStatus();

    }

    /**
     * 获取开工状态
     */
    private void initOpenStatus() {
        showLoading();
        OkGo.<String>post(Api.pnPersonCenter)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        ResultUserInfo result = new Gson().fromJson(response.body(), ResultUserInfo.class);
                        if (!checkResult(result))return;
                        setUserInfo(result.getRetValue());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });

    }


    /**
     * 设置用户信息
     */
    private void setUserInfo(ResultUserInfo.RetValue userInfo) {
        if (userInfo == null)return;
        SPUtils.putString(App.sp, SpKey.USER_RECOMMEND, userInfo.getRecommend());
        // A work status of 1 means on duty. Any other value leaves App.open false and skips
        // location tracking.
        App.open = userInfo.getWork_status() == 1;
        changeOpenStatusText();
        if (App.open){
            initLocation();
        }

    }


    private void queryIndex() {
        // Coordinates come from App.r_lon and App.r_lat, converted by LocatinUtils.gcj02_To_Bd09,
        // and are sent as strings.
        GPS gps = LocatinUtils.gcj02_To_Bd09(App.r_lon, App.r_lat);
        showLoading();
        OkGo.<String>post(Api.pnIndex)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("pnLat", gps.lat + "")
                .params("pnLng", gps.lon + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        ResultIndex result = new Gson().fromJson(response.body(), ResultIndex.class);
                        if (!checkResult(result))return;
                        // HTTP results refresh the tabs without sound, but they still overwrite
                        // the stored counts that checkVoice compares against.
                        setTabText(result.getRetValue(),false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });

    }

    /**
     * 设置界面Tab上面的文本数量
     *
     * @param data      各状态的订单数量
     * @param playVoice 是否检查并播放新订单提示音
     */
    private void setTabText(List<IndexBean> data,boolean playVoice) {
        // Any list without exactly four entries is ignored, so indexes 0 to 3 below are always
        // valid.
        if (data == null || data.size() != 4) return;
        if (playVoice){
            // The voice check runs before the stored counts are overwritten below, so it compares
            // against the previous delivery.
            checkVoice(data);
        }

        String[] indicatorTexts = new String[4];
        for (int i = 0; i < data.size(); i++) {
            indicatorTexts[i] = pages[i] + "(" + data.get(i).getCount() + ")";
            if (i==0) dai_count = data.get(i).getCount();
            if (i==1) ing_count = data.get(i).getCount();
            if (i==3) cancel_count = data.get(i).getCount();
        }
        // The first accepted list builds the pager with these titles. Later lists only rename the
        // existing tabs.
        if (isInitPage){
            initPages(indicatorTexts);
            isInitPage = false;
        }else {
            updataTabText(indicatorTexts);
        }

    }

    private boolean isInitVoice = true;
    /**
     * Plays a sound for each of tabs 0, 1 and 3 whose count rose since the last delivery. For
     * example, the waiting count going from 2 to 3 plays NEW, while an equal or lower count stays
     * silent.
     */
    private void checkVoice(List<IndexBean> data) {
        if (isInitVoice){//第一次进入不提示语音
            isInitVoice = false;
            return;
        }
        if (data.get(0).getCount()> dai_count)SoundPlayUtils.play(SoundPlayUtils.NEW);
        if (data.get(1).getCount()> ing_count)SoundPlayUtils.play(SoundPlayUtils.PAI);
        if (data.get(3).getCount()> cancel_count)SoundPlayUtils.play(SoundPlayUtils.CANCEL);

    }

    /**
     * Counts from the previous delivery for tabs 0 and 1. Tab 3 uses cancel_count, and tab 2 is
     * not tracked.
     */
    private int dai_count ,
            ing_count ;

    private void updataTabText(String[] indicatorTexts) {
        // Renames tabs by index, so the tab segment must already hold at least as many tabs as
        // there are entries.
        for (int i = 0; i < indicatorTexts.length; i++)tab.updateTabText(i,indicatorTexts[i]);
    }

    private TxLocationSource txLocationSource;
    private Location mLocation;

    /**
     * 初始化定位，首次定位后建立WebSocket连接，之后每次定位上报位置
     */
    private void initLocation() {

        showLoading();
        // Creates a new TxLocationSource on each call. The loading indicator stays up until the
        // first fix reaches the listener.
        txLocationSource = new TxLocationSource(mContext);
        txLocationSource.activate(locationChangedListener);
    }

    private void stopLocation() {
        if (txLocationSource!=null) {
            txLocationSource.deactivate();
            // Cleared so that onDestroy does not deactivate the same source again.
            txLocationSource = null;
        }
    }

    private void sendSokectData() {
        // Sends App.r_lon and App.r_lat rather than the Location handed to the listener. Nothing
        // is sent unless the socket reports that it is connected.
        GPS gps = LocatinUtils.gcj02_To_Bd09(App.r_lon, App.r_lat);
        if (wsManager==null||!wsManager.isWsConnected())return;

        Map<String, Object> json = new HashMap<>();
        json.put("token", App.token);
        json.put("uid", App.uid);
        json.put("pnLat", gps.lat );
        json.put("pnLng", gps.lon);
        String message = WsManager.buildRequestParams(json);
        wsManager.sendMessage(message);
    }

    private boolean isInitPage = true;

    private void initPages(String[] indicatorTexts) {

        tab.setIndicatorDrawable(ResUtils.getDrawable(R.drawable.line_home_type));
        pageAdapter = new AdapterMainTab(getSupportFragmentManager(), indicatorTexts);
        viewpager.setAdapter(pageAdapter);
        // A limit of 3 with four pages keeps the fragment of every page alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(3);
        tab.setupWithViewPager(viewpager, true);
        viewpager.setCurrentItem(0, false);
        tab.setMode(TabSegment.MODE_FIXED);
    }

    @OnClick({R.id.fl_user, R.id.rtv_open_status,R.id.message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_user:
                // Taps that FastClick.fast(2) flags are dropped, in addition to the binding's
                // debouncing.
                if (FastClick.fast(2))return;
                goUserCenter();
                break;
            case R.id.rtv_open_status:
                if (FastClick.fast(2))return;
                // Local state changes only after the server accepts the request, in the callback
                // of setPnWorkStatus.
                setPnWorkStatus();

                break;
        }
    }

    /**
     * 切换开工，收工
     */
    private void changeOpenStatus() {
        // Flips the local flag to match the status the server has just accepted.
        App.open = !App.open;
        changeOpenStatusText();

        if (App.open) {
            // Reset so that the next first fix reconnects the socket that was stopped when the
            // worker went off duty.
            isFirstLocation = true;
            initLocation();
            viewpager.setVisibility(View.VISIBLE);
        }else {
            // While off duty, the titles revert to bare names without counts.
            updataTabText(pages);
            stopLocation();
            viewpager.setVisibility(View.INVISIBLE);
            if (wsManager!=null)wsManager.stopConnect();
        }

    }


    private void changeOpenStatusText() {

        // Sounds are skipped until the pager exists, so setting the status before the first count
        // list arrives plays nothing.
        if (!isInitPage) SoundPlayUtils.play(App.open?SoundPlayUtils.OPEN:SoundPlayUtils.CLOSE);

        // The button shows the action that is available. While on duty it reads 收工 with the close
        // icon; otherwise it reads 开工 with the open icon.
        rtvOpenStatus.getHelper().setIconNormalLeft(ResUtils.getDrawable(App.open ? R.mipmap.ic_openstatus_close : R.mipmap.ic_openstatus_open));
        rtvOpenStatus.setText(App.open ? "收工" : "开工");
    }


    /**
     * 设置开工，收工
     */
    private void setPnWorkStatus() {

        showLoading();
        OkGo.<String>post(Api.setPnWorkStatus)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("workstatus", !App.open?1:0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result))return;

                        changeOpenStatus();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });

    }


    private void goUserCenter() {
        // The user center opens only when checkLogin returns true.
        if (checkLogin()) goActivity(ActivityUserCenter.class);
    }

    private WsManager wsManager;

    /**
     * 初始化WebSocket连接
     */
    private void initSocket() {
        // OkHttp pings every 15 seconds and retries failed connections, and WsManager is also set
        // to reconnect on its own.
        wsManager = new WsManager.Builder(mContext)
                .client(new OkHttpClient().newBuilder()
                        .pingInterval(15, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .needReconnect(true)
                .wsUrl(Api.do_walking_php)
                .build();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, fixes are still recorded in mLocation but neither connect the socket nor
        // send a position.
        pause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        pause = false;


    }

    private boolean pause = false;
    private boolean isFirstLocation = true;

    private LocationSource.OnLocationChangedListener locationChangedListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) return;
            mLocation = location;
            // If the first fix arrives while paused, isFirstLocation stays set, and the connection
            // waits for a fix after resume.
            if (pause) {
                return;
            }

            if (isFirstLocation) {
                showLoadSuccess();
                isFirstLocation = false;
                // wsManager is built in initData, which runs before any location source is
                // activated.
                wsManager.startConnect();
            } else {

                sendSokectData();
            }

        }
    };


    @Override
    public void onDestroy() {

        // The location source is deactivated but not nulled. The socket is stopped and EventBus
        // unregistered before the superclass teardown.
        if (txLocationSource != null){
            txLocationSource.deactivate();
        }
        EventBus.getDefault().unregister(this);
        if (wsManager!=null)wsManager.stopConnect();
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent mEventBean) {
        if (mEventBean == null) return;

        switch (mEventBean.getCode()){
            case CommonExtras.EVENT_CODE_SOCKET_UPDATE:
                // Socket updates carry the counts and may play sounds. A plain update event
                // triggers an HTTP refresh instead.
                updateSocketData(mEventBean.getMessage());
                break;
            case CommonExtras.EVENT_CODE_UPDATE:
                queryIndex();
                break;

        }
    }

    private void updateSocketData(String message) {
        if (StringUtil.isEmpty(message))return;
        SocketResultBean result = new Gson().fromJson(message, SocketResultBean.class);
        if (result == null)return ;
        // Lists of any other size are dropped here, which matches the size check in setTabText.
        if (result.getType_res() != null && result.getType_res().size() == 4)
            setTabText(result.getType_res(),true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /** 监听back键,拦截返回键 **/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, and only the dialog's confirm button finishes the
            // activity.
            showFinishDilalog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showFinishDilalog() {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext)
                .setContentText("<br />确认退出应用吗?<br />")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                })
                .setCancelClickListener(null);
        sweetAlertDialog.show();
    }
}
