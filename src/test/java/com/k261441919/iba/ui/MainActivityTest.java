/*
 * Robolectric tests of the rider's main page: the duty switch, position reports and pushes over
 * the socket, the four order tabs and their lists, the user centre and the quit dialog. me and
 * call act as the same account from a second client over plain HTTP GET, both to change state and
 * to read the server's view, which the tests compare with what the page shows. Time is driven by
 * hand: fix(lat, lon) feeds a position, run and settle advance the paused main looper, and
 * waitUntil polls. The offDuty hook runs after each test, switching the rider off duty and
 * draining the looper.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.k261441919.iba.AppTestBase;
import com.k261441919.iba.R;
import com.k261441919.iba.backend.RiderBackend;
import com.k261441919.iba.bean.ResultOrderMain;
import com.k261441919.iba.ui.adapter.AdapterOrderMain;
import com.k261441919.iba.utils.SoundPlayUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** The rider ends off duty; a push on its way is handled (one left in the looper stalls EventBus). */
    @After
    public void offDuty() throws Exception {
        // Work status is reset on the server, so the next test starts off duty whatever this one
        // left.
        me("setPnWorkStatus", "workstatus=0");
        Thread.sleep(300);
        run(0);
    }

    @Test
    public void isOnDutyAtOnceWhenTheServerSaysSoAndGoesOffAndOnAgain() throws Exception {
        // The server is put on duty before the page opens, so the page must read the state when it
        // starts.
        me("setPnWorkStatus", "workstatus=1");
        MainActivity main = openMain();
        waitUntil(() -> "收工".equals(label(main)));
        fix(30.657, 104.066);
        report(30.66, 104.07);
        waitUntil(() -> tabs(main).contains("已取消("));

        View status = main.findViewById(R.id.rtv_open_status);
        // The failed switch must leave the label at "收工".
        backend.failNext("setPnWorkStatus", 500);
        tap(status);
        assertToast("加载失败");
        loaded(main);
        assertEquals("收工", label(main));
        tap(status);
        waitUntil(() -> "开工".equals(label(main)));
        assertEquals(0, backend.rider(APPROVED).workStatus);
        assertFalse(main.findViewById(R.id.viewpager).isShown());
        // Off duty, a new order and a new fix must neither put counts in the tab labels nor send
        // any socket message; the sleep and run(0) give a push time to arrive.
        int sent = backend.socketMessages().size();
        backend.newOrder();
        fix(30.659, 104.068);
        Thread.sleep(500);
        run(0);
        assertEquals("待接单进行中已完成已取消", tabs(main));
        assertEquals(sent, backend.socketMessages().size());

        tap(status);
        waitUntil(() -> "收工".equals(label(main)) && main.findViewById(R.id.viewpager).isShown());
        assertEquals(1, backend.rider(APPROVED).workStatus);
        report(30.66, 104.07);
    }

    @Test
    public void reportsThePositionAndThePushesSetTheCountsWithASoundForEachRise() {
        MainActivity main = openMain();
        connect(main);
        // clearPlayed drops earlier sounds of the shared player, so only this test's sounds count.
        ShadowSoundPool sounds = shadowOf(SoundPlayUtils.mSoundPlayer);
        sounds.clearPlayed();
        report(30.66, 104.07);
        List<String> messages = backend.socketMessages();
        JsonObject sent = JsonParser.parseString(messages.get(messages.size() - 1)).getAsJsonObject();
        RiderBackend.RiderState rider = backend.rider(APPROVED);
        // token and uid are concatenated on both sides, so one assertion checks both fields.
        assertEquals(rider.token + rider.uid, sent.get("token").getAsString() + sent.get("uid").getAsString());
        assertEquals(30.6660, sent.get("pnLat").getAsDouble(), 1e-4); // GCJ-02 (30.66, 104.07) in BD-09
        assertEquals(104.0765, sent.get("pnLng").getAsDouble(), 1e-4);
        // The rider's stored position must equal what the message carried.
        assertEquals(sent.get("pnLat").getAsDouble() + "," + sent.get("pnLng"), rider.lat + "," + rider.lng);
        settle(() -> tabs(main).equals(counts()));
        assertFalse(sounds.wasResourcePlayed(R.raw.s_new)); // none for the first push

        String id = backend.newOrder();
        // The new order raises the waiting count, so its push must play s_new.
        settle(() -> tabs(main).equals(counts()) && sounds.wasResourcePlayed(R.raw.s_new));
        sounds.clearPlayed();
        // Taking and cancelling through the second client each play their own sound, and neither
        // plays s_new.
        me("pnRobOrder", "order_id=" + id);
        waitUntil(() -> sounds.wasResourcePlayed(R.raw.s_pai));
        me("cancleOrderOption", "cancel_reason_id=1&order_number=" + backend.order(id).orderNumber);
        waitUntil(() -> sounds.wasResourcePlayed(R.raw.s_cancel));
        assertFalse(sounds.wasResourcePlayed(R.raw.s_new));
    }

    @Test
    public void takesAWaitingOrderAndOneTakenFirstByAnotherRiderIsRefused() throws Exception {
        MainActivity main = onDutyWithTabs();
        RecyclerView list = page(main, 0);
        // Before anything changes, the waiting tab must list exactly the server's waiting orders.
        settle(() -> ids(list).equals(new HashSet<>(backend.waitingOrderIds())));
        String id = backend.newOrder();
        View row = row(list, id);
        // The row must show the send address followed by the expected money and "元", as
        // pnFindOrder reports for this order.
        for (JsonElement order : me("pnFindOrder", "").getAsJsonArray("retValue")) {
            JsonObject o = order.getAsJsonObject();
            if (id.equals(o.get("order_id").getAsString())) {
                assertEquals(o.get("send_address").getAsString() + o.get("expected_money").getAsString() + "元",
                        text(row, R.id.tv_from) + text(row, R.id.tv_money));
            }
        }
        // The distance reads like "850m" or "1.2km".
        assertTrue(text(row, R.id.rtv_distance_from).matches("[0-9.]+k?m"));
        // The first tap fails with status 500; the second takes the order and opens its detail
        // page.
        backend.failNext("pnRobOrder", 500);
        tap(row.findViewById(R.id.rtv_btn));
        assertToast("加载失败");
        loaded(main);
        // Resetting the toasts keeps the earlier "加载失败" from being seen by the assertNull below.
        ShadowToast.reset();
        tap(row.findViewById(R.id.rtv_btn));
        assertEquals(id, next(ActivityOrderDetailMain.class).getIntent().getStringExtra("id"));
        assertEquals(backend.rider(APPROVED).uid, backend.order(id).riderUid);
        settle(() -> !ids(list).contains(id) && tabs(main).equals(counts()));

        String reserved = null; // a reservation order counts down on a disabled button that drops taps
        for (ResultOrderMain.RetValueBean o : ((AdapterOrderMain) list.getAdapter()).getData()) {
            if (o.getReser_opentime() > 0) reserved = o.getOrder_id();
        }
        TextView waiting = row(list, reserved).findViewById(R.id.rtv_btn);
        // The countdown label is two or more digits, a colon and two digits, such as "09:59后可抢".
        assertTrue(!waiting.isEnabled() && waiting.getText().toString().matches("\\d\\d+:\\d\\d后可抢"));
        tap(waiting);
        Thread.sleep(500);
        run(0);
        // No toast and no page means the disabled button dropped the tap.
        assertNull(toast());

        String taken = backend.newOrder();
        View late = row(list, taken);
        // Number ...0003 is approved only for the take; finally returns it to audit 3, the state
        // ActivityLoginTest expects to open the failed result page.
        backend.setAudit("13800000003", 2);
        try {
            JsonObject other = call("pnUserPwdLogin", "mobile=13800000003&pwd=" + RiderBackend.SEED_PASSWORD).getAsJsonObject("retValue");
            // The login answer's dispatch_id serves as uid for the second rider's calls.
            String signed = "token=" + other.get("token").getAsString() + "&uid=" + other.get("dispatch_id").getAsString();
            call("setPnWorkStatus", signed + "&workstatus=1");
            call("pnRobOrder", signed + "&order_id=" + taken);
            call("setPnWorkStatus", signed + "&workstatus=0");
        } finally {
            backend.setAudit("13800000003", 3);
        }
        Thread.sleep(2100); // FastClick's interval, while the push that drops the row waits in the looper
        // performClick returns true when the button's listener handled the tap, even though the
        // row was already taken.
        assertTrue(late.findViewById(R.id.rtv_btn).performClick());
        assertToast("手慢了，订单已被抢");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theMainTabsListTheRidersOrdersByStateAndOpenTheirDetail() {
        MainActivity main = onDutyWithTabs();
        me("pnRobOrder", "order_id=" + backend.newOrder());
        // type 1 to 3 are the in-progress, completed and cancelled tabs.
        for (int type = 1; type <= 3; type++) {
            tabViews(main).getChildAt(type).performClick();
            openFromList(page(main, type), type);
        }
    }

    @Test
    public void theUserCentreShowsTheProfileAndOpensTheOrderLists() {
        me("setPnWorkStatus", "workstatus=1");
        me("pnRobOrder", "order_id=" + backend.newOrder());
        tap(openMain().findViewById(R.id.fl_user));
        View centre = next(ActivityUserCenter.class).getWindow().getDecorView();
        // replaceFirst removes the waiting count, leaving name, phone and the other three labels
        // with counts, such as "张师傅" + APPROVED + "进行中(1)已完成(0)已取消(0)".
        String counts = "张师傅" + APPROVED + counts().replaceFirst("待接单\\(\\d+\\)", "");
        settle(() -> (text(centre, R.id.tv_name) + text(centre, R.id.tv_phone) + text(centre, R.id.tv_order_ing)
                + text(centre, R.id.tv_order_complete) + text(centre, R.id.tv_order_cancel)).equals(counts));
        int[] rows = {R.id.rl_order_ing, R.id.rl_order_complete, R.id.rl_order_cancel};
        for (int type = 1; type <= 3; type++) {
            tap(centre.findViewById(rows[type - 1]));
            View orders = next(ActivityMyOrderList.class).getWindow().getDecorView();
            // Each label is three characters, so type 2 takes characters 3 to 6, "已完成".
            assertEquals("进行中已完成已取消".substring(type * 3 - 3, type * 3), text(orders, R.id.tv_bar));
            openFromList(orders.findViewById(R.id.rcv), type);
        }
        tap(centre.findViewById(R.id.rtv_connect_us));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void backAsksBeforeQuittingAndQuitsOnlyOnConfirm() {
        MainActivity main = openMain();
        assertFalse("other keys go to the system", main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The first press is answered with cancel and must leave the page open; the second is
        // confirmed and finishes it.
        for (int button : new int[]{cn.pedant.SweetAlert.R.id.cancel_button, cn.pedant.SweetAlert.R.id.confirm_button}) {
            assertFalse(main.isFinishing());
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("确认退出应用吗?", text(dialog, cn.pedant.SweetAlert.R.id.content_text).trim());
            dialog.findViewById(button).performClick();
            settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertTrue(main.isFinishing());
    }

    private MainActivity onDutyWithTabs() {
        MainActivity main = openMain();
        connect(main);
        report(30.66, 104.07);
        // The tabs contain "已取消(" only once the first counts have arrived.
        waitUntil(() -> tabs(main).contains("已取消("));
        return main;
    }

    /** Goes on duty; the first fix opens the socket. */
    private static void connect(MainActivity main) {
        waitUntil(() -> "开工".equals(label(main)));
        tap(main.findViewById(R.id.rtv_open_status));
        waitUntil(() -> "收工".equals(label(main)));
        assertEquals(1, backend.rider(APPROVED).workStatus);
        int requests = backend.requestCount();
        fix(30.657, 104.066);
        waitUntil(() -> backend.requestCount() == requests + 1); // the socket's upgrade
    }

    /** Fixes until one reaches the server over the socket (it opens in the background). */
    private static void report(double lat, double lon) {
        int sent = backend.socketMessages().size();
        // A fix is sent on every poll, since fixes made before the socket opens are not delivered.
        waitUntil(() -> {
            fix(lat, lon);
            return backend.socketMessages().size() > sent;
        });
    }

    /** Runs the app's clock on by the millis (0: what is due now). */
    private static void run(long millis) {
        // run(0) only executes what is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits while the app's clock runs on (lists refresh with animations). */
    private static void settle(BooleanSupplier condition) {
        waitUntil(() -> {
            run(300);
            return condition.getAsBoolean();
        });
    }

    /** The list shows the server's orders of the type; a row opens the detail page for its state. */
    private static void openFromList(RecyclerView list, int type) {
        HashSet<String> ids = new HashSet<>();
        // The API is picked by type: 1 is pnOrderState, 2 is pnFinishedOrder and 3 is
        // pnCanceledOrder.
        for (JsonElement order : me(new String[]{"pnOrderState", "pnFinishedOrder", "pnCanceledOrder"}[type - 1], "")
                .getAsJsonArray("retValue")) {
            ids.add(order.getAsJsonObject().get("order_id").getAsString());
        }
        // The non-empty check matters, since iterator().next() below would throw on an empty set.
        settle(() -> ids(list).equals(ids) && !ids.isEmpty());
        String id = ids.iterator().next();
        row(list, id).performClick();
        Intent intent = next((Class<? extends android.app.Activity>) (type == 1 ? ActivityOrderDetailMain.class
                : ActivityOrderDetailFinished.class)).getIntent();
        // An in-progress order opens with type 0 and the others with their own type, so type 3
        // expects "<id> 3".
        assertEquals(id + " " + (type == 1 ? 0 : type), intent.getStringExtra("id") + " " + intent.getIntExtra("type", 0));
    }

    /** The duty switch once the page knows the state (its icon shows then). */
    private static String label(MainActivity main) {
        TextView status = main.findViewById(R.id.rtv_open_status);
        // Until the icon is set the label reads "", so no wait can match before the page knows the
        // duty state.
        return status.getCompoundDrawables()[0] == null ? "" : status.getText().toString();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static ViewGroup tabViews(MainActivity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
    }

    private static String tabs(MainActivity main) {
        StringBuilder text = new StringBuilder();
        ViewGroup tabs = tabViews(main);
        for (int i = 0; i < tabs.getChildCount(); i++) text.append(((TextView) tabs.getChildAt(i)).getText());
        return text.toString();
    }

    private static RecyclerView page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // getView is null until the fragment has been created, so this is only called after the
        // tabs show counts.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rcv);
    }

    private static HashSet<String> ids(RecyclerView list) {
        HashSet<String> ids = new HashSet<>();
        for (ResultOrderMain.RetValueBean order : ((AdapterOrderMain) list.getAdapter()).getData()) ids.add(order.getOrder_id());
        return ids;
    }

    /** The row of the order, scrolled into view once the list holds it. */
    private static View row(RecyclerView list, String orderId) {
        // The one-element array lets the lambda hand the row out.
        View[] row = new View[1];
        settle(() -> {
            List<ResultOrderMain.RetValueBean> data = ((AdapterOrderMain) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (!orderId.equals(data.get(i).getOrder_id())) continue;
                // Scrolling and a 50 ms run let the list bind a holder; while it is null, settle
                // polls again.
                list.scrollToPosition(i);
                run(50);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                row[0] = holder == null ? null : holder.itemView;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The four tab labels as the server counts now. */
    private static String counts() {
        String labels = "";
        JsonArray counts = me("pnIndex", "").getAsJsonArray("retValue");
        for (int i = 0; i < 4; i++) {
            // Each count is printed as its JSON text, so a count of 2 gives "待接单(2)".
            labels += "待接单进行中已完成已取消".substring(i * 3, i * 3 + 3) + "(" + counts.get(i).getAsJsonObject().get("count") + ")";
        }
        return labels;
    }

    /** A call of the approved rider's account from another device. */
    private static JsonObject me(String api, String query) {
        RiderBackend.RiderState me = backend.rider(APPROVED);
        // The query is appended after "&", so an empty query leaves a trailing "&".
        return call(api, "token=" + me.token + "&uid=" + me.uid + "&" + query);
    }

    private static JsonObject call(String api, String query) {
        // Values go into the URL as given, without encoding, so every query must already be
        // URL-safe.
        Request request = new Request.Builder().url(backend.url() + "index.php/api/V1/" + api + "?" + query).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(api + ": " + body, 0, body.get("retCode").getAsInt());
            return body;
        } catch (IOException e) {
            // The IOException is wrapped as unchecked so lambdas and helpers can call this without
            // declaring it.
            throw new UncheckedIOException(e);
        }
    }
}
