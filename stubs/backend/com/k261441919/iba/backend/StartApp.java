package com.k261441919.iba.backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The app's start on this machine: starts the stand-in of the backend, points the app at it
 * (system properties rider.host / rider.socket, read by Api) and runs the app in its host,
 * Robolectric, through LauncherScreen.
 */
public class StartApp {

    public static void main(String[] args) {
        RiderBackend backend = new RiderBackend();
        backend.start();
        System.setProperty("rider.host", backend.url());
        System.setProperty("rider.socket", backend.socketUrl());
        System.out.println("后台: " + backend.url());
        Result result = new JUnitCore().run(LauncherScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        backend.shutdown();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
