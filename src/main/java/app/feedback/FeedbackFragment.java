/*
 * Shows the twelve feedback options as a focusable list. initViews builds one JSON item per option
 * string with a one-based id and hands the list to a FeedbackAdapter; bindListeners then attaches
 * key handling to the adapter and the grid. The fragment listens on the default EventBus from
 * onCreate to onDestroy, and an event with index 0 moves focus to the first attached row.
 */
package app.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecyclerAdapterBase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.ui.FeedbackItemEvent;
import app.vod.AppHelper;

import com.alibaba.fastjson.JSONObject;
import com.google.heatvod.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public final class FeedbackFragment extends BaseFeedbackFragment {

    public VerticalGridView recyclerView;
    public FeedbackAdapter feedbackAdapter;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_feedback_feedback;
    }

    @Override
    public final void initViews(View view) {
        View gridView = view.findViewById(R.id.rv_fragment_feedback);
        this.recyclerView = (VerticalGridView) gridView;
        // There are twelve resource strings here, and the loop below reads exactly that many by
        // index, so adding an option means changing both.
        String[] options = new String[]{getString(R.string.fragment_feedback_options1), getString(R.string.fragment_feedback_options2), getString(R.string.fragment_feedback_options3), getString(R.string.fragment_feedback_options4), getString(R.string.fragment_feedback_options5), getString(R.string.fragment_feedback_options6), getString(R.string.fragment_feedback_options7), getString(R.string.fragment_feedback_options8), getString(R.string.fragment_feedback_options9), getString(R.string.fragment_feedback_options10), getString(R.string.fragment_feedback_options11), getString(R.string.fragment_feedback_options12)};

        // Ids are one-based
        ArrayList list = new ArrayList();
        int i = 0;
        while (i < 12) {
            // The fastjson ordered flag is false, so the map is unordered; key order does not
            // matter here.
            JSONObject resultItem = new JSONObject(false);
            resultItem.put("title", options[i]);
            // i rises between reading the title and storing the id, so options[0] is paired with
            // id 1 and options[11] with id 12.
            i++;
            resultItem.put("id", i);
            list.add(resultItem);
        }
        RecyclerView listView = this.recyclerView;
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        VerticalGridView grid;
        grid = this.recyclerView;
        feedbackAdapter = new FeedbackAdapter(grid);
        grid.setAdapter(feedbackAdapter);
        RecyclerAdapterBase adapter = this.feedbackAdapter;
        adapter.setList(list);
    }

    @Override
    public final void bindListeners() {
        FeedbackAdapter adapter = this.feedbackAdapter;
        // This runs after initViews, so feedbackAdapter is already set; the AppHelper instance is
        // stored on the adapter.
        adapter.setOnItemKeyListener(new AppHelper());
        BaseGridView grid = this.recyclerView;
        grid.setOnKeyInterceptListener(new TypedDispatcher(3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFeedbackItemForceEvent(FeedbackItemEvent event) {
        // Only index 0 is acted on; any other index, or an event that arrives before initViews
        // while the grid is still null, does nothing.
        if (event.index == 0 && this.recyclerView != null) {
            VerticalGridView grid = this.recyclerView;
            // Child 0 is the topmost attached row, which after scrolling need not be data position
            // 0; with no rows attached it is null, and focus is not moved.
            View firstRow = grid.getChildAt(0);
            if (firstRow != null) {
                firstRow.requestFocus();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus only delivers between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering after super keeps delivery working through the base teardown; without it
        // the bus would keep a reference to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
