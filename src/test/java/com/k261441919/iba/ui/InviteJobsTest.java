/*
 * Robolectric tests of the referral pages reached from the user centre: ActivityShareMain with its
 * two QR codes, referral code, copy button and share panel, ActivityRewardDetail's paged reward
 * list, and ActivityVisitDetail's tabs of invited riders and users. Private helpers walk the
 * navigation (sharePage), read what a page shows (text, tabShows, rows, tab, tabPage), intercept
 * the share SDK handle by reflection (share) and advance the main looper's clock while waiting
 * (settle). The last test builds its own data over the backend's HTTP API with OkHttp. Inside it,
 * api posts multipart forms, approvedRider registers a rider, and deliverAnOrder runs an order
 * through the pnOrderSet steps so a referred rider's first order yields an award.
 */
package com.k261441919.iba.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.k261441919.iba.App;
import com.k261441919.iba.AppTestBase;
import com.k261441919.iba.R;
import com.k261441919.iba.backend.RiderBackend.RiderState;
import com.k261441919.iba.ui.adapter.AdapterRewardDetail;
import com.k261441919.iba.ui.adapter.AdapterVisitTab;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xutil.data.SPUtils;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteJobsTest extends AppTestBase {

    private static String text(Activity page, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static ActivityShareMain sharePage(MainActivity main) {
        // Each next call expects that activity to have just been started, so the taps must follow
        // the path main page, user centre, share page.
        tap(main.findViewById(R.id.fl_user));
        tap(next(ActivityUserCenter.class).findViewById(R.id.rtv_share));
        return next(ActivityShareMain.class);
    }

    /** The QR codes of the two views (read back from the pixels), the title and the top image. */
    private static String tabShows(Activity page) throws Exception {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.iv_scan, R.id.iv_share_scan}) {
            // The cast assumes the page set the code as a BitmapDrawable; its ARGB pixels are
            // copied row by row with stride w for ZXing's luminance source.
            Bitmap code = ((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap();
            int w = code.getWidth(), h = code.getHeight();
            int[] pixels = new int[w * h];
            code.getPixels(pixels, 0, w, 0, 0, w, h);
            // a generated upright code: the detector (made for photos) misreads the rider one
            shown.append(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText()).append(' ');
        }
        // The shadow records the resource the drawable was inflated from, and its entry name (such
        // as bg_share_user) is compared instead of pixels.
        int top = shadowOf(((ImageView) page.findViewById(R.id.iv_share_top)).getDrawable()).getCreatedFromResId();
        // The result reads "<code1> <code2> <title> <image name>", each decoded text followed by
        // one space.
        return shown + text(page, R.id.rtv_share_title) + " " + page.getResources().getResourceEntryName(top);
    }

    /** Taps "分享" watching the WeChat SDK's handle; returns the request the SDK was handed and declined. */
    private static SendMessageToWX.Req share(ActivityShareMain page) throws Exception {
        // The handle sits in a private field, so setAccessible is needed before it can be read and
        // replaced.
        Field field = ActivityShareMain.class.getDeclaredField("api");
        field.setAccessible(true);
        IWXAPI sdk = (IWXAPI) field.get(page);
        Object[] sent = new Object[1];
        // The proxy forwards every call to the real handle and keeps only the argument of sendReq,
        // so the page behaves as with the real SDK.
        field.set(page, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            Object answer = method.invoke(sdk, args);
            if ("sendReq".equals(method.getName())) {
                assertEquals("no WeChat here", false, answer);
                sent[0] = args[0];
            }
            return answer;
        }));
        tap(page.findViewById(R.id.rtv_share));
        // sent[0] stays null if the tap never reached sendReq, and the caller then fails when it
        // reads the request.
        return (SendMessageToWX.Req) sent[0];
    }

    private static int panel(Activity page) {
        // The int is one of View.VISIBLE, View.INVISIBLE or View.GONE and is compared against
        // those constants.
        return page.findViewById(R.id.ll_share).getVisibility();
    }

    private static void back(Activity page) {
        // A full press is sent, down then up, as a real key would: the first back with the panel
        // open hides it, and the next finishes the page.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void sharePageShowsTheCodesTextAndReferralAndSharesThePanel() throws Exception {
        ActivityShareMain page = sharePage(openMain());
        String user = "http://app.example/userDownload.php", rider = "http://app.example/qishouDownload.php";
        // Both image views of a tab must decode to that tab's download link; switching to riders
        // and back checks that the user tab comes back fully.
        assertEquals(user + " " + user + " 邀请用户 bg_share_user", tabShows(page));
        tap(page.findViewById(R.id.ll_ride));
        assertEquals(rider + " " + rider + " 邀请骑手 bg_share_rider", tabShows(page));
        tap(page.findViewById(R.id.ll_user));
        assertEquals(user + " " + user + " 邀请用户 bg_share_user", tabShows(page));
        assertEquals("邀请说明\n1. 邀请好友注册成为骑手，好友完成首单后您可获得5元奖励\n2. 邀请好友注册成为用户，好友完成首单后您可获得3元奖励",
                text(page, R.id.rtv_share_rem));

        // The expected code comes from the backend's rider record, so the label and the clipboard
        // are checked against server data.
        String code = backend.rider(APPROVED).recommend;
        assertEquals("推荐码：" + code, text(page, R.id.tv_recommond));
        tap(page.findViewById(R.id.tv_copy));
        assertEquals("复制成功", toast());
        assertEquals(code, page.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());

        // rtv_wx opens the panel and picks the chat scene that share then sees on the request.
        tap(page.findViewById(R.id.rtv_wx));
        assertEquals(View.VISIBLE, panel(page));
        SendMessageToWX.Req sent = share(page);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        byte[] image = ((WXImageObject) sent.message.mediaObject).imageData;
        Bitmap shot = BitmapFactory.decodeByteArray(image, 0, image.length);
        View card = page.findViewById(R.id.cl_share);
        // The decoded image must match the laid-out size of cl_share, which shows the shared
        // picture is a capture of that card.
        assertEquals(card.getWidth() + "x" + card.getHeight(), shot.getWidth() + "x" + shot.getHeight());
        assertEquals("the panel stays when WeChat declines", View.VISIBLE, panel(page));
        tap(page.findViewById(R.id.rtv_cancel_share));
        assertEquals(View.GONE, panel(page));
    }

    @Test
    public void timelineSceneBackKeyNoStoredCodeAndAnEmptyLine() throws Exception {
        // setInviteLines returns the lines it replaced, and the finally block restores them even
        // if the page never settles; the first line is left empty.
        String[] before = backend.setInviteLines("", "邀请骑手首单奖励5元");
        ActivityShareMain page;
        try {
            page = sharePage(openMain());
            // The lines arrive asynchronously, hence waitUntil; only the header and the non-empty
            // line remain, with no numbering.
            waitUntil(() -> "邀请说明\n邀请骑手首单奖励5元".equals(text(page, R.id.rtv_share_rem)));
        } finally {
            backend.setInviteLines(before[0], before[1]);
        }
        // rtv_pengyouquan picks the timeline scene, compared with the chat scene of the first
        // test.
        tap(page.findViewById(R.id.rtv_pengyouquan));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share(page).scene);
        back(page);
        assertEquals(View.GONE, panel(page));
        assertFalse(page.isFinishing());
        // false from dispatchKeyEvent means the page did not consume the key.
        assertFalse("other keys go to the system", page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // A known clip is stored first, so the assertion can show that a failed copy leaves the
        // clipboard untouched; clearing user_recommend in App.sp is what triggers the failure
        // toast.
        ClipboardManager clipboard = page.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "早先的内容"));
        SPUtils.putString(App.sp, "user_recommend", "");
        tap(page.findViewById(R.id.tv_copy));
        assertEquals("未获取到推荐码", toast());
        assertEquals("早先的内容", clipboard.getPrimaryClip().getItemAt(0).getText());
        // With the panel already gone, the back key now finishes the page.
        back(page);
        assertTrue(page.isFinishing());
    }

    /** Waits, running the looper's clock for the lists' pull animations. */
    private static void settle(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll advances the paused main looper by 100 ms, so pull animations and posted
            // callbacks progress; without it the refresh state could stay busy.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, not the adapter data, so the list shows what is on
        // screen; the columns are joined by spaces and trimmed.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) row.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(' ');
            rows.add(row.toString().trim());
        }
        return rows;
    }

    @Test
    public void rewardDetailsListTheRewards() {
        tap(sharePage(openMain()).findViewById(R.id.rtv_reward_detail));
        ActivityRewardDetail page = next(ActivityRewardDetail.class);
        RecyclerView list = page.findViewById(R.id.rcv);
        SmartRefreshLayout srl = page.findViewById(R.id.srl);
        // Three rows and the None state together mean the load and its pull animation are finished
        // before the rows are read.
        settle(() -> list.getChildCount() == 3 && srl.getState() == RefreshState.None);
        assertEquals(Arrays.asList("用户 陈先生 邀请用户奖励 +3.00", "骑手 李师傅 邀请骑手奖励 +5.00", "用户 王女士 邀请用户奖励 +3.00"),
                rows(list, R.id.rtv_head, R.id.tv_name, R.id.tv_status, R.id.tv_money));
        assertEquals(View.GONE, page.findViewById(R.id.ll_empty).getVisibility());
        assertFalse("one page only", srl.autoLoadMore());
    }

    private static View tabPage(ActivityVisitDetail page, int index) {
        // requireView throws IllegalStateException if the tab's fragment has no view yet.
        return ((AdapterVisitTab) ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter()).getItem(index).requireView();
    }

    private static TextView tab(ActivityVisitDetail page, int index) {
        // The tab widget's first child holds one TextView per tab in order, so index 0 is riders
        // and 1 is users.
        return (TextView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void invitationDetailsListInvitedRidersAndUsers() {
        tap(sharePage(openMain()).findViewById(R.id.rtv_visit_detail));
        ActivityVisitDetail page = next(ActivityVisitDetail.class);
        assertEquals("邀请明细 邀请骑手 邀请用户", text(page, R.id.tv_bar) + " " + tab(page, 0).getText() + " " + tab(page, 1).getText());
        RecyclerView riders = tabPage(page, 0).findViewById(R.id.rcv);
        waitUntil(() -> riders.getChildCount() > 0);
        // The rider tab is checked only for this one row; the user tab below is compared in full
        // and in order.
        assertTrue(rows(riders, R.id.tv_name).contains("李师傅 138****0001"));
        tap(tab(page, 1));
        RecyclerView users = tabPage(page, 1).findViewById(R.id.rcv);
        waitUntil(() -> users.getChildCount() == 2);
        assertEquals(Arrays.asList("陈先生 137****5678", "王女士 139****1201"), rows(users, R.id.tv_name));
        // Only the prefix of the registration time is checked, since the date itself is not fixed.
        assertTrue(rows(users, R.id.tv_time).get(0).startsWith("注册时间：20"));
    }

    @Test
    public void aNewReferrerSeesEmptyListsThenRewardsPagedByTwenty() throws IOException {
        RiderState me = approvedRider("15608000000", "");
        // "abc123" is the password approvedRider registers every rider with.
        logIn(me.mobile, "abc123");
        ActivityShareMain share = sharePage(next(MainActivity.class));
        tap(share.findViewById(R.id.rtv_reward_detail));
        ActivityRewardDetail none = next(ActivityRewardDetail.class);
        settle(() -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        tap(share.findViewById(R.id.rtv_visit_detail));
        ActivityVisitDetail visits = next(ActivityVisitDetail.class);
        waitUntil(() -> tabPage(visits, 0).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        tap(tab(visits, 1));
        View users = tabPage(visits, 1);
        waitUntil(() -> users.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(text(visits, R.id.tv_empty).endsWith("立即邀请"));
        // The empty view's tv_empty link finishes the visit page and leads back to sharing.
        tap(users.findViewById(R.id.tv_empty));
        assertTrue(visits.isFinishing());

        // 21 riders sign up with the code and finish a first order: 21 awards, two pages of 20
        for (int i = 10; i < 31; i++) {
            deliverAnOrder(approvedRider("156080000" + i, me.recommend));
        }
        // The first reward load fails with HTTP status 200, so the busy toast shows and the list
        // stays empty until the manual autoRefresh loads the first 20.
        backend.failNext("get_award", 200);
        tap(share.findViewById(R.id.rtv_reward_detail));
        ActivityRewardDetail page = next(ActivityRewardDetail.class);
        AdapterRewardDetail adapter = (AdapterRewardDetail) ((RecyclerView) page.findViewById(R.id.rcv)).getAdapter();
        SmartRefreshLayout srl = page.findViewById(R.id.srl);
        settle(() -> "服务器繁忙，请稍后再试".equals(toast()) && srl.getState() == RefreshState.None);
        assertTrue(srl.autoRefresh());
        settle(() -> adapter.getData().size() == 20 && srl.getState() == RefreshState.None);
        // A second injected failure hits the load of page two: the request count rises while the
        // data stays at 20, and the next load more brings the 21st.
        backend.failNext("get_award", 200);
        int asked = backend.requestCount();
        assertTrue(srl.autoLoadMore());
        settle(() -> backend.requestCount() > asked && srl.getState() == RefreshState.None);
        assertEquals(20, adapter.getData().size());
        assertTrue(srl.autoLoadMore());
        settle(() -> adapter.getData().size() == 21 && srl.getState() == RefreshState.None);
        // 21 awards make pages of 20 and 1, so after the short second page there is nothing more
        // to load.
        assertFalse("the last page", srl.autoLoadMore());
    }

    /**
     * A single OkHttp client is shared by all calls of api across the tests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** One call of the backend's API, which must succeed; returns its retValue. */
    private static String api(RiderState rider, String name, String... params) throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Registration calls pass null and go without token and uid.
        if (rider != null) form.addFormDataPart("token", rider.token).addFormDataPart("uid", rider.uid);
        // params are name/value pairs read two at a time; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) form.addFormDataPart(params[i], params[i + 1]);
        if ("uploadImg".equals(name)) {
            // uploadImg always gets a three-byte image/jpeg file part named photo.jpg.
            form.addFormDataPart("file", "photo.jpg", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/jpeg")));
        }
        Request request = new Request.Builder().url(backend.url() + "index.php/api/V1/" + name).post(form.build()).build();
        try (okhttp3.Response answer = client.newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(answer.body().string()).getAsJsonObject();
            // retCode 0 is success; the message carries the API name and the whole JSON answer.
            assertEquals(name + " " + json, 0, json.get("retCode").getAsInt());
            return json.get("retValue").getAsString();
        }
    }

    /** A rider registers (with a referral code or none) and the review approves it. */
    private static RiderState approvedRider(String phone, String referral) throws IOException {
        // getSMS must come first so that lastSmsCode has a code for this phone.
        api(null, "getSMS", "phone", phone);
        api(null, "pnUserReg", "mobile", phone, "validate_code", backend.lastSmsCode(phone), "city_id", "188",
                "pwd", "abc123", "repwd", "abc123", "recommendid", referral);
        backend.setAudit(phone, 2);
        return backend.rider(phone);
    }

    /** The rider goes on duty, takes a new order and delivers it step by step. */
    private static void deliverAnOrder(RiderState rider) throws IOException {
        // The rider goes on duty before it takes the order with pnRobOrder.
        api(rider, "setPnWorkStatus", "workstatus", "1");
        String id = backend.newOrder();
        api(rider, "pnRobOrder", "order_id", id, "lat", "30.66", "lng", "104.07");
        api(rider, "pnOrderSet1", "order_id", id);
        // The nested uploadImg runs first, and the path it returns becomes pnOrderSet2's imgPath.
        api(rider, "pnOrderSet2", "order_id", id, "imgPath", api(rider, "uploadImg", "order_id", id, "uptype", "3"));
        // The pick-up code here and the delivery code below are read from the backend's order
        // record.
        api(rider, "pnOrderSet3", "order_id", id, "get_vali_code", backend.order(id).pickCode);
        api(rider, "uploadImg", "order_id", id, "uptype", "6");
        api(rider, "pnOrderSet4", "order_id", id, "send_code", backend.order(id).sendCode, "s_latitude", "30.6", "s_longitude", "104.0");
        api(rider, "pnOrderSet5", "order_id", id);
    }
}
