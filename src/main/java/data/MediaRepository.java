package data;

import android.text.TextUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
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
import com.google.android.exoplayer2.source.hls.m_2;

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
 * The fields are typed Object because the locale constructor stores other values in them. Methods
 * cast them to Box, so only instances from the no-argument constructor can run them.
 */
public final class MediaRepository {
    public final Object categoryBox;
    public final Object movieBox;
    public final Object favoriteBox;
    public final Object historyBox;
    public final Object episodeBox;
    public MediaRepository() {
        // Every box lookup re-reads the shared store field. If that field is still unset, throw
        // null raises a NullPointerException, so the repository cannot be built before the store
        // exists.
        BoxStore store = c_2.j;
        if(store == null) {
            m_2.p0("store");
            throw null;
        }
        categoryBox = store.s(VodCategory.class);
        store = c_2.j;
        if(store == null) {
            m_2.p0("store");
            throw null;
        }
        movieBox = store.s(Movie.class);
        store = c_2.j;
        if(store == null) {
            m_2.p0("store");
            throw null;
        }
        favoriteBox = store.s(Favorite.class);
        store = c_2.j;
        if(store == null) {
            m_2.p0("store");
            throw null;
        }
        historyBox = store.s(History.class);
        store = c_2.j;
        if(store == null) {
            m_2.p0("store");
            throw null;
        }
        episodeBox = store.s(Episode.class);
    }

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static MediaRepository getInstance() {
        if(instance == null) {
            synchronized(MediaRepository.class) {
                instance = new MediaRepository();
            }
        }

        return instance;
    }

    public static MediaRepository instance;
    public final List<VodCategory> listCategories(int type) {
        QueryBuilder builder = ((Box)this.categoryBox).g();
        builder.i(VodCategory_.type, type);
        builder.u(VodCategory_.name, 0);
        Query query = builder.b();
        List list = query.x();
        query.close();
        // "Newest" and "All" are pseudo-categories placed ahead of the stored ones, and
        // queryCategoryPage recognises these exact names. The query result must accept insertions.
        list.add(0, new VodCategory("Newest", type));
        list.add(1, new VodCategory("All", type));
        return list;
    }

    /**
     * params needs at least three non-null entries: a period, a genre and a sort label. An empty
     * string skips that filter.
     */
    public final List<Movie> queryMovies(String[] params) {
        QueryBuilder builder = ((Box)this.movieBox).g();
        // Only movies whose type equals the current source index are searched.
        builder.i(Movie_.type, ApiConfig.getInstance().sourceIndex);
        if(!params[0].isEmpty()) {
            String period = params[0];
            switch(period) {
                case "00's":
                    builder.a(Movie_.releaseYear, 2000L, 2009L);
                    break;
                case "10's":
                    // This label covers 2010 through 2016 only.
                    builder.a(Movie_.releaseYear, 2010L, 2016L);
                    break;
                case "80's":
                    builder.a(Movie_.releaseYear, 1980L, 1989L);
                    break;
                case "90's":
                    builder.a(Movie_.releaseYear, 1990L, 1999L);
                    break;
                case "Before":
                    builder.r(Movie_.releaseYear);
                    break;
                // Any other period must be a numeric year, or Long.parseLong throws
                // NumberFormatException.
                default:
                    builder.i(Movie_.releaseYear, Long.parseLong(params[0]));
            }
        }

        if(!params[1].isEmpty()) {
            // "All" passes an empty string in place of a genre name.
            if(params[1].equals("All")) {
                builder.e(Movie_.genre, "", 2);
            } else {
                builder.e(Movie_.genre, params[1], 2);
            }
        }

        if(!params[2].isEmpty()) {
            String sortBy = params[2];
            // An unrecognised sort label leaves -1, which matches no case, so no sort step is
            // added for it.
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

            switch(sortIndex) {
                case 0:
                    builder.u(Movie_.releaseYear, 1);
                    break;
                case 1:
                // Both rating labels use the same score property.
                case 2:
                    builder.u(Movie_.scoreDouble, 1);
            }
        }

        builder.u(Movie_.lut, 1);
        Query query = builder.b();
        List result = query.y(0, 1000);
        builder.d();
        return result;
    }

    public final List<Movie> searchByTitle(String name) {
        Query query;
        // Source 2 searches every type. Any other source limits results to movies whose type
        // equals the source index.
        if(ApiConfig.getInstance().sourceIndex == 2) {
            QueryBuilder builder = (((Box) this.movieBox).g());
            builder.e(Movie_.titleEn, name, 1);
            Property order;
            if(ApiConfig.getInstance().sourceIndex == 0) {
                order = Movie_.releaseYear;
            } else {
                order = Movie_.releaseDate;
            }

            builder.u(order, 1);
            query = builder.b();
        } else {
            QueryBuilder typedBuilder = (((Box) this.movieBox).g());
            typedBuilder.e(Movie_.titleEn, name, 1);
            typedBuilder.i(Movie_.type, ApiConfig.getInstance().sourceIndex);
            Property typedOrder;
            if(ApiConfig.getInstance().sourceIndex == 0) {
                typedOrder = Movie_.releaseYear;
            } else {
                typedOrder = Movie_.releaseDate;
            }

            typedBuilder.u(typedOrder, 1);
            query = typedBuilder.b();
        }
        List result = query.y(0, 1000);
        query.close();
        return result;
    }

    /**
     * Same shape as searchByTitle, matched on the cast field instead of the title.
     */
    public final List<Movie> searchByCast(String cast) {
        Query query;
        if(ApiConfig.getInstance().sourceIndex == 2) {
            QueryBuilder builder = (((Box) this.movieBox).g());
            builder.e(Movie_.casts, cast, 1);
            Property order;
            if(ApiConfig.getInstance().sourceIndex == 0) {
                order = Movie_.releaseYear;
            } else {
                order = Movie_.releaseDate;
            }

            builder.u(order, 1);
            query = builder.b();
        } else {
            QueryBuilder typedBuilder = (((Box) this.movieBox).g());
            typedBuilder.e(Movie_.casts, cast, 1);
            typedBuilder.i(Movie_.type, ApiConfig.getInstance().sourceIndex);
            Property typedOrder;
            if(ApiConfig.getInstance().sourceIndex == 0) {
                typedOrder = Movie_.releaseYear;
            } else {
                typedOrder = Movie_.releaseDate;
            }

            typedBuilder.u(typedOrder, 1);
            query = typedBuilder.b();
        }
        List result = query.y(0, 1000);
        query.close();
        return result;
    }

    /**
     * Pages hold 20 movies. The offset is index times 20 computed as a long, so index 3 gives 60
     * and large indexes cannot overflow int. Type 0 categories sort by release year, other types
     * by release date.
     */
    public final List<Movie> queryCategoryPage(VodCategory category, int index) {
        QueryBuilder builder = ((Box)this.movieBox).g();
        builder.i(Movie_.type, category.getType());
        String name = category.getName();
        // "Newest" and "All" are the pseudo-categories from listCategories and match no stored
        // genre.
        if(!name.equals("Newest")) {
            if(!name.equals("All")) {
                // The genre branch starts a fresh builder, so the type condition has to be applied
                // again.
                builder = ((Box)this.movieBox).h(Movie_.genre.a(category.getName()));
                builder.i(Movie_.type, category.getType());
                Property order;
                if(category.getType() == 0) {
                    order = Movie_.releaseYear;
                } else {
                    order = Movie_.releaseDate;
                }

                builder.u(order, 1);
                Query query1 = builder.b();
                List list1 = query1.y(index * 20L, 20);
                query1.close();
                return list1;
            }

            builder.u(Movie_.releaseDate, 1);
        } else {
            builder.u(Movie_.lut, 1);
        }

        Query query = builder.b();
        List list = query.y(index * 20L, 20);
        query.close();
        return list;
    }

    /**
     * Never returns null. The result is true when at least one favorite row has this content id.
     */
    public final Boolean isFavorite(String contentId) {
        QueryBuilder builder = ((Box)this.favoriteBox).h(Favorite_.contentId.b(contentId));
        Query query = builder.b();
        List list = query.x();
        builder.d();
        return !list.isEmpty();
    }

    public final List<Movie> getRecommendations(VodCategory category) {
        // Two queries on the same genre and type are joined, with the first list ahead of the
        // second.
        QueryBuilder builder = ((Box)this.movieBox).h(Movie_.genre.a(category.getName()));
        builder.i(Movie_.type, category.getType());
        builder.m(Movie_.scoreDouble);
        builder.u(Movie_.releaseYear, 1);
        Query query = builder.b();
        List list = query.y(0, 1000);
        builder.d();
        builder = ((Box)this.movieBox).h(Movie_.genre.a(category.getName()));
        builder.i(Movie_.type, category.getType());
        builder.h(Movie_.scoreDouble);
        builder.u(Movie_.releaseYear, 1);
        Query query2 = builder.b();
        List list2 = query2.y(0, 1000);
        builder.d();
        list.addAll(list2);
        int sum = list.size();
        // Ten or fewer combined results are returned whole, in query order.
        if(sum <= 10) {
            return list;
        } else {
            // Pick 10 distinct random entries
            Random random = new Random();
            HashSet picked = new HashSet();
            ArrayList result = new ArrayList();

            // This loop always ends because sum is at least 11 here, so ten distinct indexes
            // exist. The set absorbs repeated draws.
            while(picked.size() < 10) {
                picked.add(Integer.valueOf(random.nextInt(sum)));
            }

            // Result order follows the HashSet iteration, not the order in which the indexes were
            // drawn.
            Iterator iterator = picked.iterator();

            while(true) {
                if(!iterator.hasNext()) {
                    return result;
                }

                Integer index = (Integer)iterator.next();
                result.add((Movie)list.get(index.intValue()));
            }
        }
    }

    public final VodCategory findCategoryForMovie(Movie movie) {
        // TextUtils.isEmpty also covers a null genre, and that case returns null.
        if(TextUtils.isEmpty(movie.getGenre())) {
            return null;
        } else {
            // Only the first comma-separated genre is matched, so "Drama,Crime" looks up "Drama".
            String genre = movie.getGenre().split(",")[0];
            QueryBuilder builder = ((Box)this.categoryBox).h(VodCategory_.name.b(genre));
            builder.i(VodCategory_.type, movie.getType());
            Query query = builder.b();
            VodCategory category = (VodCategory)query.z();
            query.close();
            return category;
        }
    }

    /**
     * Passing false deletes every favorite with this content id. Passing true inserts a new row
     * without consulting the list just read, so repeated true calls add further rows.
     */
    public final void setFavorite(String contentId, boolean flag) {
        Box box = (Box)this.favoriteBox;
        QueryBuilder builder = box.h(Favorite_.contentId.b(contentId));
        Query query = builder.b();
        List list = query.x();
        builder.d();
        if(!flag) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Favorite obj = (Favorite)iterator.next();
                box.k(obj.getId());
            }
        } else {
            Favorite favorite = new Favorite();
            favorite.setContentId(contentId);
            favorite.setAddTime(System.currentTimeMillis());
            box.e(favorite);
        }

    }

    public final Episode getEpisodeByContentId(String contentId) {
        QueryBuilder builder = ((Box)this.episodeBox).h(Episode_.contentId.b(contentId));
        Query query = builder.b();
        Episode result = (Episode)query.z();
        builder.d();
        return result;
    }

    public final void deleteMoviesByType(int type) {
        Box box = (Box)this.movieBox;
        QueryBuilder builder = box.g();
        builder.i(Movie_.type, type);
        Query query = builder.b();
        Collection list = query.x();
        query.close();
        if(list != null && !list.isEmpty()) {
            Cursor cursor = box.d();

            // The finally block passes the cursor to box.j even when a delete throws.
            try {
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    Object obj = iterator.next();
                    long id = cursor.getId(obj);
                    cursor.deleteEntity(id);
                }

                box.a(cursor);
            } finally {
                box.j(cursor);
            }
        }

    }

    /**
     * Earlier history rows for this content are deleted before the new one is written, so the
     * latest position replaces them. Position and duration are stored as given, null included.
     */
    public final void saveHistory(Movie movie, Long position, Long duration) {
        Box box = (Box)this.historyBox;
        QueryBuilder builder = box.h(History_.contentId.b(movie.getContentId()));
        Query query = builder.b();
        List list = query.x();
        builder.d();
        if(!list.isEmpty()) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                History obj = (History)iterator.next();
                box.k(obj.getId());
            }
        }

        History history = new History();
        history.setContentId(movie.getContentId());
        history.setAddTime(System.currentTimeMillis());
        history.setPosition(position);
        history.setDuration(duration);
        box.e(history);
    }

    // Reuses the same fields for the locale, the values for 1-12, 0-23 and 0-59, and the AM/PM strings
    public MediaRepository(Locale locale) {
        // This constructor never reads the shared store.
        categoryBox = locale;
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        movieBox = d_2.d(1, 12);
        favoriteBox = d_2.d(0, 23);
        historyBox = d_2.d(0, 59);
        episodeBox = symbols.getAmPmStrings();
    }

}
