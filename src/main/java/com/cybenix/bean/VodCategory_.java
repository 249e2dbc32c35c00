/*
 * Describes the VodCategory entity to ObjectBox with its name, entity id 8, class and three
 * Properties: id, name and type. MyObjectBox.builder registers __INSTANCE, and VodCategoryCursor
 * reads the name and type property ids for its put call. __CURSOR_FACTORY creates a
 * VodCategoryCursor for each native cursor handle, and the EntityInfo getters return these static
 * fields.
 */
package com.cybenix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VodCategory_ implements EntityInfo<VodCategory> {
  public static final String __DB_NAME = "VodCategory";

  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "VodCategory";

  public static final Class<VodCategory> __ENTITY_CLASS = VodCategory.class;

  public static final CursorFactory<VodCategory> __CURSOR_FACTORY = (tx, cursorHandle, boxStore) -> new VodCategoryCursor(tx, cursorHandle, boxStore);

  static final VodCategoryIdGetter __ID_GETTER = new VodCategoryIdGetter();

  /**
   * Must be assigned before the Properties below, because each of them takes it as its entity.
   */
  public static final VodCategory_ __INSTANCE = new VodCategory_();

  /**
   * Property id 1 with the id flag set, matching buildEntityVodCategory. name is 2 and type is 3,
   * the ids VodCategoryCursor passes when it puts an entity.
   */
  public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property name = new Property(__INSTANCE, 1, 2, String.class, "name");

  public static final Property type = new Property(__INSTANCE, 2, 3, int.class, "type");

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<VodCategory> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<VodCategory> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<VodCategory> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  public static final Property[] __ALL_PROPERTIES = {
    id,
    name,
    type
  };

  public static final Property __ID_PROPERTY = id;
}
