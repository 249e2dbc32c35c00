/*
 * Tests MediaRepository against the local store. setUp resets the singleton, sets sourceIndex to 0
 * and stores four movies: three of type 0 and one of type 1, each with a cast list and a release
 * year. The tests search by cast, save history twice for one movie and delete by type, reading
 * results straight from movieBox and historyBox.
 */
package data;

import static org.junit.Assert.assertEquals;

import com.cybenix.report.BoxStoreHolder;
import com.cybenix.bean.History;
import com.cybenix.bean.Movie;
import com.google.heatvod.AppTestRunner;

import app.player.ApiConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** What the local database does beyond the screens' tests: cast search, history replacing, deleting one type. */
@RunWith(AppTestRunner.class)
public class MediaRepositoryTest {
    private MediaRepository repo;

    private static Movie movie(String id, int type, String casts, int year) {
        Movie m = new Movie();
        m.setContentId(id);
        m.setType(type);
        m.setCasts(casts);
        m.setReleaseYear(year);
        // The date is derived from the year, for example 1999 becomes "1999-01-01".
        m.setReleaseDate(year + "-01-01");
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
                movie("m1", 0, "Keanu Reeves, Carrie-Anne Moss", 1999),
                movie("m2", 0, "Al Pacino, Robert De Niro", 1995),
                movie("m3", 0, "Keanu Reeves", 2003),
                movie("s1", 1, "Keanu Reeves", 2015)));
    }

    @After
    public void tearDown() {
        BoxStoreHolder.store.close();
    }

    @Test
    public void searchByCast() {
        // Lowercase "keanu" matches "Keanu Reeves". The type-0 hits come newest first, m3 (2003)
        // before m1 (1999). m2 has no match, and s1 is excluded while sourceIndex is 0.
        assertEquals(Arrays.asList("m3", "m1"), ids(repo.searchByCast("keanu")));
        ApiConfig.getInstance().sourceIndex = 2;
        // With sourceIndex 2, the type-1 s1 from 2015 is included and sorts first.
        assertEquals(Arrays.asList("s1", "m3", "m1"), ids(repo.searchByCast("keanu")));
    }

    @Test
    public void saveHistoryReplacesTheEarlierRow() {
        Movie m1 = repo.movieBox.get(1);
        repo.saveHistory(m1, 1000L, 9000L);
        // The second save replaces the first row rather than adding one. Its null duration is
        // stored as 0 instead of keeping 9000.
        repo.saveHistory(m1, 5000L, null);
        List<History> history = repo.historyBox.getAll();
        assertEquals(1, history.size());
        assertEquals(5000L, history.get(0).getPosition());
        assertEquals(0L, history.get(0).getDuration());
    }

    @Test
    public void deleteMoviesOfOneType() {
        // Deleting type 0 removes m1, m2 and m3, leaving only s1.
        repo.deleteMoviesByType(0);
        assertEquals(Arrays.asList("s1"), ids(repo.movieBox.getAll()));
    }
}
