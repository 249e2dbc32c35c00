/*
 * Runs SplashActivity's startup sequence against the stub server, starting from fresh preferences,
 * installed version 1 and the network on. Tests steer the server's answers through the system
 * properties stub.country, stub.clockOffset and stub.licence. They then wait for either the next
 * started activity or a dialog, and check that the sequence goes on to login or stops.
 */
package com.google.heatvod.core;

import static com.google.heatvod.core.CoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cybenix.LoginActivity;
import com.cybenix.SplashActivity;
import com.google.heatvod.AppTestRunner;
import com.google.heatvod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** The startup sequence against the stub server, whose gates refuse. */
@RunWith(AppTestRunner.class)
public class SplashStartupTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        noPreferences();
        installedVersion(1);
        network(true);
    }

    @After
    public void tearDown() {
        destroyLaunched();
        // The properties are process-wide, so they are cleared after every test to keep one test's
        // refusal out of the next.
        System.clearProperty("stub.country");
        System.clearProperty("stub.clockOffset");
        System.clearProperty("stub.licence");
    }

    @Test
    public void startupReachesLoginThroughRefusedTrial() {
        // Counting the reports before launch lets the later wait skip them and match only a report
        // sent by this launch.
        int reports = StubServer.reports("acra").size();
        SplashActivity splash = launch(SplashActivity.class);
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The crash report is posted in the background after the login screen starts, so it is
        // polled for.
        await(() -> StubServer.reports("acra").stream().skip(reports).anyMatch(r -> r.get("message").contains("LaunchEvent")));
    }

    @Test
    public void refusedLicenceReportsTheDeviceAndGoesOnToTheTrial() {
        // With stub.licence set, the server refuses the licence step, and the sequence reports the
        // device and still reaches login.
        System.setProperty("stub.licence", "0123456789abcdef0123456789abcdef0123456789abcdef");
        int reports = StubServer.reports("logdeviceinfo").size();
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        await(() -> StubServer.reports("logdeviceinfo").size() > reports);
    }

    @Test
    public void noNetworkShowsDialogAndTryAgainGoesOn() {
        // The network is off before launch so the first check fails; it is turned back on before
        // the negative button is clicked, so the retry can go on.
        network(false);
        SplashActivity splash = launch(SplashActivity.class);
        AlertDialog dialog = awaitDialog();
        assertTrue(message(dialog).startsWith("Unable to access the Internet"));
        assertEquals("OPEN NETWORK SETTINGS", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        network(true);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void wrongDateShowsDialogAndTryAgainGoesOn() {
        // A four-day clock offset makes the date check fail; the property is cleared before the
        // retry, so the second check passes.
        System.setProperty("stub.clockOffset", "4d");
        launch(SplashActivity.class);
        AlertDialog dialog = awaitDialog();
        assertTrue(message(dialog).startsWith("Please make sure your device Date and Time are set correctly."));
        System.clearProperty("stub.clockOffset");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void blockedRegionShowsTheAddressAndStops() {
        // With the country set to cn, the splash shows the server address in parentheses and goes
        // no further.
        System.setProperty("stub.country", "cn");
        SplashActivity splash = launch(SplashActivity.class);
        TextView info = splash.findViewById(R.id.tv_activity_splash_info);
        await(() -> info.getText().toString().contains("127.0.0.1"));
        assertTrue(info.getText().toString().contains("(127.0.0.1)"));
        // No started activity proves that the sequence stopped at this step.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
