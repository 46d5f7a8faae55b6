/*
 * Shows one delivery order to a rider and walks it through pickup and delivery, keeping a Tencent
 * map, a countdown, an order-facts list and a step-by-step progress list in sync with the server.
 * After the views are set up, initData reads the order id from the intent and queryInfo fetches
 * the detail, which setOrderInfo fans out to the address header, the timer, the progress rows, the
 * content rows and the map markers and route. Taps on progress rows call OkGo endpoints one step
 * at a time, and most successful replies patch single rows of the progress adapter in place rather
 * than reloading. The shared fields orderInfo, status and orderId must be filled by queryInfo
 * before any step handler runs, because every handler reads them. Camera photos and cancel reasons
 * come back through onActivityResult, and the map view gets each lifecycle callback forwarded to
 * it.
 */
package com.k261441919.iba.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.k261441919.iba.App;
import com.k261441919.iba.R;
import com.k261441919.iba.base.Api;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.bean.CommonResult;
import com.k261441919.iba.bean.DataOrderDetailContent;
import com.k261441919.iba.bean.DataOrderProgress;
import com.k261441919.iba.bean.EntityOrderProgress;
import com.k261441919.iba.bean.ResultOrderInfo;
import com.k261441919.iba.bean.ResultUploadImage;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.common.Dictionary;
import com.k261441919.iba.ui.adapter.AdapterDetailProgress;
import com.k261441919.iba.ui.adapter.AdapterOrderDetailContent;
import com.k261441919.iba.utils.FastClick;
import com.k261441919.iba.utils.NavicatUtils;
import com.k261441919.iba.utils.StringUtil;
import com.k261441919.iba.utils.TimeUtil;
import com.k261441919.iba.utils.UIUtils;
import com.k261441919.iba.utils.eventbus.MessageEvent;
import com.k261441919.iba.utils.txlocation.GPS;
import com.k261441919.iba.utils.txlocation.LocatinUtils;
import com.k261441919.iba.utils.wdigit.dialog.PayPassDialog;
import com.k261441919.iba.utils.wdigit.dialog.PayPassView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.display.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivityOrderDetailMain extends BaseActivity {

    @BindView(R.id.txmap)
    MapView txmap;
    /**
     * Map handle taken from txmap in initMap; every marker, polyline and camera move goes through
     * it, and startSend wipes its overlays before the order is reloaded.
     */
    protected TencentMap tencentMap;
    protected UiSettings mapUiSettings;
    private ResultOrderInfo.RetValueBean orderInfo;
    /**
     * Order status from the server, parsed in setOrderInfo; below 5 the screen is in the pickup
     * phase, 5 and above in the delivery phase. It stays 1 until the first detail reply arrives,
     * and arriveFrom bumps it to 3 locally.
     */
    private int status = 1;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Receiver and sender positions; these starting values are replaced in addMapMarker by the
     * converted order coordinates, and navigationTo reads whichever pair matches the current
     * phase.
     */
    private double re_lon = 118.283114;
    private double re_lat = 33.972333;
    private double s_lon = 118.295113;
    private double s_lat = 33.959418;
    /**
     * Countdown started by setTimer; startSend and onDestroy cancel it, and startSend also clears
     * the reference before queryInfo starts a new one.
     */
    private CountDownTimer timer;
    private PayPassDialog payDialog;
    /**
     * Six-character pickup code joined in vertifyCodeFrom; startSend sends this value, so the code
     * check must succeed first or an empty code is posted.
     */
    private String codeFrom = "";
    private String codeTo = "";
    private String imageurl;
    private String orderId = "";
    /**
     * Server path of the pickup photo, stored by setUploadSuccess when the type-3 upload succeeds.
     */
    private String fromImageUrl;
    private String toImageUrl;
    private AdapterDetailProgress adapterProgress;
    private AdapterOrderDetailContent adapterOrderDetailContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_main;
    }

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.rcv_progress)
    RecyclerView rcvProgress;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;
  @BindView(R.id.tv_progress_status_timer)
    TextView tvProgressStatusTimer;
    @BindView(R.id.rtv_progress_target)
    TextView rtvProgressTarget;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.iv_phone_from)
    ImageView ivPhoneFrom;
    @BindView(R.id.tv_from_user)
    TextView tvFromUser;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.iv_phone_to)
    ImageView ivPhoneTo;
    @BindView(R.id.tv_to_user)
    TextView tvToUser;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
  @BindView(R.id.rtv_from_ic)
    RTextView rtvFromIc;
    @BindView(R.id.rtv_to_ic)
    RTextView rtvToIc;
    @BindView(R.id.rtv_progress_status)
    RTextView rtvProgressStatus;
    @BindView(R.id.rtv_show_detail)
    RTextView rtvShowDetail;
  @BindView(R.id.rtv_status)
    RTextView rtvStatus;


    /**
     * Runs before initData, so both adapters exist, empty, by the time queryInfo replies and fills
     * them.
     */
    @Override
    protected void initViews() {
        setBar("进行中");
        initMap();
        initBottomSheet();

        adapterOrderDetailContent = new AdapterOrderDetailContent(new ArrayList<>());
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcvContent.setAdapter(adapterOrderDetailContent);

        adapterProgress = new AdapterDetailProgress();
        rcvProgress.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rcvProgress.setAdapter(adapterProgress);

        // Every row button of the progress list is routed here by view id; each case asks
        // FastClick.fast(1) first and returns without acting when it reports true.
        adapterProgress.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rtv_complete:
                        if (FastClick.fast(1)) return;
                        completeOrder();
                        break;
                    case R.id.tv_cancel_order:
                        if (FastClick.fast(1)) return;
                        showCancelOrderDialog();
                        break;
                    case R.id.rtv_progress_call_from:
                        if (FastClick.fast(1)) return;
                        callForm();
                        break;
                    case R.id.rtv_progress_arrive_from:
                        if (FastClick.fast(1)) return;
                        arriveFrom();
                        break;
                    case R.id.ll_add:
                        if (FastClick.fast(1)) return;
                        addPhotoFrom();
                        break;
                    case R.id.rtv_progress_vertify_from:
                        if (FastClick.fast(1)) return;
                        vertifyCodeFrom();
                        break;
                    case R.id.rtv_start_send:
                        if (FastClick.fast(1)) return;
                        startSend();
                        break;
                    case R.id.rtv_progress_vertify_to:
                        if (FastClick.fast(1)) return;
                        vertifyCodeTo();
                        break;


                }
            }
        });
    }

    /**
     * Cancelling is refused once status reaches 3 (arrived at pickup or later); otherwise the
     * confirm button opens the reason picker, and the actual cancel request only happens when that
     * screen returns.
     */
    private void showCancelOrderDialog() {
        if (status >= 3) {
            showToast("已无法取消订单！");
        } else {
            new SweetAlertDialog(mContext)
                    .setContentText("<br/>取消订单将扣除30元费用<br/>确认取消该订单吗?<br/>")
                    .setConfirmText("确认")
                    .setCancelText("否")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            selecteCancelReason();
                        }
                    }).setCancelClickListener(null)
                    .show();
        }
    }

    /**
     * The result returns to onActivityResult under INTENT_SELECT_REASON with the reason id in
     * CommonExtras.VALUE and its text in CommonExtras.STRING, which are handed to cancelOrder.
     */
    private void selecteCancelReason() {
        Intent intent = new Intent(mContext, ActivityCancelReason.class);
        startActivityForResult(intent, CommonExtras.INTENT_SELECT_REASON);
    }

    /**
     * Sends the cancel with the order number (not orderId) and marks the rider as the cancelling
     * party; on a failed check the screen stays open.
     */
    private void cancelOrder(String reason_id, String reason_content) {
        showLoading();
        // Tagged with this activity so requests can be matched to it; the same tag is used on
        // every call in this class.
        OkGo.<String>get(Api.cancleOrderOption)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_number", orderInfo.getOrder_number())
                .params("cancel_reason_id", reason_id)
                .params("cancel_reason", reason_content)
                .params("cancel_party", Dictionary.CancelParty.CancelParty_Rider)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) return;
                        showToast("取消订单成功");
                        // Other screens listen for MessageEvent(EVENT_CODE_UPDATE, 1) to refresh
                        // their order lists before this one closes.
                        EventBus.getDefault().post(new MessageEvent(CommonExtras.EVENT_CODE_UPDATE, 1));
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });

    }

    /**
     * 完成订单
     */
    private void completeOrder() {
        // Final step of the delivery phase; on success it posts the same update event as
        // cancelOrder and closes the screen, while a failed check leaves everything as it was.
        showLoading();
        OkGo.<String>post(Api.pnOrderSet5)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) return;
                        EventBus.getDefault().post(new MessageEvent(CommonExtras.EVENT_CODE_UPDATE, 1));
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * 开始配送：提交取件码，成功后刷新订单
     */
    private void startSend() {
        // Moves the order from pickup to delivery on the server, sending codeFrom, which
        // vertifyCodeFrom set when the code was checked.
        showLoading();
        OkGo.<String>post(Api.pnOrderSet3)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .params("get_vali_code", codeFrom)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) return;
                        // Old markers and the route to the sender are removed because queryInfo
                        // will redraw them for the new status, where the route leads to the
                        // receiver instead.
                        tencentMap.clearAllOverlays();
                        // The pickup countdown is stopped and dropped so setAddress, called again
                        // by queryInfo, can start the delivery countdown without two timers
                        // writing to the same text view.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        queryInfo();
                        // Scrolls the sheet back to the top so the rebuilt progress list is seen
                        // from its first row.
                        bottomSheet.smoothScrollTo(0, 0);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * Centres the camera on the rider position held in App at zoom 18 with no tilt or rotation,
     * before any order data exists; drawLine later refits the camera to the route.
     */
    private void initMap() {
        tencentMap = txmap.getMap();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(App.r_lat, App.r_lon), 18, 0, 0));
        tencentMap.moveCamera(cameraUpdate);
        mapUiSettings = tencentMap.getUiSettings();
        mapUiSettings.setMyLocationButtonEnabled(false);
    }


    /**
     * Needs orderInfo; called last in setOrderInfo, after status is set, because the route choice
     * depends on it.
     */
    private void addMapMarker() {

        // Order coordinates arrive as strings and are converted from BD-09 to GCJ-02 before use,
        // since the Tencent map draws in GCJ-02; pnOrderSet4 does the reverse when it reports the
        // rider's position.
        GPS gps = LocatinUtils.bd09_To_Gcj02(StringUtils.toDouble(orderInfo.getReci_longit()), StringUtils.toDouble(orderInfo.getReci_latit()));
        re_lon = gps.lon;
        re_lat = gps.lat;
        GPS gps2 = LocatinUtils.bd09_To_Gcj02(StringUtils.toDouble(orderInfo.getSend_longit()), StringUtils.toDouble(orderInfo.getSend_latit()));
        s_lon = gps2.lon;
        s_lat = gps2.lat;

        LatLng latLngTo = new LatLng(re_lat, re_lon);
        setMarker(latLngTo, R.mipmap.ic_rec);
        LatLng latLngFrom = new LatLng(s_lat, s_lon);
        setMarker(latLngFrom, R.mipmap.ic_from_send);
        LatLng latLngRider = new LatLng(App.r_lat, App.r_lon);
        setMarker(latLngRider, R.mipmap.ic_rider_map);

        // In the pickup phase the route runs rider to sender, from status 5 on it runs rider to
        // receiver; navigationTo makes the same choice.
        if (status < 5) {
            searhLine(latLngRider, latLngFrom);
        } else {
            searhLine(latLngRider, latLngTo);
        }
    }

    /**
     * Asks Tencent's driving route service for a route between the two points with a fixed heading
     * of 90 and accuracy of 30; the reply arrives asynchronously and is drawn by drawLine.
     */
    private void searhLine(LatLng from, LatLng to) {

        DrivingParam param = new DrivingParam(from, to);
        param.roadType(DrivingParam.RoadType.ON_MAIN_ROAD_BELOW_BRIDGE);
        param.heading(90);
        param.accuracy(30);
        TencentSearch tencentSearch = new TencentSearch(this);
        tencentSearch.getRoutePlan(param, new HttpResponseListener<DrivingResultObject>() {
            @Override
            public void onSuccess(int i, DrivingResultObject drivingResultObject) {
                // Only the first route in the reply is drawn; the break ends the loop after one
                // pass, and a null result or empty route list draws nothing.
                if (drivingResultObject != null && drivingResultObject.result != null && drivingResultObject.result.routes != null) {
                    for (DrivingResultObject.Route route : drivingResultObject.result.routes) {
                        drawLine(route.polyline);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // On failure a long toast shows the service message followed by the throwable
                // serialised to JSON; no retry is made.
                Toast.makeText(getApplicationContext(), s + new Gson().toJson(throwable), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Draws the route as a 15-wide polyline in the fixed colour 0xffcad9f4.
     */
    private void drawLine(List<LatLng> list) {

        PolylineOptions polylineOne = new PolylineOptions()
                .addAll(list)
                .lineCap(true)
                .color(0xffcad9f4)
                .width(15);
        tencentMap.addPolyline(polylineOne);

        // The bounds cover every route point, and the camera is moved to fit them with 100 pixels
        // of padding, replacing the zoom-18 view set by initMap.
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(list)
                .build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
        tencentMap.moveCamera(cameraUpdate);
    }

    /**
     * UIUtils builds the bitmap from the mipmap resource; each call adds a new marker, so repeated
     * calls without clearing overlays stack markers.
     */
    private void setMarker(LatLng point, int resId) {
        Bitmap bitmap = UIUtils.getMapMarkerBitMap(mContext, resId);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions marker = new MarkerOptions(point).icon(descriptor);
        tencentMap.addMarker(marker);
    }


    /**
     * 取件码输入弹窗
     */
    private void showNumberDialog() {
        // A fresh dialog is built per call; a finished entry goes to setVertifyCodeFrom, and both
        // close callbacks just dismiss it.
        payDialog = new PayPassDialog(this);
        payDialog.getPayViewPass().setTvTitle("请询问并输入取件码")
                .setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        setVertifyCodeFrom(passContent);
                    }

                    @Override
                    public void onPayClose() {
                        payDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        payDialog.dismiss();
                    }
                });
    }

    /**
     * from输入取件码完成控制
     */

    private void setVertifyCodeFrom(String passContent) {
        // An empty entry leaves the progress row untouched.
        if (StringUtil.isEmpty(passContent)) {
            return;
        }
        // Splits the entry into one-character strings in a six-slot array; entries shorter than
        // six leave trailing nulls, and the loop assumes at most six characters.
        String[] arr = new String[6];
        for (int i = 0; i < passContent.length(); i++) {
            arr[i] = String.valueOf(passContent.charAt(i));
        }

        // Rebuilds row 3 with the entered digits so vertifyCodeFrom can read them back from the
        // adapter.
        adapterProgress.setData(3, new EntityOrderProgress<>(3).setData(new DataOrderProgress.Progress_Step_3(true, false, arr)));
    }

    /**
     * 验证取件码
     */
    private void vertifyCodeFrom() {
        // Reads row 3 of the pickup-phase list, whose data is a Progress_Step_3; the cast relies
        // on the list having been built for status below 5.
        EntityOrderProgress item = adapterProgress.getItem(3);
        DataOrderProgress.Progress_Step_3 dt = (DataOrderProgress.Progress_Step_3) item.getData();

        // A missing array or one not of length six means no code has been entered.
        if (dt.getInputCode() == null || dt.getInputCode().length != 6) {
            showToast("请输入取件码");
            return;
        }
        // Joins the digits with no separator, so an entry of 1, 2, 3, 4, 5, 6 becomes "123456".
        codeFrom = StringUtil.listToString(Arrays.asList(dt.getInputCode()), "");

        showLoading();
        OkGo.<String>post(Api.pnCheckPickCode)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .params("get_vali_code", codeFrom)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) {
                            return;
                        }
                        // The same row object is marked complete and written back, then row 4 is
                        // replaced with an active, unfinished common step, which unlocks the
                        // start-delivery button.
                        dt.setComplet(true);
                        adapterProgress.setData(3, item);
                        adapterProgress.setData(4, new EntityOrderProgress<>(4).setData(new DataOrderProgress.Progress_Step_Common(true, false)));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }


    /**
     * 验证收件码
     */
    private void vertifyCodeTo() {
        // In the delivery phase the receiver-code step is at position 0 of the list built by
        // setProgressStatus, so row 0 is read and cast to Progress_Step_6.
        EntityOrderProgress item = adapterProgress.getItem(0);
        DataOrderProgress.Progress_Step_6 dt = (DataOrderProgress.Progress_Step_6) item.getData();

        if (dt.getInputCode() == null || dt.getInputCode().length != 6) {
            showToast("请输入收件码");
            return;
        }
        // Joined the same way as the pickup code and posted as send_code.
        codeTo = StringUtil.listToString(Arrays.asList(dt.getInputCode()), "");
        showLoading();
        OkGo.<String>post(Api.finishCheckCode)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .params("send_code", codeTo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) {
                            return;
                        }
                        // Marks the code row complete and activates row 1, the delivery photo step
                        // (type 5), with an empty image path.
                        dt.setComplet(true);
                        adapterProgress.setData(0, item);
                        adapterProgress.setData(1, new EntityOrderProgress<>(5).setData(new DataOrderProgress.Progress_Step_5(true, false, "")));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * Request code for the storage permission request; the AfterPermissionGranted annotation makes
     * EasyPermissions call checkPermission again with this code once the user grants it.
     */
    protected static final int REQUEST_CODE_PERMISSION_PHOTO = 5; // 权限申请


    /**
     * 申请权限
     */

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO)

    private void checkPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Requests read and write storage access only when either is missing; if both are granted
        // nothing happens.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要读取相册权限", REQUEST_CODE_PERMISSION_PHOTO, perms);
        }
    }


    /**
     * Opens the camera through PictureSelector with compression enabled; the photo returns to
     * onActivityResult under INTENT_ADD_IMAGE and is used for pickup or delivery depending on
     * status.
     */
    private void addPhotoFrom() {
        PictureSelector
                .create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .forResult(CommonExtras.INTENT_ADD_IMAGE);
    }

    /**
     * 点击到达取件
     */
    private void arriveFrom() {
        // Reports arrival at the sender; no coordinates are sent, only the order id.
        showLoading();
        OkGo.<String>post(Api.pnOrderSet1)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) return;
                        // status is set to 3 locally so later logic, such as the cancel guard and
                        // setImageFrom, acts without reloading; rows 1 and 2 are then rewritten to
                        // show arrival done and the photo step active.
                        status = 3;
                        adapterProgress.setData(1, new EntityOrderProgress<>(1).setData(new DataOrderProgress.Progress_Step_Common(true, true)));
                        adapterProgress.setData(2, new EntityOrderProgress<>(2).setData(new DataOrderProgress.Progress_Step_2(true, "", false)));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }


    /**
     * 拨号
     */
    private void callForm() {
        // Shows the sender's number and, on confirm, opens the dialer with it; the progress rows 0
        // and 1 are advanced locally only, with no server call.
        new SweetAlertDialog(this)
                .setContentText("<br/>" + (orderInfo.getSend_mobile()) + "<br/>")
                .setConfirmText("拨打")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + orderInfo.getSend_mobile());
                        intent.setData(data);
                        startActivity(intent);
                        adapterProgress.setData(0, new EntityOrderProgress<>(0).setData(new DataOrderProgress.Progress_Step_Common(true, true)));
                        adapterProgress.setData(1, new EntityOrderProgress<>(1).setData(new DataOrderProgress.Progress_Step_Common(true, false)));
                    }
                }).setCancelClickListener(null)
                .show();
    }


    /**
     * The peek height is the screen height less 150dp, so with a 1920-pixel screen at density 3
     * (150dp = 450px) the collapsed sheet covers 1470 pixels and leaves the map visible above it.
     */
    private void initBottomSheet() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(height - DensityUtils.dip2px(mContext, 150));
        // Hiding is allowed so the sheet can be swiped away fully; the callback below shows the
        // rtv_show_detail button while it is hidden.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hidden shows the button that brings the sheet back; collapsed hides it; other
                // states leave its visibility alone.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    rtvShowDetail.setVisibility(View.VISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    rtvShowDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    @Override
    protected void initData() {
        initIntentData();

    }

    private void initIntentData() {
        // The order id comes from the CommonExtras.ID extra and is used by every later request;
        // queryInfo runs immediately with it.
        orderId = getIntent().getStringExtra(CommonExtras.ID);
        queryInfo();
    }

    /**
     * Fetches the full order detail; startSend also calls this to rebuild the screen after the
     * phase changes.
     */
    private void queryInfo() {
        showLoading();
        OkGo.<String>post(Api.pnOrderDetail)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();

                        ResultOrderInfo result = new Gson().fromJson(response.body(), ResultOrderInfo.class);
                        if (!checkResult(result)) return;

                        setOrderInfo(result.getRetValue());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * A null payload leaves the screen unchanged. Order of calls matters: status must be parsed
     * before setAddress, setProgressData and addMapMarker, which all branch on it.
     */
    private void setOrderInfo(ResultOrderInfo.RetValueBean retValue) {
        if (retValue == null) return;
        orderInfo = retValue;
        // Integer.parseInt throws on a null or non-numeric status string, so the server must
        // always send a number here.
        status = Integer.parseInt(orderInfo.getStatus());
        setAddress();
        setProgressData();
        setDetailContent();
        addMapMarker();
    }

    /**
     * Starts the countdown first, then fills the header; missing address parts are passed through
     * StringUtil.filterNull before joining address and floor.
     */
    private void setAddress() {
        setTimer();
        tvFrom.setText(StringUtil.filterNull(orderInfo.getSend_address()) + StringUtil.filterNull(orderInfo.getSend_address_floor()));
        tvTo.setText(StringUtil.filterNull(orderInfo.getReci_address()) + StringUtil.filterNull(orderInfo.getReci_address_floor()));
        tvFromUser.setText(orderInfo.getSend_people() + "    " + orderInfo.getSend_mobile());
        tvToUser.setText(orderInfo.getReci_people() + "    " + orderInfo.getReci_mobile());
        tvRemark.setText(orderInfo.getRemark());
        // From status 5 the header target and countdown label switch from the sender's address to
        // the receiver's.
        if (status >= 5) {
            rtvProgressTarget.setText(StringUtil.filterNull(orderInfo.getReci_address()) + StringUtil.filterNull(orderInfo.getReci_address_floor()));
            rtvProgressStatus.setText("送件倒计时");
        } else {
            rtvProgressTarget.setText(StringUtil.filterNull(orderInfo.getSend_address()) + StringUtil.filterNull(orderInfo.getSend_address_floor()));
            rtvProgressStatus.setText("取件倒计时");
        }
    }


    /**
     * Rebuilds the whole progress list from status, which is how the screen recovers its state
     * after reopening; the step handlers later replace single rows by position.
     */
    private void setProgressStatus() {
        List statusList = new ArrayList<>();

        String imageUrl = "";
        // Pickup phase gives five rows with types 0 to 4 at positions 0 to 4. At status 3 rows 0
        // and 1 are done and row 2 is active with no image; at status 4 row 2 shows the
        // before-dispatch image and row 3 becomes active.
        if (status < 5) {
            statusList.add(new EntityOrderProgress<>(0).setData(new DataOrderProgress.Progress_Step_Common(true, status >= 3)));
            statusList.add(new EntityOrderProgress<>(1).setData(new DataOrderProgress.Progress_Step_Common(status >= 3, status >= 3)));
            // Image paths from the server are relative and are prefixed with Api.host; below
            // status 4 the empty string is kept.
            if (status >= 4) imageUrl = Api.host + orderInfo.getDisp_before_img();
            statusList.add(new EntityOrderProgress<>(2).setData(new DataOrderProgress.Progress_Step_2(status >= 3,
                    imageUrl, status >= 4)));
            statusList.add(new EntityOrderProgress<>(3).setData(new DataOrderProgress.Progress_Step_3(
                    status >= 4, false, null)));
            statusList.add(new EntityOrderProgress<>(4).setData(new DataOrderProgress.Progress_Step_Common(false, false)));
        } else {
            // The delivery code is only shown pre-filled once status reaches 6; before that the row
            // starts empty.
            statusList.add(new EntityOrderProgress<>(6).setData(new DataOrderProgress.Progress_Step_6(status >= 5,
                    status >= 6, status >= 6 ? getVertifyCodeArr(orderInfo.getSend_code()) : null)));
            // Delivery phase gives three rows with types 6, 5, 7 at positions 0, 1, 2; at status 5
            // only the code row is active, at 6 or more the code and photo rows are done and the
            // arrival image is shown.
            if (status >= 6) imageUrl = Api.host + orderInfo.getDisp_arrive_img();
            statusList.add(new EntityOrderProgress<>(5).setData(new DataOrderProgress.Progress_Step_5(status >= 6, status >= 6, imageUrl)));
            statusList.add(new EntityOrderProgress<>(7).setData(new DataOrderProgress.Progress_Step_Common(status >= 6, false)));
        }
        // Replaces the adapter's data wholesale, discarding any row edits made by earlier step
        // handlers.
        adapterProgress.setNewInstance(statusList);
    }

    /**
     * Same six-slot split as setVertifyCodeFrom; a four-character code such as "4821" yields 4, 8,
     * 2, 1 and two nulls, and the code must not be longer than six.
     */
    private String[] getVertifyCodeArr(String send_code) {
        String[] arr = new String[6];
        for (int i = 0; i < send_code.length(); i++) {
            arr[i] = String.valueOf(send_code.charAt(i));
        }
        return arr;
    }

    /**
     * Uses orderInfo.getB() during delivery and getA() during pickup, multiplying by 1000, so the
     * value is treated as seconds; 90 becomes a 90000 ms countdown ticking each second.
     */
    private void setTimer() {
        long timeMillis = 0;
        if (status >= 5) {
            timeMillis = orderInfo.getB() * 1000;
        } else {
            timeMillis = orderInfo.getA() * 1000;

        }

        // Zero or negative remaining time shows the timeout text straight away and starts no
        // timer.
        if (timeMillis <= 0) {
            tvProgressStatusTimer.setText("超时");
            return;
        }

        timer = new CountDownTimer(timeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view is checked for null before writing, since ticks can arrive after the
                // bound views are gone.
                if (tvProgressStatusTimer != null) {
                    tvProgressStatusTimer.setText(TimeUtil.timeParse(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                tvProgressStatusTimer.setText("超时");
            }
        };

        timer.start();
    }


    /**
     * Kept as a single entry point used by setOrderInfo; it only delegates to setProgressStatus.
     */
    private void setProgressData() {
        setProgressStatus();
    }

    private void setDetailContent() {
        adapterOrderDetailContent.setNewInstance(detailContent(orderInfo));
    }

    /**
     * Builds the fixed list of order facts shown in rcvContent: seven rows, or eight when the
     * order is a reservation.
     */
    static List<DataOrderDetailContent> detailContent(ResultOrderInfo.RetValueBean orderInfo) {
        List<DataOrderDetailContent> contentList = new ArrayList<>();
        contentList.add(new DataOrderDetailContent("订单编号", orderInfo.getOrder_number(), false));
        contentList.add(new DataOrderDetailContent("订单类型", "帮我送/取", false));
        contentList.add(new DataOrderDetailContent("下单时间", orderInfo.getOrder_time(), false));
        contentList.add(new DataOrderDetailContent("商品类型", orderInfo.getRes_type() + " " + orderInfo.getZhongliang() + "kg", false));
        contentList.add(new DataOrderDetailContent("订单里程", orderInfo.getTotal_mileage() + "km", false));
        contentList.add(new DataOrderDetailContent("感 谢 费", orderInfo.getFee(), false));
        // Only the exact string "1" counts as a reservation; any other value or null skips the
        // reservation-time row.
        if ("1".equals(orderInfo.getIs_reservation())) {
            contentList.add(new DataOrderDetailContent("预约时间", orderInfo.getReservation_time(), false));
        }
        contentList.add(new DataOrderDetailContent("总 费 用", orderInfo.getOrder_amount(), false));
        return contentList;
    }


    /**
     * Header buttons: the phone icons dial the sender or receiver directly without a confirm
     * dialog, and rtv_show_detail restores the sheet.
     */
    @OnClick({R.id.iv_phone_from, R.id.iv_phone_to, R.id.rtv_navigation, R.id.rtv_show_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_from:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderInfo.getSend_mobile());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.iv_phone_to:
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                Uri data2 = Uri.parse("tel:" + orderInfo.getReci_mobile());
                intent2.setData(data2);
                startActivity(intent2);
                break;
            case R.id.rtv_navigation:
                navigationTo();
                break;
            case R.id.rtv_show_detail:
                // Only a hidden sheet is brought back to collapsed; in other states the tap does
                // nothing.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                break;

        }
    }

    /**
     * Passes the rider's position as start and the sender or receiver as destination, depending on
     * the phase, with the matching address as the label.
     */
    private void navigationTo() {
        if (status < 5) {
            NavicatUtils.navigatWeb(App.r_lon, App.r_lat, s_lon, s_lat, orderInfo.getSend_address(), mContext);
        } else {
            NavicatUtils.navigatWeb(App.r_lon, App.r_lat, re_lon, re_lat, orderInfo.getReci_address(), mContext);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // INTENT_ADD_IMAGE is the camera started in addPhotoFrom, and INTENT_SELECT_REASON is the
        // cancel reason screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CommonExtras.INTENT_ADD_IMAGE:// 拍照
                    String imgPath = getPicPath(data);
                    if (StringUtils.isEmpty(imgPath)) return;
                    setImageFrom(imgPath);
                    break;
                case CommonExtras.INTENT_SELECT_REASON:
                    // getStringExtra reads from data, so this branch expects ActivityCancelReason
                    // to return an intent with both extras.
                    cancelOrder(data.getStringExtra(CommonExtras.VALUE), data.getStringExtra(CommonExtras.STRING));
                    break;

            }
        }
    }

    /**
     * Below status 5 the photo is the pickup photo: the upload starts and rows 2 and 3 are updated
     * at once with the local path, before the server replies. From status 5 it is the delivery
     * photo and only the upload runs.
     */
    private void setImageFrom(String imgPath) {
        if (status < 5) {
            uploadImag(imgPath, 3);
            adapterProgress.setData(2, new EntityOrderProgress<>(2).setData(new DataOrderProgress.Progress_Step_2(true, imgPath, true)));
            adapterProgress.setData(3, new EntityOrderProgress<>(3).setData(new DataOrderProgress.Progress_Step_3(true, false, null)));
        } else {
            uploadImag(imgPath, 5);
        }
    }

    /**
     * A missing file ends with a toast and no request.
     */
    private void uploadImag(String path, int type) {
        File file = new File(path);
        if (!file.exists()) {
            showToast("上传图片失败,未找到文件" + path);
            return;
        }
        // The server's upload type differs from the internal one: internal 3 is sent as 3,
        // internal 5 is sent as 6; the internal value is passed on to setUploadSuccess.
        showLoading();
        OkGo.<String>post(Api.uploadImg)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .params("uptype", (type == 5 ? 6 : type))
                .params("file", file)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        ResultUploadImage result = new Gson().fromJson(response.body(), ResultUploadImage.class);

                        if (!checkResult(result)) {
                            return;
                        }
                        setUploadSuccess(result.getRetValue(), type);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * Type 3 stores the returned path and reports it through pnOrderSet2; type 5 goes to
     * pnOrderSet4; any other type is ignored.
     */
    private void setUploadSuccess(String imageUrl, int type) {
        if (type == 3) {
            fromImageUrl = imageUrl;
            pnOrderSet2(imageUrl);
        } else if (type == 5) {
            pnOrderSet4(imageUrl);
        }
    }


    /**
     * Reports delivery with the order's send code and the rider's current position.
     */
    private void pnOrderSet4(String imageUrl) {
        // The rider position is held in GCJ-02 and is converted to BD-09 for the server, the
        // reverse of the conversion in addMapMarker.
        GPS gps = LocatinUtils.gcj02_To_Bd09(App.r_lon, App.r_lat);
        showLoading();
        OkGo.<String>post(Api.pnOrderSet4)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .params("send_code", orderInfo.getSend_code())
                .params("s_latitude", gps.lat)
                .params("s_longitude", gps.lon)

                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) return;
                        // On success row 1 becomes the done photo step with the full image URL and
                        // row 2, the completion step (type 7), becomes active so completeOrder can
                        // be tapped.
                        adapterProgress.setData(1, new EntityOrderProgress<>(5).setData(new DataOrderProgress.Progress_Step_5(true, true, Api.host + imageUrl)));
                        adapterProgress.setData(2, new EntityOrderProgress<>(7).setData(new DataOrderProgress.Progress_Step_Common(true, false)));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    //pn_order_set_2接口
    private void pnOrderSet2(String imgPath) {
        // Sends the uploaded pickup image path to the server; a successful reply changes nothing
        // on screen, and errors show the shared failure toast.
        showLoading();
        OkGo.<String>post(Api.pnOrderSet2)
                .tag(this)
                .params("token", App.token)
                .params("uid", App.uid)
                .params("order_id", orderId)
                .params("imgPath", imgPath)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        showLoadSuccess();
                        CommonResult result = new Gson().fromJson(response.body(), CommonResult.class);
                        if (!checkResult(result)) return;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showLoadSuccess();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * Hands the permission result to EasyPermissions so the AfterPermissionGranted method can run
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns an empty string when nothing was picked, the first item is null, or it is audio.
     * Otherwise it prefers the compressed path when compression happened, the cropped path when
     * cropped but not compressed, and the original path when neither.
     */
    private String getPicPath(Intent data) {
        String cutPath = "";
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) {
            showToast("选择图片出现错误");
            return cutPath;
        }
        LocalMedia media = selectList.get(0);
        if (media == null) {
            return cutPath;
        }
        if (media.getMimeType() == PictureMimeType.ofAudio()) {
            showToast("只能选择图片");
            return "";
        }

        // With compression enabled in addPhotoFrom, a compressed result is the usual case, so the
        // second branch normally wins.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            cutPath = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            cutPath = media.getCompressPath();
        } else {
            // 原图
            cutPath = media.getPath();
        }

        return cutPath;

    }


    /**
     * Each lifecycle callback is forwarded to the map view before calling super; the null checks
     * cover a map view that was never bound.
     */
    @Override
    protected void onStart() {
        if (txmap != null) {
            txmap.onStart();
        }
        super.onStart();


    }

    @Override
    protected void onResume() {
        if (txmap != null) {
            txmap.onResume();
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        if (txmap != null) {
            txmap.onPause();
        }
        super.onPause();


    }

    @Override
    protected void onStop() {
        if (txmap != null) {
            txmap.onStop();
        }
        super.onStop();

    }

    @Override
    protected void onRestart() {
        if (txmap != null) {
            txmap.onRestart();
        }
        super.onRestart();

    }

    /**
     * The countdown is cancelled here so onTick and onFinish stop writing to views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (txmap != null) {
            txmap.onDestroy();
        }
        super.onDestroy();

    }
}
