package androidx.leanback.widget;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in: leanback's ArrayObjectAdapter under its shrunk name and members, as the search screen
 * calls them: b(item) = indexOf, c(list) = setItems (no diff), field c = the items (read-only view).
 */
public class a_2 extends ArrayObjectAdapter {
    public final List<Object> c = new AbstractList<Object>() {
        @Override
        public Object get(int index) {
            return a_2.this.get(index);
        }

        @Override
        public int size() {
            return a_2.this.size();
        }
    };

    public a_2(Presenter presenter) {
        super(presenter);
    }

    /** indexOf */
    public int b(Object item) {
        return indexOf(item);
    }

    /** setItems */
    public void c(List items) {
        setItems(items, null);
    }
}
