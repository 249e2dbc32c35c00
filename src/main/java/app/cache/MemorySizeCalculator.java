/*
 * Holds the inputs for sizing a memory cache: the ActivityManager, a ScreenInfo built from the
 * display metrics, and a count of screens to budget. That count is 4 before Android O and 1 from O
 * on. It drops to 0 on low-RAM devices running O or later.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import engine.ScreenInfo;

public final class MemorySizeCalculator {
    public static final int SCREEN_SIZE_MULTIPLIER = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

    public float memoryCacheScreens = SCREEN_SIZE_MULTIPLIER;
    public final ActivityManager activityManager;
    public final ScreenInfo memoryCacheCalculator;
    public final Context context;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        memoryCacheCalculator = new ScreenInfo(1, context.getResources().getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            memoryCacheScreens = 0F;
        }
    }
}
