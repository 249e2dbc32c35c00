package com.google.heatvod.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.cybenix.report.BoxStoreHolder;
import com.cybenix.bean.Movie_;
import com.cybenix.bean.VodCategory;
import com.cybenix.common.VodService;
import com.google.heatvod.AppTestRunner;

import app.player.AppExecutors;
import app.player.TaskExecutor;
import app.splash.LoadInfoEvent;
import app.vod.AppHelper;
import data.MediaRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** The catalogue (movies, series, genres) from the stub server through the Go library's stand-in. */
@RunWith(AppTestRunner.class)
public class CatalogueTest {
    private MediaRepository repo;
    private final List<Integer> steps = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.start();
        // No token or catalogue signature kept from an earlier test.
        SPUtils.getInstance().clear();
        AppExecutors.taskExecutor.getClass();
        MediaRepository.instance = null;
        repo = MediaRepository.getInstance();
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.clockOffset");
        EventBus.getDefault().unregister(this);
        BoxStoreHolder.store.close();
    }

    @Subscribe
    public void onStep(LoadInfoEvent event) {
        steps.add(event.step);
    }

    /** What the system does with startService(VodService): one start, then its task on the executor is awaited. */
    private void startService() throws InterruptedException {
        long done = TaskExecutor.executor.getCompletedTaskCount();
        Robolectric.buildService(VodService.class).create().startCommand(0, 1);
        for (int i = 0; i < 400 && TaskExecutor.executor.getCompletedTaskCount() == done; i++) {
            Thread.sleep(50);
        }
    }

    private long count(int type) {
        return repo.movieBox.query().equal(Movie_.type, type).build().count();
    }

    @Test
    public void refreshWithStoredToken() throws Exception {
        SPUtils.getInstance().put("token", "stored-token");
        startService();
        assertEquals(5, repo.categoryBox.count());
        assertEquals(4, count(0));
        assertEquals(2, count(1));
        String movieSign = SPUtils.getInstance().getString("data_500_0");
        String seriesSign = SPUtils.getInstance().getString("data_500_1");
        assertEquals(32, movieSign.length());
        assertEquals(32, seriesSign.length());

        // The stored signatures go back with the next refresh; the unchanged reply keeps the box as it is.
        long[] ids = repo.movieBox.query().build().findIds();
        startService();
        assertArrayEquals(ids, repo.movieBox.query().build().findIds());
        assertEquals(movieSign, SPUtils.getInstance().getString("data_500_0"));
        assertEquals(seriesSign, SPUtils.getInstance().getString("data_500_1"));
    }

    @Test
    public void noTokenLoadsNothing() throws Exception {
        SPUtils.getInstance().remove("token");
        startService();
        // The service ran and found the API address but no token ("-2").
        assertTrue(ShadowLog.getLogsForTag("VodService").stream().anyMatch(log -> "-2".equals(log.msg)));
        assertEquals(0, repo.movieBox.count());
        assertEquals(0, repo.categoryBox.count());
    }

    @Test
    public void genresReplacedAndWrongClock() {
        EventBus.getDefault().register(this);
        assertTrue(AppHelper.getGenres());
        assertTrue(AppHelper.getGenres());
        List<String> genres = new ArrayList<>();
        for (VodCategory c : repo.categoryBox.getAll()) {
            genres.add(c.getType() + ":" + c.getName());
        }
        assertEquals(List.of("0:Action", "0:Comedy", "0:Drama", "1:Drama", "1:Mystery"), genres);

        // The server finds the device clock days off: code -253 is the wrong-date step (13).
        System.setProperty("stub.clockOffset", "5d");
        assertFalse(AppHelper.getGenres());
        assertEquals(List.of(13), steps);
        assertEquals(0, repo.categoryBox.count());
    }
}
