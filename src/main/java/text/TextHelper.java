package text;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.lastIndex: the index of the last character, -1 for an empty text.
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static int lastIndex(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }
}
