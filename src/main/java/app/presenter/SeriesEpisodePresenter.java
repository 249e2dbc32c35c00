/*
 * SeriesEpisodePresenter binds fastjson episode objects to series episode cards. Each card shows a
 * thumbnail loaded through Glide with the application-wide context, a numbered title, a
 * watch-progress bar taken from an optional Episode, and a date line that is hidden when no update
 * time exists.
 */
package app.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybenix.bean.Episode;
import com.cybenix.report.CrashApplication;
import com.google.heatvod.R;

public final class SeriesEpisodePresenter extends Presenter {
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items that are not a JSONObject are left unbound.
        if (item instanceof JSONObject) {
            SeriesEpisodeViewHolder holder = (SeriesEpisodeViewHolder) viewHolder;
            JSONObject episodeItem = (JSONObject) item;

            // Load thumbnail via Glide
            String imageUrl = episodeItem.getString("imageUrl");
            // The application instance is used instead of the view's context, so the image request
            // is tied to the application rather than to any screen.
            CrashApplication ctx = CrashApplication.instance;
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(ctx)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.white_50per)
                    .error(R.color.white_50per);
            thumbnailRequest.into(holder.thumbnail);

            // Title text
            String titleShort = episodeItem.getString("titleShort");
            String indexStr = episodeItem.getString("index");
            // When titleShort is null or empty, the index is repeated: index "3" gives "3. Episode
            // 3". Otherwise it gives "3. Pilot".
            String titleText = TextUtils.isEmpty(titleShort)
                    ? indexStr + ". Episode " + indexStr
                    : indexStr + ". " + titleShort;
            holder.title.setText(titleText);

            // Progress
            Episode episode = (Episode) episodeItem.get("episode");
            if (episode != null) {
                // Duration and position are narrowed to int, so the bar fills in proportion
                // position/duration.
                holder.progress.setMax((int) episode.duration);
                holder.progress.setProgress((int) episode.position);
            } else {
                // Without an Episode, the bar shows 0 out of 100, which clears progress left by a
                // recycled card.
                holder.progress.setMax(100);
                holder.progress.setProgress(0);
            }

            // Date
            String lastUpdateTime = episodeItem.getString("lastUpdateTime");
            if (lastUpdateTime == null) {
                holder.date.setVisibility(View.GONE);
                // The text is also cleared so a hidden, recycled date view does not keep an
                // earlier episode's date.
                lastUpdateTime = "";
            } else {
                holder.date.setVisibility(View.VISIBLE);
            }
            holder.date.setText(lastUpdateTime);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false to inflate lets the row attach the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_episode, parent, false);
        return new SeriesEpisodeViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
