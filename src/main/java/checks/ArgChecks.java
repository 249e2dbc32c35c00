package checks;

/**
 * Kotlin's Intrinsics helpers under the shrunk name the code uses.
 */
public final class ArgChecks {
    public static void checkNotNull(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
