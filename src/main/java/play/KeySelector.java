package play;

import kotlin.jvm.functions.Function1;

/** The key selector of the quality map: the key itself (a height). */
public final class KeySelector implements Function1<Object, Comparable> {
    public static final KeySelector INSTANCE = new KeySelector();

    @Override
    public Comparable invoke(Object key) {
        return (Comparable) key;
    }
}
