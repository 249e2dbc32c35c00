package app.ui3;

/**
 * Pairs a height with its display label. Both are fixed at construction and may be null.
 */
public final class ResolutionOption {
    public final Integer height;
    public final String label;

    public ResolutionOption(Integer height, String label) {
        this.height = height;
        this.label = label;
    }
}
