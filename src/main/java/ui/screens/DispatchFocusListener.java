/*
 * Handles focus changes for three kinds of targets, chosen by the id given at construction: 0 for
 * a BasePresenter item, 1 for a MoviePresenter item, and any other value for a MainFragment. For
 * both presenter kinds it records the focused view's tag in the presenter's shared LinkedHashMap
 * under the Boolean focus state and marks the view selected. Movie items also animate their scale.
 * The MainFragment case only reacts when focus is gained, revealing the centre panel and putting
 * the fragment into series mode.
 */
package ui.screens;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.presenter.IndexedPresenter;
import app.presenter.MoviePresenter;
import app.ui.MainFragment;
import app.ui.binding.HomeContentBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class DispatchFocusListener implements View.OnFocusChangeListener {

    /**
     * Selects the branch in onFocusChange and the type that target is cast to; a mismatched target
     * throws ClassCastException on the first focus change.
     */
    public final int id;
    public final Object target;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.id) {
            case 0:
                // This BasePresenter must also be an IndexedPresenter, since index is read through a
                // cast.
                final BasePresenter presenter = (BasePresenter) this.target;
                Intrinsics.checkNotNullParameter(presenter, "presenter");
                // The map holds at most two entries, because put replaces the value for each focus
                // state. Example: focus moving from item A to item B leaves false mapped to A's
                // tag and true mapped to B's tag.
                Object focusKey = Boolean.valueOf(hasFocus);
                LinkedHashMap focusTags = presenter.focusTags;
                focusTags.put(focusKey, view.getTag());
                Object focusedTag = focusTags.get(true);
                Object unfocusedTag = focusTags.get(false);
                Intrinsics.areEqual(focusedTag, unfocusedTag);
                // Selected state follows focus, so selector drawables and selected-state styling
                // match the focused item.
                view.setSelected(hasFocus);
                Iterable boldTextIds;
                switch (((IndexedPresenter) presenter).index) {
                    case 0:
                         boldTextIds = new ArrayList();
                        break;
                    default:
                         boldTextIds = new ArrayList();
                        break;
                }
                Iterator it = boldTextIds.iterator();
                while (it.hasNext()) {
                    Number textId = (Number) it.next();
                    ((TextView) view.findViewById(textId.intValue())).setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                return;
            case 1:
                final MoviePresenter moviePresenter = (MoviePresenter) this.target;
                Intrinsics.checkNotNullParameter(moviePresenter, "moviePresenter");
                // Same bookkeeping as the presenter branch above, but in MoviePresenter's cache
                // map.
                Object movieFocusKey = Boolean.valueOf(hasFocus);
                LinkedHashMap movieFocusTags = moviePresenter.cache;
                movieFocusTags.put(movieFocusKey, view.getTag());
                Object movieFocusedTag = movieFocusTags.get(true);
                Object movieUnfocusedTag = movieFocusTags.get(false);
                Intrinsics.areEqual(movieFocusedTag, movieUnfocusedTag);
                view.setSelected(hasFocus);
                // A focused item grows to 105% width and 110% height; losing focus returns it to
                // its normal 1.0 scale.
                if (hasFocus) {
                    ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);
                    animate.scaleX(1.05f);
                    animate.scaleY(1.1f);
                    animate.start();
                } else {
                    ViewPropertyAnimatorCompat animate2 = ViewCompat.animate(view);
                    animate2.scaleX(1.0f);
                    animate2.scaleY(1.0f);
                    animate2.start();
                }
                Iterable movieBoldTextIds = new ArrayList();
                Iterator movieIt = movieBoldTextIds.iterator();
                while (movieIt.hasNext()) {
                    Number movieTextId = (Number) movieIt.next();
                    ((TextView) view.findViewById(movieTextId.intValue())).setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                return;
            default:
                // Any id other than 0 or 1 lands here, so such a target must be a MainFragment.
                MainFragment mainFragment = (MainFragment) this.target;
                // Only gaining focus has an effect; losing focus does not hide the panel or clear
                // seriesMode.
                if (hasFocus) {
                    ((HomeContentBinding) mainFragment.binding).centerPanel.setVisibility(View.VISIBLE);
                    ((HomeContentBinding) mainFragment.binding).scrollContainer.scrollTo(0, 0);
                    mainFragment.seriesMode = true;
                }
                return;
        }
    }

    /**
     * The id must match the type of target, as described for the id field.
     */
    public DispatchFocusListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
