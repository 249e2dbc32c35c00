/*
 * Drives the app the way a device would, as a single JUnit test method that HostMain runs. The
 * stub server starts before the class; run then sets up connectivity and device features, opens
 * the launcher activity and reads commands from standard input until end of input. Each command
 * goes through step, which runs it, settles the main looper and prints the screen. The session
 * keeps its own activity stack of Entry records that mirror lifecycle state. drain turns the
 * activities and services the app asked the shadow application for into controllers, and finishing
 * removes finished activities and resumes the one below. Keys go through the view root of the top
 * dialog or activity.
 */
package com.google.heatvod.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.heatvod.AppTestRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSpeechRecognizerImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The host's part of the start, run by HostMain (not a test: Surefire does not pick it up). It
 * plays the device: the activity stack and services (Robolectric creates only what it is asked
 * to), keys, connectivity, preferences and the clock. Commands are listed in the README.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-tvdpi", shadows = HostSession.ListeningRecognizer.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostSession {

    /** One activity on the stack, or an outside screen (e.g. system settings) when controller is null. */
    private static final class Entry {
        /**
         * A null controller marks an outside screen; the name is printed, and key checks it when
         * leaving a settings screen.
         */
        final ActivityController<? extends Activity> controller;
        final String name;
        /**
         * These two flags record which lifecycle calls the host has already made, so pause, stop
         * and restart are never sent twice; a new Entry is neither resumed nor stopped.
         */
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, String name) {
            this.controller = controller;
            this.name = name;
        }
    }

    /** The device's speech service: it answers the recogniser that started listening last. */
    @Implements(className = "android.speech.SpeechRecognizerImpl", isInAndroidSdk = false, minSdk = 35)
    public static class ListeningRecognizer extends ShadowSpeechRecognizerImpl {
        /**
         * Static and overwritten on every startListening, so say always answers the most recent
         * listener.
         */
        static SpeechRecognizer listening;
        @RealObject
        SpeechRecognizer recognizer;

        @Implementation
        @Override
        protected void startListening(Intent intent) {
            // The parent shadow runs first so that its own listening state is kept, then the real
            // recogniser is recorded.
            super.startListening(intent);
            listening = recognizer;
        }
    }

    /**
     * Ordered bottom to top, so the top entry is the last element.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Keyed by class name: each service is created once, and later starts only send startCommand
     * to the same controller.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;
    /**
     * Number of toasts already printed; print shows a toast only when the shown count has grown
     * past this.
     */
    private int toasts;
    /**
     * Incremented before each startCommand, so start ids run 1, 2, 3 across all services.
     */
    private int startId;
    /**
     * Compared by identity, so the same request object is answered only once across settles.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** The stub server comes first: the application reads its address as it starts (AppSetup). */
    @BeforeClass
    public static void server() {
        System.out.println("[host] stub server at " + StubServer.start());
    }

    @Test
    public void run() throws Exception {
        // The application Robolectric created for this run; every start, preference and system
        // service below goes through it.
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        System.out.println("[host] app " + info.packageName + " version " + info.versionName + " (" + info.versionCode + ")");
        // Network and device features are in place before the first activity is created, so its
        // first checks see them.
        network(true);
        device();
        // host.launch: another first activity, or "none" to begin with no activity (e.g. to set
        // preferences first).
        String launch = System.getProperty("host.launch", launcher());
        if (!launch.equals("none")) {
            // Built like a launcher's intent, with an explicit component and
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(app.getPackageName(), className(launch))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            System.out.println("[host] start " + intent.getComponent().getClassName());
            // Shown once as it comes up, then as it is when the app has settled.
            step(() -> {
                // open is called directly, not through app.startActivity, so drain never sees this
                // intent.
                open(intent);
                print();
            });
        }
        // Blank lines and lines starting with # are skipped; the loop ends at end of input.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // An effectively final copy, so the lambda below can capture it.
            String command = line;
            step(() -> command(command));
        }
        System.out.println("[host] end of input");
    }

    /**
     * Lets step take lambdas that throw checked exceptions.
     */
    private interface Action {
        void run() throws Exception;
    }

    /** Runs one command, lets the app settle, and prints the screen. Errors are printed, the run goes on. */
    private void step(Action action) {
        // Bad input (an unknown key or class) prints one line, any other failure prints its stack
        // trace, and print runs in every case.
        try {
            action.run();
            settle();
        } catch (IllegalArgumentException | ClassNotFoundException e) {
            System.out.println("[host] " + e);
        } catch (Throwable t) {
            System.out.println("[host] error: " + t);
            t.printStackTrace(System.out);
        }
        print();
    }

    private void command(String line) throws Exception {
        // Splits into the command word and the rest at most once, so the rest keeps its inner
        // spaces, for example the words of text or say.
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        // A word that is not a command is read as a key name; key throws IllegalArgumentException
        // when it is not one.
        switch (words[0]) {
            case "text":
                text(rest);
                break;
            case "wait":
                // Advance the clock in small steps, so that background threads that follow it keep up.
                long ms = Long.parseLong(rest);
                for (long t = 0; t < ms; t += 10) {
                    looper().idleFor(Duration.ofMillis(Math.min(10, ms - t)));
                    drain();
                    Thread.sleep(1);
                }
                break;
            case "start": {
                // Form: start Name key=value ...; each extra must hold an '=' and is put as a
                // string.
                String[] parts = rest.split("\\s+");
                Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), className(parts[0])))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
                // Through the application, so the next drain opens it like any start the app
                // makes.
                app.startActivity(intent);
                break;
            }
            case "startservice":
                // Likewise recorded by the shadow application and built by drain.
                app.startService(new Intent().setComponent(new ComponentName(app.getPackageName(), className(rest))));
                break;
            case "pref":
                pref(rest);
                break;
            case "network":
                network(rest.equals("on"));
                break;
            case "shot":
                shot(rest);
                break;
            case "say":
                say(rest);
                break;
            default:
                key(words[0]);
        }
    }

    // ---- activities and services: what the system would do with what the app asked for ----

    private String launcher() {
        PackageManager pm = app.getPackageManager();
        // The TV launcher category is tried before the plain one; the first match wins, and the
        // fixed class name is used only when neither category matches.
        for (String category : new String[] {Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER}) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
            for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
                return info.activityInfo.name;
            }
        }
        return "com.cybenix.SplashActivity";
    }

    /** A full class name, or one in com.cybenix: "MainActivity", ".common.VodService". */
    private static String className(String name) {
        // A leading dot appends the name to the package, any other dotted name is kept whole, and
        // a bare name is placed in the package.
        return name.startsWith(".") ? "com.cybenix" + name : name.contains(".") ? name : "com.cybenix." + name;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        // CLEAR_TASK finishes every app activity and destroys them before the new one opens;
        // outside entries have no controller and stay on the stack.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : new ArrayList<>(stack)) {
                if (e.controller != null) {
                    e.controller.get().finish();
                }
            }
            finishing();
        }
        // An intent with no component, or one aimed at another package, becomes an outside entry
        // with no controller.
        boolean outside = component == null || !component.getPackageName().equals(app.getPackageName());
        Class<? extends Activity> cls = outside ? null : (Class<? extends Activity>) Class.forName(component.getClassName());
        Entry top = top();
        // Mirrors the platform's order: the old top is paused first, the new one is created and
        // resumed, and only then is the old one stopped.
        if (top != null && top.resumed) {
            top.resumed = false;
            if (top.controller != null) {
                top.controller.pause();
            }
        }
        Entry entry;
        if (outside) {
            // A screen of another app (settings, installer ...): the app goes to the background.
            entry = new Entry(null, "(outside) " + (component != null ? component.flattenToShortString() : intent.getAction()));
        } else {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            entry = new Entry(controller, cls.getName());
            try {
                // setup runs create, start, resume and makes the activity visible.
                controller.setup();
            } catch (RuntimeException e) {
                // It did not start: the one below comes back.
                if (top != null) {
                    resume(top);
                }
                throw e;
            }
            // The window takes focus so that key dispatch and code that depends on focus behave as
            // on a device.
            controller.windowFocusChanged(true);
        }
        entry.resumed = true;
        stack.add(entry);
        // The old top is stopped only after the new entry is on the stack, and only if it was not
        // stopped already.
        if (top != null && !top.stopped) {
            top.stopped = true;
            if (top.controller != null) {
                top.controller.stop();
            }
        }
    }

    /** Destroys finished activities and resumes the new top one. */
    private boolean finishing() {
        // A copy is iterated because entries are removed inside the loop.
        boolean changed = false;
        for (Entry e : new ArrayList<>(stack)) {
            // Outside entries and activities that are still running are left alone.
            if (e.controller == null || !e.controller.get().isFinishing()) {
                continue;
            }
            stack.remove(e);
            changed = true;
            // Only the lifecycle calls not yet made are sent before destroy.
            if (e.resumed) {
                e.controller.pause();
            }
            if (!e.stopped) {
                e.controller.stop();
            }
            e.controller.destroy();
        }
        Entry top = top();
        // The new top is resumed only when something was removed and it is not already resumed.
        if (changed && top != null && !top.resumed) {
            resume(top);
        }
        return changed;
    }

    private void resume(Entry top) {
        if (top.controller != null) {
            // A stopped activity gets restart (onRestart, onStart) before resume, as on a device.
            if (top.stopped) {
                top.controller.restart();
            }
            // After resume it is marked as the top resumed activity and given window focus.
            top.controller.resume().topActivityResumed(true).windowFocusChanged(true);
        }
        // An outside entry has no controller, but its flags still switch so that later logic
        // treats it as in front.
        top.stopped = false;
        top.resumed = true;
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts what the app asked for since the last look; true when something happened. */
    @SuppressWarnings("unchecked")
    private boolean drain() throws Exception {
        boolean changed = false;
        Intent intent;
        // All recorded activity starts are consumed; a permission request is not opened, since
        // permissions() answers it below.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // The system's permission screen: answered below, without leaving the app.
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                open(intent);
            }
            changed = true;
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                // First start of a class: the service is built and created once, then every start,
                // the first included, gets startCommand with flags 0.
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, controller);
                System.out.println("[host] service started: " + name);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
            changed = true;
        }
        // With ||, permissions runs only when finishing changed nothing; a later pass of settle
        // reaches it.
        return finishing() || permissions() || changed;
    }

    /** The user answers a permission request of the foreground activity: allowed. */
    private boolean permissions() {
        Entry top = top();
        if (top == null || top.controller == null) {
            return false;
        }
        // The last request the foreground activity made; answered marks it so it is not handled
        // again.
        ShadowActivity.PermissionsRequest request = shadowOf(top.controller.get()).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        boolean granted = true;
        for (String permission : request.requestedPermissions) {
            // Granted stays true only if every requested permission is already held.
            granted &= app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return false; // held already: Robolectric answers by itself
        }
        System.out.println("[host] permission " + Arrays.toString(request.requestedPermissions) + " asked: allowed");
        // Grants every requested permission, then reports each as granted to the activity, as the
        // system dialog would.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top.controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    /** Runs the main looper until the app is quiet for a while (its background work comes back to it). */
    private void settle() throws Exception {
        // Ends once 300 ms of real time pass with no work, or after 10 s at most. Work means the
        // looper had tasks or drain started something, and the 10 ms sleep gives background
        // threads time to post back.
        long start = System.currentTimeMillis();
        long quiet = start;
        while (System.currentTimeMillis() - quiet < 300 && System.currentTimeMillis() - start < 10000) {
            boolean busy = !looper().isIdle();
            looper().idle();
            if (drain() || busy) {
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
    }

    // ---- input ----

    private void key(String name) throws Exception {
        String upper = name.toUpperCase();
        // Case-insensitive, with an optional KEYCODE_ prefix: for example dpad_down becomes
        // KEYCODE_DPAD_DOWN.
        int code = KeyEvent.keyCodeFromString(upper.startsWith("KEYCODE_") ? upper : "KEYCODE_" + upper);
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("unknown command or key: " + name);
        }
        Entry top = top();
        // While an outside screen is on top, the app gets no keys; every key except Back is
        // dropped.
        if (top != null && top.controller == null) {
            // Only Back leaves an outside screen, back to the app.
            if (code == KeyEvent.KEYCODE_BACK) {
                if (top.name.contains(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)) {
                    // The person allowed this app to install packages on that settings screen.
                    org.robolectric.Shadows.shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
                }
                stack.remove(top);
                Entry under = top();
                // The entry below the outside screen is resumed, which brings the app back to the
                // front.
                if (under != null) {
                    resume(under);
                }
            }
            return;
        }
        // Sent with no meta state.
        sendKey(code, 0);
    }

    private void sendKey(int code, int meta) {
        View window = window();
        if (window == null) {
            throw new IllegalStateException("no window to send keys to");
        }
        ViewRootImpl root = window.getViewRootImpl();
        // Both events share one down time, and the up event takes a later event time. The looper
        // idles after each, so the app handles the down before the up.
        long now = SystemClock.uptimeMillis();
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, meta));
        looper().idle();
        root.dispatchInputEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0, meta));
        looper().idle();
    }

    /** Typed into the focused field, else sent as key presses. */
    private void text(String words) {
        View focused = focused(window());
        if (focused instanceof EditText) {
            EditText edit = (EditText) focused;
            // Replaces the current selection; a field with no selection (negative index) gets the
            // text inserted at the start.
            edit.getText().replace(Math.max(edit.getSelectionStart(), 0), Math.max(edit.getSelectionEnd(), 0), words);
            return;
        }
        // The virtual keyboard map turns each character into key events, with shift in the meta
        // state; only the down events are sent, since sendKey makes its own up events.
        KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(words.toCharArray());
        for (KeyEvent e : events) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) {
                sendKey(e.getKeyCode(), e.getMetaState());
            }
        }
    }

    /** The window that gets keys: the top showing dialog, else the foreground activity. */
    private View window() {
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            // A shown dialog without window focus would not get keys, so it is given focus first.
            if (!decor.hasWindowFocus() && decor.getViewRootImpl() != null) {
                decor.getViewRootImpl().windowFocusChanged(true);
                looper().idle();
            }
            return decor;
        }
        Entry top = top();
        // Null when the stack is empty or an outside screen is on top.
        return top == null || top.controller == null ? null : top.controller.get().getWindow().getDecorView();
    }

    private static Dialog dialog() {
        // Searched from the newest, so a dialog shown later wins over one below it.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    // ---- the host's settings ----

    /** pref [file/]key[:type] [value]: type string (default), int, long, bool, float; no value removes it. */
    private void pref(String rest) {
        // For example, pref other/count:int 3 puts int 3 under count in the file other, and pref
        // token removes token from the default file.
        String[] words = rest.split("\\s+", 2);
        String key = words[0];
        String file = "spUtils"; // com.blankj SPUtils.getInstance(), the app's preferences
        int slash = key.indexOf('/');
        if (slash >= 0) {
            file = key.substring(0, slash);
            key = key.substring(slash + 1);
        }
        String type = "string";
        int colon = key.indexOf(':');
        if (colon >= 0) {
            type = key.substring(colon + 1);
            key = key.substring(0, colon);
        }
        // commit writes at once, so the app reads the new value on its next step; an unknown type
        // name is stored as a string.
        SharedPreferences.Editor editor = app.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (words.length < 2) {
            editor.remove(key);
        } else if (type.equals("int")) {
            editor.putInt(key, Integer.parseInt(words[1]));
        } else if (type.equals("long")) {
            editor.putLong(key, Long.parseLong(words[1]));
        } else if (type.equals("bool")) {
            editor.putBoolean(key, Boolean.parseBoolean(words[1]));
        } else if (type.equals("float")) {
            editor.putFloat(key, Float.parseFloat(words[1]));
        } else {
            editor.putString(key, words[1]);
        }
        editor.commit();
    }

    /** What this device has: D-pad input (no touch mode), a speech recogniser, an H.264 decoder (one that passes data through). */
    private void device() {
        // With touch mode off, views take focus as they do under D-pad navigation.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "com.android.speech";
        recognizer.serviceInfo.name = "com.android.speech.RecognitionService";
        // Makes an intent query for a recognition service find one, so the app can see speech
        // input as available.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        // A single H.264 decoder at baseline profile, level 5.1, up to 1920×1080, with flexible
        // YUV420 output.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // Input and output buffers of 65536 bytes each; the codec copies each input buffer to its
        // output unchanged.
        ShadowMediaCodec.addDecoder("host.avc.decoder", new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
    }

    /** say <words>: the recogniser the app listens with hears them; say alone: it hears nothing (no match). */
    private void say(String words) {
        SpeechRecognizer recognizer = ListeningRecognizer.listening;
        ShadowSpeechRecognizer speech = recognizer == null ? null : Shadow.extract(recognizer);
        // No recogniser, or only a destroyed one, gives IllegalArgumentException, which step
        // prints as a single line.
        if (speech == null || speech.isDestroyed()) {
            throw new IllegalArgumentException("nobody is listening");
        }
        // Ready is delivered first and the looper idles so the app reacts, then either a no-match
        // error or end of speech and the results follow.
        speech.triggerOnReadyForSpeech(new Bundle());
        looper().idle();
        if (words.isEmpty()) {
            speech.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
            return;
        }
        speech.triggerOnEndOfSpeech();
        Bundle results = new Bundle();
        // The whole phrase is one candidate, with a confidence of 0.9.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, new float[] {0.9f});
        speech.triggerOnResults(results);
    }

    /** Connectivity as the app sees it: on = Wi-Fi with internet access, off = no internet. */
    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi network info, CONNECTED or DISCONNECTED, always available, and connected only when
        // on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The transport stays Wi-Fi in both states; only the internet and validated capabilities
        // depend on on.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (on) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // The capabilities are attached to the active network, so queries about it match the
        // network info above.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The foreground activity's window with the top dialog drawn in its middle. */
    private void shot(String file) throws Exception {
        Entry top = top();
        if (top == null || top.controller == null) {
            throw new IllegalStateException("no activity of the app on screen");
        }
        View window = top.controller.get().getWindow().getDecorView();
        // At least 1×1, since a window that is not laid out has zero size and createBitmap refuses
        // that.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            // The activity is dimmed, then the dialog is drawn centred: a 960-px bitmap and a
            // 600-px dialog give an x offset of (960 − 600) / 2 = 180.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - decor.getWidth()) / 2f, (bitmap.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    // ---- output ----

    private void print() {
        Entry top = top();
        System.out.println("activity: " + (top == null ? "(none)" : top.name));
        // With an outside screen on top, only the activity line is printed.
        if (top != null && top.controller == null) {
            return; // another app's screen: the app is not seen
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            List<String> texts = new ArrayList<>();
            List<String> buttons = new ArrayList<>();
            // The dialog's buttons are listed apart from its texts.
            texts(dialog.getWindow().getDecorView(), texts, buttons);
            System.out.println("dialog: " + dialog.getClass().getSimpleName() + " " + texts + " buttons " + buttons);
        }
        View window = window();
        if (window != null) {
            System.out.println("focus: " + describe(focused(window)));
            List<String> texts = new ArrayList<>();
            // The screen texts come from the activity even while a dialog holds the keys, and its
            // buttons join the same list.
            texts(top != null && top.controller != null ? top.controller.get().getWindow().getDecorView() : window, texts, texts);
            System.out.println("texts: " + texts);
        }
        // Only the newest toast is printed, and only once; toasts shown between two prints are
        // counted but only the last is shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static View focused(View view) {
        // Depth-first search for the focused view; null when nothing under view has focus.
        if (view == null || view.isFocused()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = focused(group.getChildAt(i));
                if (found != null && found.isFocused()) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String describe(View view) {
        if (view == null) {
            return "(none)";
        }
        StringBuilder sb = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made in code have no resource name, so the lookup throws and the name is
                // left out.
                sb.append('#').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        List<String> texts = new ArrayList<>();
        texts(view, texts, texts);
        if (!texts.isEmpty()) {
            sb.append(' ').append(texts);
        }
        return sb.toString();
    }

    /** The texts of the shown TextViews under view, in tree order; buttons go to their own list. */
    private static void texts(View view, List<String> texts, List<String> buttons) {
        // Hidden subtrees are skipped. An empty EditText is listed by its hint, and line breaks
        // become spaces so each text stays on one output line.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "(hint) " + tv.getHint();
            }
            if (!text.isEmpty()) {
                (view instanceof Button ? buttons : texts).add(text.replace('\n', ' '));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), texts, buttons);
            }
        }
    }
}
