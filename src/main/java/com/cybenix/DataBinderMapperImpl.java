/*
 * Turns a layout resource id and its inflated root view or views into the generated binding object
 * for that layout. The static table maps each of the nine layout ids to an index from 1 to 9.
 * getDataBinder switches on that index, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and constructs the matching binding class. The array overload builds a
 * binding only for index 5 (activity_vod). getLayoutId, convertBrIdToString and
 * collectDependencies return 0, null and an empty list.
 */
package com.cybenix;

import util.ArgChecks;

import binding.ActivityDetailBindingImpl;
import binding.ActivityFavHistoryBindingImpl;
import binding.ActivityMainBinding;
import binding.ActivityPlayBinding;
import app.ui.binding.ChannelInfoBinding;
import app.ui.binding.HomeMainBinding;
import app.ui.binding.MovieInfoBindingImpl;
import app.ui.binding.ProgressBinding;
import app.ui.binding.SearchBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.heatvod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to binding classes. Layouts it doesn't know make getDataBinder return
 * null, while a wrong or missing tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not mapped". This is
     * why the indexes start at 1 and every lookup tests for a value greater than 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 9 matches the nine entries below. A new layout needs a new entry here
        // and a matching case in getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(9);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_detail, 1);
        layoutIds.put(R.layout.activity_fav_history, 2);
        layoutIds.put(R.layout.activity_main, 3);
        layoutIds.put(R.layout.activity_play, 4);
        layoutIds.put(R.layout.activity_vod, 5);
        layoutIds.put(R.layout.dialog_chan_info, 6);
        layoutIds.put(R.layout.dialog_movie_info, 7);
        layoutIds.put(R.layout.main_fragment, 8);
        layoutIds.put(R.layout.vod_search_layout, 9);
    }

    @Override
    public final List collectDependencies() {
        // The capacity of 2 only sizes the backing array. Nothing is added, so callers get an
        // empty list.
        ArrayList dependencies = new ArrayList(2);
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id missing from the table this yields 0, so the method returns null without
        // ever reading the view's tag.
        int bindingIndex = layoutIds.get(layoutId);
        if (bindingIndex > 0) {
            // The tag is read only for known layouts, and a null tag throws before any name
            // comparison.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the "_0" form of its tag. For example, a tag of
            // "layout/activity_detail_1" under index 1 fails the equals check and throws
            // IllegalArgumentException with the received tag appended.
            switch (bindingIndex) {
                case 1:
                    if ("layout/activity_detail_0".equals(tag)) {
                        return new ActivityDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for activity_detail is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_fav_history_0".equals(tag)) {
                        return new ActivityFavHistoryBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for activity_fav_history is invalid. Received: ", tag));
                case 3:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for activity_main is invalid. Received: ", tag));
                case 4:
                    if ("layout/activity_play_0".equals(tag)) {
                        return new ActivityPlayBinding(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for activity_play is invalid. Received: ", tag));
                case 5:
                    if ("layout/activity_vod_0".equals(tag)) {
                        // activity_vod's binding takes an array, so the single view is wrapped as
                        // a one-element array, as the array overload takes it.
                        return new ProgressBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for activity_vod is invalid. Received: ", tag));
                case 6:
                    if ("layout/dialog_chan_info_0".equals(tag)) {
                        return new ChannelInfoBinding(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for dialog_chan_info is invalid. Received: ", tag));
                case 7:
                    if ("layout/dialog_movie_info_0".equals(tag)) {
                        return new MovieInfoBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for dialog_movie_info is invalid. Received: ", tag));
                case 8:
                    if ("layout/main_fragment_0".equals(tag)) {
                        return new HomeMainBinding(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for main_fragment is invalid. Received: ", tag));
                case 9:
                    if ("layout/vod_search_layout_0".equals(tag)) {
                        return new SearchBinding(view);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for vod_search_layout is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is touched, so no index exception can occur
        // here.
        if (views.length != 0) {
            int bindingIndex = layoutIds.get(layoutId);
            if (bindingIndex > 0) {
                // Only the first view's tag is checked, but the whole array is passed on to the
                // binding.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Every mapped index other than 5 falls through to null here, so the other eight
                // layouts can only be bound through the single-view overload.
                if (bindingIndex == 5) {
                    if ("layout/activity_vod_0".equals(tag)) {
                        return new ProgressBinding(views);
                    }
                    throw new IllegalArgumentException(ArgChecks.concat("The tag for activity_vod is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Returns 0 for every tag, which is the same "not mapped" value that layoutIds uses.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every id.
        return null;
    }
}
