package app.player;

/**
 * Holds a single index that is fixed at construction.
 */
public final class IndexHolder {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
