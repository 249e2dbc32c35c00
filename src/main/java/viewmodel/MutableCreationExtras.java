/*
 * Extras whose map starts with another instance's entries and accepts further puts.
 */
package viewmodel;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(CreationExtras initialExtras) {
        map.putAll(initialExtras.map);
    }

    public final void put(Key key, Object t) {
        map.put(key, t);
    }
}
