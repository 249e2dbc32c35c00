/*
 * Carries the page index that FeedbackDialogFragment switches its pager to.
 */
package app.ui;

public final class TabSelectEvent {
    public final int position;

    public TabSelectEvent(int position) {
        this.position = position;
    }
}
