/*
 * Writes VodCategory objects into ObjectBox. put passes name and type to the native collect call
 * under the property ids taken from VodCategory_, then stores the returned id back on the entity.
 */
package com.cybenix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class VodCategoryCursor extends Cursor<VodCategory> {
  private static final VodCategoryIdGetter ID_GETTER = VodCategory_.__ID_GETTER;

  private static final int __ID_name = VodCategory_.name.id;
  private static final int __ID_type = VodCategory_.type.id;

  @Override
  public long getId(VodCategory entity) {
    return entity.getId();
  }

  @Override
  public long put(VodCategory entity) {
    String name = entity.getName();
    // A slot id of 0 marks an unused slot, as the other string slots show, so a null name is left
    // out rather than written.
    int __id1 = name != null ? __ID_name : 0;

    long __assignedId = collect313311(this.cursor, entity.getId(), 3,
        __id1, name, 0, null, 0, null, 0, null,
        __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the returned id back onto the entity lets later puts of the same object update that
    // object.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public VodCategoryCursor(Transaction tx, long cursor, BoxStore obxStore) {
    super(tx, cursor, VodCategory_.__INSTANCE, obxStore);
  }
}
