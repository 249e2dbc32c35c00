/*
 * Leanback presenter whose behaviour depends on the index of the IndexedPresenter it must also be;
 * the code casts this to IndexedPresenter, and any other subclass throws ClassCastException.
 * onCreateViewHolder stores the parent's Context and inflates one of two layouts, then attaches a
 * DispatchFocusListener (id 0) and a key listener to each view. onBindViewHolder reads that stored
 * Context, so a view holder must be created before anything is bound. focusTags is the shared
 * state that the focus listener updates as items gain and lose focus.
 */
package ui.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.presenter.IndexedPresenter;
import app.detail.ActivityKeyListener;

import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

import java.util.LinkedHashMap;

import text.StringsUtil;

/**
 * Leanback presenter whose layout depends on the IndexedPresenter index: 0 shows play info text, others
 * a search key character.
 */
public abstract class BasePresenter extends Presenter {
    public Context context;
    /**
     * Keyed by Boolean focus state; DispatchFocusListener stores, under true, the tag of the view
     * that last gained focus and, under false, the tag of the one that last lost it.
     */
    public final LinkedHashMap focusTags = new LinkedHashMap();

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        View view = viewHolder.view;
        // The item is stored as the view's tag so the focus listener can record which item changed
        // focus.
        view.setTag(item);
        switch (((IndexedPresenter) this).index) {
            // Index 0 expects a String item and a root view that is a TextView. The "isChoose:1"
            // and "isChoose:0" markers are replaced with empty strings in the shown text, and
            // "isChoose:1" also picks the highlighted background. Example: "Ep 3isChoose:1" shows
            // "Ep 3" on white_40per, while "Ep 4isChoose:0" shows "Ep 4" on transparent.
            case 0:
                ((TextView) view).setText(StringsUtil.replaceText(StringsUtil.replaceText((String) item, "isChoose:1", ""), "isChoose:0", ""));
                TextView textV = (TextView) view;
                Context boundContext = this.context;
                // context is set in onCreateViewHolder; if binding happens first, it throws
                // UninitializedPropertyAccessException.
                if (boundContext != null) {
                    textV.setBackgroundColor(boundContext.getColor(StringsUtil.containsSubstring((String) item, "isChoose:1") ? R.color.white_40per : R.color.transparent));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            // Every other index expects a Character item, written as a one-character string into
            // the search-key TextView.
            default:
                ((TextView) view.findViewById(R.id.tv_item_fragment_menu_search_key)).setText(String.valueOf(((Character) item).charValue()));
                return;
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // Saved so that onBindViewHolder can resolve colours later.
        this.context = parentContext;
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        View view = null;
        int layoutId = 0;
        switch (((IndexedPresenter) this).index) {
            case 0:
                layoutId = R.layout.item_play_info;
                break;
            default:
                layoutId = R.layout.item_fragment_menu_search_key;
                break;
        }
        view = inflater.inflate(layoutId, parent, false);
        // Id 0 chooses the BasePresenter branch of DispatchFocusListener; the same listener and a
        // key listener are attached to every created view.
        view.setOnFocusChangeListener(new DispatchFocusListener(0, this));
        view.setOnKeyListener(new ActivityKeyListener(2, this));
        return new Presenter.ViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
