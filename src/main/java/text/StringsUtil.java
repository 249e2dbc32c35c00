/*
 * Static wrappers through which Java calls Kotlin's string functions: each method passes its
 * arguments to StringsKt unchanged and returns its result, and the private constructor keeps the
 * class from being instantiated.
 */
package text;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions (kotlin.text.StringsKt), called from Java.
 */
public final class StringsUtil {
    private StringsUtil() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Every occurrence of oldValue replaced, case-sensitive. */
    public static String replaceText(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /**
     * Case-sensitive: the false passed below is Kotlin's ignoreCase flag.
     */
    public static boolean containsSubstring(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
