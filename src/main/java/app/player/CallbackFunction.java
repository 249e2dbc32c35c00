package app.player;

import com.cybenix.PlayActivity;

import binding.ActivityPlayBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument function whose meaning depends on kind. Kind 0 is the auto-next countdown tick,
 * whose owner must be a PlayActivity; other kinds do nothing.
 */
public final class CallbackFunction extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object owner;

    public CallbackFunction(int kind, Object obj) {
        super(1);
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object holder) {

        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // Countdown tick; at zero the next item is triggered
                int p = ((Number) holder).intValue();
                PlayActivity playActivity = (PlayActivity) owner;

                ((ActivityPlayBinding) playActivity.getBinding()).autoPlayProgress.setProgress(p);
                if (p != 0) {
                    break;
                } else {
                    playActivity.cancelCountdown();
                    playActivity.onClick(((ActivityPlayBinding) playActivity.getBinding()).ivPlayerNext);
                }
                break;
        }
        // Returns the shared unit value.
        return unit;
    }
}
