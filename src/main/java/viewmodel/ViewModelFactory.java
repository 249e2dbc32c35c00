package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import functions.UnaryFunction;

import java.util.Objects;

/**
 * Builds view models only through the two-argument create, by matching the requested class against
 * each initializer's class.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer[] initializers;

    /**
     * Creates a factory that builds view models from the given
     * {@link ViewModelInitializer}s.
     * <p>
     * If the factory is asked to create a view model for a {@link Class} which has no initializer,
     * it throws an {@link IllegalArgumentException}.
     */
    public ViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Always throws, so any caller must go through the overload that takes creation extras.
        throw new UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final ViewModel create(Class modelClass, MutableCreationExtras extras) {
        ViewModel result = null;
        // The loop never stops early, so every matching initializer runs even though only the last
        // result is kept.
        for (ViewModelInitializer initializer : this.initializers) {
            if (Objects.equals(initializer.clazz, modelClass)) {
                UnaryFunction createModel = initializer.initializer;

                Object created = createModel.invoke(extras);
                // The last matching initializer wins; a result that is not a view model counts as none
                result = created instanceof ViewModel ? (ViewModel) created : null;
            }
        }
        // A null here covers no match, an empty initializer array and a non-view-model result
        // alike.
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException(
                    "No initializer set for given class ".concat(modelClass.getName()));
        }
    }
}
