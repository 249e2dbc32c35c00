package androidx.databinding;

/**
 * The binding-adapter component interface the data-binding compiler normally generates. The app's
 * layouts use no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
