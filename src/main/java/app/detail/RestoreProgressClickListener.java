package app.detail;

import android.content.DialogInterface;

import com.cybenix.DetailActivity;

/**
 * The restore dialog's Confirm button: mode 0 resumes DetailActivity playback at the Long position
 * in extra. Any other mode does nothing.
 */
public final class RestoreProgressClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object extra;

    public RestoreProgressClickListener(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) this.owner;
                // extra must be a Long in mode 0, or this cast throws.
                Long position = (Long) this.extra;
                int defaultId = DetailActivity.DEFAULT_ID;
                detailActivity.getClass();
                detailActivity.playMovie(position);
                break;
            default:
                break;
        }
    }
}
