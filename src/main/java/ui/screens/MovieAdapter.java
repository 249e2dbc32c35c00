/*
 * Recycler adapter that fills each movie_item row from a Movie: title, an optional score, a
 * quality label, a description and a poster loaded with Glide. Every bind also attaches a fresh
 * focus listener, which animates the row, and a key listener built with the adapter and holder.
 * The item key listener and key callback fields are only stored by the setters here; other code
 * reads them. convert may modify the bound Movie by trimming its description.
 */
package ui.screens;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.home.ui.ItemKeyListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.bean.Movie;
import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

import listeners.OnItemKeyListener;

import java.util.Arrays;

import recycler.RecyclerAdapterBase;

import movielist.ItemKeyCallback;

import text.StringsUtil;

public abstract class MovieAdapter extends RecyclerAdapterBase {

    public OnItemKeyListener itemKeyListener;
    public ItemKeyCallback keyListener;

    public MovieAdapter(BaseGridView movieRv) {
        // Every row uses the movie_item layout; the grid argument is only null-checked.
        super(R.layout.movie_item);
        Intrinsics.checkNotNullParameter(movieRv, "movieRv");
    }

    public void convert(BaseViewHolder helper, Movie item) {
        Intrinsics.checkNotNullParameter(item, "item");
        TextView nameTextV = (TextView) helper.getView(R.id.movie_name);
        ImageView movieIcon = (ImageView) helper.getView(R.id.movie_icon);
        TextView movieScore = (TextView) helper.getView(R.id.movie_score);
        TextView movieDesc = (TextView) helper.getView(R.id.movie_desc);
        TextView movieLg = (TextView) helper.getView(R.id.movie_lg);
        nameTextV.setText(item.getTitleEn());

        Double scoreDouble = item.getScoreDouble();
        // A score of exactly 0.0 is treated as missing, so both null and zero hide the score view.
        boolean zeroScore = scoreDouble != null && scoreDouble.doubleValue() == 0.0d;
        if (!zeroScore && item.getScoreDouble() != null) {
            movieScore.setVisibility(View.VISIBLE);
            // Formats with one decimal in the default locale, so 7.46 shows as "7.5"; some locales
            // use a comma as the separator.
            String format = String.format("%.1f", Arrays.copyOf(new Object[]{item.getScoreDouble()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            movieScore.setText(format);
        } else {
            movieScore.setVisibility(View.GONE);
        }

        movieLg.setVisibility(View.VISIBLE);
        // Quality codes 1 to 5 map to CAM, TS, SD, HDRip and HD; any other code hides the label,
        // which is made visible first because a recycled row may have hidden it.
        switch (item.getQuality()) {
            case 3:
                movieLg.setText("SD");
                break;
            case 5:
                movieLg.setText("HD");
                break;
            case 1:
                movieLg.setText("CAM");
                break;
            case 2:
                movieLg.setText("TS");
                break;
            case 4:
                movieLg.setText("HDRip");
                break;
            default:
                movieLg.setVisibility(View.GONE);
                break;
        }

        String descriptionEn = item.getDescriptionEn();
        // A null description fails this check with an exception before anything is shown.
        Intrinsics.checkNotNullExpressionValue(descriptionEn, "item.descriptionEn");
        // Only one leading space is removed per bind, and the trimmed text is written back into
        // the Movie. Example: "  Plot" shows " Plot" on the first bind and "Plot" on the next.
        if (StringsUtil.startsWith(descriptionEn, " ", false)) {
            String descriptionEn2 = item.getDescriptionEn();
            Intrinsics.checkNotNullExpressionValue(descriptionEn2, "item.descriptionEn");
            String substring = descriptionEn2.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            item.setDescriptionEn(substring);
        }
        movieDesc.setText(item.getDescriptionEn());

        // The image URL is the base path followed directly by the small portrait path, with no
        // separator added.
        StringBuilder imageBuilder = new StringBuilder();
        imageBuilder.append(item.getImageBasePath());
        imageBuilder.append(item.getImagePortraitSmall());
        Context context = getContext();
        // linkvod is shown while the image loads and also if loading fails.
        Glide.with(context)
                .load(imageBuilder.toString())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.linkvod)
                .placeholder(R.drawable.linkvod)
                .into(movieIcon);



        // Set focus listener
        helper.itemView.setOnFocusChangeListener(new MovieFocusListener(nameTextV, movieDesc, helper));

        // Set key listener
        helper.itemView.setOnKeyListener(new ItemKeyListener(3, this, helper));
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public final void setOnItemKeyListener(OnItemKeyListener listener) {
        this.itemKeyListener = listener;
    }

    public final void setOnKeyListener(ItemKeyCallback listener) {
        this.keyListener = listener;
    }

}
