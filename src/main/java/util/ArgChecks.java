package util;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers for messages and checks.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** prefix + value. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /** sb.append(middle).append(suffix).toString() */
    public static String buildMessage(StringBuilder sb, String middle, String suffix) {
        sb.append(middle);
        sb.append(suffix);
        return sb.toString();
    }

    /** (end - start) * fraction + offset: an interpolation step. */
    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    /** Kotlin's Result.throwOnFailure on a coroutine step's argument. */
    public static void check(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Kotlin's checkNotNullParameter with the (name, value) order. */
    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
