/*
 * Holds a fixed set of home-screen views that a subclass has already located, so callers can reach
 * grids, panels, buttons and text without lookups. It declares no variables or bindings of its
 * own. HomeMainBinding is the subclass that fills it from its slot array, and each field receives
 * whatever view sits at the slot that subclass passes in that position.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

public abstract class HomeContentBinding extends ViewDataBinding {

    /**
     * HomeMainBinding fills this from slot 16, the view with id filter_year_vg.
     */
    public final androidx.leanback.widget.HorizontalGridView bottomGrid;

    public final android.widget.LinearLayout bottomPanel;

    public final com.coorchice.library.SuperTextView bottomButton;

    public final androidx.leanback.widget.HorizontalGridView leftGrid;

    public final android.widget.LinearLayout leftPanel;

    public final com.coorchice.library.SuperTextView leftButton;

    public final androidx.leanback.widget.VerticalGridView lowerGrid;

    public final com.coorchice.library.SuperTextView actionButton;

    public final androidx.leanback.widget.HorizontalGridView rightGrid;

    public final android.widget.LinearLayout rightPanel;

    public final com.coorchice.library.SuperTextView rightButton;

    public final android.widget.TextView statusText;

    public final com.coorchice.library.SuperTextView topButton;

    /**
     * HomeMainBinding fills this from slot 5, the view with id kind_vg.
     */
    public final androidx.leanback.widget.VerticalGridView upperGrid;

    public final android.widget.LinearLayout centerPanel;

    public final com.coorchice.library.SuperTextView cancelButton;

    public final androidx.core.widget.NestedScrollView scrollContainer;

    /**
     * HomeMainBinding fills this from slot 7, the view with id enter_type.
     */
    public final android.widget.TextView titleView;

    /**
     * The parameter order differs from the field order, and several parameters share a type
     * (LinearLayout, HorizontalGridView, SuperTextView). A subclass that swaps two of them still
     * compiles but wires the wrong view.
     */
    public HomeContentBinding(android.view.View rootView, android.widget.TextView titleView, com.coorchice.library.SuperTextView rightButton, com.coorchice.library.SuperTextView leftButton, android.widget.LinearLayout leftPanel, androidx.leanback.widget.HorizontalGridView leftGrid, android.widget.LinearLayout centerPanel, android.widget.LinearLayout rightPanel, androidx.leanback.widget.HorizontalGridView rightGrid, android.widget.LinearLayout bottomPanel, androidx.leanback.widget.HorizontalGridView bottomGrid, com.coorchice.library.SuperTextView topButton, com.coorchice.library.SuperTextView bottomButton, androidx.leanback.widget.VerticalGridView upperGrid, androidx.leanback.widget.VerticalGridView lowerGrid, androidx.core.widget.NestedScrollView scrollContainer, com.coorchice.library.SuperTextView actionButton, com.coorchice.library.SuperTextView cancelButton, android.widget.TextView statusText) {
        // A null binding component and a local field count of 0 mean no observable fields are
        // tracked.
        super((Object) null, rootView, 0);

        this.titleView = titleView;
        this.rightButton = rightButton;
        this.leftButton = leftButton;
        this.leftPanel = leftPanel;
        this.leftGrid = leftGrid;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.rightGrid = rightGrid;
        this.bottomPanel = bottomPanel;
        this.bottomGrid = bottomGrid;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
        this.upperGrid = upperGrid;
        this.lowerGrid = lowerGrid;
        this.scrollContainer = scrollContainer;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.statusText = statusText;

    }

}
