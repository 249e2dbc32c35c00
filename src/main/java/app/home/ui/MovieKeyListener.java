/*
 * Handles key-down on the vertical movie grid in two steps. Down near the end of the list makes
 * the owning MainFragment's loader fetch the next category page. Then the adapter's key
 * interceptor decides whether the key is consumed, and the preload never consumes it.
 */
package app.home.ui;

import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybenix.bean.VodCategory;

import handler.FragmentHandler;
import listeners.DpadKeyListener;
import loader.FilterLoader;
import app.ui.MainFragment;
import app.ui.MainFragmentCallback;
import movielist.ItemKeyCallback;
import tasks.CategoryLoadTask;

import java.util.concurrent.Future;

/**
 * 影片列表按键事件，接近末尾时预加载下一页
 */
public final class MovieKeyListener implements ItemKeyCallback {
    public final MovieAdapter movieAdapter;
    public final BaseViewHolder holder;

    public MovieKeyListener(MovieAdapter movieAdapter, BaseViewHolder holder) {
        this.movieAdapter = movieAdapter;
        this.holder = holder;
    }

    @Override
    public boolean onKey(int position, int keyCode, KeyEvent event, View view) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        // Stays null unless the interceptor answers, which gives false.
        Boolean handled = null;
        MovieAdapter adapter = this.movieAdapter;
        // Preloading starts on DOWN when 20 or fewer items remain from the focused card. For
        // example, 100 items at position 80 gives 20, which triggers a load.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && adapter.preloadListener != null && adapter.getItemCount() - position <= 20) {
            Future scanFuture = FilterLoader.getInstance().pendingTask;
            Boolean scanIdle;
            if (scanFuture != null) {
                // A pending FilterLoader task blocks preloading until its Future finishes; no task
                // counts as idle.
                scanIdle = scanFuture.isDone();
            } else {
                scanIdle = Boolean.TRUE;
            }
            if (scanIdle) {
                PreloadListener preloadListener = adapter.preloadListener;
                MainFragment fragment = ((MainFragmentCallback) preloadListener).fragment;
                // While fragment.loading is set, no new page is requested.
                if (!fragment.loading) {
                    // The page number is raised before the task is built; pendingIndex 3 becomes
                    // 4, and page 4 is requested.
                    int page = ++fragment.pendingIndex;
                    FilterLoader dataHelper = fragment.dataHelper;
                    FragmentHandler movieLoader = fragment.delayHandler;
                    VodCategory category = fragment.currentCategory;
                    Future running = dataHelper.pendingTask;
                    if (running != null) {
                        // Keeps one load at a time: a running task is cancelled with interruption
                        // and cleared before the new one is submitted.
                        running.cancel(true);
                        dataHelper.pendingTask = null;
                    }
                    CategoryLoadTask task = new CategoryLoadTask(movieLoader, category, page);
                    // Storing the Future lets the next preload check cancel this load.
                    dataHelper.pendingTask = dataHelper.executor.submit(task);
                }
            }
        }

        DpadKeyListener interceptor = adapter.keyInterceptor;
        if (interceptor != null) {
            // Runs after the preload, so the interceptor still sees the Down that triggered it.
            handled = ((MainFragmentCallback) interceptor).onDpadKey(position, keyCode);
        }

        if (handled != null) {
            return handled;
        }
        return false;
    }
}
