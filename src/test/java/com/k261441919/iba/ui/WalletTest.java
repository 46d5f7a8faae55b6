/*
 * Robolectric tests of the wallet's balance, ledger, withdrawal account, withdrawals and
 * withdrawal records, against the shared test backend. Setup goes around the UI: rider() registers
 * and approves a rider through the app's own Api URLs, and orders() walks orders through every
 * step, so ledger rows exist before wallet() logs in through the UI. UI steps use press(), which
 * dispatches real touch events so a disabled view ignores them, and until(), which advances the
 * main looper so the refresh layout's animations can finish. failNext injects failed calls to test
 * the error toasts, and requestCount shows that client-side checks send no request.
 */
package com.k261441919.iba.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.k261441919.iba.AppTestBase;
import com.k261441919.iba.R;
import com.k261441919.iba.backend.RiderBackend;
import com.k261441919.iba.base.Api;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xuexiang.xutil.data.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance and ledger, withdrawal account, withdrawals, withdrawal records. */
public class WalletTest extends AppTestBase {
    /**
     * The bound account; the withdrawal page shows it back as its label.
     */
    private static final String CARD = "6222020200112233445";
    /** The backend's answer to a call that failNext rejects. */
    private static final String BUSY = "服务器繁忙，请稍后再试";

    @Test
    public void walletShowsBalanceAndSignedLedgerAndPagesToTheLastPage() throws Exception {
        // One finished and 21 cancelled orders give 22 ledger rows: a first page of 20 and a
        // second page of 2.
        String phone = rider(1, 21);
        ActivityMyPackage wallet = wallet(phone);
        RecyclerView list = wallet.findViewById(R.id.rcv_detail);
        SmartRefreshLayout srl = wallet.findViewById(R.id.srl);
        until(() -> rows(list) == 20 && srl.getState() == RefreshState.None);
        // The newest row comes first, from the last cancelled order, with a full-width minus sign.
        assertEquals("违约金 ﹣30.00元", row(list, 0, R.id.tv_status, R.id.tv_money));

        // A failed load-more keeps the 20 rows; the retry then adds the last 2.
        loadMoreFails(srl, list, "pnWalletOrderDetail");
        assertTrue(srl.autoLoadMore());
        until(() -> rows(list) == 22 && srl.getState() == RefreshState.None);
        // The oldest row is the finished order's income, with a full-width plus sign.
        assertTrue(row(list, 21, R.id.tv_status, R.id.tv_money).matches("跑腿订单收入 ＋\\d+\\.\\d\\d元"));
        int requests = backend.requestCount();
        // Once every row is loaded, load-more returns false and sends no request.
        assertFalse(srl.autoLoadMore());
        assertEquals(requests, backend.requestCount());

        // A refresh that gets the busy answer keeps the 22 rows it already had.
        backend.failNext("pnWalletOrderDetail", 200);
        assertTrue(srl.autoRefresh());
        until(() -> BUSY.equals(toast()));
        until(() -> srl.getState() == RefreshState.None);
        assertEquals(22, rows(list));

        // One more finished order: the refresh goes back to page one with the new balance and the
        // new income on top, and load-more then reaches 23 rows.
        orders(phone, 1, 0);
        assertTrue(srl.autoRefresh());
        until(() -> text(wallet, R.id.tv_yue).equals(backend.rider(phone).cashBalance) && rows(list) == 20
                && srl.getState() == RefreshState.None);
        assertEquals("跑腿订单收入", row(list, 0, R.id.tv_status));
        assertTrue(srl.autoLoadMore());
        until(() -> rows(list) == 23);
    }

    @Test
    public void riderBindsAWithdrawalAccount() throws Exception {
        // A rider with no orders sees the prompt to bind an account.
        ActivityWithdrawal page = withdrawalPage(wallet(rider(0, 0)));
        TextView label = page.findViewById(R.id.rtv_bind_card);
        assertEquals("请绑定提现账号", label.getText().toString());
        press(label);
        ActivityBindCard back = next(ActivityBindCard.class);
        press(back.findViewById(R.id.ll_back));
        assertTrue(back.isFinishing());

        press(label);
        ActivityBindCard card = next(ActivityBindCard.class);
        // With a name but no card number, the card is asked for first; with a card but no name,
        // the name. Neither sends a request.
        int requests = backend.requestCount();
        type(card, R.id.et_name, "王五");
        check(card, R.id.rtv_confrim, "请输入银行卡号");
        type(card, R.id.et_car_num, CARD);
        type(card, R.id.et_name, "");
        check(card, R.id.rtv_confrim, "请输入持卡人姓名");
        assertEquals(requests, backend.requestCount());
        type(card, R.id.et_name, "王五");
        check(card, R.id.rtv_confrim, "绑定账号成功！");
        assertTrue(card.isFinishing());

        // The page reloads the account in onResume; after a 500 it shows 加载失败, and the next resume
        // shows the card and disables the label.
        backend.failNext("getPNSet", 500);
        resumed(page);
        assertToast("加载失败");
        loaded(page);
        resumed(page);
        until(() -> CARD.equals(label.getText().toString()));
        assertFalse(label.isEnabled());
        // With no finished orders there is nothing to withdraw, whatever amount is typed.
        type(page, R.id.et_withdrawal, "1");
        check(page, R.id.rtv_btn, "暂无可提现金额");
    }

    @Test
    public void riderWithdrawsAfterTheChecksInOrder() throws Exception {
        String phone = rider(1, 0);
        ActivityMyPackage wallet = wallet(phone);
        String can = backend.rider(phone).withdrawCash;
        ActivityWithdrawal page = withdrawalPage(wallet);
        assertEquals(can + "元", text(page, R.id.tv_can_withdrawal));
        // The account check comes before any check on the amount.
        check(page, R.id.rtv_btn, "请绑定提现账号");
        bind(phone);
        resumed(page);
        until(() -> CARD.equals(text(page, R.id.rtv_bind_card)));
        // An empty amount, ".", the limit plus 0.01 and 0.99 are each refused on the client, in
        // this order, and no request is sent.
        int requests = backend.requestCount();
        check(page, R.id.rtv_btn, "请输入提现金额");
        type(page, R.id.et_withdrawal, ".");
        check(page, R.id.rtv_btn, "请输入正确的提现金额");
        type(page, R.id.et_withdrawal, new BigDecimal(can).add(new BigDecimal("0.01")).toString());
        check(page, R.id.rtv_btn, "最多提现" + can + "元");
        type(page, R.id.et_withdrawal, "0.99");
        check(page, R.id.rtv_btn, "至少提现1元");
        assertEquals(requests, backend.requestCount());

        type(page, R.id.et_withdrawal, "2");
        check(page, R.id.rtv_btn, "提现申请成功！");
        assertTrue(page.isFinishing());
        // BigDecimal subtraction keeps the scale of can, so "5.00" less 2 gives "5.00"-style
        // "3.00", matching the backend's string.
        assertEquals(new BigDecimal(can).subtract(new BigDecimal(2)).toString(), backend.rider(phone).withdrawCash);
        // The wallet reloads on resume: the withdrawal row goes above the income row, making 2
        // rows on a single page.
        resumed(wallet);
        RecyclerView list = wallet.findViewById(R.id.rcv_detail);
        SmartRefreshLayout srl = wallet.findViewById(R.id.srl);
        until(() -> text(wallet, R.id.tv_withdrawal).equals(backend.rider(phone).withdrawCash) && rows(list) == 2
                && srl.getState() == RefreshState.None);
        assertEquals("提现支出 ﹣2.00元", row(list, 0, R.id.tv_status, R.id.tv_money));
        assertFalse(srl.autoLoadMore());
    }

    @Test
    public void withdrawalRecordsPageNewestFirstAndNoneShowsTheEmptyView() throws Exception {
        // Three finished orders give an amount to withdraw. The account is bound through the API
        // before the wallet opens.
        String phone = rider(3, 0);
        bind(phone);
        ActivityMyPackage wallet = wallet(phone);
        String can = backend.rider(phone).withdrawCash;
        ActivityWithdrawal page = withdrawalPage(wallet);
        press(page.findViewById(R.id.tv_detail));
        ActivityApplyRecord none = next(ActivityApplyRecord.class);
        ArrayList<View> empty = new ArrayList<>();
        until(() -> {
            // findViewsWithText fills the list when a view shows the empty text.
            none.findViewById(android.R.id.content).findViewsWithText(empty, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty();
        });
        none.finish();

        // 21 records, with the last one of 1.25, so the newest row shows 1.25 and the second page
        // holds one record.
        for (int i = 0; i < 21; i++) {
            call(phone, "pnWithdrawalRecord", "cash_amount", i < 20 ? "1" : "1.25");
        }
        until(() -> CARD.equals(text(page, R.id.rtv_bind_card)));
        // can was read before the records were added; typed now, it is over the lowered limit,
        // which the message quotes, and the page stays open.
        type(page, R.id.et_withdrawal, can);
        check(page, R.id.rtv_btn, "最多提现" + backend.rider(phone).withdrawCash + "元");
        assertFalse(page.isFinishing());

        // The first load gets the busy answer; a refresh then loads the first 20.
        backend.failNext("pnApplyWithdrawalLog", 200);
        press(page.findViewById(R.id.tv_detail));
        ActivityApplyRecord records = next(ActivityApplyRecord.class);
        RecyclerView list = records.findViewById(R.id.rcv);
        SmartRefreshLayout srl = records.findViewById(R.id.srl);
        until(() -> BUSY.equals(toast()));
        until(() -> srl.getState() == RefreshState.None);
        assertTrue(srl.autoRefresh());
        until(() -> rows(list) == 20 && srl.getState() == RefreshState.None);
        assertEquals("﹣1.25元 审核中", row(list, 0, R.id.tv_money, R.id.tv_status));
        loadMoreFails(srl, list, "pnApplyWithdrawalLog");
        assertTrue(srl.autoLoadMore());
        until(() -> rows(list) == 21 && srl.getState() == RefreshState.None);
        assertFalse(srl.autoLoadMore());
    }

    // ------------------------------------------------------------------ helpers

    /** A rider registered through the backend's HTTP API and approved; returns the phone. */
    private static String rider(int finished, int cancelled) throws Exception {
        // "136" plus eight digits: the clock's microseconds mod 90000000, plus 10000000, fall
        // within 10000000..99999999, so 12345678 gives 13622345678.
        String phone = "136" + (10000000 + System.nanoTime() / 1000 % 90000000);
        call(null, "getSMS", "phone", phone);
        // Registers with the SMS code the backend recorded for this phone; setAudit 2 approves the
        // rider.
        call(null, "pnUserReg", "mobile", phone, "validate_code", backend.lastSmsCode(phone), "city_id", 188,
                "pwd", RiderBackend.SEED_PASSWORD, "repwd", RiderBackend.SEED_PASSWORD);
        backend.setAudit(phone, 2);
        orders(phone, finished, cancelled);
        return phone;
    }

    /** On duty, the rider takes new orders and finishes or cancels them (a ledger row each). */
    private static void orders(String phone, int finished, int cancelled) throws Exception {
        call(phone, "setPnWorkStatus", "workstatus", 1);
        for (int i = 0; i < finished + cancelled; i++) {
            String id = backend.newOrder();
            call(phone, "pnRobOrder", "order_id", id, "lat", "30.66", "lng", "104.08");
            // Orders from index finished onward are cancelled right after being taken. The rest
            // pass through every step, with photos of upload types 3 and 6 and the codes read back
            // from the backend.
            if (i >= finished) {
                call(phone, "cancleOrderOption", "order_number", backend.order(id).orderNumber, "cancel_reason_id", 4);
                continue;
            }
            call(phone, "pnOrderSet1", "order_id", id);
            call(phone, "uploadImg", "order_id", id, "uptype", 3, "file", new byte[]{1});
            call(phone, "pnOrderSet2", "order_id", id, "imgPath", backend.order(id).beforeImg);
            call(phone, "pnOrderSet3", "order_id", id, "get_vali_code", backend.order(id).pickCode);
            call(phone, "uploadImg", "order_id", id, "uptype", 6, "file", new byte[]{1});
            call(phone, "pnOrderSet4", "order_id", id, "send_code", backend.order(id).sendCode);
            call(phone, "pnOrderSet5", "order_id", id);
        }
        // The rider goes back off duty once the orders are done.
        call(phone, "setPnWorkStatus", "workstatus", 0);
    }

    private static void bind(String phone) throws Exception {
        call(phone, "pnApplyWithdrawalSet", "cash_account_type", 1, "cash_account_name", "王五", "cash_account", CARD);
    }

    /** Posts to the backend at the app's address for the api, as the rider when a phone is given. */
    private static void call(String phone, String api, Object... form) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (phone != null) {
            body.addFormDataPart("token", backend.rider(phone).token).addFormDataPart("uid", backend.rider(phone).uid);
        }
        // form holds name/value pairs and must have even length; an odd length throws
        // ArrayIndexOutOfBoundsException. A byte[] value is sent as a file named a.jpg with no
        // media type.
        for (int i = 0; i < form.length; i += 2) {
            if (form[i + 1] instanceof byte[]) {
                body.addFormDataPart((String) form[i], "a.jpg", RequestBody.create((byte[]) form[i + 1], null));
            } else {
                body.addFormDataPart((String) form[i], String.valueOf(form[i + 1]));
            }
        }
        // The URL is read by reflection from Api's public static field named api.
        Request request = new Request.Builder().url((String) Api.class.getField(api).get(null)).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            // Success means the JSON begins exactly with retCode 0; the failure message holds the
            // api and the body.
            assertTrue(api + json, json.startsWith("{\"retCode\":0"));
        }
    }

    /** Logs the rider in from the launcher page and opens the wallet from the personal centre. */
    private ActivityMyPackage wallet(String phone) {
        logIn(phone, RiderBackend.SEED_PASSWORD);
        tap(next(MainActivity.class).findViewById(R.id.fl_user));
        press(next(ActivityUserCenter.class).findViewById(R.id.rtv_yue));
        ActivityMyPackage wallet = next(ActivityMyPackage.class);
        // Waits until both amounts shown equal the backend's strings, character for character.
        until(() -> text(wallet, R.id.tv_yue).equals(backend.rider(phone).cashBalance)
                && text(wallet, R.id.tv_withdrawal).equals(backend.rider(phone).withdrawCash));
        return wallet;
    }

    /**
     * "提现" on the wallet. The apply button is enabled only on the day whose week index is 1; on
     * another day a rider's touch on it runs nothing, and the test gives it the state it has on
     * that day, to go on with what a tap runs.
     */
    private static ActivityWithdrawal withdrawalPage(ActivityMyPackage wallet) {
        press(wallet.findViewById(R.id.rtv_withdrawal));
        ActivityWithdrawal page = next(ActivityWithdrawal.class);
        View button = page.findViewById(R.id.rtv_btn);
        assertEquals(DateUtils.getWeekIndex(new Date()) == 1, button.isEnabled());
        if (!button.isEnabled()) {
            // An unchanged toast count shows that the touch on the disabled button ran nothing.
            int toasts = ShadowToast.shownToastCount();
            press(button);
            assertEquals(toasts, ShadowToast.shownToastCount());
            button.setEnabled(true);
        }
        return page;
    }

    /** A load-more that the server fails on ends with the message and keeps the rows. */
    private static void loadMoreFails(SmartRefreshLayout srl, RecyclerView list, String api) {
        int before = rows(list);
        backend.failNext(api, 500);
        assertTrue(srl.autoLoadMore());
        until(() -> "加载失败".equals(toast()));
        until(() -> srl.getState() == RefreshState.None);
        assertEquals(before, rows(list));
    }

    private static void check(Activity page, int button, String toast) {
        press(page.findViewById(button));
        assertToast(toast);
    }

    /** A finger's touch, down and up (a disabled view ignores it). */
    private static void press(View view) {
        // The view must be laid out and shown. The touch lands at (2,2) and lifts 60 ms later; the
        // 100 ms idle lets the posted click run.
        assertTrue(view.getWidth() > 0 && view.isShown());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits while the main looper's clock runs on (the refresh layout animates). */
    private static void until(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each try advances the looper by 50 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The page under a finished page comes back: its onResume runs again. */
    private static void resumed(Activity page) {
        // Calls onResume directly through the instrumentation, so the page reloads as it does when
        // it returns to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The texts of a list row's views as the adapter binds them. */
    private static String row(RecyclerView list, int position, int... ids) {
        // A fresh holder of view type 0 is bound to the position, so rows off screen can be read
        // without scrolling; this only works while every row uses type 0.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        String text = "";
        for (int id : ids) {
            text += " " + ((TextView) holder.itemView.findViewById(id)).getText();
        }
        return text.trim();
    }
}
