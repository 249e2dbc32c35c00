package ref;

/** A mutable slot shared by a history row's listeners: the row's current GridMovieAdapter. */
public final class SelectedHolder {
    public Object adapter;
    /** A second slot: SplashConfigTask mode 1 puts the focused row's holder here. */
    public Object value;
}
