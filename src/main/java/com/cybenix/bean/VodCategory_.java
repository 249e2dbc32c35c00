package com.cybenix.bean;

import io.objectbox.c_2;
import io.objectbox.i_2;

import app.media.MediaHelper;

/**
 * Entity info for VodCategory. Entity id 8 and property ids 2 and 3 must match
 * buildEntityVodCategory.
 */
public final class VodCategory_ implements c_2 {
  public static final String __DB_NAME = "VodCategory";

  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "VodCategory";

  public static final Class<VodCategory> __ENTITY_CLASS = VodCategory.class;

  public static final b6.a_2 __CURSOR_FACTORY = new MediaHelper(8);

  static final VodCategoryIdGetter __ID_GETTER = new VodCategoryIdGetter();

  public static final VodCategory_ __INSTANCE = new VodCategory_();

  public static final i_2 id = new i_2(__INSTANCE, long.class);

  public static final i_2 name = new i_2(__INSTANCE, 1, 2, String.class, "name");

  public static final i_2 type = new i_2(__INSTANCE, 2, 3, int.class, "type");

  @Override
  public i_2[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public i_2 getIdProperty() {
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
  public b6.b_2 getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public b6.a_2 getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Declared after id, name and type so they are already set when the array is built. Entries are
   * ordered by their first constructor argument.
   */
  public static final i_2[] __ALL_PROPERTIES = {
    id,
    name,
    type
  };

  public static final i_2 __ID_PROPERTY = id;
}
