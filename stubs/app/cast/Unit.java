package app.cast;

/**
 * Kotlin's Unit under the name the app's code uses: the one "no result" value.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
