package app.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.a0_2;
import com.google.android.exoplayer2.ui.c0_2;
import com.google.android.exoplayer2.ui.v_2;
import com.google.android.exoplayer2.ui.z_2;
import com.google.android.exoplayer2.util.Util;

import app.ui3.LoadInfoEvent;
import events.AppEventBus;

public final class ViewClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object viewClicker) {
        this.type = type;
        this.target = viewClicker;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                Dialog dialog = (AlertDialog) obj;
                dialog.dismiss();
                AppEventBus eventBus = AppEventBus.getDefault();
                eventBus.post(new LoadInfoEvent(5));
                return;
            case 1:
                StyledPlayerControlView styledPlayerControlView = ((v_2) obj).f;
                if (styledPlayerControlView.player != null) {
                    TrackSelectionParameters trackSelectionParameters = styledPlayerControlView.player.getTrackSelectionParameters();
                    ((Player) Util.castNonNull(styledPlayerControlView.player)).setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    a0_2 adapter = styledPlayerControlView.settingsAdapter;
                    String text = styledPlayerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    adapter.e[1] = text;
                    styledPlayerControlView.settingsWindow.dismiss();
                    return;
                }
                return;
            case 2:
                z_2 settingViewHolder = (z_2) obj;
                settingViewHolder.d.onSettingViewClicked(settingViewHolder.getAdapterPosition());
                return;
            default:
                StyledPlayerControlView styledPlayerControlView2 = ((c0_2) obj).f;
                if (styledPlayerControlView2.player != null) {
                    TrackSelectionParameters trackSelectionParameters2 = styledPlayerControlView2.player.getTrackSelectionParameters();
                    styledPlayerControlView2.player.setTrackSelectionParameters(trackSelectionParameters2.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build());
                    styledPlayerControlView2.settingsWindow.dismiss();
                    return;
                }
                return;
        }
    }
}
