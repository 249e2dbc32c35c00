/*
 * Defines the ClassCastException thrown when a null value is cast to Float.
 */
package app.cast

class FloatCastException : ClassCastException("null cannot be cast to non-null type kotlin.Float")
