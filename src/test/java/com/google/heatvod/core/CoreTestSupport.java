package com.google.heatvod.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The host's part for the startup tests: connectivity, the installed version, waiting on the app. */
final class CoreTestSupport {
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    static <A extends android.app.Activity> A launch(Class<A> activity) {
        ActivityController<A> controller = Robolectric.buildActivity(activity).setup();
        LAUNCHED.add(controller);
        return controller.get();
    }

    /** Destroys what a test launched, so no screen of it stays on the (process-wide) event bus. */
    static void destroyLaunched() {
        for (ActivityController<?> controller : LAUNCHED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        LAUNCHED.clear();
    }
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A device with none of the app's preferences (SPUtils keeps its instance from test to test). */
    static void noPreferences() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (on) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The version of the app installed on this device. */
    static void installedVersion(int versionCode) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = versionCode;
    }

    /** Runs the main looper (and lets the app's worker threads and the stub server answer) until done. */
    static <T> T await(Supplier<T> until) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = until.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static Intent awaitStarted() {
        return await(() -> shadowOf(app()).getNextStartedActivity());
    }

    static AlertDialog awaitDialog() {
        return await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }
}
