package com.google.android.exoplayer2.source.hls;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in: the shrunk name under which the first commit calls Kotlin's null and equality checks
 * (kotlin.jvm.internal.Intrinsics), with its (name, value) argument order. Hands on to Intrinsics.
 */
public final class m_2 {
    private m_2() {
    }

    /** checkNotNullParameter */
    public static void m(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void l(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull with a message */
    public static void i(String message, Object value) {
        Intrinsics.checkNotNull(value, message);
    }

    /** checkNotNull */
    public static void j(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** areEqual */
    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void p0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
