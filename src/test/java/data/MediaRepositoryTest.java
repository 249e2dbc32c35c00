package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.bumptech.glide.c_2;
import com.cybenix.bean.Episode;
import com.cybenix.bean.Episode_;
import com.cybenix.bean.History;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;
import com.google.heatvod.AppTestRunner;

import app.player.ApiConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The local database as the screens call it, on the store CrashApplication opens. */
@RunWith(AppTestRunner.class)
public class MediaRepositoryTest {
    private MediaRepository repo;

    private static Movie movie(String id, int type, String title, String casts, String genre, int year,
            Double score, long lut) {
        Movie m = new Movie();
        m.setContentId(id);
        m.setType(type);
        m.setTitleEn(title);
        m.setCasts(casts);
        m.setGenre(genre);
        m.setReleaseYear(year);
        m.setReleaseDate(year + "-01-01");
        m.setScoreDouble(score);
        m.setLut(lut);
        return m;
    }

    private static List<String> ids(List<Movie> movies) {
        List<String> ids = new ArrayList<>();
        for (Movie m : movies) {
            ids.add(m.getContentId());
        }
        return ids;
    }

    @Before
    public void setUp() {
        MediaRepository.instance = null;
        repo = MediaRepository.getInstance();
        ApiConfig.getInstance().sourceIndex = 0;
        repo.movieBox.put(Arrays.asList(
                movie("m1", 0, "The Matrix", "Keanu Reeves, Carrie-Anne Moss", "Action,Sci-Fi", 1999, 8.7, 10),
                movie("m2", 0, "Heat", "Al Pacino, Robert De Niro", "Crime,Drama", 1995, 8.3, 30),
                movie("m3", 0, "Matrix Reloaded", "Keanu Reeves", "Action", 2003, null, 20),
                movie("m4", 0, "Casablanca", "Humphrey Bogart", "Drama", 1942, 8.5, 5),
                movie("s1", 1, "Matrix Series", "Keanu Reeves", "Action", 2015, 7.0, 40)));
        repo.categoryBox.put(Arrays.asList(new VodCategory("Drama", 0), new VodCategory("Action", 0),
                new VodCategory("Action", 1)));
    }

    @After
    public void tearDown() {
        c_2.j.close();
    }

    @Test
    public void categoriesAndPages() {
        List<String> names = new ArrayList<>();
        for (VodCategory c : repo.listCategories(0)) {
            names.add(c.getName());
        }
        assertEquals(Arrays.asList("Newest", "All", "Action", "Drama"), names);

        assertEquals(Arrays.asList("m2", "m3", "m1", "m4"), ids(repo.queryCategoryPage(new VodCategory("Newest", 0), 0)));
        assertEquals(Arrays.asList("m3", "m1", "m2", "m4"), ids(repo.queryCategoryPage(new VodCategory("All", 0), 0)));
        assertEquals(Arrays.asList("m2", "m4"), ids(repo.queryCategoryPage(new VodCategory("Drama", 0), 0)));
        // 20 a page: a second page of "All" is empty here, and 25 more movies fill page 0 and spill onto page 1.
        assertTrue(repo.queryCategoryPage(new VodCategory("All", 0), 1).isEmpty());
        List<Movie> more = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            more.add(movie("x" + i, 0, "X" + i, "", "Drama", 2000, 5.0, 100 + i));
        }
        repo.movieBox.put(more);
        assertEquals(20, repo.queryCategoryPage(new VodCategory("Drama", 0), 0).size());
        assertEquals(7, repo.queryCategoryPage(new VodCategory("Drama", 0), 1).size());

        assertEquals(Arrays.asList("m2", "m4"), ids(repo.queryCategoryPage(new VodCategory("Drama", 0), 1)).subList(5, 7));

        // DetailActivity gets the category of the movie's first genre.
        VodCategory action = repo.findCategoryForMovie(repo.movieBox.get(1));
        assertEquals("Action", action.getName());
        assertEquals(0, action.getType());
    }

    @Test
    public void filterAndSearch() {
        assertEquals(Arrays.asList("m1", "m2"), ids(repo.queryMovies(new String[]{"90's", "", "Movie Rating"})));
        assertEquals(Arrays.asList("m2"), ids(repo.queryMovies(new String[]{"90's", "Drama", "Release Date"})));
        assertEquals(Arrays.asList("m4"), ids(repo.queryMovies(new String[]{"Before", "All", ""})));
        assertEquals(Arrays.asList("m3"), ids(repo.queryMovies(new String[]{"2003", "Action", ""})));

        assertEquals(Arrays.asList("m3", "m1"), ids(repo.searchByTitle("matrix")));
        assertEquals(Arrays.asList("m2"), ids(repo.searchByCast("pacino")));
        ApiConfig.getInstance().sourceIndex = 2;
        assertEquals(Arrays.asList("s1", "m3", "m1"), ids(repo.searchByCast("keanu")));
    }

    @Test
    public void favouriteHistoryAndEpisodes() {
        assertFalse(repo.isFavorite("m1"));
        repo.setFavorite("m1", true);
        assertTrue(repo.isFavorite("m1"));
        repo.setFavorite("m1", false);
        assertFalse(repo.isFavorite("m1"));

        Movie m1 = repo.movieBox.get(1);
        repo.saveHistory(m1, 1000L, 9000L);
        repo.saveHistory(m1, 5000L, null);
        List<History> history = repo.historyBox.getAll();
        assertEquals(1, history.size());
        assertEquals(5000L, history.get(0).getPosition());
        assertEquals(0L, history.get(0).getDuration());

        assertNull(repo.getEpisodeByContentId("e1"));
        Episode episode = new Episode();
        episode.setContentId("e1");
        episode.setPosition(1234L);
        repo.episodeBox.put(episode);
        assertEquals(1234L, repo.getEpisodeByContentId("e1").getPosition());
        assertEquals(1, repo.episodeBox.query(Episode_.contentId.equal("e1")).build().count());
    }

    @Test
    public void deleteOneTypeAndParcel() {
        repo.deleteMoviesByType(0);
        assertEquals(Arrays.asList("s1"), ids(repo.movieBox.getAll()));

        // DetailActivity reads the Movie and its VodCategory back from the Intent.
        Movie s1 = repo.movieBox.getAll().get(0);
        s1.setScoreDouble(null);
        s1.setScore("7");
        Parcel parcel = Parcel.obtain();
        s1.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Movie back = Movie.CREATOR.createFromParcel(parcel);
        assertEquals(s1.id, back.id);
        assertEquals("7", back.getScore());
        assertNull(back.getScoreDouble());
        assertEquals("Matrix Series", back.getTitleEn());
    }
}
