/*
 * Adds the detail screen's typed view fields on top of DetailBinding, so screen code can use the
 * SuperTextView and grid types directly while shared code keeps the generic names.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import app.ui.binding.DetailBinding;

import com.coorchice.library.SuperTextView;

/**
 * activity_detail: the poster, texts, the three action buttons, the cast row, the season rows and
 * the related titles row.
 */
public abstract class ActivityDetailBinding extends DetailBinding {
    /**
     * Horizontal rows for the cast and related titles. Unlike the views passed to super, these
     * exist only in this class.
     */
    public final HorizontalGridView castGridView;
    public final HorizontalGridView movieGridView;
    public final SuperTextView playTextView;
    public final SuperTextView introducTextView;
    public final SuperTextView favTextView;
    public final TextView scoreText;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView statusText;
    public final ImageView posterImage;
    public final VerticalGridView seriesView;

    public ActivityDetailBinding(View root, HorizontalGridView castGridView, HorizontalGridView movieGridView, SuperTextView playTextView, SuperTextView introducTextView, SuperTextView favTextView, TextView scoreText, TextView titleText, TextView descriptionText, TextView statusText, ImageView posterImage, VerticalGridView seriesView) {
        // The same views also go to DetailBinding: playTextView becomes focusView, statusText
        // becomes loadingView, and descriptionText, posterImage and seriesView fill the other
        // three. Each of these objects is therefore reachable under two field names that always
        // refer to the same view.
        super(root, playTextView, statusText, descriptionText, posterImage, seriesView);
        this.castGridView = castGridView;
        this.movieGridView = movieGridView;
        this.playTextView = playTextView;
        this.introducTextView = introducTextView;
        this.favTextView = favTextView;
        this.scoreText = scoreText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.posterImage = posterImage;
        this.seriesView = seriesView;
    }
}
