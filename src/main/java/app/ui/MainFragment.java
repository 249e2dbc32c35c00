/*
 * Builds a D-pad driven home screen with a one-column category list, a five-column movie grid and
 * three horizontal filter rows for year, type and sort. initViews wires the grids and adapters. It
 * hands item keys, clicks and preload events to MainFragmentCallback instances that differ only by
 * an integer kind. setupFilters fills the filter rows from string resources and from the
 * repository's categories. Filter choices live in selectedFilters and selectedIndexes, which the
 * callbacks update before asking dataHelper to load through delayHandler. onKey, switchFocus and
 * onHiddenChanged move focus between buttons and panels, and restore it to lastFocused when the
 * screen is shown again.
 */
package app.ui;

import app.home.ui.CategoryAdapter;
import app.home.ui.FilterAdapter;
import app.home.ui.MovieAdapter;
import ui.screens.BaseBindingFragment;
import ui.screens.DispatchFocusListener;
import app.ui.binding.HomeContentBinding;
import app.player.ApiConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;

import com.cybenix.FavHistoryActivity;
import com.cybenix.VodActivity;
import com.cybenix.VodSearchActivity;
import com.cybenix.bean.VodCategory;
import com.cybenix.report.CrashApplication;
import listeners.PassThroughItemKeyListener;
import com.google.heatvod.R;
import data.MediaRepository;
import handler.FragmentHandler;
import loader.FilterLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both the key and the click listener so one instance can be registered on the header
 * buttons in initViews.
 */
public class MainFragment extends BaseBindingFragment<HomeContentBinding> implements View.OnKeyListener, View.OnClickListener {
    public MovieAdapter movieAdapter;
    public CategoryAdapter categoryAdapter;
    public FragmentHandler delayHandler;
    public boolean loading = false;
    public FilterLoader dataHelper;
    public int pendingIndex;
    /**
     * Read by onKey and by the movie-grid callback to choose where UP and LEFT send focus.
     */
    public boolean seriesMode = false;
    /**
     * Slot 0 is year, 1 is type and 2 is sort, matching selectedFilters; a slot stays null until
     * an item in that row is clicked.
     */
    public Integer[] selectedIndexes = new Integer[3];
    /**
     * Always passed to loadFiltered as a whole; an empty slot means no choice, and the year item
     * "All" maps back to empty.
     */
    public String[] selectedFilters = new String[] {"", "", ""};
    public VodCategory currentCategory;
    /**
     * View that gets focus back when the fragment is shown again; set by each branch that starts
     * another activity.
     */
    public View lastFocused;
    public FilterAdapter yearFilter, typeFilter, sortFilter;

    @Override
    public final int getLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    public final void initViews() {
        ((HomeContentBinding) binding).upperGrid.setNumColumns(1);
        // getDimension returns a float, so the spacing is truncated to whole pixels by the int
        // cast.
        float spacing = CrashApplication.appResources().getDimension(R.dimen.vod_movie_spacing);
        ((HomeContentBinding) binding).upperGrid.setVerticalSpacing((int) spacing);
        ((HomeContentBinding) binding).upperGrid.setAdapter((this.categoryAdapter = new CategoryAdapter(((HomeContentBinding) binding).upperGrid)));
        ((HomeContentBinding) binding).lowerGrid.setNumColumns(5);
        ((HomeContentBinding) binding).lowerGrid.setAdapter((this.movieAdapter = new MovieAdapter(((HomeContentBinding) binding).lowerGrid)));
        spacing = CrashApplication.appResources().getDimension(R.dimen.dimens_20pt);
        ((HomeContentBinding) binding).lowerGrid.setVerticalSpacing((int) spacing);
        ((HomeContentBinding) binding).actionButton.setOnClickListener(this);
        ((HomeContentBinding) binding).cancelButton.setOnKeyListener(this);
        ((HomeContentBinding) binding).cancelButton.setOnClickListener(this);
        ((HomeContentBinding) binding).rightButton.setOnClickListener(this);
        ((HomeContentBinding) binding).leftButton.setOnKeyListener(this);
        ((HomeContentBinding) binding).leftButton.setOnClickListener(this);
        ((HomeContentBinding) binding).bottomButton.setOnClickListener(this);
        ((HomeContentBinding) binding).topButton.setOnClickListener(this);
        ((HomeContentBinding) binding).cancelButton.setOnFocusChangeListener(new DispatchFocusListener(2, this));
        // The integer passed to each callback selects its behaviour: 0 is movie-grid keys, 1 is
        // movie clicks and 2 is preload.
        this.categoryAdapter.setOnItemKeyListener(new PassThroughItemKeyListener(2, this));
        this.categoryAdapter.setOnItemFocusChangeListener(new CategoryFocusListener(this));
        this.movieAdapter.keyInterceptor = new MainFragmentCallback(this, 0);
        this.movieAdapter.setOnItemClickListener(new MainFragmentCallback(this, 1));
        this.movieAdapter.setOnPreloadListener(new MainFragmentCallback(this, 2));
        ((HomeContentBinding) binding).upperGrid.post(new FocusRunnable(this, 0));
        setupFilters();
    }

    public final void setupFilters() {
        ((HomeContentBinding) binding).bottomGrid.setItemViewCacheSize(0);
        this.yearFilter = new FilterAdapter(((HomeContentBinding) binding).bottomGrid);
        ((HomeContentBinding) binding).bottomGrid.setAdapter(yearFilter);
        // The order of the string array fixes the positions that get stored in selectedIndexes[0].
        List<String> yearList = Arrays.asList(CrashApplication.appResources().getStringArray(R.array.filter_year_arr));
        yearFilter.setItems(yearList);
        ((HomeContentBinding) binding).leftGrid.setItemViewCacheSize(0);
        this.typeFilter = new FilterAdapter(((HomeContentBinding) binding).leftGrid);
        ((HomeContentBinding) binding).leftGrid.setAdapter(typeFilter);
        List<String> typeList = new ArrayList<>();
        List<VodCategory> categories = (List<VodCategory>) MediaRepository.getInstance().listCategories(ApiConfig.getInstance().sourceIndex);
        for(VodCategory currentCategory : categories) {
            // Every category name except "Newest" becomes a type option. For example, categories
            // Newest, Action and Drama give type positions 0 for Action and 1 for Drama, so type
            // positions are offset from the category list.
            switch(currentCategory.getName()) {
                case "Newest":
                    break;
                default:
                    typeList.add(currentCategory.getName());
                    break;
            }
        }
        typeFilter.setItems(typeList);
        ((HomeContentBinding) binding).rightGrid.setItemViewCacheSize(0);
        this.sortFilter = new FilterAdapter(((HomeContentBinding) binding).rightGrid);
        ((HomeContentBinding) binding).rightGrid.setAdapter(sortFilter);
        List<String> sortList;
        // Source index 0 takes the movie sort array and any other value takes the series array.
        if (ApiConfig.getInstance().sourceIndex == 0) {
            sortList = Arrays.asList(CrashApplication.appResources().getStringArray(R.array.filter_sort_arr_movie));
        } else {
            sortList = Arrays.asList(CrashApplication.appResources().getStringArray(R.array.filter_sort_arr_series));
        }
        sortFilter.setItems(sortList);
        ((HomeContentBinding) binding).bottomGrid.post(new FocusRunnable(this, 2));
        // Year uses kinds 3 and 4, type 5 and 6, sort 7 and 8. Kinds 7 and 8 reach the default
        // branches of onDpadKey and onItemClick.
        this.yearFilter.keyInterceptor = new MainFragmentCallback(this, 3);
        this.yearFilter.setOnItemClickListener(new MainFragmentCallback(this, 4));
        this.typeFilter.keyInterceptor = new MainFragmentCallback(this, 5);
        this.typeFilter.setOnItemClickListener(new MainFragmentCallback(this, 6));
        this.sortFilter.keyInterceptor = new MainFragmentCallback(this, 7);
        this.sortFilter.setOnItemClickListener(new MainFragmentCallback(this, 8));
    }

    /**
     * Moves focus from one filter panel to another. The source panel stops being focusable and
     * blocks its children, and the target panel lets its children take focus first. Entry into the
     * target grid is posted, so it runs after the current key event finishes. focusedGrid must be
     * non-null.
     */
    public static void switchFocus(LinearLayout focusablePanel, LinearLayout focusedPanel, HorizontalGridView focusedGrid) {
        if (focusablePanel != null) {
            focusablePanel.setFocusable(false);
        }
        // When the same panel is passed twice, as onKey does with bottomPanel, the later calls win
        // and the panel ends up focusable with FOCUS_AFTER_DESCENDANTS.
        if (focusablePanel != null && focusedPanel != null) {
            focusablePanel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            focusedPanel.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        if (focusedPanel != null) {
            focusedPanel.setFocusable(true);
        }
        focusedGrid.post(new DeferredAction(9, focusedGrid));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and torn down in onDestroy(). Filter loads post through this handler.
        this.delayHandler = new FragmentHandler(this, 3);
        // Shared singleton loader that the filter clicks call with this fragment's handler.
        this.dataHelper = FilterLoader.getInstance();
    }

    @Override
    public final void onClick(View v) {
        switch(v.getId()) {
            case R.id.his_text_v:
                VodActivity activity = (VodActivity) getActivity();
                Intent historyIntent = new Intent(activity, FavHistoryActivity.class);
                // The same activity is opened with false here and with true in the next branch.
                historyIntent.putExtra("load_datas", false);
                startActivity(historyIntent);
                lastFocused = ((HomeContentBinding) binding).bottomButton;
                break;
            case R.id.fav_text_v:
                VodActivity vodActivity = (VodActivity) getActivity();
                Intent favouritesIntent = new Intent(vodActivity, FavHistoryActivity.class);
                favouritesIntent.putExtra("load_datas", true);
                startActivity(favouritesIntent);
                lastFocused = ((HomeContentBinding) binding).rightButton;
                break;
            case R.id.fhdb_text_v:
                if (((HomeContentBinding) binding).upperGrid != null) {
                    ((HomeContentBinding) binding).upperGrid.setFocusable(true);
                    ((HomeContentBinding) binding).upperGrid.requestFocus();
                }
                ((HomeContentBinding) binding).upperGrid.setSelectedPosition(0);
                break;
            case R.id.help_text_v:
                VodActivity hostActivity = (VodActivity) requireActivity();
                // The dialog is created once, cached on the host activity and shown again on later
                // clicks.
                if (hostActivity.helpDialog == null) {
                    hostActivity.helpDialog = new FeedbackDialogFragment();
                }
                hostActivity.helpDialog.show(hostActivity.getSupportFragmentManager(), null);
                break;
            case R.id.ss_text_v:
                lastFocused = ((HomeContentBinding) binding).actionButton;
                startActivity(new Intent(requireActivity(), VodSearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up always returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // UP on sx_text_v goes to actionButton, and UP on fhdb_text_v is swallowed. Any
                // other view falls through to the LEFT checks and then the RIGHT checks.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (v.getId() == R.id.sx_text_v) {
                        if (((HomeContentBinding) binding).actionButton != null) {
                            ((HomeContentBinding) binding).actionButton.setFocusable(true);
                            ((HomeContentBinding) binding).actionButton.requestFocus();
                        }
                        return true;
                    }
                    if (v.getId() == R.id.fhdb_text_v) {
                        return true;
                    }
                    // falls through to the left-key handling
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Outside series mode, LEFT on fhdb_text_v drops through to the RIGHT case,
                    // which does not match, so the key is left to default navigation.
                    if (v.getId() == R.id.fhdb_text_v && seriesMode) {
                        if (((HomeContentBinding) binding).cancelButton != null) {
                            ((HomeContentBinding) binding).cancelButton.setFocusable(true);
                            ((HomeContentBinding) binding).cancelButton.requestFocus();
                        }
                        return true;
                    }
                    if (v.getId() == R.id.sx_text_v) {
                        return true;
                    }
                    // falls through to the right-key handling
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Sends focus into the year row only while centerPanel is visible; otherwise
                    // RIGHT on sx_text_v is not consumed.
                    if (v.getId() == R.id.sx_text_v && ((HomeContentBinding) binding).centerPanel.getVisibility() == View.VISIBLE) {
                        if (((HomeContentBinding) binding).bottomPanel != null) {
                            ((HomeContentBinding) binding).bottomPanel.setFocusable(true);
                            ((HomeContentBinding) binding).bottomPanel.requestFocus();
                        }
                        switchFocus(((HomeContentBinding) binding).bottomPanel, ((HomeContentBinding) binding).bottomPanel, ((HomeContentBinding) binding).bottomGrid);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the framework carry out its normal focus search.
        return false;
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        // Source index 1 is titled as series and any other index as movies.
        if (ApiConfig.getInstance().sourceIndex == 1) {
            ((HomeContentBinding) binding).titleView.setText("TV Series");
        } else {
            ((HomeContentBinding) binding).titleView.setText("Movies");
        }
        // Unlike the type filter, this list keeps the "Newest" category.
        categoryAdapter.setItems(MediaRepository.getInstance().listCategories(ApiConfig.getInstance().sourceIndex));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.delayHandler != null) {
            // Clears all pending callbacks and messages so nothing posted through the handler runs
            // after the fragment is destroyed.
            this.delayHandler.removeCallbacksAndMessages(null);
            switch(this.delayHandler.kind) {
                case 2:
                    this.delayHandler.target = null;
                    break;
                default:
                    this.delayHandler.target = null;
            }
            this.delayHandler = null;
        }
    }

    @Override
    public final void onHiddenChanged(boolean isVisibleToUser) {
        // The framework passes its hidden flag here, so this branch runs when the fragment becomes
        // visible again and a focus target was recorded.
        if (!isVisibleToUser && (this.lastFocused != null)) {
            this.lastFocused.post(new FocusRunnable(this, 1));
        }
    }
}
