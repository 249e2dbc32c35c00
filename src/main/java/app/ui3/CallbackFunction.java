package app.ui3;

import com.cybenix.PlayActivity;
import com.google.android.exoplayer2.source.hls.m_2;

import app.ui.binding.PlayBinding;
import collections.BaseCollection;
import app.cast.i_2;
import functions.SingleArgFunction;
import ranges.IndexRange;
import runtime.LambdaBase;
import strings.StringConcat;
import text.StringsUtil;

/**
 * A one-argument function whose meaning depends on kind. The owner is cast according to kind, so a
 * mismatched pair throws ClassCastException.
 */
public final class CallbackFunction extends LambdaBase implements SingleArgFunction {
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
        i_2 unit = i_2.a;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // Countdown tick; at zero the next item is triggered
                int p = ((Number) holder).intValue();
                PlayActivity playActivity = (PlayActivity) owner;

                ((PlayBinding) playActivity.getBinding()).countdownProgress.setProgress(p);
                if (p != 0) {
                    break;
                } else {
                    playActivity.stopCountdown();
                    playActivity.onClick(((PlayBinding) playActivity.getBinding()).nextEpisodeButton);
                }
                break;
            case 2:
                BaseCollection target = (BaseCollection) owner;
                // Prints a self-reference as text instead of recursing forever when a collection
                // contains itself.
                return holder == target ? "(this Collection)" : String.valueOf(holder);
            case 3:
                String currentBuffer = (String) owner;
                String chunk = (String) holder;
                m_2.m("line", chunk);
                // Prefixes the owner string to each line.
                return StringConcat.concat(new StringBuilder(), currentBuffer, chunk);
            default:
                IndexRange parsedPart = (IndexRange) holder;
                m_2.m("it", parsedPart);
                CharSequence originalInput = (CharSequence) owner;
                // Returns the part of the owner text covered by the range.
                String result = StringsUtil.substring(originalInput, parsedPart);
                return result;
        }
        // Only kind 0 reaches this line and returns the shared unit value.
        return unit;
    }
}
