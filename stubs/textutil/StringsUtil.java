package textutil;

/**
 * Kotlin's String.lastIndexOf(char) as the shrinker called it (with its default-arguments mask).
 */
public final class StringsUtil {
    public static int indexOfChar(CharSequence text, char c, int startIndex, int defaultsMask) {
        return text.toString().lastIndexOf(c);
    }
}
