/*
 * MoviePresenter fills a movie card with the title, an optional score, a quality label, a
 * description and a poster image. onCreateViewHolder inflates the card, attaches focus and key
 * listeners built with this presenter, and stores the parent's context. onBindViewHolder later
 * needs that context for Glide, so creation must come before binding. The bound Movie is stored as
 * the view's tag and may have its description changed during binding.
 */
package app.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybenix.bean.Movie;
import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

import java.util.Arrays;
import java.util.LinkedHashMap;

import text.StringsUtil;

import app.detail.ActivityKeyListener;

import ui.screens.DispatchFocusListener;

public final class MoviePresenter extends Presenter {
    /**
     * Set in onCreateViewHolder(). Binding before any view holder has been created throws at the null check below.
     */
    public Context context;
    public final LinkedHashMap cache = new LinkedHashMap();

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        View view = viewHolder.view;
        // Storing the item as the tag lets listeners on the view find the movie it shows.
        view.setTag(item);
        // The item must be a Movie. Any other type throws ClassCastException.
        Movie movie = (Movie) item;

        TextView movieName = (TextView) view.findViewById(R.id.movie_name);
        ImageView movieIcon = (ImageView) view.findViewById(R.id.movie_icon);
        TextView movieScore = (TextView) view.findViewById(R.id.movie_score);
        TextView movieDesc = (TextView) view.findViewById(R.id.movie_desc);
        TextView movieLg = (TextView) view.findViewById(R.id.movie_lg);

        movieName.setText(movie.getTitleEn());

        Double score = movie.getScoreDouble();
        // The score is hidden first so a recycled card cannot keep an earlier movie's score.
        movieScore.setVisibility(View.GONE);
        // The score is shown only when it is non-null and not zero. A null score passes the outer
        // test but fails the inner one, and 0.0 fails the outer one, so both stay hidden. A score
        // of 8.46 shows as "8.5", with the decimal separator taken from the default locale.
        if (score == null || score.doubleValue() != 0.0) {
            if (movie.getScoreDouble() != null) {
                movieScore.setVisibility(View.VISIBLE);
                Double scoreDouble = movie.getScoreDouble();
                // Arrays.copyOf only wraps the score as the one-element varargs array that format
                // expects.
                String formatted = String.format("%.1f", Arrays.copyOf(new Object[]{scoreDouble}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                movieScore.setText(formatted);
            }
        }

        movieLg.setVisibility(View.VISIBLE);
        // Quality codes 1 to 5 map to labels. Any other code hides the label, which was made
        // visible just above for recycled cards.
        switch (movie.getQuality()) {
            case 1:
                movieLg.setText("CAM");
                break;
            case 2:
                movieLg.setText("TS");
                break;
            case 3:
                movieLg.setText("SD");
                break;
            case 4:
                movieLg.setText("HDRip");
                break;
            case 5:
                movieLg.setText("HD");
                break;
            default:
                movieLg.setVisibility(View.GONE);
                break;
        }

        String desc = movie.getDescriptionEn();
        Intrinsics.checkNotNullExpressionValue(desc, "item.descriptionEn");
        // Only one leading space is removed, and the change is written back into the Movie. A
        // description with two leading spaces therefore loses one space on each bind.
        if (StringsUtil.startsWith(desc, " ", false)) {
            String raw = movie.getDescriptionEn();
            Intrinsics.checkNotNullExpressionValue(raw, "item.descriptionEn");
            String trimmed = raw.substring(1);
            Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String).substring(startIndex)");
            movie.setDescriptionEn(trimmed);
        }

        movieDesc.setText(movie.getDescriptionEn());

        Context ctx = this.context;
        // The context is null until onCreateViewHolder has run at least once.
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // The poster URL is the image base path joined directly with the small portrait path. The
        // same drawable serves as both placeholder and error image.
        RequestBuilder<Drawable> posterRequest = Glide.with(ctx)
                .load(movie.getImageBasePath() + movie.getImagePortraitSmall())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.linkvod)
                .error(R.drawable.linkvod);
        posterRequest.into(movieIcon);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context ctx = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "parent.context");
        // Kept for onBindViewHolder(), which needs a context for image loading.
        this.context = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.movie_item, parent, false);
        // The listener arguments 1 and 3 are passed as they stand, with this presenter, to the
        // unshown listener classes.
        view.setOnFocusChangeListener(new DispatchFocusListener(1, this));
        view.setOnKeyListener(new ActivityKeyListener(3, this));
        return new ViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
