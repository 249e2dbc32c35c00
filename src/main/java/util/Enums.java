package util;

/**
 * Same rule as enums.Ordinals: a LoadInfoEvent step value is its ordinal + 1.
 */
public final class Enums {
    public static int ordinal(int step) {
        return step - 1;
    }
}
