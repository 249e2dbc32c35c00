/*
 * Presents each grid item of TestGridFragment as a size label. On click, it stores that size in
 * bytes in the default SPUtils store under the key value.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.blankj.utilcode.util.SPUtils;
import com.google.heatvod.R;

/**
 * 测试列表项对应的 Presenter
 */
public final class TestItemPresenter extends Presenter {

    public final TestGridFragment fragment;

    public TestItemPresenter(TestGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_fragment_test, null);

        return new Presenter.ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final TextView textView = viewHolder.view.findViewById(R.id.tv_fragment_test);
        // Float items print with a decimal and Integer items without one: 0.5 shows 0.5M, 1.0
        // shows 1.0M and 5 shows 5M.
        textView.setText(item.toString() + "M");

        final float aFloat = ((Number) item).floatValue();

        final View view = viewHolder.view;
        view.setOnClickListener(v -> {

            // Converts megabytes to bytes: 1.5 gives 1,572,864 and 13 gives 13,631,488, and the
            // float product is exact for these values.
            long sizeBytes = (long) (aFloat * 1024 * 1024);

            // 记录键值
            SPUtils.getInstance().put("value", sizeBytes);
        });
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
