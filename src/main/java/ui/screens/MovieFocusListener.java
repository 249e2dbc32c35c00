package ui.screens;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * On focus change, marks both texts selected and scales the row horizontally.
 */
public final class MovieFocusListener implements View.OnFocusChangeListener {
    public final TextView nameView;
    public final TextView descView;
    public final BaseViewHolder holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextView $nameTextV = this.nameView;
        Intrinsics.checkNotNullParameter($nameTextV, "$nameTextV");
        TextView $descTextV = this.descView;
        Intrinsics.checkNotNullParameter($descTextV, "$descTextV");
        BaseViewHolder $holder = this.holder;
        Intrinsics.checkNotNullParameter($holder, "$holder");
        $nameTextV.setSelected(hasFocus);
        $descTextV.setSelected(hasFocus);
        
        // A focused row grows to 1.05 width over 250 ms, and losing focus animates back to 1.0.
        // Keep the two branches paired.
        if (hasFocus) {
            ViewPropertyAnimatorCompat animate = ViewCompat.animate(holder.itemView);
            // Alpha is 1 in both states, so only width visibly changes.
            animate.alpha(1.0f);
            animate.scaleX((float) 1.05f);
            animate.setDuration(250);
            animate.start();
            return;
        }
        ViewPropertyAnimatorCompat animate2 = ViewCompat.animate(holder.itemView);
        animate2.alpha(1.0f);
        animate2.scaleX((float) 1.0f);
        animate2.setDuration(250);
        animate2.start();
    }

    public MovieFocusListener(TextView textView, TextView textView2, BaseViewHolder $receiver) {
        this.nameView = textView;
        this.descView = textView2;
        this.holder = $receiver;
    }
}
