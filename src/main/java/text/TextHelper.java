package text;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.lastIndex under the name the search keys use (StringsUtil holds the rest).
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static int lastIndex(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }
}
