/*
 * Runs a search screen where an on-screen grid of letter and digit keys, plus separate zero, dot,
 * space, delete and clear controls, builds a query in one shared StringBuilder. Each call to
 * updateSearch shows that query with a length-over-30 counter, cancels the previous MovieQueryTask
 * and submits a new one to the SearchLane executor. onCreate must run first: it binds every view,
 * attaches the listener objects, loads the keys and starts a search from an optional "data" intent
 * extra. A Handler on the constructing thread's Looper is passed to each search task and runs a
 * half-second deferred action, and onDestroy clears its queue and cancels any pending search.
 */
package com.cybenix;

import util.ArgChecks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.DeferredAction;
import search.MovieQueryTask;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.cybenix.report.CrashApplication;

import kotlin.jvm.internal.Intrinsics;

import com.google.heatvod.R;

import app.presenter.IndexedPresenter;
import app.presenter.MoviePresenter;

import app.player.ApiConfig;

import search.SearchLane;

import java.util.ArrayList;
import java.util.concurrent.Future;

import app.search.MessageHandler;
import app.search.SpeechActivity;
import app.search.SearchKeyClickListener;
import app.search.SearchKeyListener;
import app.search.SearchButtonKeyListener;
import app.search.ItemClickBinder;

/**
 * Extends SpeechActivity; its showResults hook is overridden below to replace the whole query with
 * the first result in the list.
 */
public final class VodSearchActivity extends SpeechActivity {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Built in the constructor on the current thread's Looper. It is passed to every
     * MovieQueryTask and also runs the DeferredAction posted in onCreate, and onDestroy empties
     * its queue.
     */
    public final Handler handler;
    public TextView charDotView;
    public TextView charSpaceView;
    public TextView charZeroView;
    public VerticalGridView keyGrid;
    public ArrayObjectAdapter keyAdapter;
    public VerticalGridView resultGrid;
    public ArrayObjectAdapter resultAdapter;
    /**
     * The single query buffer: the constructor creates it, showResults and onCreate write into it,
     * and updateSearch reads it. It is edited in place and never replaced, so every holder of this
     * instance sees the current text.
     */
    public final StringBuilder queryBuilder;
    /**
     * Stays null until onCreate assigns it from SearchLane.getInstance. Its pendingTask field
     * tracks the one search future that updateSearch or onDestroy may cancel.
     */
    public SearchLane searchExecutor;
    /**
     * Shows the length/30 counter written by updateSearch. resultCountText, despite its name,
     * receives the source title in onCreate.
     */
    public TextView searchCountText;
    /**
     * Holds boxed Characters, 35 in all, which fill the five-column key grid as seven rows. Zero
     * is not in this list and has its own view, charZeroView.
     */
    public final ArrayList keyList;
    public final String alphabet;
    public ImageView deleteIcon;
    public ImageView clearIcon;
    public TextView backText;
    public TextView searchInputText;
    public TextView resultCountText;

    public VodSearchActivity() {
        this.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        this.queryBuilder = new StringBuilder();
        // On-screen keyboard keys: letters A-Z followed by digits 1-9
        ArrayList keys = new ArrayList();
        for (int letter = 0; letter < 26; letter = letter + 1) {
            int letterCode = 'A' + letter;
            // This check cannot trip here: letters give codes 65 to 90 and digits give 49 to 57,
            // both well inside 0 to 65535. The same holds for the digit loop below.
            if (letterCode < 0 || letterCode > 65535) {
                throw new IllegalArgumentException(ArgChecks.concat("Invalid Char code: ", letterCode));
            }
            char letterChar = (char) letterCode;
            keys.add(Character.valueOf(letterChar));
        }
        for (int digit = 1; digit < 10; digit = digit + 1) {
            int digitCode = '0' + digit;
            if (digitCode < 0 || digitCode > 65535) {
                throw new IllegalArgumentException(ArgChecks.concat("Invalid Char code: ", digitCode));
            }
            char digitChar = (char) digitCode;
            keys.add(Character.valueOf(digitChar));
        }
        this.keyList = keys;
        // Looper.myLooper returns null on a thread that has no Looper, and checkNotNull then
        // throws, so the activity cannot be built there.
        Looper myLooper = Looper.myLooper();
        Intrinsics.checkNotNull(myLooper);
        // Messages sent to the handler built next go to this MessageHandler callback, created with
        // index 1 and this activity, on that Looper's thread.
        MessageHandler messageHandler = new MessageHandler(1, this);
        Handler handler = new Handler(myLooper, messageHandler);
        this.handler = handler;
    }

    @Override
    public final void showResults(ArrayList results) {
        // A null or empty list leaves the query and every view untouched and starts no search.
        if (results == null || results.isEmpty()) {
            return;
        }
        StringBuilder query = this.queryBuilder;
        // This check cannot fail, because queryBuilder is a final field set in the constructor.
        Intrinsics.checkNotNullParameter(query, "<this>");
        // The query is cleared in place rather than replaced, because the same instance is shown
        // by searchInputText and shared with the key handlers.
        query.setLength(0);
        // Only the first entry is used, and it must be a String or the cast throws
        // ClassCastException. For example, ["STAR", "STARS"] makes the query STAR and the counter
        // 4/30, and then submits a search for STAR.
        String resultText = (String) results.get(0);
        query.append(resultText);
        updateSearch();
    }

    /**
     * Called after each change to the query. It throws UninitializedPropertyAccessException if it
     * runs before onCreate has bound searchInputText and searchCountText.
     */
    public final void updateSearch() {
        TextView searchInput = this.searchInputText;
        if (searchInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvSearch");
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // only ends the branch for the compiler.
            throw null;
        }
        StringBuilder builder = this.queryBuilder;
        searchInput.setText(builder);
        TextView searchCount = this.searchCountText;
        if (searchCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvCount");
            throw null;
        }
        // A 7-character query gives 7/30. The 30 is only displayed; this method does not shorten
        // the query to 30 characters.
        String countText = builder.length() + "/30";
        searchCount.setText(countText);
        SearchLane executor = this.searchExecutor;
        // If SearchLane.getInstance gave null, the views still update but no search is sent.
        if (executor != null) {
            Handler handler = this.handler;
            // toString takes a fixed snapshot, so later edits to the builder do not change the
            // keyword of a task that is already submitted.
            String queryText = builder.toString();
            // Cancel the previous search before submitting the new one
            Future future = executor.pendingTask;
            if (future != null) {
                // cancel(true) interrupts the task if it is running and stops it from starting if
                // it is still queued. Clearing pendingTask stops the same future from being
                // cancelled again.
                future.cancel(true);
                executor.pendingTask = null;
            }
            String keyword = queryText;
            // Each search gets the shared handler, the snapshot keyword and the number 9. An empty
            // query is submitted like any other query.
            MovieQueryTask searchTask = new MovieQueryTask(handler, keyword, 9);
            // The future is stored so the next updateSearch call or onDestroy can cancel it. Only
            // the latest search is tracked.
            Future task = executor.executor.submit(searchTask);
            executor.pendingTask = task;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = R.layout.activity_vod_search;
        // setContentView must run before the findViewById calls below. Without it they return
        // null, and each checkNotNullExpressionValue would throw NullPointerException with the
        // quoted text.
        setContentView(layoutResId);
        // Assigned before any updateSearch call in this method, so the search started from the
        // intent extra at the end has an executor to use.
        this.searchExecutor = SearchLane.getInstance();
        int viewId = R.id.tv_activity_vod_search_input;
        View inputView = findViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(inputView, "findViewById(R.id.tv_activity_vod_search_input)");
        this.searchInputText = (TextView) inputView;
        int keyRvId = R.id.rv_activity_vod_search_key;
        View keyRvView = findViewById(keyRvId);
        Intrinsics.checkNotNullExpressionValue(keyRvView, "findViewById(R.id.rv_activity_vod_search_key)");
        this.keyGrid = (VerticalGridView) keyRvView;
        int char0Id = R.id.tv_activity_vod_search_0;
        View char0View = findViewById(char0Id);
        Intrinsics.checkNotNullExpressionValue(char0View, "findViewById(R.id.tv_activity_vod_search_0)");
        this.charZeroView = (TextView) char0View;
        int deleteId = R.id.iv_activity_vod_search_delete;
        View deleteView = findViewById(deleteId);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(R.id.iv_activity_vod_search_delete)");
        this.deleteIcon = (ImageView) deleteView;
        int clearId = R.id.iv_activity_vod_search_clear;
        View clearView = findViewById(clearId);
        Intrinsics.checkNotNullExpressionValue(clearView, "findViewById(R.id.iv_activity_vod_search_clear)");
        this.clearIcon = (ImageView) clearView;
        int countViewId = R.id.tv_activity_vod_search_count;
        View countView = findViewById(countViewId);
        Intrinsics.checkNotNullExpressionValue(countView, "findViewById(R.id.tv_activity_vod_search_count)");
        this.searchCountText = (TextView) countView;
        int resultGridId = R.id.rv_activity_vod_search_result;
        View resultGridView = findViewById(resultGridId);
        Intrinsics.checkNotNullExpressionValue(resultGridView, "findViewById(R.id.rv_activity_vod_search_result)");
        this.resultGrid = (VerticalGridView) resultGridView;
        int resultCountId = R.id.tv_activity_vod_search_result_count;
        View resultCountView = findViewById(resultCountId);
        Intrinsics.checkNotNullExpressionValue(resultCountView, "findViewById(R.id.tv_act…_vod_search_result_count)");
        this.resultCountText = (TextView) resultCountView;
        int backId = R.id.tv_activity_vod_search_back;
        View backView = findViewById(backId);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.tv_activity_vod_search_back)");
        this.backText = (TextView) backView;
        int charDotId = R.id.tv_activity_vod_search_dot;
        View charDotFound = findViewById(charDotId);
        Intrinsics.checkNotNullExpressionValue(charDotFound, "findViewById(R.id.tv_activity_vod_search_dot)");
        this.charDotView = (TextView) charDotFound;
        int charSpaceId = R.id.tv_activity_vod_search_space;
        View charSpaceView = findViewById(charSpaceId);
        Intrinsics.checkNotNullExpressionValue(charSpaceView, "findViewById(R.id.tv_activity_vod_search_space)");
        this.charSpaceView = (TextView) charSpaceView;
        // Every field tested in this nested chain was assigned just above, either from a checked
        // non-null view or from a newly built adapter. Each check therefore passes, and the else
        // branches with throwUninitializedPropertyAccessException are not reached from this
        // method.
        VerticalGridView keyGridView = this.keyGrid;
        if (keyGridView != null) {
            // Five columns for 35 keys gives seven rows. The result grid uses the same column
            // count.
            keyGridView.setNumColumns(5);
            VerticalGridView resultGridForColumns = this.resultGrid;
            if (resultGridForColumns != null) {
                resultGridForColumns.setNumColumns(5);
                VerticalGridView resultGridForSpacing = this.resultGrid;
                if (resultGridForSpacing != null) {
                    // getDimension returns a float in pixels, and the int cast drops the fraction,
                    // so 26.7 becomes 26.
                    resultGridForSpacing.setVerticalSpacing((int) CrashApplication.getAppResources().getDimension(R.dimen.dimens_20pt));
                    VerticalGridView keyGridForGravity = this.keyGrid;
                    if (keyGridForGravity != null) {
                        // Centres the five key columns.
                        keyGridForGravity.setGravity(Gravity.CENTER_HORIZONTAL);
                        VerticalGridView keyGridForAdapter = this.keyGrid;
                        if (keyGridForAdapter != null) {
                            // Keys are drawn by an IndexedPresenter built with 1, and results by a
                            // MoviePresenter. The ItemClickBinder class is built with index 0 for
                            // the key grid and 1 for the result grid.
                            ArrayObjectAdapter keyObjectAdapter = new ArrayObjectAdapter(new IndexedPresenter(1));
                            this.keyAdapter = keyObjectAdapter;
                            ItemBridgeAdapter keyBridgeAdapter = new ItemBridgeAdapter(keyObjectAdapter);
                            keyBridgeAdapter.setAdapterListener(new ItemClickBinder(this, 0));
                            keyGridForAdapter.setAdapter(keyBridgeAdapter);
                            VerticalGridView resultGridForAdapter = this.resultGrid;
                            if (resultGridForAdapter != null) {
                                ArrayObjectAdapter resultObjectAdapter = new ArrayObjectAdapter(new MoviePresenter());
                                this.resultAdapter = resultObjectAdapter;
                                ItemBridgeAdapter resultBridgeAdapter = new ItemBridgeAdapter(resultObjectAdapter);
                                resultBridgeAdapter.setAdapterListener(new ItemClickBinder(this, 1));
                                resultGridForAdapter.setAdapter(resultBridgeAdapter);
                                TextView backButton = this.backText;
                                if (backButton != null) {
                                    // SearchKeyClickListener numbers its targets differently from
                                    // SearchButtonKeyListener: 0 for back, 1 for delete, 2 for
                                    // clear, 3 for zero, 4 for dot and 5 for space.
                                    backButton.setOnClickListener(new SearchKeyClickListener(this, 0));
                                    VerticalGridView keyGridForKeys = this.keyGrid;
                                    if (keyGridForKeys == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                                        throw null;
                                    }
                                    // Key interception on the key grid uses SearchKeyListener
                                    // index 1; the result grid gets index 0 further down.
                                    keyGridForKeys.setOnKeyInterceptListener(new SearchKeyListener(this, 1));
                                    ImageView deleteKeyView = this.deleteIcon;
                                    if (deleteKeyView != null) {
                                        // SearchButtonKeyListener index values: 0 for delete, 1 for
                                        // clear, 2 for zero, 3 for dot and 4 for space.
                                        deleteKeyView.setOnKeyListener(new SearchButtonKeyListener(this, 0));
                                        ImageView clearKeyView = this.clearIcon;
                                        if (clearKeyView != null) {
                                            clearKeyView.setOnKeyListener(new SearchButtonKeyListener(this, 1));
                                            TextView zeroView = this.charZeroView;
                                            if (zeroView != null) {
                                                zeroView.setOnKeyListener(new SearchButtonKeyListener(this, 2));
                                                TextView dotView = this.charDotView;
                                                if (dotView != null) {
                                                    dotView.setOnKeyListener(new SearchButtonKeyListener(this, 3));
                                                    TextView spaceView = this.charSpaceView;
                                                    if (spaceView != null) {
                                                        spaceView.setOnKeyListener(new SearchButtonKeyListener(this, 4));
                                                        TextView zeroClickView = this.charZeroView;
                                                        if (zeroClickView != null) {
                                                            // From here the same zero, dot, space, delete and
                                                            // clear views also get click listeners, alongside
                                                            // the key listeners set above.
                                                            zeroClickView.setOnClickListener(new SearchKeyClickListener(this, 3));
                                                            TextView dotClickView = this.charDotView;
                                                            if (dotClickView != null) {
                                                                dotClickView.setOnClickListener(new SearchKeyClickListener(this, 4));
                                                                TextView spaceClickView = this.charSpaceView;
                                                                if (spaceClickView != null) {
                                                                    spaceClickView.setOnClickListener(new SearchKeyClickListener(this, 5));
                                                                    ImageView deleteBtn = this.deleteIcon;
                                                                    if (deleteBtn != null) {
                                                                        deleteBtn.setOnClickListener(new SearchKeyClickListener(this, 1));
                                                                        ImageView clearBtn = this.clearIcon;
                                                                        if (clearBtn != null) {
                                                                            clearBtn.setOnClickListener(new SearchKeyClickListener(this, 2));
                                                                            VerticalGridView resultGridForKeys = this.resultGrid;
                                                                            if (resultGridForKeys == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("mRvResult");
                                                                                throw null;
                                                                            }
                                                                            // Uses the same SearchKeyListener class as the key
                                                                            // grid, built with index 0 instead of 1.
                                                                            resultGridForKeys.setOnKeyInterceptListener(new SearchKeyListener(this, 0));
                                                                            ArrayObjectAdapter keysAdapter = this.keyAdapter;
                                                                            if (keysAdapter != null) {
                                                                                // setItems with a null DiffCallback replaces the
                                                                                // whole list, so the keys appear in order: A to Z,
                                                                                // then 1 to 9.
                                                                                keysAdapter.setItems(this.keyList, null);
                                                                                Handler keyHandler = this.handler;
                                                                                // DeferredAction runs on the handler's thread after
                                                                                // 500 ms. If the activity is destroyed first,
                                                                                // removeCallbacksAndMessages in onDestroy drops it
                                                                                // before it runs.
                                                                                keyHandler.postDelayed(new DeferredAction(5, this), 500L);
                                                                                // The source index picks the title written into
                                                                                // resultCountText: 0 gives Movies - Search, 1 gives
                                                                                // TV Series - Search and 2 gives All - Search. Any
                                                                                // other value leaves the layout's text in place.
                                                                                int infoIndex = ApiConfig.getInstance().sourceIndex;
                                                                                if (infoIndex != 0) {
                                                                                    if (infoIndex != 1) {
                                                                                        if (infoIndex == 2) {
                                                                                            TextView titleText = this.resultCountText;
                                                                                            if (titleText != null) {
                                                                                                titleText.setText("All - Search");
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("mTvResultCount");
                                                                                                throw null;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        TextView titleText = this.resultCountText;
                                                                                        if (titleText != null) {
                                                                                            titleText.setText("TV Series - Search");
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("mTvResultCount");
                                                                                            throw null;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    TextView titleText = this.resultCountText;
                                                                                    if (titleText != null) {
                                                                                        titleText.setText("Movies - Search");
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("mTvResultCount");
                                                                                        throw null;
                                                                                    }
                                                                                }
                                                                                // A "data" string extra seeds the query. On a new
                                                                                // activity the builder is still empty, so appending
                                                                                // makes the extra the whole query, and updateSearch
                                                                                // then shows it and starts the first search. With no
                                                                                // intent or no extra, no search is started here.
                                                                                Intent intent = getIntent();
                                                                                if (intent != null) {
                                                                                    String initialData = intent.getStringExtra("data");
                                                                                    if (initialData != null) {
                                                                                        this.queryBuilder.append(initialData);
                                                                                        updateSearch();
                                                                                        return;
                                                                                    }
                                                                                    return;
                                                                                }
                                                                                return;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("mKeyAdapter");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("mIvClear");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("mTvCharSpace");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("mTvCharDot");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("mTvChar0");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("mTvCharSpace");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("mTvCharDot");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mTvChar0");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mIvClear");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mTvBack");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mRvResult");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mRvResult");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRvResult");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including a
        // DeferredAction that has not run yet.
        this.handler.removeCallbacksAndMessages(null);
        // Cancelling the last tracked search stops a queued task from starting and interrupts one
        // still running after the activity is gone.
        Future pending = this.searchExecutor.pendingTask;
        if (pending != null) {
            pending.cancel(true);
            this.searchExecutor.pendingTask = null;
        }
    }
}
