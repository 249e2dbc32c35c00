/*
 * Click handler for the login screen. Mode 0 closes the screen. Any other mode reads the typed
 * code and, if it is not empty, posts it to loginByCode with a LoginCallback; the loading dialog
 * shown here is left up once the request is sent. The activity's timer, input field and failure
 * view are read directly, so they must be set before any click arrives.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.player.FrequencyLimiter;
import app.loading.LoadingHolder;
import com.cybenix.LoginActivity;
import kotlin.jvm.internal.Intrinsics;
import api.ApiClient;
import json.FaqItem;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                int idleState = LoginActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.finish();
                return;
            default:
                int state = LoginActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                FrequencyLimiter frequencyLimiter = loginActivity.timer;
                // timer is a late-set field, so a click that arrives before it is assigned throws
                // here, with the field named in the error.
                if (frequencyLimiter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginEventFilter");
                    throw null;
                }
                // The login goes ahead only when isRateLimited() returns true; otherwise the click
                // is dropped with no feedback.
                if (frequencyLimiter.isRateLimited()) {
                    LoadingHolder.controller.show(loginActivity);
                    EditText editText = loginActivity.etInput;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEtInput");
                        throw null;
                    }
                    String loginCode = editText.getText().toString();
                    // Only a truly empty field is rejected: a code made only of spaces is not
                    // empty and is sent as it is.
                    if (TextUtils.isEmpty(loginCode)) {
                        View failedView = loginActivity.tvFailed;
                        if (failedView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTvFailed");
                            throw null;
                        }
                        // 0 is View.VISIBLE, which shows the failure message.
                        failedView.setVisibility(0);
                        // Nothing was sent, so nothing will close the loading dialog shown above.
                        LoadingHolder.controller.dismiss();
                    } else {
                        FaqItem params = new FaqItem(false);
                        params.put("loginCode", loginCode);
                        ApiClient apiClient = ApiClient.getInstance();
                        LoginCallback loginCallback = new LoginCallback(loginActivity, 0);
                        apiClient.getClass();
                        ApiClient.post("loginByCode", params, loginCallback);
                    }
                }
                return;
        }
    }
}
