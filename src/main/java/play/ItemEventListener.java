/*
 * Drives the player menu's two rows. Focusing an option in the menu row rebuilds the sub-menu's
 * choices and selected index from PlayActivity's stored state. Keys in either row move focus
 * between the rows through posted PlayActivityTasks, or close the menu through message 12. Each
 * key first re-arms the auto-hide timer, so the menu stays open while it is in use.
 */
package play;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;

import com.cybenix.PlayActivity;
import com.google.android.exoplayer2.Format;
import com.google.heatvod.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.ui.ItemListAdapter;
import app.home.ui.MenuAdapter;
import app.player.VideoPlayerManager;
import app.player.PlayActivityTask;
import helper.PlayerHelper;
import listeners.OnItemFocusChangeListener;
import listeners.OnItemKeyListener;

/**
 * Focus and keys of the player menu. Kind 1 (the menu row): a focused option fills the sub-menu
 * with its choices and marks the stored one; UP moves into the sub-menu. Kind 0 (the sub-menu):
 * DOWN goes back to the menu. Both: BACK closes the menu, any key re-arms the auto-hide.
 */
public final class ItemEventListener implements OnItemFocusChangeListener, OnItemKeyListener {
    public final PlayActivity activity;
    public final int kind;

    public ItemEventListener(PlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemFocusChange(int position, View view, boolean hasFocus) {
        MenuAdapter menuAdapter = activity.menuAdapter;
        ItemListAdapter subMenuAdapter = activity.subMenuAdapter;
        // Only the menu row reacts, and only when it gains focus; a focus loss or a missing
        // adapter leaves the sub-menu unchanged.
        if (kind != 1 || !hasFocus || menuAdapter == null || subMenuAdapter == null || position < 0) {
            return;
        }
        Object option = menuAdapter.getItem(position);
        Resources res = activity.getResources();
        List<Object> choices = new ArrayList<>();
        int selected = 0;
        // Options are matched by their displayed text, so the menu labels must come from these
        // same string resources. An option matching none leaves an empty sub-menu with index 0
        // selected.
        if (option.equals(res.getString(R.string.resolution))) {
            choices.addAll(activity.qualityLabels);
            selected = activity.resolutionIndex;
        } else if (option.equals(res.getString(R.string.subtitle))) {
            choices.add("None");
            for (Object format : VideoPlayerManager.getInstance().textTracks) {
                choices.add(((Format) format).language);
            }
            // Choice 0 is "None", so a stored language not among the tracks (indexOf gives -1)
            // falls back to 0. For example, tracks [en, fr] with "fr" stored give index 2.
            selected = Math.max(0, choices.indexOf(activity.subtitleLanguage));
        } else if (option.equals(res.getString(R.string.track))) {
            for (Object format : VideoPlayerManager.getInstance().audioTracks) {
                choices.add(((Format) format).language);
            }
            selected = activity.audioTrackIndex;
        } else if (option.equals(res.getString(R.string.ratio))) {
            choices.addAll(Arrays.asList(res.getStringArray(R.array.ratio_arr)));
            selected = activity.ratioIndex;
        } else if (option.equals(res.getString(R.string.speed))) {
            choices.addAll(Arrays.asList(res.getStringArray(R.array.speed_arr)));
            selected = activity.speedIndex;
        } else if (option.equals(res.getString(R.string.autoplay))) {
            choices.addAll(Arrays.asList(res.getStringArray(R.array.autoplay_arr)));
            selected = activity.autoPlayOffFlag;
        }
        // The index is set before setList, so items bound from the new list already see the stored
        // choice.
        subMenuAdapter.selectedPosition = selected;
        subMenuAdapter.setList(choices);
    }

    @Override
    public void onItemKey(int position, int keyCode, KeyEvent event, View view) {
        // Every key re-arms the delayed 12 first, even BACK, which then hides the menu at once.
        PlayerHelper.notifyHandler(activity.mHandler);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.mHandler.sendEmptyMessage(12);
        } else if (kind == 1 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            view.post(new PlayActivityTask(activity, 7));
        } else if (kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            view.post(new PlayActivityTask(activity, 1));
        }
    }
}
