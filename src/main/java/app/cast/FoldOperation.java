/*
 * Implements a two-argument function whose behaviour is fixed by an integer index; invoke switches
 * on it, and the nine public constants cover indexes 0 to 8. Some branches fold an accumulator
 * with an element, either joining text with ", " or merging execution contexts so the element
 * replaces any entry with its key and the bitmapPool-keyed entry stays outermost. Other branches
 * ignore the second argument. combineContext repeats the index-2 merge and uses acc.plus for any
 * other index, which is the path index 3 reaches.
 */
package app.cast;

import util.ArgChecks;
import app.exec.CombinedExecContext;
import app.exec.EmptyExecContext;
import app.exec.ExecContext;
import app.exec.ExecElement;
import app.exec.ExecInterceptor;
import app.function.BinaryFunction;
import app.lambda.FunctionBase;
import app.vod.AppHelper;

import com.google.android.exoplayer2.source.hls.m_2;

public final class FoldOperation extends FunctionBase implements BinaryFunction {
    public static final FoldOperation INT_SUM = new FoldOperation(0);
    public static final FoldOperation STRING_JOIN = new FoldOperation(1);
    public static final FoldOperation CONTEXT_COMBINE_A = new FoldOperation(2);
    public static final FoldOperation CONTEXT_COMBINE_B = new FoldOperation(3);
    public static final FoldOperation FIRST_BOOLEAN = new FoldOperation(4);
    public static final FoldOperation INCREMENT = new FoldOperation(5);
    public static final FoldOperation FIRST_OBJECT = new FoldOperation(6);
    public static final FoldOperation DISCARD = new FoldOperation(7);
    public static final FoldOperation SECOND_ELEMENT = new FoldOperation(8);
    public final int index;

    public FoldOperation(int operationIndex) {
        super(2);
        this.index = operationIndex;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (index) {
            case 0: {
                // The casts need an Integer first and any Number second, otherwise
                // ClassCastException; the result is whatever m_2.p returns.
                Integer count = (Integer) first;
                int value = ((Number) second).intValue();
                m_2.j(count);
                return m_2.p(value, count);
            }
            case 1: {
                String acc = (String) first;
                ExecElement element = (ExecElement) second;
                m_2.m("acc", acc);
                m_2.m("element", element);
                // An empty accumulator yields the element text alone: folding a then b from ""
                // gives "a", then "a, b".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            case 2: {
                // combines acc and element; the entry keyed by AppHelper.bitmapPool is split off and put first
                ExecContext acc = (ExecContext) first;
                ExecElement element = (ExecElement) second;
                m_2.m("acc", acc);
                m_2.m("element", element);
                // Removing the element's key first replaces an earlier entry with that key; if
                // nothing else is left, the element alone is the result.
                final ExecContext minusKey = acc.minusKey(element.getKey());
                final EmptyExecContext emptyContext = EmptyExecContext.INSTANCE;
                if (minusKey == emptyContext) {
                    return element;
                }
                final ExecInterceptor found = (ExecInterceptor) minusKey.get(AppHelper.bitmapPool);
                if (found == null) {
                    return new CombinedExecContext(element, minusKey);
                }
                final ExecContext remaining = minusKey.minusKey(AppHelper.bitmapPool);
                if (remaining == emptyContext) {
                    return new CombinedExecContext(found, element);
                }
                return new CombinedExecContext(found, new CombinedExecContext(element, remaining));
            }
            case 3: {
                ExecContext acc = (ExecContext) first;
                return combineContext((ExecElement) second, acc);
            }
            case 4: {
                // Unboxing a null first throws NullPointerException; second is ignored.
                boolean value = (Boolean) first;
                return value;
            }
            case 5: {
                // First 4 gives 5; any Number works through intValue, and second is ignored.
                return Integer.valueOf(((Number) first).intValue() + 1);
            }
            case 6: {
                return first;
            }
            case 7: {
                ArgChecks.check(first);
                return null;
            }
            default: {
                // Reached by index 8 and any index outside 0 to 7; first is returned after the
                // cast, so another type throws ClassCastException while null passes.
                return (kotlinx.coroutines.internal.u_2) first; // case 8
            }
        }
    }

    public final ExecContext combineContext(ExecElement element, ExecContext acc) {
        // combines acc and element; the entry keyed by AppHelper.bitmapPool is split off and put first
        if (index != 2) {
            // Any index but 2 uses acc.plus; the path below is the same merge as case 2 of invoke,
            // so a change to one must be made in both places.
            return acc.plus(element);
        }
        m_2.m("acc", acc);
        m_2.m("element", element);
        final ExecContext minusKey = acc.minusKey(element.getKey());
        final EmptyExecContext emptyContext = EmptyExecContext.INSTANCE;
        if (minusKey == emptyContext) {
            return element;
        }
        final ExecInterceptor found = (ExecInterceptor) minusKey.get(AppHelper.bitmapPool);
        if (found == null) {
            return new CombinedExecContext(element, minusKey);
        }
        final ExecContext remaining = minusKey.minusKey(AppHelper.bitmapPool);
        if (remaining == emptyContext) {
            return new CombinedExecContext(found, element);
        }
        return new CombinedExecContext(found, new CombinedExecContext(element, remaining));
    }
}
