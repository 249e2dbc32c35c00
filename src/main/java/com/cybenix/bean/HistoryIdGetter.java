package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

/**
 * ObjectBox's IdGetter for History: reads the entity's id.
 */
public final class HistoryIdGetter implements IdGetter<History> {
    @Override
    public long getId(History entity) {
        return entity.getId();
    }
}
