/*
 * Holds one watch-history record (content ID, add time, playback position and total duration) that
 * ObjectBox maps through History_ and HistoryCursor.
 */
package com.cybenix.bean;

import io.objectbox.annotation.Entity;

/**
 * 历史记录实体类
 * 用于存储用户的观看历史记录
 */
@Entity
public class History {
    /**
     * Private, so it changes only through setId; HistoryCursor.put writes back the ID the store
     * assigns, and an object that has not yet been stored keeps the default 0.
     */
    private long id;             // 主键ID
    public String contentId;          // 内容ID
    public long addTime;             // 添加历史记录的时间戳
    public long position;            // 播放位置
    public long duration;            // 视频总时长

    public long getAddTime() {
        return addTime;
    }

    public String getContentId() {
        return contentId;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public long getPosition() {
        return position;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
