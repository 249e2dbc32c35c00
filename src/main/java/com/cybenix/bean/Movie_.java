package com.cybenix.bean;

import io.objectbox.c_2;
import io.objectbox.i_2;

import media.EntityCursorFactory;

/**
 * Entity info for Movie. __ENTITY_ID 4 and each property id must match buildEntityMovie in
 * MyObjectBox.
 */
public final class Movie_ implements c_2 {
  public static final String __DB_NAME = "Movie";

  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "Movie";

  public static final Class<Movie> __ENTITY_CLASS = Movie.class;

  public static final b6.a_2 __CURSOR_FACTORY = new EntityCursorFactory(8);

  static final MovieIdGetter __ID_GETTER = new MovieIdGetter();

  public static final Movie_ __INSTANCE = new Movie_();

  /**
   * In the model the id is property 1, set by idProperty.c(1, ...) in MyObjectBox.
   */
  public static final i_2 id = new i_2(__INSTANCE, long.class);

  /**
   * After __INSTANCE come the position in __ALL_PROPERTIES and the model property id. Ids are not
   * contiguous; they follow the model.
   */
  public static final i_2 contentId = new i_2(__INSTANCE, 1, 2, String.class, "contentId");

  public static final i_2 casts = new i_2(__INSTANCE, 2, 3, String.class, "casts");

  public static final i_2 descriptionEn = new i_2(__INSTANCE, 3, 4, String.class, "descriptionEn");

  public static final i_2 duration = new i_2(__INSTANCE, 4, 5, String.class, "duration");

  public static final i_2 genre = new i_2(__INSTANCE, 5, 6, String.class, "genre");

  public static final i_2 releaseDate = new i_2(__INSTANCE, 6, 10, String.class, "releaseDate");

  public static final i_2 titleEn = new i_2(__INSTANCE, 7, 11, String.class, "titleEn");

  /**
   * scoreDouble has id 27 although it is listed eighth. Ids follow the model, not declaration
   * order.
   */
  public static final i_2 scoreDouble = new i_2(__INSTANCE, 8, 27, Double.class, "scoreDouble");

  public static final i_2 score = new i_2(__INSTANCE, 9, 15, String.class, "score");

  public static final i_2 type = new i_2(__INSTANCE, 10, 16, int.class, "type");

  public static final i_2 releaseYear = new i_2(__INSTANCE, 11, 17, int.class, "releaseYear");

  public static final i_2 movieSourceType = new i_2(__INSTANCE, 12, 21, int.class, "movieSourceType");

  public static final i_2 urls = new i_2(__INSTANCE, 13, 22, String.class, "urls");

  public static final i_2 vtts = new i_2(__INSTANCE, 14, 23, String.class, "vtts");

  public static final i_2 lut = new i_2(__INSTANCE, 15, 26, long.class, "lut");

  /**
   * quality has id 28, the highest, so the model records 28 as Movie's last property id.
   */
  public static final i_2 quality = new i_2(__INSTANCE, 16, 28, int.class, "quality");

  public static final i_2 imageLargeScreen = new i_2(__INSTANCE, 17, 24, String.class, "imageLargeScreen");

  public static final i_2 imagePortraitSmall = new i_2(__INSTANCE, 18, 25, String.class, "imagePortraitSmall");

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
  public b6.b_2 getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public b6.a_2 getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Declared after the property fields so static initialization sees them set. Moving it above
   * them would fill the array with nulls.
   */
  public static final i_2[] __ALL_PROPERTIES = {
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

  public static final i_2 __ID_PROPERTY = id;
}
