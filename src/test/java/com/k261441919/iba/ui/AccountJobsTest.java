/*
 * Drives the rider's account screens from the launcher page against the RiderBackend from
 * AppTestBase, tapping and typing as a rider would. Each test checks both what the app shows
 * (toasts, field errors, the next activity) and what the server recorded for the rider. Because
 * requests finish off the main thread, every step waits on the main looper for its toast or
 * started activity. A failNext call comes just before a step whose first attempt must show a
 * failure toast, and the same step is then repeated to succeed.
 */
package com.k261441919.iba.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.k261441919.iba.App;
import com.k261441919.iba.AppTestBase;
import com.k261441919.iba.R;
import com.k261441919.iba.backend.RiderBackend;
import com.xuexiang.xutil.data.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the page's get-code button; returns the code the server sent to the phone. */
    private static String sms(Activity page, int button, String phone) {
        // Clears the last toast so an earlier success toast cannot satisfy the wait below.
        ShadowToast.reset();
        tap(page.findViewById(button));
        assertToast("短信发送成功！");
        // The code is read only after the toast confirms the send.
        return backend.lastSmsCode(phone);
    }

    /** Taps a button whose check fails: the message shows and no request goes out. */
    private static void refused(Activity page, int button, String toast) {
        // An unchanged request count after the tap shows the check stopped the request before it
        // went out; a null toast skips the message check when the message goes to a field error
        // instead.
        int requests = backend.requestCount();
        tap(page.findViewById(button));
        if (toast != null) assertEquals(toast, toast());
        assertEquals(requests, backend.requestCount());
    }

    /** Fills the register page and registers; the app logs in by itself and opens the identity form. */
    private static ActivityRegisterConfirm register(ActivityRegister page, String phone, String referral) {
        type(page, R.id.et_register, phone);
        type(page, R.id.et_yanzhengma, sms(page, R.id.rtv_getvertify, phone));
        type(page, R.id.et_password, "abc123");
        type(page, R.id.et_password_verify, "abc123");
        type(page, R.id.et_recommend, referral);
        tap(page.findViewById(R.id.btn_register));
        ActivityRegisterConfirm confirm = next(ActivityRegisterConfirm.class);
        // The register page finishes once the identity form opens.
        assertTrue(page.isFinishing());
        // The app's token matching the server's token for this rider shows the app logged in by
        // itself.
        assertEquals(backend.rider(phone).token, App.token);
        return confirm;
    }

    private ActivityRegister openRegister() {
        tap(launch().findViewById(R.id.tv_register));
        return next(ActivityRegister.class);
    }

    @Test
    public void codeLoginSendsACodeCountsDownAndLogsIn() {
        ActivityLogin login = launch();
        tap(login.findViewById(R.id.tv_login_code));
        ActivityLoginCode page = next(ActivityLoginCode.class);
        // Ten digits, one short, so the code request is refused with a field error.
        type(page, R.id.et_phone, "1380000000");
        refused(page, R.id.rtv_get_vertifyt, null);
        assertEquals("请填写准确的手机号码", ((EditText) page.findViewById(R.id.et_phone)).getError().toString());

        type(page, R.id.et_phone, APPROVED);
        type(page, R.id.et_code, sms(page, R.id.rtv_get_vertifyt, APPROVED));
        TextView button = page.findViewById(R.id.rtv_get_vertifyt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into the 60 s countdown the button reads 59 s and is disabled; after 59 s
        // more it is enabled again with its normal label.
        assertEquals("59s后重试 false", button.getText() + " " + button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码 true", button.getText() + " " + button.isEnabled());

        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        tap(page.findViewById(R.id.rtv_login));
        next(MainActivity.class);
        // A code login finishes both the code page and the launcher page.
        assertTrue(page.isFinishing() && login.isFinishing());
    }

    @Test
    public void registerTakesTheCityOfTheFirstFixAndTheReferral() throws IOException {
        ActivityRegister page = openRegister();
        fix(30.27, 120.16);
        // The city label fills from the first fix before any field is typed.
        waitUntil(() -> "杭州市".equals(text(page, R.id.rtv_city)));
        type(page, R.id.et_register, "15604000001");
        type(page, R.id.et_yanzhengma, "1234");
        type(page, R.id.et_password, "abc123");
        type(page, R.id.et_password_verify, "abc124");
        // The confirmation differs from the password, so the tap is refused and the error lands on
        // the confirmation field.
        refused(page, R.id.btn_register, null);
        assertEquals("两次输入密码不一致", ((EditText) page.findViewById(R.id.et_password_verify)).getError().toString());
        type(page, R.id.et_password_verify, "abc123");
        backend.failNext("pnUserReg", 500);
        tap(page.findViewById(R.id.btn_register));
        assertToast("加载失败");
        // Waits for the loading view to leave before registering again.
        loaded(page);

        RiderBackend.RiderState referrer = backend.rider(APPROVED);
        // The referrer's own recommend code is entered as the referral.
        register(page, "15604000001", referrer.recommend);
        // The city id stored from the fix; a rider with no fix gets a different id below.
        assertEquals("179", backend.rider("15604000001").cityId);
        FormBody form = new FormBody.Builder().add("token", referrer.token).add("uid", referrer.uid).add("type", "2").build();
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url() + "index.php/api/V1/pnRecLists").post(form).build()).execute()) {
            // The referrer's list shows the new rider's number masked: first three digits, four
            // asterisks, last four.
            assertTrue(answer.body().string().contains("156****0001"));
        }
    }

    /** The picker stand-in asks the system's gallery; the rider picks a small image file. */
    private static void pick(Activity page, int id, File image) {
        // The gallery request must go out as ACTION_GET_CONTENT; the file URI is then delivered as
        // its result, and loaded waits for the upload's loading view to leave.
        tap(page.findViewById(id));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        loaded(page);
    }

    @Test
    public void newRiderWithoutAFixSubmitsIdentityForReview() throws IOException {
        String phone = "15604000002";
        ActivityRegisterConfirm form = register(openRegister(), phone, "");
        assertEquals("188", backend.rider(phone).cityId);

        File image = new File(form.getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4×4 PNG is enough for an upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        type(form, R.id.et_id_number, "110105194912310021");
        type(form, R.id.et_name, "王小明");
        // The ID check runs before any photo check, so this number is refused first.
        refused(form, R.id.rtv_confrim, "请填写准确的身份证号");
        type(form, R.id.et_id_number, "11010519491231002X");
        backend.failNext("changePnUserinfoPic", 500);
        pick(form, R.id.rll_take_phone_front, image);
        // The first front upload fails with a toast; the repeat pick succeeds.
        assertTrue(toast().startsWith("上传文件失败"));
        pick(form, R.id.rll_take_phone_front, image);
        pick(form, R.id.rll_take_phone_back, image);
        // Front and back are in, so the missing hand-held photo is the next thing refused.
        refused(form, R.id.rtv_confrim, "请上传手持身份证照片");
        pick(form, R.id.rll_take_phone_hold, image);
        // The agreement box is checked only after all three photos are present.
        refused(form, R.id.rtv_confrim, "请勾选已读并同意协议");

        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        backend.failNext("changePnUserinfo", 500);
        tap(form.findViewById(R.id.rtv_confrim));
        assertToast("加载失败");
        loaded(form);
        // A failed submit leaves the rider unsubmitted on the server.
        assertEquals(0, backend.rider(phone).isAudit);
        tap(form.findViewById(R.id.rtv_confrim));
        assertEquals("提交成功", text(next(ActivityRegisterResult.class), R.id.tv_status));
        RiderBackend.RiderState rider = backend.rider(phone);
        assertEquals(1, rider.isAudit);
        assertEquals("王小明 11010519491231002X", rider.name + " " + rider.certNumber);
        // Each stored file name carries its slot number, which shows each pick reached its own
        // slot.
        assertTrue(rider.certFace.contains("_1_") && rider.certWrong.contains("_2_") && rider.certHand.contains("_3_"));
    }

    @Test
    public void reviewResultPageWaitsOrReopensTheForm() {
        // A seeded rider whose review is pending sees the waiting page, whose button only closes
        // it.
        logIn("13800000001", RiderBackend.SEED_PASSWORD);
        ActivityRegisterResult waiting = next(ActivityRegisterResult.class);
        assertEquals("审核中", text(waiting, R.id.tv_bar));
        tap(waiting.findViewById(R.id.rtv_btn));
        assertTrue(waiting.isFinishing());

        // A seeded rider whose review failed is sent back to the identity form.
        logIn("13800000003", RiderBackend.SEED_PASSWORD);
        ActivityRegisterResult failed = next(ActivityRegisterResult.class);
        assertEquals("审核失败", text(failed, R.id.tv_bar));
        tap(failed.findViewById(R.id.rtv_btn));
        next(ActivityRegisterConfirm.class);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String phone = "15604000003";
        // Registers first so the reset has a real account with the password abc123.
        register(openRegister(), phone, "");
        tap(launch().findViewById(R.id.tv_find_pass));
        ActivityFindPwd page = next(ActivityFindPwd.class);
        type(page, R.id.et_tel, phone);
        type(page, R.id.et_code, sms(page, R.id.rtv_sms, phone));
        type(page, R.id.et_password, "new456");
        type(page, R.id.et_password_verify, "new456");
        tap(page.findViewById(R.id.btn_confirm));
        assertToast("密码重置成功，请登录");
        assertTrue(page.isFinishing());

        logIn(phone, "abc123");
        // The old password is now refused.
        assertToast("账号或密码错误");
        logIn(phone, "new456");
        // The new password logs in; this unreviewed rider goes to the identity form rather than
        // the main page.
        next(ActivityRegisterConfirm.class);
    }

    private static void assertPage(View link, String title, String page) throws IOException {
        tap(link);
        ActivityWebNavication web = next(ActivityWebNavication.class);
        // The page title, the loaded URL (server base plus page name) and a 200 from the server
        // for that URL are all checked.
        assertEquals(title, text(web, R.id.tv_bar));
        String url = shadowOf((WebView) web.findViewById(R.id.web_wv)).getLastLoadedUrl();
        assertEquals(backend.url() + page, url);
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, answer.code());
        }
    }

    @Test
    public void agreementPrivacyAndProhibitedGoodsPagesLoadFromTheServer() throws IOException {
        ActivityLogin login = launch();
        assertPage(login.findViewById(R.id.tiaokuan), "隐私条款", "yinsi.html");
        assertPage(login.findViewById(R.id.xieyi), "注册协议", "paokexieyi.html");
        MainActivity main = openMain();
        tap(main.findViewById(R.id.fl_user));
        assertPage(next(ActivityUserCenter.class).findViewById(R.id.rtv_prohibited), "违禁物品", "countryRule.html");
    }

    @Test
    public void logoutClosesTheMainPageAndAsksForLoginAgain() {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.fl_user));
        ActivityUserCenter centre = next(ActivityUserCenter.class);
        tap(centre.findViewById(R.id.rtv_login_out));
        next(ActivityLogin.class);
        assertTrue(main.isFinishing() && centre.isFinishing());
        // The default true makes a missing key fail this check, so the flag must be stored as
        // false.
        assertFalse(SPUtils.getBoolean(App.sp, "is_login", true));
        // The closed main page's user entry now leads to login instead of the user centre.
        tap(main.findViewById(R.id.fl_user));
        next(ActivityLogin.class);
    }
}
