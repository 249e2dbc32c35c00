package com.cybenix.report;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.cybenix.bean.MyObjectBox;

/**
 * The application. Opens the ObjectBox store that MediaRepository reads from BoxStoreHolder.
 */
public class CrashApplication extends Application {
    public static CrashApplication instance;
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static Resources appResources() {
        return appContext.getResources();
    }

    /** appResources(), as DetailActivity and VodSearchActivity call it. */
    public static Resources getAppResources() {
        return appResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        BoxStoreHolder.store = MyObjectBox.builder().androidContext(this).build();
        AppSetup.start(this);
    }
}
