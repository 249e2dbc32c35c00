/*
 * Holds one favourite record (content ID, add time and position) that ObjectBox stores through
 * Favorite_ and FavoriteCursor; FavoriteCursor.put sets the private id through setId once the
 * store assigns it.
 */
package com.cybenix.bean;

import io.objectbox.annotation.Entity;

/**
 * 收藏实体类
 * 用于存储用户的收藏信息
 */
@Entity
public class Favorite {
    /** 主键ID */
    private long id;
    /** 内容ID */
    public String contentId;
    /** 添加收藏的时间戳 */
    public long addTime;
    /** 播放位置 */
    public long position;

    public long getAddTime() {
        return addTime;
    }

    public String getContentId() {
        return contentId;
    }

    public long getId() {
        return id;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
