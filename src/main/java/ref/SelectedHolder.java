package ref;

/** A mutable slot shared by a history row's listeners: the row's current GridMovieAdapter. */
public final class SelectedHolder {
    public Object adapter;
}
