package enums;

/**
 * The shrinker unboxed the LoadInfoEvent enum: a step value is its ordinal + 1.
 */
public final class Ordinals {
    public static int ordinal(int step) {
        return step - 1;
    }
}
