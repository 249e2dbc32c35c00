/*
 * Holds one saved playback record (a content ID plus add time, position and duration) that
 * ObjectBox stores through Episode_ and EpisodeCursor. The id field is private and changes only
 * through setId, which EpisodeCursor.put calls with the ID the store assigns.
 */
package com.cybenix.bean;

import io.objectbox.annotation.Entity;

/**
 * 剧集模型类
 * 用于存储视频的剧集信息
 */
@Entity
public class Episode {
    /** 主键ID */
    private long id;
    /** 内容ID */
    public String contentId;
    /** 添加剧集的时间戳 */
    public long addTime;
    /** 播放位置 */
    public long position;
    /** 视频总时长 */
    public long duration;

    public long getAddTime() {
        return addTime;
    }

    public String getContentId() {
        return contentId;
    }

    public long getId() {
        return id;
    }

    public long getPosition() {
        return this.position;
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

    public void setPosition(long position) {
        this.position = position;
    }
}
