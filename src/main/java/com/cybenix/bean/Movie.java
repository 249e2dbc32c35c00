/*
 * Models one video item that is both an ObjectBox entity, written by MovieCursor, and an Android
 * Parcelable that can be written to a Parcel. Parcelling copies every field in a fixed order
 * shared by writeToParcel and Movie(Parcel). When movieSourceType is 100, the image getters build
 * strings from contentId instead of returning the stored fields. MovieCursor reads through those
 * getters, so the derived value is what gets persisted for that source type.
 */
package com.cybenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;

/**
 * 视频数据模型类
 * 用于表示视频内容信息和其在数据库中的存储
 * 实现了Parcelable接口
 */
@Entity
public class Movie implements Parcelable {

    // 视频唯一标识符
    public long id;

    // 内容ID
    private String contentId;

    // 演职人员信息
    private String casts;

    // 描述（英文）
    private String descriptionEn;

    // 视频时长
    private String duration;

    // 视频类型/风格
    private String genre;

    // 图片基础路径
    private String imageBasePath;

    // 长屏幕图片URL
    private String imageLargeScreen;

    // 竖版小图片URL
    private String imagePortraitSmall;

    // 发行日期
    private String releaseDate;

    // 标题（英文）
    private String titleEn;

    // 评分
    private String score;

    // 视频类型ID
    private int type;

    // 发行年份
    private int releaseYear;

    // 视频源类型
    private int movieSourceType;

    // 视频链接列表
    private String urls;

    // 字幕链接列表
    private String vtts;

    // 评分（数值型）
    private Double scoreDouble;

    // 最后更新时间戳
    private long lut;

    // 播放位置
    private long playPosition;

    // 视频清晰度
    private int quality;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one side must be
     * mirrored, or values shift into the wrong fields. id and score come last.
     */
    public Movie(Parcel parcel) {
        // 从Parcel中读取数据，按写入顺序读取
        contentId = parcel.readString();
        casts = parcel.readString();
        descriptionEn = parcel.readString();
        duration = parcel.readString();
        genre = parcel.readString();
        imageBasePath = parcel.readString();
        imageLargeScreen = parcel.readString();
        imagePortraitSmall = parcel.readString();
        releaseDate = parcel.readString();
        titleEn = parcel.readString();
        // type, releaseYear and movieSourceType are ints and must be read with readInt because
        // writeToParcel writes them with writeInt; a width mismatch shifts every later field.
        type = parcel.readInt();
        releaseYear = parcel.readInt();
        movieSourceType = parcel.readInt();
        urls = parcel.readString();
        vtts = parcel.readString();
        // Read as a value, so a null scoreDouble stays null after unparcelling.
        scoreDouble = (Double) parcel.readValue(Double.class.getClassLoader());
        // lut and playPosition are longs and quality is an int, matching the writeLong, writeLong
        // and writeInt calls in writeToParcel.
        lut = parcel.readLong();
        playPosition = parcel.readLong();
        quality = parcel.readInt();
        id = parcel.readLong();
        score = parcel.readString();
    }

    /**
     * Ignores the imageBasePath field and picks a fixed prefix from movieSourceType and type.
     * Source 100 gets one host prefix and source 500 with type 1 gets another. Every other
     * combination gets an empty string: for example, source 500 with type 0, or source 500 with
     * type 7, returns "".
     */
    public String getImageBasePath() {
        // 根据不同的电影源类型返回对应的图片基础路径
        if (movieSourceType == 100) {
            return "https://art-gallery.api.hbo.com/images/";
        }
        if (movieSourceType == 500) {
            if (type == 0) {
                return "";
            } else if (type == 1) {
                return "https://static.bunnycdn.ru/i/cache/images/";
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * For source 100 the result is built from contentId plus a tile path that asks for a 1024x576
     * image; a null contentId is concatenated as the text "null". Every other source type returns
     * the stored imageLargeScreen field, whichever branch is taken.
     */
    public String getImageLargeScreen() {
        // 根据不同的电影源类型返回对应的长屏图片URL
        if (movieSourceType == 100) {
            // Example: contentId "abc" yields a string starting "abc/tile?size=1024x576", with no
            // scheme or host.
            return contentId +
                    "/tile?size=1024x576&compression=low&protection=false&scaleDownToFit=false&productCode=hboMax";
        }
        if (movieSourceType == 500 && type == 0) {
            return imageLargeScreen;
        } else if (movieSourceType == 500 && type == 1) {
            return imageLargeScreen;
        } else {
            return imageLargeScreen;
        }
    }

    /**
     * Same scheme as getImageLargeScreen but for a 600x900 portrait tile: source 100 builds the
     * value from contentId, and all other sources return the stored imagePortraitSmall.
     */
    public String getImagePortraitSmall() {
        // 根据不同的电影源类型返回对应的竖版小图URL
        if (movieSourceType == 100) {
            // Example: contentId "abc" yields a string starting "abc/tileburnedin?size=600x900".
            return contentId +
                    "/tileburnedin?size=600x900&compression=medium&protection=false&scaleDownToFit=false&productCode=hboMax";
        }
        if (movieSourceType == 500) {
            return imagePortraitSmall;
        } else {
            return imagePortraitSmall;
        }
    }

    /**
     * Write order must equal the read order in Movie(Parcel). scoreDouble may be null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // 将对象数据写入Parcel
        parcel.writeString(contentId);
        parcel.writeString(casts);
        parcel.writeString(descriptionEn);
        parcel.writeString(duration);
        parcel.writeString(genre);
        parcel.writeString(imageBasePath);
        parcel.writeString(imageLargeScreen);
        parcel.writeString(imagePortraitSmall);
        parcel.writeString(releaseDate);
        parcel.writeString(titleEn);
        parcel.writeInt(type);
        parcel.writeInt(releaseYear);
        parcel.writeInt(movieSourceType);
        parcel.writeString(urls);
        parcel.writeString(vtts);
        // writeValue writes a type tag before the value, so a null Double can be written;
        // writeDouble could not carry null.
        parcel.writeValue(scoreDouble);
        parcel.writeLong(lut);
        parcel.writeLong(playPosition);
        parcel.writeInt(quality);
        parcel.writeLong(id);
        parcel.writeString(score);
    }

    /**
     * Sets every field except id and score. id stays 0, which ObjectBox treats as a new object and
     * replaces with an assigned ID on put; score stays null.
     */
    public Movie(String contentId,
            String cast,
            String descriptionEn,
            String duration,
            String genre,
            String imageBasePath,
            String imageLargeScreen,
            String imagePortraitSmall,
            String releaseDate,
            String titleEn, Double scoreDouble,
            int type, int releaseYear,
            int movieSourceType,
            String urls, String vtts,
            long lut,
            long playPosition, int quality) {
        this.contentId = contentId;
        this.casts = cast;
        this.descriptionEn = descriptionEn;
        this.duration = duration;
        this.genre = genre;
        this.imageBasePath = imageBasePath;
        this.imageLargeScreen = imageLargeScreen;
        this.imagePortraitSmall = imagePortraitSmall;
        this.releaseDate = releaseDate;
        this.titleEn = titleEn;
        this.scoreDouble = scoreDouble;
        this.type = type;
        this.releaseYear = releaseYear;
        this.movieSourceType = movieSourceType;
        this.urls = urls;
        this.vtts = vtts;
        this.lut = lut;
        this.playPosition = playPosition;
        this.quality = quality;
    }

    /**
     * All fields keep their Java defaults: id and the other numbers are 0, and every String and
     * scoreDouble is null.
     */
    public Movie() {

    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR field to rebuild Movie objects from a Parcel.
     */
    public static final Parcelable.Creator<Movie> CREATOR = new ParcelCreator(17);

    public String getCasts() {
        return this.casts;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getDescriptionEn() {
        return this.descriptionEn;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getGenre() {
        return this.genre;
    }

    /**
     * Boxes lut into a Long; MovieCursor.put unboxes it again when storing.
     */
    public Long getLut() {
        return Long.valueOf(this.lut);
    }

    public int getMovieSourceType() {
        return movieSourceType;
    }

    /**
     * playPosition is carried in the Parcel, but MovieCursor.put does not pass it to the store;
     * imageBasePath is likewise not collected there.
     */
    public long getPlayPosition() {
        return playPosition;
    }

    public int getQuality() {
        return quality;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public int getReleaseYear() {
        return this.releaseYear;
    }

    public String getScore() {
        return this.score;
    }

    public Double getScoreDouble() {
        return this.scoreDouble;
    }

    public String getTitleEn() {
        return this.titleEn;
    }

    public int getType() {
        return this.type;
    }

    public String getUrls() {
        return this.urls;
    }

    public String getVtts() {
        return this.vtts;
    }

    public void setCasts(String cast) {
        this.casts = cast;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setImageBasePath(String imageBasePath) {
        this.imageBasePath = imageBasePath;
    }

    public void setImageLargeScreen(String imageLargeScreen) {
        this.imageLargeScreen = imageLargeScreen;
    }

    public void setImagePortraitSmall(String imagePortraitSmall) {
        this.imagePortraitSmall = imagePortraitSmall;
    }

    /**
     * Unboxes l, so passing null throws a NullPointerException.
     */
    public void setLut(Long l) {
        this.lut = l;
    }

    public void setMovieSourceType(int movieSourceType) {
        this.movieSourceType = movieSourceType;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReleaseYear(int releaseYear) {
        this.releaseYear = releaseYear;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Accepts null. A null scoreDouble is left unset by MovieCursor.put and is parcelled through
     * writeValue.
     */
    public void setScoreDouble(Double score) {
        this.scoreDouble = score;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public void setVtts(String vtts) {
        this.vtts = vtts;
    }

    @Override
    public String toString() {
        // Builds a debug string from most fields; id, type, releaseYear, movieSourceType, urls,
        // vtts and score are not included.
        return "Movie{contentId='" + this.contentId + "', casts='" + this.casts + "', descriptionEn='"
                + this.descriptionEn + "', duration='" + this.duration + "', genre='" + this.genre
                + "', imageBasePath='"
                + this.imageBasePath + "', imageLargeScreen='" + this.imageLargeScreen + "', imagePortraitSmall='"
                + this.imagePortraitSmall + "', releaseDate='" + this.releaseDate + "', titleEn='" + this.titleEn
                + "', lut='"
                + this.lut + "', playPosition='" + this.playPosition + "', quality='" + this.quality + "', scoreDouble='"
                + this.scoreDouble + "'}";
    }
}
