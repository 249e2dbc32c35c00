/*
 * Describes the Movie entity to ObjectBox: its name, entity id, class, and one Property per stored
 * field, each tied to the property id that MyObjectBox.buildEntityMovie declares. The EntityInfo
 * getters return these static fields, and MyObjectBox.builder registers __INSTANCE with the store
 * builder. Cursors come from __CURSOR_FACTORY, which wraps each native cursor handle in a
 * MovieCursor. Ids are read through MovieIdGetter.
 */
package com.cybenix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Movie_ implements EntityInfo<Movie> {
  public static final String __DB_NAME = "Movie";

  /**
   * Must equal the id 4 given to Movie in buildEntityMovie; the two have to stay equal.
   */
  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "Movie";

  public static final Class<Movie> __ENTITY_CLASS = Movie.class;

  /**
   * ObjectBox calls this with a transaction, a native cursor handle and the store whenever it
   * needs a Movie cursor, and each call builds a new MovieCursor.
   */
  public static final CursorFactory<Movie> __CURSOR_FACTORY = (tx, cursorHandle, boxStore) -> new MovieCursor(tx, cursorHandle, boxStore);

  static final MovieIdGetter __ID_GETTER = new MovieIdGetter();

  /**
   * Each Property below takes __INSTANCE as its entity, so this has to be assigned before them;
   * static fields initialise top to bottom.
   */
  public static final Movie_ __INSTANCE = new Movie_();

  /**
   * In the model the id is property 1, set by idProperty.id(1, ...) in MyObjectBox.
   */
  public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property contentId = new Property(__INSTANCE, 1, 2, String.class, "contentId");

  public static final Property casts = new Property(__INSTANCE, 2, 3, String.class, "casts");

  public static final Property descriptionEn = new Property(__INSTANCE, 3, 4, String.class, "descriptionEn");

  public static final Property duration = new Property(__INSTANCE, 4, 5, String.class, "duration");

  public static final Property genre = new Property(__INSTANCE, 5, 6, String.class, "genre");

  /**
   * The second argument is the position in __ALL_PROPERTIES and the third is the model property
   * id. They differ from here on, position 6 but id 10, because Movie uses no model ids 7 to 9.
   */
  public static final Property releaseDate = new Property(__INSTANCE, 6, 10, String.class, "releaseDate");

  public static final Property titleEn = new Property(__INSTANCE, 7, 11, String.class, "titleEn");

  /**
   * Boxed Double, unlike the primitive int and long fields, so a missing score can be held as
   * null. Its id 27 matches scoreDouble in buildEntityMovie.
   */
  public static final Property scoreDouble = new Property(__INSTANCE, 8, 27, Double.class, "scoreDouble");

  public static final Property score = new Property(__INSTANCE, 9, 15, String.class, "score");

  public static final Property type = new Property(__INSTANCE, 10, 16, int.class, "type");

  public static final Property releaseYear = new Property(__INSTANCE, 11, 17, int.class, "releaseYear");

  public static final Property movieSourceType = new Property(__INSTANCE, 12, 21, int.class, "movieSourceType");

  public static final Property urls = new Property(__INSTANCE, 13, 22, String.class, "urls");

  public static final Property vtts = new Property(__INSTANCE, 14, 23, String.class, "vtts");

  public static final Property lut = new Property(__INSTANCE, 15, 26, long.class, "lut");

  /**
   * Id 28 is the highest Movie property id, which is why buildEntityMovie passes 28 and this
   * property's uid to lastPropertyId.
   */
  public static final Property quality = new Property(__INSTANCE, 16, 28, int.class, "quality");

  public static final Property imageLargeScreen = new Property(__INSTANCE, 17, 24, String.class, "imageLargeScreen");

  public static final Property imagePortraitSmall = new Property(__INSTANCE, 18, 25, String.class, "imagePortraitSmall");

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
  public Class<Movie> getEntityClass() {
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
  public IdGetter<Movie> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Movie> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Listed in ordinal order, so each Property sits at the index given by its second constructor
   * argument. It is assigned after __INSTANCE, but getAllProperties reads the field only when it
   * is called.
   */
  public static final Property[] __ALL_PROPERTIES = {
    id,
    contentId,
    casts,
    descriptionEn,
    duration,
    genre,
    releaseDate,
    titleEn,
    scoreDouble,
    score,
    type,
    releaseYear,
    movieSourceType,
    urls,
    vtts,
    lut,
    quality,
    imageLargeScreen,
    imagePortraitSmall
  };

  /**
   * Refers to the same Property object as id, and getIdProperty returns it.
   */
  public static final Property __ID_PROPERTY = id;
}
