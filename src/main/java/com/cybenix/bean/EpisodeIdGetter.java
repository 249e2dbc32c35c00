package com.cybenix.bean;

import io.objectbox.internal.IdGetter;

/**
 * ObjectBox's IdGetter for Episode: reads the entity's id.
 */
public final class EpisodeIdGetter implements IdGetter<Episode> {
    @Override
    public long getId(Episode entity) {
        return entity.getId();
    }
}
