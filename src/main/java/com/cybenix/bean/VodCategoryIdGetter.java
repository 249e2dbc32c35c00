/*
 * Gives ObjectBox a VodCategory's id by calling its getId method.
 */
package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

public final class VodCategoryIdGetter implements IdGetter<VodCategory> {
    @Override
    public long getId(VodCategory entity) {
        return entity.getId();
    }
}
