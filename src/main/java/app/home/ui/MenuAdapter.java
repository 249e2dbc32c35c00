/*
 * Shows the menu row, each String item with an icon picked by its adapter position. Each bind
 * attaches a kind-0 MenuFocusListener and a MenuKeyListener that carries the item text. Those
 * listeners write selectedPosition and call the itemFocusChangeListener and itemKeyListener set
 * here, so the adapter mainly holds shared state for them.
 */
package app.home.ui;

import androidx.leanback.widget.HorizontalGridView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.google.heatvod.R;

import listeners.OnItemFocusChangeListener;
import listeners.OnItemKeyListener;
import recycler.RecyclerAdapterBase;

public final class MenuAdapter extends RecyclerAdapterBase {
    public OnItemFocusChangeListener itemFocusChangeListener;
    public OnItemKeyListener itemKeyListener;
    /**
     * Written by the listeners: gaining focus stores the focused item, and Up from an item stores
     * that item too; it is 0 until either runs.
     */
    public int selectedPosition;

    @Override
    public void convert(BaseViewHolder holder, Object rawItem) {
        String item = (String) rawItem;
        SuperTextView superTextView = (SuperTextView) holder.getView(R.id.menu_name);
        superTextView.setText(item);
        holder.itemView.setOnFocusChangeListener(new MenuFocusListener(0, this, holder));
        holder.itemView.setOnKeyListener(new MenuKeyListener(item, this, holder));
        // Icons follow item order, so reordering the menu data changes which icon an entry gets;
        // positions past 6 are given no drawable here.
        switch (holder.getAdapterPosition()) {
            case 0:
                superTextView.setDrawable(this.getContext().getDrawable(R.drawable.icon_xl));
                break;
            case 1:
                superTextView.setDrawable(this.getContext().getDrawable(R.drawable.icon_zm));
                break;
            case 2:
                superTextView.setDrawable(this.getContext().getDrawable(R.drawable.icon_yg));
                // Only this icon gets an explicit size, width from dimens_22pt and height from
                // dimens_21pt, each followed by a redraw; the other icons keep the view's default
                // drawable size.
                float dimension = this.getContext().getResources().getDimension(R.dimen.dimens_22pt);
                superTextView.setDrawableWidth(dimension);
                superTextView.postInvalidate();
                dimension = this.getContext().getResources().getDimension(R.dimen.dimens_21pt);
                superTextView.setDrawableHeight(dimension);
                superTextView.postInvalidate();
                break;
            case 3:
                superTextView.setDrawable(this.getContext().getDrawable(R.drawable.icon_bl));
                break;
            case 4:
                superTextView.setDrawable(this.getContext().getDrawable(R.drawable.icon_sd));
                break;
            case 5:
                superTextView.setDrawable(this.getContext().getDrawable(R.drawable.icon_jj));
                break;
            case 6:
                superTextView.setDrawable(this.getContext().getDrawable(R.drawable.auto_play));
                break;
            default:
                break;
        }
    }

    public MenuAdapter(HorizontalGridView view) {
        super(R.layout.menu_item);
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.itemFocusChangeListener = listener;
    }

    public void setOnItemKeyListener(OnItemKeyListener listener) {
        this.itemKeyListener = listener;
    }
}
