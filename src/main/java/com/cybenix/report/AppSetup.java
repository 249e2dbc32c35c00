/*
 * Prepares the shared helpers and crash reporting at start. It forces the executor holder to load
 * and initialises the utility library with the application. It then builds an ACRA configuration
 * that sends a fixed set of report fields as JSON. When a base address can be read from NativeLib,
 * reports are posted to it under "acra". Otherwise no HTTP sender configuration is added. Stored
 * reports are sent on a new thread by the nested scheduler factory.
 */
package com.cybenix.report;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.wochuang.json.NativeLib;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CustomDataCollector;
import org.acra.collector.PackageManagerCollector;
import org.acra.collector.SimpleValuesCollector;
import org.acra.collector.StacktraceCollector;
import org.acra.collector.TimeCollector;
import org.acra.config.CoreConfiguration;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfigurationBuilder;
import org.acra.data.StringFormat;
import org.acra.plugins.SimplePluginLoader;
import org.acra.scheduler.SenderScheduler;
import org.acra.scheduler.SenderSchedulerFactory;
import org.acra.sender.HttpSender;
import org.acra.sender.HttpSenderFactory;
import org.acra.sender.SendingConductor;

import app.player.AppExecutors;

/**
 * CrashApplication's start-up duties besides the store: the task executor (TaskExecutor.execute),
 * the preferences helper, and ACRA, whose reports (the splash screen's "LaunchEvent", crashes) are
 * posted as JSON to the API server's "acra" address.
 */
public final class AppSetup {
    public static void start(Application app) {
        // Reading the static field makes AppExecutors initialise now. If taskExecutor is null,
        // getClass() throws NullPointerException.
        AppExecutors.taskExecutor.getClass();
        Utils.init(app);
        // Plugins are loaded only from this list, which includes InProcessSchedulerFactory as the
        // scheduler.
        CoreConfigurationBuilder builder = new CoreConfigurationBuilder()
                .withReportFormat(StringFormat.JSON)
                .withReportContent(ReportField.REPORT_ID, ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME,
                        ReportField.PACKAGE_NAME, ReportField.PHONE_MODEL, ReportField.ANDROID_VERSION,
                        ReportField.STACK_TRACE, ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE,
                        ReportField.CUSTOM_DATA)
                .withPluginLoader(new SimplePluginLoader(StacktraceCollector.class, SimpleValuesCollector.class,
                        PackageManagerCollector.class, TimeCollector.class, CustomDataCollector.class,
                        HttpSenderFactory.class, InProcessSchedulerFactory.class));
        // baseUrl is null when the lookup fails in any way, and ACRA then starts without the HTTP
        // sender configuration.
        String base = baseUrl(app);
        if (base != null) {
            // The base and "acra" are joined with no separator, so the base must end with a slash
            // for "acra" to become its own path segment.
            builder.withPluginConfigurations(new HttpSenderConfigurationBuilder()
                    .withUri(base + "acra").withHttpMethod(HttpSender.Method.POST).build());
        }
        ACRA.init(app, builder);
    }

    /**
     * Returns the "s" string of the first object in the JSON array from NativeLib.getBase(context,
     * 0). Any exception, such as an empty array or text that is not JSON, yields null.
     */
    private static String baseUrl(Context context) {
        try {
            return JSON.parseArray(NativeLib.getBase(context, 0)).getJSONObject(0).getString("s");
        } catch (Exception e) {
            return null;
        }
    }

    /** Sends the stored reports at once on a worker thread of this process. */
    public static final class InProcessSchedulerFactory implements SenderSchedulerFactory {
        @Override
        public SenderScheduler create(Context context, CoreConfiguration config) {
            // Each request starts a new thread named "acra-sender" that runs SendingConductor
            // directly with the silent-only flag and an empty Bundle. Nothing is queued, so
            // overlapping requests run at the same time.
            return onlySendSilentReports -> new Thread(() ->
                    new SendingConductor(context, config).sendReports(onlySendSilentReports, new Bundle()),
                    "acra-sender").start();
        }
    }
}
