package play;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * A comparator over a selected key. Mode 0 orders descending, so the highest height comes first
 * ("High" in the quality menu); any other mode ascending.
 */
public final class KeyComparator implements Comparator<Object> {
    public final int mode;
    public final Function1<Object, Comparable> selector;

    public KeyComparator(int mode, Function1<Object, Comparable> selector) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        Comparable ka = selector.invoke(a);
        Comparable kb = selector.invoke(b);
        return mode == 0 ? kb.compareTo(ka) : ka.compareTo(kb);
    }
}
