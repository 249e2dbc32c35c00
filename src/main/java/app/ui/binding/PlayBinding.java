package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * activity_play's binding as PlayActivityTask and PlayKeyListener read it; binding.ActivityPlayBinding
 * extends it with the fields PlayActivity reads.
 */
public abstract class PlayBinding extends ViewDataBinding {
    /** The menu row (menuGh). */
    public final View menuView;
    /** The player view's container (playView). */
    public final View controlView;
    /** The sub-menu row (submenuGh). */
    public final View listHeaderView;
    /** The end-of-episode buttons (episodeEndLayout). */
    public final View replayLayout;
    /** The play/pause state icon (playStateIcon). */
    public final ImageView playPauseIcon;

    public PlayBinding(View root, View menuView, View controlView, View listHeaderView, View replayLayout, ImageView playPauseIcon) {
        super((Object) null, root, 0);
        this.menuView = menuView;
        this.controlView = controlView;
        this.listHeaderView = listHeaderView;
        this.replayLayout = replayLayout;
        this.playPauseIcon = playPauseIcon;
    }
}
