package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

/**
 * Declares no members of its own beyond implementing b6.b_2.
 */
public final class HistoryIdGetter implements IdGetter<History> {
    @Override
    public long getId(History entity) {
        return entity.getId();
    }
}
