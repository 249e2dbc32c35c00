/*
 * Handles DPAD_CENTER key presses on the player's controls. Kind 0 plays the next item, kind 1
 * plays the previous one, and other kinds replay the current item from the start. Returning true
 * consumes the event. Returning false lets other keys, and center-key releases, reach the view's
 * normal handling. Because only ACTION_UP is excluded, auto-repeated key-down events while the key
 * is held fire the action again.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

import app.ui.binding.PlayBinding;
import app.loading.LoadingHolder;
import com.cybenix.PlayActivity;
import com.google.android.exoplayer2.Player;
import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

public final class PlayKeyListener implements View.OnKeyListener {
    public final int kind;
    public final PlayActivity activity;

    public PlayKeyListener(PlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Each variant reacts to DPAD_CENTER presses and ignores key-up events
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int variant = this.kind;
        PlayActivity playActivity = this.activity;
        switch (variant) {
            case 0:
                int nextState = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(playActivity, "this$0");
                if (event.getAction() != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    playActivity.playNext();
                    return true;
                }
                return false;
            case 1:
                int previousState = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(playActivity, "this$0");
                if (event.getAction() != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    playActivity.playPrevious();
                    return true;
                }
                return false;
            default:
                int state = PlayActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(playActivity, "this$0");
                if (event.getAction() != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Resets the ended and playing flags and zeroes position before
                    // updateProgressUi runs, so that call sees the reset state.
                    playActivity.isPlaybackEnded = false;
                    playActivity.isPlaying = true;
                    playActivity.position = 0L;
                    ((PlayBinding) playActivity.getBinding()).replayLayout.setVisibility(View.GONE);
                    ((PlayBinding) playActivity.getBinding()).playPauseIcon.setImageResource(R.drawable.pause_icon);
                    playActivity.updateProgressUi();
                    Player activePlayer = playActivity.player;
                    if (activePlayer != null) {
                        // Seeks to the just-zeroed position, which means the start. With no player
                        // the UI still resets.
                        activePlayer.seekTo(playActivity.position);
                    }
                    // Shows the loading indicator after the seek is issued, while the player
                    // rebuffers from the start.
                    LoadingHolder.controller.showLoading(playActivity);
                    return true;
                }
                return false;
        }
    }
}
