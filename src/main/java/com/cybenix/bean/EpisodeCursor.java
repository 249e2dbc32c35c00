package com.cybenix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox实体的游标类
 *
 * 该类继承自ObjectBox的Cursor类，用于处理Episode实体的数据库操作
 */
public final class EpisodeCursor extends Cursor<Episode> {
    // ID获取器实例
    private static final EpisodeIdGetter ID_GETTER = Episode_.__ID_GETTER;
    // 字段ID常量
    private final static int __ID_contentId = Episode_.contentId.id; // 内容ID字段ID
    private final static int __ID_addTime = Episode_.addTime.id; // 添加时间字段ID
    private final static int __ID_position = Episode_.position.id; // 播放位置字段ID
    private final static int __ID_duration = Episode_.duration.id; // 时长字段ID

    /**
     * 获取实体ID
     *
     * @param entity Episode实体对象
     * @return 实体ID
     */
    @Override
    public long getId(Episode entity) {
        return entity.getId();
    }

    /**
     * 插入新实体
     *
     * 将实体的各个字段保存到数据库，并返回新生成的ID
     *
     * @param entity 要插入的Episode实体
     * @return 新生成的实体ID
     */
    @Override
    public long put(Episode entity) {
        // 处理contentId字段
        String contentId = entity.contentId;
        // Property id 0 makes the store skip this string slot, so a null contentId stays unset.
        // FIRST|COMPLETE lets the one collect call below both open and finish the whole put.
        int __id1 = contentId != null ? __ID_contentId : 0;

        // 收集基本字段
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, contentId, 0, null, 0, null, 0, null,
                __ID_addTime, entity.addTime, __ID_position, entity.position, __ID_duration, entity.duration, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // 更新实体ID
        entity.setId(__assignedId);

        // A zero entity id on entry makes the store assign a new one. setId has already written it
        // back, so a second put of the same object replaces that row.
        return __assignedId;
    }

    /**
     * 构造函数
     *
     * @param tx       事务对象
     * @param cursor   游标句柄
     * @param boxStore 盒子存储对象
     */
    public EpisodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Episode_.__INSTANCE, boxStore);
    }
}
