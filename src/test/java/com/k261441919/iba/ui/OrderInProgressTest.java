/*
 * Robolectric UI tests that walk one order through its life cycle in the rider app, against the
 * test backend inherited from AppTestBase. take() opens the main page, goes on duty, waits until a
 * location fix reaches the backend's socket, then takes the order from the first tab and opens its
 * detail page. Each later step taps a button inside the progress list through row(), which
 * advances the main looper until that button is enabled, then checks the page texts and the
 * backend's order status. reopen() goes back to the main page and opens the order again from tab
 * 1, so take() must have set main first. The navigation checks compare the URL passed to the web
 * navigation page with the end of the route drawn on the map.
 */
package com.k261441919.iba.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.k261441919.iba.AppTestBase;
import com.k261441919.iba.R;
import com.k261441919.iba.bean.DataOrderDetailContent;
import com.k261441919.iba.bean.ResultOrderMain;
import com.k261441919.iba.ui.fragment.FragmentDai;
import com.k261441919.iba.ui.fragment.FragmentMainTab;
import com.k261441919.iba.utils.NavicatUtils;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order taken in the 待接单 tab, then picked up and delivered, or cancelled, on its page. */
public class OrderInProgressTest extends AppTestBase {

    /**
     * Set by take(); tab(), count() and reopen() read from it, so each test that uses them must
     * call take() first.
     */
    private MainActivity main;

    @Test
    public void pickUpRowByRowNavigateReopenAndDeliver() {
        String id = backend.newOrder();
        // The balance before the order; its rise after completion is the commission that the
        // finished list row must show.
        BigDecimal balance = new BigDecimal(backend.rider(APPROVED).cashBalance);
        ActivityOrderDetailMain detail = take(id);
        // Index 1 may be empty and index 3 is the number that gets dialled below.
        List<String> from = backend.order(id).from, to = backend.order(id).to;
        // an address without a floor shows "--" in its place
        assertEquals(from.get(0) + (from.get(1).isEmpty() ? "--" : from.get(1)) + from.get(2) + "    " + from.get(3) + to.get(0) + to.get(1) + to.get(2) + "    "
                + to.get(3) + backend.order(id).remark + "取件倒计时29:5", text(detail, R.id.tv_from, R.id.tv_from_user, R.id.tv_to,
                R.id.tv_to_user, R.id.tv_remark, R.id.rtv_progress_status) + text(detail, R.id.tv_progress_status_timer).substring(0, 4));
        // The first row of the content list holds the order number.
        assertEquals(backend.order(id).orderNumber, firstDetailRow(detail));
        // Advancing the looper clock by 61 seconds moves the pickup countdown from 29:5x to 28:5x,
        // so the timer runs on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(text(detail, R.id.tv_progress_status_timer).startsWith("28:5"));
        // While picking up, the destination is the sender's address, passed through Uri.encode,
        // with the coordinates of the route end, which routeEnd checks against marker 1.
        assertTrue(navigation(detail).endsWith("&to=" + Uri.encode(from.get(0)) + "&tocoord=" + routeEnd(detail.tencentMap, 1) + "&policy=0&referer=myapp"));

        // Confirming the call dialog starts an intent whose data is "tel:" followed by the
        // sender's number.
        tap(row(detail, 0, R.id.rtv_progress_call_from));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals("tel:" + from.get(3), shadowOf(detail).getNextStartedActivity().getDataString());
        // A 500 answer gives the 加载失败 toast and leaves the status at 2; the next tap on the same
        // row goes through and moves it to 3.
        backend.failNext("pnOrderSet1", 500);
        tap(row(detail, 1, R.id.rtv_progress_arrive_from));
        assertToast("加载失败");
        loaded(detail);
        assertEquals(2, backend.order(id).status);
        tap(row(detail, 1, R.id.rtv_progress_arrive_from));
        waitUntil(() -> backend.order(id).status == 3);
        // Once the rider has arrived, cancelling is refused on the client: the toast appears and
        // the request count stays the same.
        int requests = backend.requestCount();
        tap(row(detail, 0, R.id.tv_cancel_order));
        assertEquals("已无法取消订单！", toast());
        assertEquals(requests, backend.requestCount());
        // The pickup photo in row 2 moves the order to status 4, and the stored path holds _3_,
        // the upload type the pickup photo uses.
        photo(detail, 2);
        waitUntil(() -> backend.order(id).status == 4 && backend.order(id).beforeImg.contains("_3_"));

        detail = reopen(detail, id); // at status 4 the pickup code is next
        // A five-digit code gets the same message as an empty one, so only six digits are sent on.
        code(detail, 3, R.id.rtv_progress_vertify_from, "12345");
        assertEquals("请输入取件码", toast());
        // With the wrong code the server refuses and the toast names the code.
        code(detail, 3, R.id.rtv_progress_vertify_from, wrong(backend.order(id).pickCode));
        assertToast("取件码错误");
        code(detail, 3, R.id.rtv_progress_vertify_from, backend.order(id).pickCode);
        tap(row(detail, 4, R.id.rtv_start_send));
        waitUntil(() -> backend.order(id).status == 5);
        // Lambdas need an effectively final variable, and detail is reassigned below, so it is
        // copied first.
        ActivityOrderDetailMain delivering = detail;
        waitUntil(() -> "送件倒计时".equals(text(delivering, R.id.rtv_progress_status)));
        // During delivery the destination switches to the recipient, at marker 0.
        assertTrue(navigation(detail).contains("&to=" + Uri.encode(to.get(0)) + "&tocoord=" + routeEnd(detail.tencentMap, 0) + "&"));

        detail = reopen(detail, id);
        // A reopened delivery starts counting down from 59:5x.
        assertEquals("送件倒计时59:5", text(detail, R.id.rtv_progress_status) + text(detail, R.id.tv_progress_status_timer).substring(0, 4));
        code(detail, 0, R.id.rtv_progress_vertify_to, wrong(backend.order(id).sendCode));
        assertToast("收件码错误");
        code(detail, 0, R.id.rtv_progress_vertify_to, backend.order(id).sendCode);
        photo(detail, 1);
        waitUntil(() -> backend.order(id).status == 6 && backend.order(id).arriveImg.contains("_6_"));
        // The tab titles end in "(n)"; completing the order must lower tab 1's count by one.
        int inProgress = count(1);
        // A rejected call answered with 200 gives the busy message and leaves the page open; the
        // second tap completes the order (status 7) and closes the page.
        backend.failNext("pnOrderSet5", 200);
        tap(row(detail, 2, R.id.rtv_complete));
        assertToast("服务器繁忙，请稍后再试");
        assertFalse(detail.isFinishing());
        tap(row(detail, 2, R.id.rtv_complete));
        waitUntil(detail::isFinishing);
        assertEquals(7, backend.order(id).status);
        // Completed orders are listed in tab 2.
        View done = listRow(tab(2), id);
        BigDecimal commission = new BigDecimal(backend.rider(APPROVED).cashBalance).subtract(balance);
        // The row shows the rise in cashBalance followed by 元, with the same scale as the
        // backend's strings.
        assertEquals(commission + "元", text(done, R.id.tv_money));
        waitUntil(() -> count(1) == inProgress - 1);

        click(done);
        ActivityOrderDetailFinished finished = opened(next(ActivityOrderDetailFinished.class));
        assertEquals("订单已完成" + from.get(0) + from.get(1), text(finished, R.id.tv_order_status, R.id.tv_from));
        assertEquals(backend.order(id).orderNumber, firstDetailRow(finished));
    }

    @Test
    public void cancelWithAReasonBeforeArrival() {
        String id = backend.newOrder();
        ActivityOrderDetailMain detail = take(id);
        // Before arrival, the cancel button asks for confirmation and then opens the reason page.
        tap(row(detail, 0, R.id.tv_cancel_order));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        ActivityCancelReason reasons = next(ActivityCancelReason.class);
        RecyclerView rcv = reasons.findViewById(R.id.rcv);
        // The list has five reasons; choosing the fifth shows the free-text field.
        waitUntil(() -> rcv.getAdapter().getItemCount() == 5 && rcv.findViewHolderForAdapterPosition(4) != null);
        click(rcv.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(View.VISIBLE, reasons.findViewById(R.id.lledit).getVisibility());
        ((EditText) reasons.findViewById(R.id.et_other)).setText("电瓶车没电了");
        click(reasons.findViewById(R.id.rtv_confirm));
        // The reason page's result is handed to the detail page by hand, through the shadow, so
        // that its result handler runs.
        shadowOf(detail).receiveResult(reasons.getIntent(), shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        assertToast("取消订单成功");
        waitUntil(detail::isFinishing);
        // Status 9 holds the cancel; the stored reason is 其他： followed by the typed text.
        assertEquals("9 其他：电瓶车没电了", backend.order(id).status + " " + backend.order(id).cancelReason);

        click(listRow(tab(3), id));
        ActivityOrderDetailFinished cancelled = opened(next(ActivityOrderDetailFinished.class));
        // tv_from holds more than the address, so only the address's length of it is compared.
        assertEquals("订单已取消" + backend.order(id).from.get(0), text(cancelled, R.id.tv_order_status)
                + text(cancelled, R.id.tv_from).substring(0, backend.order(id).from.get(0).length()));
        // When the detail load fails, the finished page still opens and shows 加载失败.
        backend.failNext("pnOrderDetail", 500);
        click(listRow(tab(3), id));
        ActivityOrderDetailFinished failed = next(ActivityOrderDetailFinished.class);
        assertToast("加载失败");
        loaded(failed);
    }

    @Test
    public void navigationKeepsAnAddressWithHashAndAmpersandWhole() {
        ActivityLogin page = launch();
        String name = "青羊区人民中路一段3#楼A&B座";
        // The third and fourth arguments are the destination's longitude and latitude: 104.08 and
        // 30.67 come out as tocoord=30.67,104.08. The name's # and & must stay inside the to
        // parameter.
        NavicatUtils.navigatWeb(104.07, 30.66, 104.08, 30.67, name, page);
        Uri url = Uri.parse(shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        assertEquals(name + " 30.67,104.08", url.getQueryParameter("to") + " " + url.getQueryParameter("tocoord"));
    }

    /** From the launcher page: log in, go on duty, take the order in the 待接单 tab. */
    private ActivityOrderDetailMain take(String id) {
        main = openMain();
        // The duty button is tapped only when the rider is off duty; either way it must end up
        // reading 收工.
        if (backend.rider(APPROVED).workStatus == 0) {
            tap(main.findViewById(R.id.rtv_open_status));
        }
        waitUntil(() -> "收工".equals(text(main, R.id.rtv_open_status)));
        // the first fix opens the socket, a later one goes over it
        int sent = backend.socketMessages().size();
        for (int i = 1; i < 40 && backend.socketMessages().size() == sent; i++) {
            fix(30.6601, 104.0845);
            // Waiting on the wall clock acts as a pause between fixes.
            long until = System.currentTimeMillis() + 250;
            waitUntil(() -> System.currentTimeMillis() > until);
        }
        // The pager's adapter is set later than the page itself, and tab() needs it.
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter() != null);
        // The button in the order's row of the first tab takes the order.
        tap(listRow(tab(0), id).findViewById(R.id.rtv_btn));
        return opened(next(ActivityOrderDetailMain.class));
    }

    private static <T extends Activity> T opened(T page) {
        // The page counts as loaded once tv_from has text.
        waitUntil(() -> text(page, R.id.tv_from).length() > 0);
        return page;
    }

    /** Back to the main page, and the order again from the 进行中 tab. */
    private ActivityOrderDetailMain reopen(ActivityOrderDetailMain detail, String id) {
        // Going back returns to main, where tab 1 lists the order in progress.
        click(detail.findViewById(R.id.ll_back));
        click(listRow(tab(1), id));
        return opened(next(ActivityOrderDetailMain.class));
    }

    private Fragment tab(int page) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page == 0 ? f instanceof FragmentDai : f instanceof FragmentMainTab && page == f.getArguments().getInt("type")) return f;
        }
        throw new AssertionError("no tab " + page);
    }

    private int count(int tab) {
        // The title of tab n is child n of the tab strip's first child.
        String title = ((TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(tab)).getText().toString();
        // The count sits between '(' and the last character, so "X(3)" gives 3.
        return Integer.parseInt(title.substring(title.indexOf('(') + 1, title.length() - 1));
    }

    private static View listRow(Fragment list, String id) {
        RecyclerView rcv = list.getView().findViewById(R.id.rcv);
        // The array lets the lambda store the index; a duplicate id keeps the last match.
        int[] at = {-1};
        waitUntil(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) rcv.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (id.equals(((ResultOrderMain.RetValueBean) data.get(i)).getOrder_id())) at[0] = i;
            }
            // Scrolling to the row lets its holder be laid out; max(0, …) keeps the position in
            // range while the id is not yet found.
            rcv.scrollToPosition(Math.max(0, at[0]));
            return at[0] >= 0 && rcv.findViewHolderForAdapterPosition(at[0]) != null;
        });
        return rcv.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** A view in a progress row, once it is open and the rows' animations are over. */
    private static View row(Activity a, int position, int id) {
        RecyclerView rcv = a.findViewById(R.id.rcv_progress);
        View[] view = new View[1];
        waitUntil(() -> {
            // Each try advances 500 ms so that item animations finish. A found button that is
            // still disabled keeps the wait going.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !rcv.isAnimating() && rcv.findViewHolderForAdapterPosition(position) != null
                    && (view[0] = rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).isEnabled();
        });
        return view[0];
    }

    private static void code(Activity a, int position, int button, String code) {
        ((EditText) row(a, position, R.id.et_code)).setText(code);
        tap(row(a, position, button));
    }

    private static String wrong(String code) {
        // The result always differs from the given code: 000000 becomes 111111 and every other
        // code becomes 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The camera answers with a small picture. */
    private static void photo(Activity a, int position) {
        tap(row(a, position, R.id.ll_add));
        // The photo button must start an image-capture intent, which is then answered with an 8×8
        // bitmap in the "data" extra.
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** "lat,lng" of the route's end, which must be the marker's (0 recipient, 1 sender). */
    private static String routeEnd(TencentMap map, int marker) {
        // Waits for one polyline and three markers, asserts that the route ends at the chosen
        // marker, and returns the end as "lat,lng" for the URL checks.
        waitUntil(() -> map.getPolylines().size() == 1 && map.getMarkers().size() == 3);
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        LatLng end = points.get(points.size() - 1), at = map.getMarkers().get(marker).getPosition();
        assertEquals(at.latitude + "," + at.longitude, end.latitude + "," + end.longitude);
        return end.latitude + "," + end.longitude;
    }

    /** The route plan 导航 opens, from the rider's position. */
    private static String navigation(Activity a) {
        click(a.findViewById(R.id.rtv_navigation));
        String url = next(ActivityWebNavication.class).getIntent().getStringExtra("url");
        // The start of the route must be the rider's position stored in App.
        assertTrue(url, url.contains("fromcoord=" + com.k261441919.iba.App.r_lat + "," + com.k261441919.iba.App.r_lon + "&"));
        return url;
    }

    private static void click(View view) {
        // performClick is true only if a click listener ran; idling afterwards runs the work it
        // posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the texts of the given ids, in order, found on an Activity or under a View.
     */
    private static String text(Object page, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            View v = page instanceof Activity ? ((Activity) page).findViewById(id) : ((View) page).findViewById(id);
            s.append(((TextView) v).getText());
        }
        return s.toString();
    }

    private static String firstDetailRow(Activity a) {
        RecyclerView rcv = a.findViewById(R.id.rcv_content);
        // Reads the first item's value straight from the adapter, not from a laid-out row.
        return ((DataOrderDetailContent) ((BaseQuickAdapter<?, ?>) rcv.getAdapter()).getItem(0)).getValue();
    }
}
