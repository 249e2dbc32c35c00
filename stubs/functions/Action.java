package functions;

/**
 * Kotlin's Function0 under the name the app's code uses.
 */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
    @Override
    Object invoke();
}
