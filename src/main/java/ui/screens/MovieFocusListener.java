/*
 * Gives a movie row visual feedback on focus: the name and description views are marked selected,
 * and the row's item view is animated. The row widens to 105% horizontally over 250 ms when it
 * gains focus and returns to normal width over the same time when it loses focus; opacity is set
 * to fully opaque either way. Only the X scale changes, so the row's height stays the same.
 */
package ui.screens;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class MovieFocusListener implements View.OnFocusChangeListener {
    public final TextView nameView;
    public final TextView descView;
    public final BaseViewHolder holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextView nameTextView = this.nameView;
        // These checks throw if the listener was built with a null view or holder, before any
        // state changes.
        Intrinsics.checkNotNullParameter(nameTextView, "nameTextView");
        TextView descTextView = this.descView;
        Intrinsics.checkNotNullParameter(descTextView, "descTextView");
        BaseViewHolder rowHolder = this.holder;
        Intrinsics.checkNotNullParameter(rowHolder, "rowHolder");
        // Selection follows focus for both text views, so their selected-state styling appears
        // only on the focused row.
        nameTextView.setSelected(hasFocus);
        descTextView.setSelected(hasFocus);
        
        if (hasFocus) {
            // The animation targets the holder's item view, not the view passed in, although both
            // are the same row when this is used as that row's focus listener.
            ViewPropertyAnimatorCompat animate = ViewCompat.animate(holder.itemView);
            animate.alpha(1.0f);
            animate.scaleX(1.05f);
            animate.setDuration(250);
            animate.start();
            return;
        }
        // Reached only on losing focus, since the focused branch returns early.
        ViewPropertyAnimatorCompat animate2 = ViewCompat.animate(holder.itemView);
        animate2.alpha(1.0f);
        animate2.scaleX(1.0f);
        animate2.setDuration(250);
        animate2.start();
    }

    /**
     * The views must belong to the holder's row for the selection and animation to act on the same
     * item.
     */
    public MovieFocusListener(TextView nameView, TextView descView, BaseViewHolder viewHolder) {
        this.nameView = nameView;
        this.descView = descView;
        this.holder = viewHolder;
    }
}
