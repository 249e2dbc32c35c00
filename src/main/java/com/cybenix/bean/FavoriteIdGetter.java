package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

/**
 * ObjectBox's IdGetter for Favorite: reads the entity's id.
 */
public final class FavoriteIdGetter implements IdGetter<Favorite> {
    @Override
    public long getId(Favorite entity) {
        return entity.getId();
    }
}
