/*
 * Fixes the view setup order for feedback screens: the layout a subclass names is inflated, then
 * the subclass sets up its views before binding listeners.
 */
package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFeedbackFragment extends Fragment {


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Views come first because FeedbackFragment's bindListeners uses the adapter that its
        // initViews creates.
        initViews(view);
        bindListeners();
    }

    public abstract int getLayoutId();

    public abstract void bindListeners();

    public abstract void initViews(View view);

}
