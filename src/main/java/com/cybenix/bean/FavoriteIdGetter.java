package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

/**
 * Declares no members of its own beyond implementing b6.b_2.
 */
public final class FavoriteIdGetter implements IdGetter<Favorite> {
    @Override
    public long getId(Favorite entity) {
        return entity.getId();
    }
}
