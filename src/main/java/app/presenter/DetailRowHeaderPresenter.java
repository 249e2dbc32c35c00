/*
 * DetailRowHeaderPresenter renders Leanback row headers for the detail screen using its own layout
 * and holder. The part of a header name from its first '(' onward is drawn in translucent light
 * grey at a smaller size.
 */
package app.presenter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.google.heatvod.R;

public final class DetailRowHeaderPresenter extends RowHeaderPresenter {
    /**
     * Items that are not a Row are ignored, so the header keeps whatever text it showed before.
     */
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Row) {
            // The cast relies on onCreateViewHolder below having created the holder. Any other
            // holder type throws ClassCastException.
            DetailRowHeaderViewHolder holder = (DetailRowHeaderViewHolder) viewHolder;
            Row headerItem = (Row) item;
            String displayName = headerItem.getHeaderItem().getName();

            // Highlight portion of name starting at first '(' with grey colour and smaller size
            int bracket = displayName.indexOf('(');
            SpannableStringBuilder ssb = new SpannableStringBuilder(displayName);
            // If the name has no '(', indexOf returns -1 and the text stays plain. For "Action
            // (12)", the bracket is at 7, and characters 7 to 11 ("(12)") get both spans.
            if (bracket >= 0) {
                // The colour is ARGB, so the alpha byte BB makes the grey partly transparent.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#BBD3D3D3")), bracket, displayName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // AbsoluteSizeSpan(26) without the dip flag means 26 pixels.
                ssb.setSpan(new AbsoluteSizeSpan(26), bracket, displayName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            holder.header.setText(ssb);
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false to inflate lets the Leanback row view attach the header itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_row_header, parent, false);
        return new DetailRowHeaderViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
