package textutil;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.lastIndexOf(char) as the shrinker called it (with its default-arguments mask).
 */
public final class StringsUtil {
    /** With defaultsMask & 2, startIndex defaults to the last index; ignoreCase is false. */
    public static int indexOfChar(CharSequence text, char c, int startIndex, int defaultsMask) {
        return StringsKt.lastIndexOf(text, c, (defaultsMask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }
}
