package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cybenix.PlayActivity;

import java.lang.ref.WeakReference;

import binding.ActivityPlayBinding;
import helper.PlayerHelper;

/**
 * PlayActivity's Handler. Message 11 shows the controls and the title, which hide again
 * (PlayActivity's hideInfoRunnable) after a while; message 12 hides the controls, the title and the
 * menu and gives focus back to the player view.
 */
public final class PlayHandler extends Handler {
    public final WeakReference<PlayActivity> activity;

    public PlayHandler(WeakReference<PlayActivity> activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        PlayActivity playActivity = activity.get();
        if (playActivity == null || playActivity.isFinishing()) {
            return;
        }
        ActivityPlayBinding binding = (ActivityPlayBinding) playActivity.getBinding();
        switch (msg.what) {
            case 11:
                playActivity.setControlsVisible(true);
                removeCallbacks(playActivity.getHideInfoRunnable());
                postDelayed(playActivity.getHideInfoRunnable(), PlayerHelper.HIDE_DELAY_MS);
                break;
            case 12:
                playActivity.setControlsVisible(false);
                binding.menuLayout.setVisibility(View.GONE);
                binding.playView.setFocusable(true);
                binding.playView.requestFocus();
                break;
        }
    }
}
