/*
 * Drives the sign-in screen and the account check against the stub server. Each test starts from a
 * freshly launched LoginActivity with cleared preferences, installed version 1 and the network on.
 * Before launch, setUp points the API configuration at the server, and after launch it advances
 * the main looper past the login button's one-second guard, so tests can click at once. Replies
 * from the network arrive after the click returns, so tests wait for them with await, and tearDown
 * destroys what launch opened.
 */
package com.google.heatvod.core;

import static com.google.heatvod.core.CoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.cybenix.LoginActivity;
import com.cybenix.MainActivity;
import com.cybenix.SplashActivity;
import com.google.heatvod.AppTestRunner;
import com.google.heatvod.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.ServerSocket;
import java.time.Duration;

import api.ApiClient;
import app.player.ApiConfig;
import app.loading.LoadingHolder;
import app.splash.LoadInfoEvent;
import app.login.LoginCallback;
import stubserver.StubServer;

/** The sign-in screen and the account check, against the stub server's refusals. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    /**
     * The screen launched in setUp; failed() reads its failure text, and some tests check that
     * this screen finishes.
     */
    private LoginActivity login;

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, so the server is up before every setUp reads its base URL.
        StubServer.start();
    }

    @Before
    public void setUp() {
        noPreferences();
        installedVersion(1);
        network(true);
        // The splash screen's step 3 has found the API address before the login screen opens.
        ApiConfig.getInstance().baseUrl = StubServer.baseUrl();
        login = launch(LoginActivity.class);
        // The login button ignores clicks within a second of the (near zero) start of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        destroyLaunched();
    }

    private TextView failed() {
        return login.findViewById(R.id.tv_activity_login_failed);
    }

    @Test
    public void emptyCodeShowsTheFailureText() {
        // With the code field left empty, the failure text appears during the click itself, so no
        // await is needed and the loading dialog never shows.
        login.findViewById(R.id.tv_activity_login_login).performClick();
        assertEquals(View.VISIBLE, failed().getVisibility());
        assertEquals("Please enter a valid activation code.", failed().getText().toString());
        assertFalse(LoadingHolder.controller.dialog.isShowing());
    }

    @Test
    public void aCodeThatCannotBeSentShowsTheErrorAndEndsTheLoading() throws Exception {
        // Binding port 0 picks a free port, and try-with-resources closes it again, so a request
        // to that port is refused; if the port were 54321, the error text would have to contain
        // "54321".
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiConfig.getInstance().baseUrl = "http://127.0.0.1:" + closedPort + "/";
        ((EditText) login.findViewById(R.id.et_activity_login_account_number)).setText("12345");
        login.findViewById(R.id.tv_activity_login_login).performClick();
        // The failed request calls back after performClick returns, so the visibility is polled.
        await(() -> failed().getVisibility() == View.VISIBLE);
        assertTrue(failed().getText().toString().contains(String.valueOf(closedPort)));
        assertFalse(LoadingHolder.controller.dialog.isShowing());
    }

    @Test
    public void refusedCodeShowsTheServersMessage() {
        ((EditText) login.findViewById(R.id.et_activity_login_account_number)).setText("12345");
        login.findViewById(R.id.tv_activity_login_login).performClick();
        // The server's refusal arrives in the background, so the wait lasts until the text names
        // the code that was sent.
        await(() -> failed().getText().toString().contains("12345"));
        assertEquals("The activation code 12345 is not valid", failed().getText().toString());
        assertEquals(View.VISIBLE, failed().getVisibility());
    }

    @Test
    public void accountMessageLeadsToSignIn() {
        // Sends the userinfo request straight through ApiClient with a LoginCallback, with no
        // click; the reply is the sign-in message checked below.
        ApiClient.request("userinfo", new JSONObject(false), new LoginCallback(login, 1));
        AlertDialog dialog = awaitDialog();
        assertEquals("Please sign in with your activation code", message(dialog));
        // Confirming starts LoginActivity anew and finishes the current screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void expiredAccountForgetsTheTokenAndOffersExit() {
        // A device that signed in before: the stored token skips the licence and trial steps.
        SPUtils.getInstance().put("token", "token-of-an-old-sign-in");
        // The splash sequence reaches the account check, whose expired reply shows the exit dialog
        // and leaves the stored token as an empty string.
        launch(SplashActivity.class);
        AlertDialog dialog = awaitDialog();
        assertEquals("Your account has expired", message(dialog));
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void stepTwelveOpensHomeFromTheLoginScreen() {
        // Posting step 12 on the default bus alone makes the open login screen start MainActivity
        // and finish.
        EventBus.getDefault().post(new LoadInfoEvent(12));
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
