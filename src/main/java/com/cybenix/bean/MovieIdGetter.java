/*
 * Gives ObjectBox a Movie's id by reading its id field directly.
 */
package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

public final class MovieIdGetter implements IdGetter<Movie> {
    @Override
    public long getId(Movie entity) {
        return entity.id;
    }
}
