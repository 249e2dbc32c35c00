/*
 * Describes the Episode entity to ObjectBox: its five properties with their ordinals and property
 * IDs, the entity ID and name, and a factory that builds an EpisodeCursor for each cursor handle.
 * EpisodeCursor reads the property IDs from these static fields when it writes an entity.
 */
package com.cybenix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Episode实体的ObjectBox元信息类
 * 描述实体的属性、游标工厂和ID获取器
 */
public final class Episode_ implements EntityInfo<Episode> {
    // 单例实例
    static final EpisodeIdGetter __ID_GETTER = new EpisodeIdGetter();
    /**
     * Static fields are initialised in textual order, so __INSTANCE must stay above the Property
     * fields that receive it; moved below them, they would be given null.
     */
    public static final Episode_ __INSTANCE = new Episode_();

    // 实体类的数据库属性
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");  // 主键ID
    /**
     * The arguments are the owning entity, ordinal, property ID, Java type and name. contentId is
     * ordinal 1 with property ID 2, and EpisodeCursor stores the value under that ID.
     */
    public static final Property contentId = new Property(__INSTANCE, 1, 2, String.class, "contentId");  // 内容ID字段
    public static final Property addTime = new Property(__INSTANCE, 2, 3, long.class, "addTime");  // 添加时间字段
    public static final Property position = new Property(__INSTANCE, 3, 4, long.class, "position");  // 播放位置字段
    public static final Property duration = new Property(__INSTANCE, 4, 5, long.class, "duration");  // 时长字段
    /**
     * The array order follows the ordinals 0 to 4.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{id, contentId, addTime, position, duration};
    public static final Property __ID_PROPERTY = id;  // 主键属性
    // 数据库表名和实体名
    public static final String __DB_NAME = "Episode";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "Episode";
    // 实体类的Class对象
    public static final Class<Episode> __ENTITY_CLASS = Episode.class;
    // 游标工厂
    public static final CursorFactory<Episode> __CURSOR_FACTORY = (tx, cursorHandle, boxStore) -> new EpisodeCursor(tx, cursorHandle, boxStore);

    @Override
    public CursorFactory<Episode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Episode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<Episode> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
