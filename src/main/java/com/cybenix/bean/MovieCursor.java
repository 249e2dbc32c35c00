/*
 * Writes Movie entities into ObjectBox by passing property values to the native cursor in several
 * collect calls that together form one put. Property IDs are cached once from Movie_. getId reads
 * the public id field, and put writes the returned ID back into it.
 */
package com.cybenix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * MovieCursor 类用于处理与影片数据相关的数据库操作
 * 包括插入和更新
 */
public final class MovieCursor extends Cursor<Movie> {
    private static final MovieIdGetter ID_GETTER = Movie_.__ID_GETTER;
    /**
     * Cached once at class load, so put does not look them up on each call.
     */
    private final static int __ID_contentId = Movie_.contentId.id;
    private final static int __ID_casts = Movie_.casts.id;
    private final static int __ID_descriptionEn = Movie_.descriptionEn.id;
    private final static int __ID_duration = Movie_.duration.id;
    private final static int __ID_genre = Movie_.genre.id;
    private final static int __ID_releaseDate = Movie_.releaseDate.id;
    private final static int __ID_titleEn = Movie_.titleEn.id;
    private final static int __ID_scoreDouble = Movie_.scoreDouble.id;
    private final static int __ID_score = Movie_.score.id;
    private final static int __ID_type = Movie_.type.id;
    private final static int __ID_releaseYear = Movie_.releaseYear.id;
    private final static int __ID_movieSourceType = Movie_.movieSourceType.id;
    private final static int __ID_urls = Movie_.urls.id;
    private final static int __ID_vtts = Movie_.vtts.id;
    private final static int __ID_lut = Movie_.lut.id;
    private final static int __ID_quality = Movie_.quality.id;
    private final static int __ID_imageLargeScreen = Movie_.imageLargeScreen.id;
    private final static int __ID_imagePortraitSmall = Movie_.imagePortraitSmall.id;

    @Override
    public long getId(Movie entity) {
        return entity.id;
    }

    /**
     * One put spans four collect calls on the same cursor. The first passes flag 1 to start the
     * object and the middle two pass 0. The final collect313311 passes 2 to complete the object
     * and returns its ID. The key is entity.id only on that last call and 0 before it.
     */
    @Override
    public long put(Movie entity) {
        String contentId = entity.getContentId();
        // A property ID of 0 marks an empty slot, so a null String is skipped rather than stored;
        // the same pattern repeats for every nullable value below.
        int __id1 = contentId != null ? __ID_contentId : 0;
        String cast = entity.getCasts();
        int __id2 = cast != null ? __ID_casts : 0;
        String descriptionEn = entity.getDescriptionEn();
        int __id3 = descriptionEn != null ? __ID_descriptionEn : 0;
        String duration = entity.getDuration();
        int __id4 = duration != null ? __ID_duration : 0;
        collect400000(cursor, 0, 1, __id1, contentId, __id2, cast, __id3, descriptionEn, __id4, duration);

        String genre = entity.getGenre();
        int __id5 = genre != null ? __ID_genre : 0;
        String releaseDate = entity.getReleaseDate();
        int __id6 = releaseDate != null ? __ID_releaseDate : 0;
        String titleEn = entity.getTitleEn();
        int __id7 = titleEn != null ? __ID_titleEn : 0;
        String score = entity.getScore();
        int __id8 = score != null ? __ID_score : 0;
        collect400000(cursor, 0L, 0, __id5, genre, __id6, releaseDate, __id7, titleEn, __id8, score);
        String urls = entity.getUrls();
        int __id9 = urls != null ? __ID_urls : 0;

        String vtts = entity.getVtts();
        int __id10 = vtts != null ? __ID_vtts : 0;
        // Reads through the getter, so for movieSourceType 100 the tile string derived from
        // contentId is stored rather than the imageLargeScreen field; the same holds for
        // imagePortraitSmall.
        String imageLargeScreen = entity.getImageLargeScreen();
        int __id11 = imageLargeScreen != null ? __ID_imageLargeScreen : 0;
        String imagePortraitSmall = entity.getImagePortraitSmall();
        int __id12 = imagePortraitSmall != null ? __ID_imagePortraitSmall : 0;
        collect400000(cursor, 0L, 0, __id9, urls, __id10, vtts, __id11, imageLargeScreen, __id12, imagePortraitSmall);

        Double scoreDouble = entity.getScoreDouble();
        // scoreDouble goes in the double slot. When it is null, both its ID and its value are 0
        // and doubleValue is never called, which avoids a NullPointerException.
        int __id13 = scoreDouble != null ? __ID_scoreDouble : 0;
        // getLut's Long is unboxed here. The trailing 0, 0, 0, 0.0f fill the remaining int and
        // float slots with no property.
        long __insertedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, __ID_lut,
                entity.getLut(), __ID_type, entity.getType(), __ID_releaseYear, entity.getReleaseYear(), __ID_movieSourceType, entity.getMovieSourceType(), __ID_quality, entity.getQuality(), 0, 0, 0, 0.0f, __id13, __id13 != 0 ? scoreDouble.doubleValue() : 0.0d);
        // Writing the ID back lets a later put of the same object update its stored record instead
        // of inserting a new one.
        entity.id = __insertedId;
        return __insertedId;
    }

    public MovieCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Movie_.__INSTANCE, boxStore);
    }
}
