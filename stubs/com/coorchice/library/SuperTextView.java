/*
 * Keeps one drawable and an optional width and height, and each setter re-applies all three, so
 * the drawable's bounds follow the latest values whatever order they are set in.
 */
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stands for CoorChice's SuperTextView (com.github.CoorChice:SuperTextView, served by no registry
 * here): a plain TextView with the members the app calls. The drawable is shown as the left compound
 * drawable, sized by setDrawableWidth/setDrawableHeight.
 */
public class SuperTextView extends TextView {
    private Drawable drawable;
    private float drawableWidth;
    private float drawableHeight;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setDrawable(Drawable drawable) {
        this.drawable = drawable;
        applyDrawable();
        return this;
    }

    public SuperTextView setDrawable(int drawableRes) {
        return setDrawable(getContext().getDrawable(drawableRes));
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public SuperTextView setDrawableWidth(float width) {
        this.drawableWidth = width;
        applyDrawable();
        return this;
    }

    public SuperTextView setDrawableHeight(float height) {
        this.drawableHeight = height;
        applyDrawable();
        return this;
    }

    private void applyDrawable() {
        if (drawable != null) {
            int w = drawableWidth > 0 ? (int) drawableWidth : drawable.getIntrinsicWidth();
            int h = drawableHeight > 0 ? (int) drawableHeight : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        setCompoundDrawables(drawable, null, null, null);
    }
}
