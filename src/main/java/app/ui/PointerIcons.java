/*
 * Returns a fixed system pointer icon type for the given context.
 */
package app.ui;

import android.content.Context;
import android.view.PointerIcon;

public abstract class PointerIcons {
    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }
}
