/*
 * Builds a test screen in onCreateView: a transparent window, a four-column grid of size choices
 * with a zoom focus highlight, and a text block showing four stored strings. TestItemPresenter
 * presents the grid items and saves a byte count when one is clicked.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.blankj.utilcode.util.SPUtils;
import com.google.heatvod.R;

import ui.screens.BaseBindingFragment;

public class TestGridFragment extends BaseBindingFragment {

    public VerticalGridView gridView;
    public TextView md5Text;

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the host window background so whatever is behind the screen shows through.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = inflater.inflate(R.layout.fragment_test, container, false);

        gridView = (VerticalGridView) view.findViewById(R.id.vgv_fragment_test);
        md5Text = (TextView) view.findViewById(R.id.tv_md5);
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(30);
        gridView.setHorizontalSpacing(30);

        // 数据适配器
        final ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(new TestItemPresenter(this));

        // 初始化空间 0.5M - 4.5M
        for (float size = 0.5F; size < 5; size += 0.5) {
            // Runs nine times, adding Float items from 0.5 to 4.5; half steps are exact in binary
            // floating point, so the loop ends cleanly at 5.0.
            objectAdapter.add(size);
        }

        // 初始化空间 5M - 13M
        for (int size = 5; size < 14; size++) {
            // Adds nine Integer items from 5 to 13, for 18 items in all: four full rows of four
            // and a fifth row of two.
            objectAdapter.add(size);
        }

        // 桥接
        final ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(objectAdapter);
        gridView.setAdapter(bridgeAdapter);

        // 设置焦点高亮
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, FocusHighlight.ZOOM_FACTOR_LARGE, false);
        // Posted so the grid requests focus once it is attached.
        gridView.post(() -> gridView.requestFocus());

        // Reads four strings from the default SPUtils store; they are shown below, one labelled
        // value per line.
        final String data100_0 = SPUtils.getInstance().getString("data_100_0");
        final String data100_1 = SPUtils.getInstance().getString("data_100_1");

        final String data500_0 = SPUtils.getInstance().getString("data_500_0");
        final String data500_1 = SPUtils.getInstance().getString("data_500_1");

        // 构建字符串
        md5Text.setText("1000: " + data100_0 + "\n1001: " + data100_1 + "\n5000: " + data500_0 + "\n5001: " + data500_1 + "\n");

        return view;
    }
}
