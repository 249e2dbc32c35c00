/*
 * Reads and writes the app's local ObjectBox data: category lists, movie browse and search
 * queries, favorite flags, watch history and episode lookups. A single lazily created instance
 * takes its five boxes from the shared BoxStoreHolder store, so that store must be set before the
 * first getInstance call. Most movie queries filter on the movie type field, matched either
 * against the current ApiConfig source index or against a category's type. Each query is built,
 * run once and closed before its method returns, and the movie lists returned are capped at 1000
 * rows or at 20-row pages.
 */
package data;

import android.text.TextUtils;

import com.cybenix.report.BoxStoreHolder;
import com.cybenix.bean.Episode;
import com.cybenix.bean.Episode_;
import com.cybenix.bean.Favorite;
import com.cybenix.bean.Favorite_;
import com.cybenix.bean.History;
import com.cybenix.bean.History_;
import com.cybenix.bean.Movie;
import com.cybenix.bean.Movie_;
import com.cybenix.bean.VodCategory;
import com.cybenix.bean.VodCategory_;
import kotlin.jvm.internal.Intrinsics;

import app.player.ApiConfig;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Repository over five ObjectBox boxes for categories, movies, favorites, history and episodes.
 */
public final class MediaRepository {
    /**
     * The boxes are fetched once in the constructor and reused by every query method below.
     */
    public final Box<VodCategory> categoryBox;
    public final Box<Movie> movieBox;
    public final Box<Favorite> favoriteBox;
    public final Box<History> historyBox;
    public final Box<Episode> episodeBox;
    /**
     * BoxStoreHolder.store is read again before each box, and every read is null-checked.
     */
    public MediaRepository() {
        BoxStore store = BoxStoreHolder.store;
        if(store == null) {
            // If the store has not been initialized yet, this throws Kotlin's
            // UninitializedPropertyAccessException, so construction fails rather than holding a
            // null box; the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        categoryBox = store.boxFor(VodCategory.class);
        store = BoxStoreHolder.store;
        if(store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        movieBox = store.boxFor(Movie.class);
        store = BoxStoreHolder.store;
        if(store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        favoriteBox = store.boxFor(Favorite.class);
        store = BoxStoreHolder.store;
        if(store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        historyBox = store.boxFor(History.class);
        store = BoxStoreHolder.store;
        if(store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        episodeBox = store.boxFor(Episode.class);
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from both constructing.
     */
    public static MediaRepository getInstance() {
        if(instance == null) {
            synchronized(MediaRepository.class) {
                if(instance == null) {
                    instance = new MediaRepository();
                }
            }
        }

        return instance;
    }

    /**
     * Declared volatile so a thread reading it outside the lock sees a fully constructed
     * repository.
     */
    public static volatile MediaRepository instance;
    /**
     * Stored categories of the given type are sorted by name (flag 0, the default ascending
     * order), then two synthetic entries are put in front, for example [Action, Drama] becomes
     * [Newest, All, Action, Drama].
     */
    public final List<VodCategory> listCategories(int type) {
        QueryBuilder builder = this.categoryBox.query();
        builder.equal(VodCategory_.type, type);
        builder.order(VodCategory_.name, 0);
        Query query = builder.build();
        List list = query.find();
        query.close();
        // queryCategoryPage recognizes these two names and handles them specially instead of
        // treating them as genres.
        list.add(0, new VodCategory("Newest", type));
        list.add(1, new VodCategory("All", type));
        return list;
    }

    /**
     * Expects at least three entries: a period label, a genre, and a sort label; an empty string
     * skips that filter, and fewer entries throw ArrayIndexOutOfBoundsException.
     */
    public final List<Movie> queryMovies(String[] params) {
        QueryBuilder builder = this.movieBox.query();
        // Only movies whose type equals the currently selected source index are considered.
        builder.equal(Movie_.type, ApiConfig.getInstance().sourceIndex);
        if(!params[0].isEmpty()) {
            String period = params[0];
            switch(period) {
                case "00's":
                    builder.between(Movie_.releaseYear, 2000L, 2009L);
                    break;
                case "10's":
                    builder.between(Movie_.releaseYear, 2010L, 2016L);
                    break;
                case "80's":
                    builder.between(Movie_.releaseYear, 1980L, 1989L);
                    break;
                case "90's":
                    builder.between(Movie_.releaseYear, 1990L, 1999L);
                    break;
                case "Before":
                    builder.less(Movie_.releaseYear, 1980L);
                    break;
                // Any other non-empty period is parsed as an exact year, for example "1995"
                // matches releaseYear 1995; a non-numeric label throws NumberFormatException.
                default:
                    builder.equal(Movie_.releaseYear, Long.parseLong(params[0]));
            }
        }

        if(!params[1].isEmpty()) {
            if(params[1].equals("All")) {
                builder.contains(Movie_.genre, "", QueryBuilder.StringOrder.CASE_SENSITIVE);
            } else {
                builder.contains(Movie_.genre, params[1], QueryBuilder.StringOrder.CASE_SENSITIVE);
            }
        }

        if(!params[2].isEmpty()) {
            String sortBy = params[2];
            byte sortIndex = -1;
            switch(sortBy) {
                case "Release Date":
                    sortIndex = 0;
                    break;
                case "TV Series Rating":
                    sortIndex = 1;
                    break;
                case "Movie Rating":
                    sortIndex = 2;
            }

            // The label is mapped to an index first; unknown labels keep -1 and add no sort here.
            switch(sortIndex) {
                case 0:
                    builder.order(Movie_.releaseYear, QueryBuilder.DESCENDING);
                    break;
                case 1:
                // Both rating labels sort by the same scoreDouble field.
                case 2:
                    builder.order(Movie_.scoreDouble, QueryBuilder.DESCENDING);
            }
        }

        // Added after any sort above, so it only breaks ties between equal earlier sort keys, or
        // is the only ordering when no sort label was given.
        builder.order(Movie_.lut, QueryBuilder.DESCENDING);
        Query query = builder.build();
        List result = query.find(0, 1000);
        query.close();
        return result;
    }

    public final List<Movie> searchByTitle(String name) {
        Query query;
        // Source 2 searches titles across all movie types; other sources are restricted to movies
        // whose type equals their own index.
        if(ApiConfig.getInstance().sourceIndex == 2) {
            QueryBuilder builder = this.movieBox.query();
            builder.contains(Movie_.titleEn, name, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            Property order;
            if(ApiConfig.getInstance().sourceIndex == 0) {
                order = Movie_.releaseYear;
            } else {
                order = Movie_.releaseDate;
            }

            builder.order(order, QueryBuilder.DESCENDING);
            query = builder.build();
        } else {
            QueryBuilder typedBuilder = this.movieBox.query();
            typedBuilder.contains(Movie_.titleEn, name, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            typedBuilder.equal(Movie_.type, ApiConfig.getInstance().sourceIndex);
            Property typedOrder;
            // Source 0 is ordered by release year and the other sources by release date, newest
            // first.
            if(ApiConfig.getInstance().sourceIndex == 0) {
                typedOrder = Movie_.releaseYear;
            } else {
                typedOrder = Movie_.releaseDate;
            }

            typedBuilder.order(typedOrder, QueryBuilder.DESCENDING);
            query = typedBuilder.build();
        }
        List result = query.find(0, 1000);
        query.close();
        return result;
    }

    /**
     * Same structure as searchByTitle, but matches the cast field case-insensitively.
     */
    public final List<Movie> searchByCast(String cast) {
        Query query;
        if(ApiConfig.getInstance().sourceIndex == 2) {
            QueryBuilder builder = this.movieBox.query();
            builder.contains(Movie_.casts, cast, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            Property order;
            if(ApiConfig.getInstance().sourceIndex == 0) {
                order = Movie_.releaseYear;
            } else {
                order = Movie_.releaseDate;
            }

            builder.order(order, QueryBuilder.DESCENDING);
            query = builder.build();
        } else {
            QueryBuilder typedBuilder = this.movieBox.query();
            typedBuilder.contains(Movie_.casts, cast, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            typedBuilder.equal(Movie_.type, ApiConfig.getInstance().sourceIndex);
            Property typedOrder;
            if(ApiConfig.getInstance().sourceIndex == 0) {
                typedOrder = Movie_.releaseYear;
            } else {
                typedOrder = Movie_.releaseDate;
            }

            typedBuilder.order(typedOrder, QueryBuilder.DESCENDING);
            query = typedBuilder.build();
        }
        List result = query.find(0, 1000);
        query.close();
        return result;
    }

    /**
     * Returns page index of 20 movies, so index 2 reads offset 40, rows 40 to 59.
     */
    public final List<Movie> queryCategoryPage(VodCategory category, int index) {
        QueryBuilder builder = this.movieBox.query();
        builder.equal(Movie_.type, category.getType());
        String name = category.getName();
        if(!name.equals("Newest")) {
            if(!name.equals("All")) {
                // A real genre name discards the first builder and starts a new query on genre
                // containment plus type.
                builder = this.movieBox.query(Movie_.genre.contains(category.getName()));
                builder.equal(Movie_.type, category.getType());
                Property order;
                if(category.getType() == 0) {
                    order = Movie_.releaseYear;
                } else {
                    order = Movie_.releaseDate;
                }

                builder.order(order, QueryBuilder.DESCENDING);
                Query query1 = builder.build();
                List list1 = query1.find(index * 20L, 20);
                query1.close();
                return list1;
            }

            // "All" keeps the type-only filter and orders by release date.
            builder.order(Movie_.releaseDate, QueryBuilder.DESCENDING);
        } else {
            // "Newest" orders by lut descending.
            builder.order(Movie_.lut, QueryBuilder.DESCENDING);
        }

        Query query = builder.build();
        List list = query.find(index * 20L, 20);
        query.close();
        return list;
    }

    /**
     * True when at least one favorite row exists for this content id.
     */
    public final Boolean isFavorite(String contentId) {
        QueryBuilder builder = this.favoriteBox.query(Favorite_.contentId.equal(contentId));
        Query query = builder.build();
        List list = query.find();
        query.close();
        return !list.isEmpty();
    }

    /**
     * Movies of the category's genre and type are gathered with scored ones first and unscored
     * ones after, each part newest year first and capped at 1000.
     */
    public final List<Movie> getRecommendations(VodCategory category) {
        QueryBuilder builder = this.movieBox.query(Movie_.genre.contains(category.getName()));
        builder.equal(Movie_.type, category.getType());
        builder.notNull(Movie_.scoreDouble);
        builder.order(Movie_.releaseYear, QueryBuilder.DESCENDING);
        Query query = builder.build();
        List list = query.find(0, 1000);
        query.close();
        builder = this.movieBox.query(Movie_.genre.contains(category.getName()));
        builder.equal(Movie_.type, category.getType());
        builder.isNull(Movie_.scoreDouble);
        builder.order(Movie_.releaseYear, QueryBuilder.DESCENDING);
        Query query2 = builder.build();
        List list2 = query2.find(0, 1000);
        query2.close();
        list.addAll(list2);
        int sum = list.size();
        // Ten or fewer matches are returned whole, in scored-then-unscored order.
        if(sum <= 10) {
            return list;
        } else {
            // Pick 10 distinct random entries
            Random random = new Random();
            HashSet picked = new HashSet();
            ArrayList result = new ArrayList();

            // Ends because sum exceeds 10, so at least ten distinct indices exist; the set drops
            // repeats until ten are held.
            while(picked.size() < 10) {
                picked.add(Integer.valueOf(random.nextInt(sum)));
            }

            // The result follows the set's iteration order, not the scored-first order of the
            // combined list.
            Iterator iterator = picked.iterator();

            while(true) {
                if(!iterator.hasNext()) {
                    return result;
                }

                Integer index = (Integer)iterator.next();
                result.add(list.get(index.intValue()));
            }
        }
    }

    /**
     * Returns null when the movie has no genre or no category of its type matches.
     */
    public final VodCategory findCategoryForMovie(Movie movie) {
        if(TextUtils.isEmpty(movie.getGenre())) {
            return null;
        } else {
            // Only the first comma-separated genre is used, for example "Drama,Crime" looks up
            // "Drama".
            String genre = movie.getGenre().split(",")[0];
            QueryBuilder builder = this.categoryBox.query(VodCategory_.name.equal(genre));
            builder.equal(VodCategory_.type, movie.getType());
            Query query = builder.build();
            VodCategory category = (VodCategory)query.findFirst();
            query.close();
            return category;
        }
    }

    public final void setFavorite(String contentId, boolean flag) {
        Box box = this.favoriteBox;
        QueryBuilder builder = box.query(Favorite_.contentId.equal(contentId));
        Query query = builder.build();
        List list = query.find();
        query.close();
        // Clearing deletes every favorite row for this content id; setting stores a new row
        // stamped with the current time.
        if(!flag) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Favorite favorite = (Favorite)iterator.next();
                box.remove(favorite.getId());
            }
        } else {
            Favorite favorite = new Favorite();
            favorite.setContentId(contentId);
            favorite.setAddTime(System.currentTimeMillis());
            box.put(favorite);
        }

    }

    /**
     * First episode with this content id, or null when none exists.
     */
    public final Episode getEpisodeByContentId(String contentId) {
        QueryBuilder builder = this.episodeBox.query(Episode_.contentId.equal(contentId));
        Query query = builder.build();
        Episode result = (Episode)query.findFirst();
        query.close();
        return result;
    }

    public final void deleteMoviesByType(int type) {
        Box box = this.movieBox;
        QueryBuilder builder = box.query();
        builder.equal(Movie_.type, type);
        Query query = builder.build();
        Collection list = query.find();
        query.close();
        // remove is called only when there is something to delete.
        if(list != null && !list.isEmpty()) {
            box.remove(list);
        }

    }

    /**
     * Earlier history rows for this content are deleted before the new one is written, so the
     * latest position replaces them. A null position or duration is stored as 0.
     */
    public final void saveHistory(Movie movie, Long position, Long duration) {
        Box box = this.historyBox;
        QueryBuilder builder = box.query(History_.contentId.equal(movie.getContentId()));
        Query query = builder.build();
        List list = query.find();
        query.close();
        if(!list.isEmpty()) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                History earlier = (History)iterator.next();
                box.remove(earlier.getId());
            }
        }

        History history = new History();
        history.setContentId(movie.getContentId());
        // The add time records when this playback position was last saved.
        history.setAddTime(System.currentTimeMillis());
        history.setPosition(position == null ? 0L : position);
        history.setDuration(duration == null ? 0L : duration);
        box.put(history);
    }


}
