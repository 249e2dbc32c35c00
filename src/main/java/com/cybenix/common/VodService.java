package com.cybenix.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.SPUtils;

import app.disk.NotificationChannels;
import app.player.ServiceTask;
import app.player.TaskExecutor;
import app.vod.AppHelper;
import data.MediaRepository;

/**
 * Refreshes the catalogue in the background: every start runs ServiceTask(0) on the task executor
 * (movies, then the home screen event, then series), with the genres first when none are stored.
 * Its notification is on the "VodForegroundServiceChannel" channel; it stops when the refresh ends.
 */
public class VodService extends Service {
    /** The id of the latest start; 0 before the first. */
    public static int lastStartId;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(NotificationChannels.createVodChannel());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        Notification notification = new NotificationCompat.Builder(this, "VodForegroundServiceChannel")
                .setContentTitle("VOD")
                .setContentText("Updating the catalogue")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .build();
        startForeground(1, notification);
        TaskExecutor.execute(() -> {
            // Behind the sign-in gate with no genres stored yet (the startup chain stores them first),
            // the genres come with the catalogue.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))
                    && MediaRepository.getInstance().categoryBox.isEmpty()) {
                AppHelper.getGenres();
            }
            new ServiceTask(0).run();
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
