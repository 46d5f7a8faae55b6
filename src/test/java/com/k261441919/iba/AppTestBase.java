package com.k261441919.iba;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.k261441919.iba.backend.RiderBackend;
import com.k261441919.iba.ui.ActivityLogin;
import com.k261441919.iba.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by every job test: one backend stand-in for the test JVM, set as the app's server before
 * the app's classes load, and the steps a rider takes from the launcher page.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String APPROVED = "13800000002";
    /**
     * Static, so all tests in the JVM share one backend and its riders, codes and request counts;
     * each test that registers uses its own phone number.
     */
    protected static final RiderBackend backend = startBackend();

    private static RiderBackend startBackend() {
        RiderBackend server = new RiderBackend();
        server.start();
        // Set in this class's static init, before any test opens an activity.
        System.setProperty("rider.host", server.url());
        System.setProperty("rider.socket", server.socketUrl());
        return server;
    }

    /**
     * Static and cleared after each test, so every test closes only its own activities.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The rider has granted the app's permissions, as on a phone. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Closes what the test opened, newest first, as the system would when the app ends. */
    @After
    public void closeActivities() {
        // What is still queued on the main thread (a socket message, say) is handed on first.
        shadowOf(Looper.getMainLooper()).idle();
        // Reversed so the newest activity is closed first.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            // Activities the app has already destroyed are left alone.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, as when it opens on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The app's start: the launcher page. */
    protected ActivityLogin launch() {
        return open(ActivityLogin.class, null);
    }

    /** Logs the approved rider in from the launcher page; the main page opens. */
    protected MainActivity openMain() {
        logIn(APPROVED, RiderBackend.SEED_PASSWORD);
        return next(MainActivity.class);
    }

    /** The device's GPS reports a fix, 3 s (the app's interval) after the last one. */
    protected static void fix(double lat, double lon) {
        // The 3 s advance lets the app's location interval pass before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Runs the main looper so the app's location callback handles the fix now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's requests come back. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A real-time limit of 10 s; the 20 ms sleeps let the backend answer requests on other
        // threads between looper runs.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failed test.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Taps a view; FastClick lets one tap a second through, so a tap waits out the last one. */
    protected static void tap(View view) {
        // Each tap first waits 2.1 s of real time past the last, so long flows take several
        // seconds per tap.
        long end = System.currentTimeMillis() + 2100;
        waitUntil(() -> System.currentTimeMillis() > end);
        // performClick returns true only when the view has a click listener, so a tap on a dead
        // view fails here.
        assertEquals(true, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the next activity the app starts, and opens it as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        // The array cell carries the intent out of the lambda; each started intent is taken once,
        // so next() sees them in order.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in on the password page as the rider; the page's answer is left to the caller. */
    protected ActivityLogin logIn(String phone, String password) {
        ActivityLogin login = launch();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.rtv_login));
        return login;
    }

    /** Waits until no status view (loading) covers the page's content. */
    protected static void loaded(Activity page) {
        ViewGroup content = page.findViewById(android.R.id.content);
        // One child is the page's own layout; a status view on top makes two.
        waitUntil(() -> content.getChildCount() == 1);
    }

    protected static void assertToast(String text) {
        waitUntil(() -> text.equals(toast()));
        assertNotNull(toast());
    }
}
