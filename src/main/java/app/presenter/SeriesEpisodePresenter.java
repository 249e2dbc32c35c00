package app.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.a1_2;
import androidx.leanback.widget.z0_2;

import cache.CacheStrategy;

import com.bumptech.glide.b_2;
import com.bumptech.glide.n_2;
import com.cybenix.bean.Episode;
import com.cybenix.report.CrashApplication;
import com.google.heatvod.R;

import json.FaqItem;

public final class SeriesEpisodePresenter extends a1_2 {
    @Override
    public final void c(z0_2 viewHolder, Object item) {
        // Items of any other type are ignored, and the holder keeps whatever it showed before.
        if (item instanceof FaqItem) {
            SeriesEpisodeViewHolder holder = (SeriesEpisodeViewHolder) viewHolder;
            FaqItem faqItem = (FaqItem) item;

            // Load thumbnail via Glide
            String imageUrl = faqItem.getString("imageUrl");
            CrashApplication ctx = CrashApplication.instance;
            n_2 glideRequestList = (n_2) ((n_2) ((n_2) b_2.c(ctx)
                    .b(ctx)
                    .m(imageUrl)
                    .d(CacheStrategy.DEFAULT))
                    .e(R.color.white_50per))
                    .i(R.color.white_50per);
            glideRequestList.v(holder.thumbnail);

            // Title text
            String titleShort = faqItem.getString("titleShort");
            String indexStr = faqItem.getString("index");
            // With no short title, index "3" gives "3. Episode 3". Otherwise a short title "Pilot"
            // gives "3. Pilot".
            String titleText = TextUtils.isEmpty(titleShort)
                    ? indexStr + ". Episode " + indexStr
                    : indexStr + ". " + titleShort;
            holder.title.setText(titleText);

            // Progress
            Episode episode = (Episode) faqItem.get("episode");
            // Without an episode the bar shows empty. Duration and position are cast to int.
            if (episode != null) {
                holder.progress.setMax((int) episode.duration);
                holder.progress.setProgress((int) episode.position);
            } else {
                holder.progress.setMax(100);
                holder.progress.setProgress(0);
            }

            // Date
            String lastUpdateTime = faqItem.getString("lastUpdateTime");
            // Only a null time hides the date, and an empty string keeps the view visible. It is
            // made visible again here because holders are reused across items.
            if (lastUpdateTime == null) {
                holder.date.setVisibility(8);
                lastUpdateTime = "";
            } else {
                holder.date.setVisibility(View.VISIBLE);
            }
            holder.date.setText(lastUpdateTime);
        }
    }

    @Override
    public final z0_2 d(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_episode, parent, false);
        return new SeriesEpisodeViewHolder(view);
    }

    @Override
    public final void e(z0_2 viewHolder) {
    }
}
