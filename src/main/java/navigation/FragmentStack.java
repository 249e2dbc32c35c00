package navigation;

import java.util.ArrayList;

/**
 * The fragments VodActivity has pushed, oldest first; count follows the list's size.
 */
public final class FragmentStack {
    public static FragmentStack sInstance;

    public int count;
    public ArrayList fragments = new ArrayList();

    public static FragmentStack getInstance() {
        if (sInstance == null) {
            sInstance = new FragmentStack();
        }
        return sInstance;
    }
}
