/*
 * A full-screen dialog that shows one movie's details through a data-binding layout. The
 * constructor inflates the binding and keeps the movie. onCreate sets the bound root as content
 * and copies the title, description, score, genre, casts and year or date into it. show applies
 * immersive full-screen window settings around the platform show call. Key events go to a separate
 * listener that is set at the end of onCreate.
 */
package app.detail;

import app.ui.binding.MovieInfoBinding;
import app.ui.binding.MovieInfoBindingImpl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybenix.bean.Movie;
import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

import java.util.Arrays;

import handler.AppHandler;

public final class MovieInfoDialog extends Dialog implements View.OnKeyListener, View.OnClickListener {
    /**
     * Created in the constructor, so its views exist before onCreate uses the root as content.
     */
    public final MovieInfoBinding binding;
    public Movie movie;

    @Override // android.app.Dialog
    public final void show() {
        Window window = getWindow();
        if (window != null) {
            // Flag 8 is FLAG_NOT_FOCUSABLE, so the window stays unfocusable while it appears and
            // the system UI flags are set; only after that is the flag cleared.
            window.setFlags(8, 8);
            super.show();
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "it.decorView");
            // 5894: immersive sticky full-screen system UI flags
            decorView.setSystemUiVisibility(5894);
            window.clearFlags(8);
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // -1 is MATCH_PARENT, so the window spans the screen in both directions; the
                // setAttributes call below applies these edits, and the zero dim is set just
                // before it.
                attributes.height = -1;
            }
            if (attributes != null) {
                attributes.width = -1;
            }
            window.setDimAmount(0.0f);
            window.setAttributes(attributes);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        view.getId();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.root);
        Movie movie = this.movie;
        if (movie != null) {
            MovieInfoBinding movieInfoBinding = this.binding;
            String titleEn = movie.getTitleEn();
            // The title is written straight into the generated implementation's field, so the
            // dirty bit must be raised under the binding's own lock and a rebind requested before
            // the change reaches the view.
            MovieInfoBindingImpl movieInfoBindingImpl = (MovieInfoBindingImpl) movieInfoBinding;
            movieInfoBindingImpl.lxText = titleEn;
            synchronized (movieInfoBindingImpl) {
                movieInfoBindingImpl.mDirtyFlags |= 1;
            }
            movieInfoBindingImpl.notifyAllChanged();
            movieInfoBindingImpl.rebind();
            // Despite the setter name, this slot receives the English description.
            this.binding.setYearValue(movie.getDescriptionEn());
            Double scoreDouble = movie.getScoreDouble();
            boolean hasCasts = true;
            // Only an exact 0.0 score leaves the score view in its default state. Any other value,
            // null included, makes it visible (0 is VISIBLE) and shows one decimal, so 7.46
            // becomes "7.5".
            if ((scoreDouble != null && scoreDouble.doubleValue() == 0.0d) != true) {
                this.binding.lxValueView.setVisibility(0);
                MovieInfoBinding scoreBinding = this.binding;
                String format = String.format("%.1f", Arrays.copyOf(new Object[]{movie.getScoreDouble()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                scoreBinding.setLxValue(format);
            }
            this.binding.lxLabelView.setText(movie.getGenre());
            // Null and empty casts both fall back to "--", and the chosen text goes into yearView.
            String castsText = "--";
            if (movie.getCasts() == null) {
                hasCasts = false;
            }
            if (hasCasts) {
                String casts = movie.getCasts();
                Intrinsics.checkNotNullExpressionValue(casts, "it.casts");
                if (casts.length() > 0) {
                    castsText = movie.getCasts();
                    Intrinsics.checkNotNullExpressionValue(castsText, "it.casts");
                }
            }
            this.binding.yearView.setText(castsText);
            // Type 0 shows only the release year under "Year"; any other type shows the release
            // date's string under "Date".
            if (movie.getType() == 0) {
                this.binding.setYyValue(String.valueOf(movie.getReleaseYear()));
                this.binding.setLxLabel("Year");
            } else {
                this.binding.setYyValue(movie.getReleaseDate().toString());
                this.binding.setLxLabel("Date");
            }
        }
        setOnKeyListener(new SearchKeyListener());
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Action 1 is ACTION_UP; both paths return false, so no key event is consumed here.
        if (keyEvent.getAction() == 1) {
            return false;
        }
        view.getId();
        return false;
    }

    public MovieInfoDialog(Movie movie, AppHandler handler, Context context) {
        super(context, R.style.Dialog);
        Intrinsics.checkNotNullParameter(movie, "movie");
        Intrinsics.checkNotNullParameter(handler, "mHandler");
        Intrinsics.checkNotNullParameter(context, "context");
        androidx.databinding.ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_movie_info, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            Lay\u2026fo, null, false\n        )");
        this.binding = (MovieInfoBinding) inflated;
        this.movie = movie;
    }
}
