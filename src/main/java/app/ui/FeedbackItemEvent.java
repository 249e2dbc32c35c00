package app.ui;

/**
 * Sticky event naming the help dialog's selected tab: the page at index moves focus to its list.
 */
public final class FeedbackItemEvent {
    public final int index;

    public FeedbackItemEvent(int index) {
        this.index = index;
    }
}
