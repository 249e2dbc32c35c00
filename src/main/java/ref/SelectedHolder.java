package ref;

/** A mutable slot shared by a history row's listeners: the row's current GridMovieAdapter. */
public final class SelectedHolder {
    public Object adapter;
    /** A slot handed to a posted task: the sub-menu row to focus (PlayActivityTask, SplashConfigTask mode 1), the url PlayUrlTask plays. */
    public Object value;
}
