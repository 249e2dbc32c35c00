/*
 * Immutable holder of a position, a length and an enabled flag, set once.
 */
package parcelable;

public final class ItemSlot {
    public final boolean enabled;
    public final int position;
    public final int length;

    public ItemSlot(int position, int length, boolean enabled) {
        this.position = position;
        this.enabled = enabled;
        this.length = length;
    }
}
