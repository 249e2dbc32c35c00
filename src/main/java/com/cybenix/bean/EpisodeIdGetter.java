package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

/**
 * Declares no members of its own beyond implementing b6.b_2.
 */
public final class EpisodeIdGetter implements IdGetter<Episode> {
    @Override
    public long getId(Episode entity) {
        return entity.getId();
    }
}
