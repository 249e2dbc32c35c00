/*
 * Shows the login screen and moves on when loading progress events arrive. onCreate binds the
 * views, builds a one-second limiter, wires the back and login controls to LoginClickListener and
 * registers with EventBus. onDestroy dismisses the shared loading holder and unregisters. Sticky
 * LoadInfoEvent deliveries either refresh genres and start VodService or open MainActivity and
 * close this screen.
 */
package com.cybenix;

import app.cache.LimiterBuilder;
import app.loading.LoadingController;
import app.loading.LoadingHolder;
import app.splash.LoadInfoEvent;
import app.login.LoginClickListener;
import app.vod.AppHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenix.common.VodService;
import com.google.heatvod.R;

import app.player.FrequencyLimiter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.Enums;

public final class LoginActivity extends Activity {

    public static final int STATE_IDLE = 0;

    public ImageView mIvBack;
    public TextView mTvLogin;
    public EditText mEtInput;
    public TextView mTvTips;
    public TextView mTvFailed;

    /**
     * Built in onCreate with mode 1 and a 1000 ms interval; it stays null until onCreate runs.
     */
    public FrequencyLimiter mTimer;
    /** The same limiter and views as mTimer, mEtInput and mTvFailed. */
    public FrequencyLimiter timer;
    public EditText etInput;
    public TextView tvFailed;

    @Override
    public final void onBackPressed() {
        AppHelper.exitApp();
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTvLogin = (TextView) findViewById(R.id.tv_activity_login_login);
        mIvBack = (ImageView) findViewById(R.id.iv_activity_login_back);
        mEtInput = (EditText) findViewById(R.id.et_activity_login_account_number);
        mTvTips = (TextView) findViewById(R.id.tv_activity_login_tips);
        mTvFailed = (TextView) findViewById(R.id.tv_activity_login_failed);

        mTvTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mEtInput.requestFocus();

        LimiterBuilder builder = new LimiterBuilder();
        builder.mode = 1;
        builder.intervalMs = 1000;
        mTimer = builder.build();
        timer = mTimer;
        etInput = mEtInput;
        tvFailed = mTvFailed;

        // Both controls share one listener class, and the second argument, 0 for the back image
        // and 1 for the login text, tells them apart.
        mIvBack.setOnClickListener(new LoginClickListener(this, 0));
        mTvLogin.setOnClickListener(new LoginClickListener(this, 1));

        // Registration comes last because the sticky subscription can deliver a stored
        // LoadInfoEvent during this call, and the handler needs the activity fully set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        int state = LoadingController.state;
        LoadingHolder.instance.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onSplashLoadingEvent(LoadInfoEvent event) {
        // Branches on the constant's ordinal, so reordering the enum changes which branch runs;
        // any ordinal other than 9 and 11 is ignored.
        int state = Enums.ordinal(event.loadInfo);
        switch (state) {
            case 9:
                boolean result = AppHelper.refreshGenres();
                if (result) {
                    Intent intent = new Intent(this, VodService.class);
                    startService(intent);
                }
                break;

            case 11:
                // Finishing removes the login screen, so Back from MainActivity does not return
                // here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

            default:
        }
    }
}
