/*
 * Dragging the seek bar only updates PlayActivity's position and progress display; the player
 * seeks once, to the bar's final value, when the touch ends.
 */
package play;

import android.widget.SeekBar;

import com.cybenix.PlayActivity;
import com.google.android.exoplayer2.ExoPlayer;

/** Moving the control bar's seek bar by hand seeks the player when the drag ends. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayActivity activity;

    public SeekBarListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code (fromUser false) are ignored, so only a hand drag moves
        // position.
        if (fromUser) {
            activity.position = progress;
            activity.updateProgressUi();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ExoPlayer player = activity.player;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
    }
}
