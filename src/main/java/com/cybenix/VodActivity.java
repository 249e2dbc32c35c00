/*
 * Hosts the movie or series browser as a stack of fragments in one container. onCreate sets
 * ApiConfig.sourceIndex from the load_datas extra, builds two limiters and pushes MainFragment.
 * addFragment records each pushed fragment in the FragmentStack singleton and commits it with a
 * back-stack entry. Back hides and drops the top fragment, or, when only one is left, clears the
 * stack and finishes; key 8 pushes a TestGridFragment over the list.
 */
package com.cybenix;

import app.cache.LimiterBuilder;
import app.ui.FeedbackDialogFragment;
import app.ui.MainFragment;
import app.ui.TestGridFragment;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.e_2;
import com.google.heatvod.R;

import app.player.ApiConfig;
import app.player.FrequencyLimiter;

import navigation.FragmentStack;

import ui.screens.BaseBindingActivity;
import ui.screens.BaseBindingFragment;

public class VodActivity extends BaseBindingActivity {
    public MainFragment listFragment;

    public FeedbackDialogFragment helpDialog;

    /**
     * Guards the key-8 grid with a 3000 ms interval, mode 0 and a maximum count of 10.
     */
    public FrequencyLimiter navigationLock;

    /**
     * Gates every addFragment call with a 500 ms interval and mode 1; it must exist before
     * onCreate calls addFragment.
     */
    public FrequencyLimiter pushLock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isSeries = this.getIntent().getBooleanExtra("load_datas", false);

        // If the extra is absent it defaults to false, which selects source 0; true selects 1.
        ApiConfig.getInstance().sourceIndex = isSeries? 1 : 0;

        LimiterBuilder builder = new LimiterBuilder();
        builder.intervalMs = 3000;
        builder.mode = 0;
        builder.maxCount = 10;
        navigationLock = new FrequencyLimiter(builder);

        // A fresh builder is used, so the maxCount set for navigationLock does not carry over.
        builder = new LimiterBuilder();
        builder.intervalMs = 500;
        builder.mode = 1;
        pushLock = new FrequencyLimiter(builder);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ProgressBar progressbar = (ProgressBar)this.findViewById(R.id.load_progress);
        listFragment = new MainFragment();
        // A null previous means nothing is hidden beneath this first fragment, and the push still
        // passes through pushLock like any later one.
        this.addFragment(listFragment, null);
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vod;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseBindingFragment last = null;
            FragmentStack stack = FragmentStack.getInstance();
            int count = stack.count;
            // With one fragment left, Back pops the fragment manager once per recorded entry,
            // empties and drops the list, resets the singleton and closes the activity.
            if (count == 1) {
                FragmentStack stackToClear = FragmentStack.getInstance();
                if (stackToClear.fragments != null) {
                    FragmentManager manager = getSupportFragmentManager();

                    while(stackToClear.count-- > 0) {
                        manager.popBackStack();
                    }

                    stackToClear.fragments.clear();
                    stackToClear.fragments = null;
                }

                FragmentStack.sInstance = null;
                this.finish();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                FragmentStack vodStack = FragmentStack.getInstance();
                count = vodStack.count;
                // Takes the top entry of the list; the transaction hides it and does not remove it
                // from the fragment manager.
                last = (count == 0 ? null : (BaseBindingFragment)vodStack.fragments.get(count - 1));

                transaction.hide(last);
                transaction.commit();

                // Looks up the top entry again and, if the list still holds it, removes it and
                // lowers the count. Example: with [list, grid], the grid is hidden and dropped,
                // count becomes 1, and the next Back takes the finishing branch.
                FragmentStack current = FragmentStack.getInstance();
                FragmentStack topStack = FragmentStack.getInstance();
                count = topStack.count;
                last = (count == 0 ? null : (BaseBindingFragment)topStack.fragments.get(count - 1));
                if (last != null) {
                    if (current.fragments.contains(last)) {
                        current.fragments.remove(last);
                        current.count--;
                    }
                }
            }
        }

        // Every key, Back included, still reaches the superclass after the stack work above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;

        // The grid opens, and the key is consumed, only when
        // navigationLock.isRateLimited returns true.
        if (keyCode == KeyEvent.KEYCODE_8 && navigationLock.isRateLimited()) {
            TestGridFragment gridFragment = new TestGridFragment();
            addFragment(gridFragment,listFragment);
            handled = true;
        }

        return handled ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.LOCALE_CHANGED");
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
    }

    public final void addFragment(BaseBindingFragment fragment, MainFragment previous) {
        if (!pushLock.isRateLimited()) {
            return;
        }

        FragmentStack stack = FragmentStack.getInstance();
        // A fragment already in the list is not counted twice, but it is still added to the
        // container and gets a new back-stack entry.
        if (!stack.fragments.contains(fragment)) {
            stack.fragments.add(fragment);
            stack.count++;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);

        String tag = null;
        transaction.add(R.id.main_fragment_container, fragment, tag);

        transaction.show(fragment);
        // previous goes into the same transaction as the new fragment, and null skips this step.
        if (previous != null) {
            transaction.hide(previous);
        }

        transaction.commit();
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        e_2.k(resources);
        return resources;
    }
}
