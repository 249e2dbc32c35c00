package lambdas;

/**
 * Kotlin's Lambda base class under the name the app's code uses.
 */
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
