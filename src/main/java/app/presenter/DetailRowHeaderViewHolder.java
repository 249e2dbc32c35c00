/*
 * DetailRowHeaderViewHolder holds the header TextView found once in the inflated row-header
 * layout, so binding can set text without a lookup.
 */
package app.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.RowHeaderPresenter;

import com.google.heatvod.R;

public final class DetailRowHeaderViewHolder extends RowHeaderPresenter.ViewHolder {
    public final TextView header;

    public DetailRowHeaderViewHolder(View view) {
        super(view);
        // This is null if the layout lacks the id.
        this.header = view.findViewById(R.id.tv_item_detail_row_header);
    }
}
