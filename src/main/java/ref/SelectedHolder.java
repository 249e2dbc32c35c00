package ref;

/** A mutable slot shared by a history row's listeners: the row's current GridMovieAdapter. */
public final class SelectedHolder {
    public Object adapter;
    /** The same kind of slot as PlayActivityTask uses it (SplashConfigTask mode 1 puts the focused row's holder here). */
    public Object value;
}
