package com.google.heatvod.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (README "Start"): runs HostSession, one Robolectric session that plays the device.
 * It starts the stub server, launches the app's launcher activity and reads commands from
 * standard input. The JVM ends at the end of input, or when the app ends its process.
 */
public final class HostMain {
    private HostMain() {}

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // The app ends its process with System.exit (AppHelper.exitApp); the session then never
        // returns, so say so on the way out.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (System.getProperty("host.ending") == null) {
                System.out.println("[host] the app ended its process");
            }
        }));
        Result result = new JUnitCore().run(HostSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("[host] " + failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.setProperty("host.ending", "true");
        // Robolectric leaves threads running: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
