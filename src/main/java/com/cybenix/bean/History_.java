/*
 * Gives ObjectBox the History entity's metadata: five properties, entity ID 7, its database and
 * entity names, and a factory that builds a HistoryCursor. HistoryCursor takes each property's ID
 * from these static fields when storing.
 */
package com.cybenix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * History实体的ObjectBox元信息类
 * 描述实体的属性、游标工厂和ID获取器
 */
public final class History_ implements EntityInfo<History> {
    // 单例实例
    static final HistoryIdGetter __ID_GETTER = new HistoryIdGetter();
    /**
     * Kept above the Property fields because static initialisation follows source order and each
     * Property is constructed with __INSTANCE.
     */
    public static final History_ __INSTANCE = new History_();

    // 实体类的数据库属性
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property contentId = new Property(__INSTANCE, 1, 2, String.class, "contentId");
    public static final Property addTime = new Property(__INSTANCE, 2, 3, long.class, "addTime");
    /**
     * Property IDs are not contiguous: position has ordinal 3 but ID 5, and duration has ordinal 4
     * but ID 7. HistoryCursor passes the ID, not the ordinal.
     */
    public static final Property position = new Property(__INSTANCE, 3, 5, long.class, "position");
    public static final Property duration = new Property(__INSTANCE, 4, 7, long.class, "duration");
    /**
     * Ordered by ordinal 0 to 4, matching the second constructor argument of each Property.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{id, contentId, addTime, position, duration};
    public static final Property __ID_PROPERTY = id;
    // 数据库表名和实体名
    public static final String __DB_NAME = "History";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "History";
    // 实体类的Class对象
    public static final Class<History> __ENTITY_CLASS = History.class;
    // 游标工厂
    public static final CursorFactory<History> __CURSOR_FACTORY = (tx, cursorHandle, boxStore) -> new HistoryCursor(tx, cursorHandle, boxStore);

    /**
     * Returns the lambda that wraps a transaction and a native cursor handle in a new
     * HistoryCursor.
     */
    @Override
    public CursorFactory<History> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<History> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<History> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
