/*
 * One click listener class serves every key of the search screen's on-screen keyboard and its
 * result items, with the action chosen at construction. The editing actions change the activity's
 * shared queryBuilder in place, then call updateSearch so the results follow the text. Appends are
 * refused once the query reaches 30 characters. The remaining actions close the screen or open
 * DetailActivity for a tapped Movie.
 */
package app.search;

import android.content.Intent;
import android.view.View;

import com.cybenix.DetailActivity;
import com.cybenix.VodSearchActivity;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;

import data.MediaRepository;
import text.TextHelper;

public final class SearchKeyClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 deletes one character, 2 clears, 3 to 5 append a fixed character, and 6 appends
     * the key's tag. 7 and any other value open details.
     */
    public final int action;
    public final VodSearchActivity activity;

    @Override
    public final void onClick(View it) {
        int action = this.action;
        VodSearchActivity activity = this.activity;
        switch (action) {
            case 0: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                activity.finish();
                return;
            }
            case 1: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                StringBuilder query = activity.queryBuilder;
                // On an empty query nothing is deleted and updateSearch is not called. Otherwise
                // the character at TextHelper.lastIndex(query) is removed.
                if ((query.length() > 0 ? 1 : 0) != 0) {
                    query.deleteCharAt(TextHelper.lastIndex(query));
                    activity.updateSearch();
                    return;
                }
                return;
            }
            case 2: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                StringBuilder query = activity.queryBuilder;
                // Clearing always refreshes the search, even when the query was already empty.
                query.delete(0, query.length());
                activity.updateSearch();
                return;
            }
            case 3: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                StringBuilder query = activity.queryBuilder;
                // The cap is checked on the length before appending. At 29 characters one more is
                // accepted; at 30 the key is ignored without a refresh.
                if (query.length() < 30) {
                    query.append("0");
                    activity.updateSearch();
                    return;
                }
                return;
            }
            case 4: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                StringBuilder query = activity.queryBuilder;
                if (query.length() < 30) {
                    query.append(".");
                    activity.updateSearch();
                    return;
                }
                return;
            }
            case 5: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                StringBuilder query = activity.queryBuilder;
                if (query.length() < 30) {
                    query.append(" ");
                    activity.updateSearch();
                    return;
                }
                return;
            }
            case 6: {
                StringBuilder query = activity.queryBuilder;
                if (query.length() < 30) {
                    // The tag goes through StringBuilder.append(Object), so each key's text comes
                    // from its view tag rather than from the listener.
                    query.append(it.getTag());
                    activity.updateSearch();
                    return;
                }
                return;
            }
            default: {
                // Views without a tag do nothing. A non-null tag must be a Movie, or the cast
                // throws ClassCastException.
                Object tag = it.getTag();
                if (tag != null) {
                    Movie movie = (Movie) tag;
                    // The movie's category is looked up in MediaRepository and sent as a second
                    // extra next to the movie itself.
                    VodCategory vodCategory = MediaRepository.getInstance().findCategoryForMovie(movie);
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("load_datas", movie);
                    intent.putExtra("load_datas_1", vodCategory);
                    activity.startActivity(intent);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The arguments come in the order activity, then action.
     */
    public SearchKeyClickListener(VodSearchActivity activity, int clickAction) {
        this.action = clickAction;
        this.activity = activity;
    }
}
