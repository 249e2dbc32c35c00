/*
 * Pairs a view model class with a creation function; this constructor always uses g0_2.k as that
 * function.
 */
package viewmodel;

import androidx.lifecycle.g0_2;

import functions.UnaryFunction;

public final class ViewModelInitializer {

    public final Class clazz;
    public final UnaryFunction initializer;

    public ViewModelInitializer(Class clazz) {
        g0_2 defaultInitializer = g0_2.k;
        this.clazz = clazz;
        this.initializer = defaultInitializer;
    }
}
