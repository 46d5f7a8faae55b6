/*
 * Robolectric tests that drive the login screen through the helpers inherited from AppTestBase
 * (launch, type, tap, logIn, next, toast) against a test backend whose request count and injected
 * failures show what reached the server. One test checks that the launcher entry resolves to
 * ActivityLogin and that a login without the agreement sends nothing. Others check that a wrong
 * password keeps the page while the right one moves on, that a server error can be retried and
 * leaves no password or token in the OkGo log, and that each audit state opens its own page.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.k261441919.iba.AppTestBase;
import com.k261441919.iba.R;
import com.k261441919.iba.backend.RiderBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ActivityLoginTest extends AppTestBase {

    @Test
    public void launcherShowsPasswordLoginAndNeedsTheAgreement() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first activity in this package that answers the launcher intent, and it
        // throws if the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(ActivityLogin.class.getName(), launcher.activityInfo.name);

        ActivityLogin login = launch();
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_bar)).getText().toString());
        type(login, R.id.et_phone, APPROVED);
        type(login, R.id.et_pass, RiderBackend.SEED_PASSWORD);
        // The pause gives any request time to arrive, so an unchanged count proves the missing
        // agreement stops the login before the network and not only with a toast.
        int requests = backend.requestCount();
        tap(login.findViewById(R.id.rtv_login));
        assertEquals("请选择隐私条款", toast());
        Thread.sleep(300);
        assertEquals(requests, backend.requestCount());
    }

    @Test
    public void approvedRiderLogsInAndAWrongPasswordIsRefused() {
        ActivityLogin login = logIn(APPROVED, "654321");
        assertToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // Only the password is retyped, on the same activity, which shows a refused attempt leaves
        // the form usable.
        type(login, R.id.et_pass, RiderBackend.SEED_PASSWORD);
        tap(login.findViewById(R.id.rtv_login));
        next(MainActivity.class);
        assertEquals(true, login.isFinishing());
    }

    @Test
    public void aServerErrorEndsTheLoadingAndTheLogHoldsNoPasswordOrToken() {
        StringBuilder log = new StringBuilder();
        // Every message the OkGo logger publishes goes into log, so the last assertion scans the
        // whole exchange.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okGo = Logger.getLogger("OkGo");
        okGo.addHandler(handler);
        try {
            backend.failNext("pnUserPwdLogin", 500);
            ActivityLogin login = logIn(APPROVED, RiderBackend.SEED_PASSWORD);
            assertToast("加载失败");
            loaded(login);
            tap(login.findViewById(R.id.rtv_login));
            next(MainActivity.class);
        } finally {
            // Removing the handler in finally keeps it off the shared logger for later tests, even
            // when an assertion fails.
            okGo.removeHandler(handler);
        }
        // The assertion message is the whole log, so a failure shows what leaked.
        assertFalse(log.toString(), log.indexOf("pwd=") >= 0 || log.indexOf(backend.rider(APPROVED).token) >= 0);
    }

    @Test
    public void eachAuditStateOpensItsPage() {
        logIn("13800000000", RiderBackend.SEED_PASSWORD);
        next(ActivityRegisterConfirm.class);

        logIn("13800000001", RiderBackend.SEED_PASSWORD);
        // Each default is the opposite of the expected value, so a missing "type" extra fails
        // instead of passing by chance.
        assertEquals(true, next(ActivityRegisterResult.class).getIntent().getBooleanExtra("type", false));

        logIn("13800000003", RiderBackend.SEED_PASSWORD);
        assertEquals(false, next(ActivityRegisterResult.class).getIntent().getBooleanExtra("type", true));
    }
}
