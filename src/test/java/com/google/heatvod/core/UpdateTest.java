/*
 * Checks startup step 4, where installed version 0 makes the server offer a newer build and its
 * release notes appear in a dialog. Confirming the dialog downloads the file into the app's
 * external files directory under a ProgressDialog, then ends in an install intent for a content
 * URI. Both tests allow package installs first, so the install permission check passes.
 */
package com.google.heatvod.core;

import static com.google.heatvod.core.CoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.cybenix.SplashActivity;
import com.google.heatvod.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

/** Startup step 4, the update check, and the self-update download from the stub server. */
@RunWith(AppTestRunner.class)
public class UpdateTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        noPreferences();
        network(true);
    }

    @After
    public void tearDown() {
        destroyLaunched();
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsTheFile() throws Exception {
        // Version 0 is below the version the server offers, so the update dialog appears.
        installedVersion(0);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        launch(SplashActivity.class);
        AlertDialog dialog = awaitDialog();
        assertEquals("1. Faster start\n2. Fixes in the player", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The progress dialog is the latest dialog right after the click, so it is captured before
        // any later dialog could replace it.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The progress reads 100 once the install intent has started, which shows the download
        // finished first.
        assertEquals(100, progress.getProgress());
        File file = new File(app().getExternalFilesDir(null), "vod-1.0.apk");
        byte[] served;
        try (InputStream in = new URL(StubServer.baseUrl() + "files/vod-1.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        // Fetches the same file straight from the server, waits until the saved file has that
        // length, then compares the two byte for byte.
        assertArrayEquals(served, await(() -> file.length() == served.length ? file : null).exists() ? Files.readAllBytes(file.toPath()) : null);
    }

    @Test
    public void aDownloadThatCannotBeSavedClosesTheProgress() {
        installedVersion(0);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // A directory at the download path makes saving the file fail; mkdirs must succeed, or the
        // case would not be set up.
        File target = new File(app().getExternalFilesDir(null), "vod-1.0.apk");
        target.delete();
        assertTrue(target.mkdirs());
        launch(SplashActivity.class);
        awaitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The failed save closes the progress dialog, and no regular file is left at the path.
        await(() -> !progress.isShowing());
        assertFalse(target.isFile());
    }
}
