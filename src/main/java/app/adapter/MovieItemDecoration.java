/*
 * Pads every RecyclerView item by the same offset on all four sides, reading the offset once from
 * the movie_item_offset dimension resource.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.heatvod.R;

public final class MovieItemDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // The offset is added to whatever the superclass set, so two neighbouring items end up two
        // offsets apart.
        rect.right += this.offset;
        rect.left += this.offset;
        rect.top += this.offset;
        rect.bottom += this.offset;
    }

    public MovieItemDecoration(Context context) {
        // getDimension returns pixels as a float and the cast truncates it, so 12.75 becomes 12.
        this.offset = (int) context.getResources().getDimension(R.dimen.movie_item_offset);
    }
}
