/*
 * Reacts when a category row of MainFragment gains focus; losing focus does nothing. Moving to a
 * different category, or any focus while in series mode, clears the movie list and filter indexes,
 * cancels any pending load and submits a CategoryLoadTask whose results go to the fragment's
 * handler. If the center panel is visible, it is then hidden, series mode is left and the filters
 * are rebuilt. Finally the focused category becomes current and its total movie count is shown.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import app.home.ui.FilterAdapter;
import app.ui.binding.HomeContentBinding;

import com.cybenix.bean.Movie_;
import com.cybenix.bean.VodCategory;

import data.MediaRepository;

import handler.FragmentHandler;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import listener.ItemFocusListener;

import tasks.CategoryLoadTask;

import loader.FilterLoader;

import java.util.Arrays;
import java.util.concurrent.Future;

public final class CategoryFocusListener implements ItemFocusListener {
    public final MainFragment mainFragment;

    @Override
    public final void onItemFocusChanged(int position, View view, boolean hasFocus) {
        if (hasFocus) {
            // Categories are compared by reference, so a different but equal object still triggers
            // a reload.
            if (mainFragment.currentCategory == null || mainFragment.currentCategory != mainFragment.categoryAdapter.getItem(position) || mainFragment.seriesMode) {
                mainFragment.pendingIndex = 0;
                mainFragment.movieAdapter.setItems(null);
                // Three empty slots, read later as the year, type and sort filter positions when
                // filters are reapplied.
                mainFragment.selectedIndexes = new Integer[3];
                FilterLoader loadExecutor = mainFragment.dataHelper;
                FragmentHandler resultHandler = mainFragment.delayHandler;
                VodCategory vodCategory = (VodCategory) mainFragment.categoryAdapter.getItem(position);
                // Always 0 here, because pendingIndex was reset just above, so every load starts
                // from the first item.
                int startIndex = mainFragment.pendingIndex;
                Future<?> future = loadExecutor.pendingTask;
                if (future != null) {
                    // Cancels with interruption, so at most one category load is pending on the
                    // loader.
                    future.cancel(true);
                    loadExecutor.pendingTask = null;
                }
                loadExecutor.pendingTask = loadExecutor.executor.submit(new CategoryLoadTask(resultHandler, vodCategory, startIndex));
            }
            if (((HomeContentBinding) mainFragment.binding).centerPanel.getVisibility() == View.VISIBLE) {
                ((HomeContentBinding) mainFragment.binding).centerPanel.setVisibility(View.GONE);
                mainFragment.seriesMode = false;
                FilterAdapter filterAdapter = mainFragment.yearFilter;
                // Filters are reset only when at least one has a selection; setupFilters runs
                // either way.
                if (filterAdapter.selectedPosition != -1 || mainFragment.typeFilter.selectedPosition != -1 || mainFragment.sortFilter.selectedPosition != -1) {
                    filterAdapter.clearSelection();
                    mainFragment.yearFilter.selectedPosition = -1;
                    mainFragment.typeFilter.clearSelection();
                    mainFragment.typeFilter.selectedPosition = -1;
                    mainFragment.sortFilter.clearSelection();
                    mainFragment.sortFilter.selectedPosition = -1;
                    Arrays.fill(mainFragment.selectedIndexes, (Integer) null);
                    mainFragment.selectedFilters = new String[]{"", "", ""};
                }
                mainFragment.setupFilters();
            }
            mainFragment.currentCategory = (VodCategory) mainFragment.categoryAdapter.getItem(position);
            TextView textView = ((HomeContentBinding) mainFragment.binding).statusText;

            // Count the movies of the category; "All", "Newest" and "Popular" only filter by type
            MediaRepository repository = MediaRepository.getInstance();
            VodCategory category = mainFragment.currentCategory;
            Query query;
            // For example, a category named Action counts movies whose genre contains Action and
            // whose type matches, while a category named All counts every movie of that type.
            if (!category.getName().equals("All") && !category.getName().equals("Newest") && !category.getName().equals("Popular")) {
                QueryBuilder builder = repository.movieBox.query(Movie_.genre.contains(category.getName()));
                builder.equal(Movie_.type, category.getType());
                query = builder.build();
            } else {
                QueryBuilder builder = repository.movieBox.query();
                builder.equal(Movie_.type, category.getType());
                query = builder.build();
            }
            // Counted with the same conditions as the page query, then the query is closed.
            long count = query.count();
            query.close();

            // The count runs synchronously inside the focus callback; for 42 matches the label
            // reads (Total: 42).
            textView.setText("(Total: " + count + ")");
        }
    }

    public CategoryFocusListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
}
