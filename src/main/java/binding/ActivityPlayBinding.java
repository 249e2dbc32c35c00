/*
 * Locates the playback screen's eighteen views in one mapBindings pass. It exposes all of them as
 * typed fields here, and five of them also under PlayBinding's generic names. The static table
 * fixes each id's slot, the private constructor casts every slot to its view class, and the root's
 * tag is then replaced by the binding reference. Every binding callback does nothing, since the
 * layout has no variables or observables.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.google.heatvod.R;

import app.ui.binding.PlayBinding;

/**
 * activity_play: the player container, the control bar, the menu rows, the end-of-episode buttons and
 * the info panel. No expressions are bound.
 */
public class ActivityPlayBinding extends PlayBinding {
    /**
     * Slots 1 to 18 hold one id each. Slot 0 is the root, so 19 is passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.play_view, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.pause_indicator, 3);
        sViewsWithIds.put(R.id.control_bar, 4);
        sViewsWithIds.put(R.id.play_state_icon, 5);
        sViewsWithIds.put(R.id.tv_current_time, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
        sViewsWithIds.put(R.id.menu_layout, 9);
        sViewsWithIds.put(R.id.submenu_gh, 10);
        sViewsWithIds.put(R.id.menu_gh, 11);
        sViewsWithIds.put(R.id.episode_end_layout, 12);
        sViewsWithIds.put(R.id.iv_player_previous, 13);
        sViewsWithIds.put(R.id.iv_player_reload, 14);
        sViewsWithIds.put(R.id.iv_player_next, 15);
        sViewsWithIds.put(R.id.auto_play_progress, 16);
        sViewsWithIds.put(R.id.ll_activity_play_info, 17);
        sViewsWithIds.put(R.id.info_list, 18);
    }

    public final RelativeLayout playView;
    public final TextView tvTitle;
    public final ImageView pauseIndicator;
    public final LinearLayout controlBar;
    public final ImageView playStateIcon;
    public final TextView tvCurrentTime;
    public final SeekBar seekBar;
    public final TextView tvDuration;
    public final LinearLayout menuLayout;
    public final HorizontalGridView submenuGh;
    public final HorizontalGridView menuGh;
    public final LinearLayout episodeEndLayout;
    public final ImageView ivPlayerPrevious;
    public final ImageView ivPlayerReload;
    public final ImageView ivPlayerNext;
    public final ProgressBar autoPlayProgress;
    public final LinearLayout llActivityPlayInfo;
    public final VerticalGridView infoList;

    public ActivityPlayBinding(View root) {
        this(root, mapBindings(null, root, 19, null, sViewsWithIds));
    }

    private ActivityPlayBinding(View root, Object[] bindings) {
        // Five slots go to PlayBinding before the typed fields are set: slot 11 (menuGh) as
        // menuView, 1 (playView) as controlView, 10 (submenuGh) as listHeaderView, 12
        // (episodeEndLayout) as replayLayout and 5 (playStateIcon) as playPauseIcon. Changing an
        // index in the table moves both names to the other view together.
        super(root, (View) bindings[11], (View) bindings[1], (View) bindings[10], (View) bindings[12], (ImageView) bindings[5]);
        // Each cast must match the layout's view class, or construction throws ClassCastException.
        // An id absent from the layout leaves its slot, and so its field, null.
        this.playView = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.pauseIndicator = (ImageView) bindings[3];
        this.controlBar = (LinearLayout) bindings[4];
        this.playStateIcon = (ImageView) bindings[5];
        this.tvCurrentTime = (TextView) bindings[6];
        this.seekBar = (SeekBar) bindings[7];
        this.tvDuration = (TextView) bindings[8];
        this.menuLayout = (LinearLayout) bindings[9];
        this.submenuGh = (HorizontalGridView) bindings[10];
        this.menuGh = (HorizontalGridView) bindings[11];
        this.episodeEndLayout = (LinearLayout) bindings[12];
        this.ivPlayerPrevious = (ImageView) bindings[13];
        this.ivPlayerReload = (ImageView) bindings[14];
        this.ivPlayerNext = (ImageView) bindings[15];
        this.autoPlayProgress = (ProgressBar) bindings[16];
        this.llActivityPlayInfo = (LinearLayout) bindings[17];
        this.infoList = (VerticalGridView) bindings[18];
        // Drops the layout tag used during mapping, then stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With nothing reported as pending, a pending-bindings pass has no work to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
