package util;

/**
 * LoadInfoEvent steps count from 1: ordinal(step) is the step's 0-based position.
 */
public final class Enums {
    public static int ordinal(int step) {
        return step - 1;
    }
}
