/*
 * Describes the Favorite entity to ObjectBox: four properties, entity ID 6, its names and a
 * factory that makes a FavoriteCursor. That cursor's put method reads the property IDs from these
 * static fields.
 */
package com.cybenix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Favorite实体的ObjectBox元信息类
 * 描述实体的属性、游标工厂和ID获取器
 */
public final class Favorite_ implements EntityInfo<Favorite> {
    // 单例实例
    static final FavoriteIdGetter __ID_GETTER = new FavoriteIdGetter();
    /**
     * Must stay above the Property fields below, because static initialisers run top to bottom and
     * each Property captures __INSTANCE.
     */
    public static final Favorite_ __INSTANCE = new Favorite_();

    // 实体类的数据库属性
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");  // 主键ID
    public static final Property contentId = new Property(__INSTANCE, 1, 2, String.class, "contentId");  // 内容ID字段
    public static final Property addTime = new Property(__INSTANCE, 2, 3, long.class, "addTime");  // 添加时间字段
    /**
     * Ordinal and property ID differ here: position is ordinal 3 but property ID 5. Code must use
     * .id, as FavoriteCursor does, rather than the ordinal to address the stored value.
     */
    public static final Property position = new Property(__INSTANCE, 3, 5, long.class, "position");  // 播放位置字段
    /**
     * Indexed by ordinal, so id, contentId, addTime and position sit at positions 0 to 3.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{id, contentId, addTime, position};
    /**
     * getIdProperty returns this entry, the only Property built with the ID flag set to true.
     */
    public static final Property __ID_PROPERTY = id;  // 主键属性
    // 数据库表名和实体名
    public static final String __DB_NAME = "Favorite";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "Favorite";
    // 实体类的Class对象
    public static final Class<Favorite> __ENTITY_CLASS = Favorite.class;
    // 游标工厂
    public static final CursorFactory<Favorite> __CURSOR_FACTORY = (tx, cursorHandle, boxStore) -> new FavoriteCursor(tx, cursorHandle, boxStore);

    @Override
    public CursorFactory<Favorite> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Favorite> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<Favorite> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
