/*
 * Plays a scripted user against the real app, keeping its own stack of Screen records because
 * Robolectric starts no activity by itself. After each step, settle drains the main looper and
 * turns what the app asked for (new activities, results, permission requests, finishing) into
 * lifecycle calls on that stack. report then prints the foreground screen's texts and ids and
 * saves a numbered screenshot under target/screens. The media library keeps its files under
 * target/media, and photos from the folder both fill it and stand in for camera shots.
 */
package com.g8z.rm1.dvp7.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.g8z.rm1.dvp7.FakeMediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a device would, hosted by Robolectric, and plays the user's steps from a file
 * (one a line: tap ID [N], longpress ID [N], type ID TEXT, swipe ID DX DY, back, launch, wait MS). Not a
 * test; run it with {@code mvn -q test -Dtest=StartApp -Dsteps=steps.txt [-Dphotos=DIR]}. Permission
 * requests are granted; the media library holds the images of DIR, which also answer the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /** An activity the runner started, and the request code its starter gave (-1: none). */
    private static class Screen {
        /**
         * Drives this screen's lifecycle; the runner calls pause, stop, restart, resume and
         * destroy through it.
         */
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final int requestCode;
        /**
         * Set once stop() has run, so pause and stop are not repeated and only a stopped screen is
         * restarted.
         */
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.requestCode = requestCode;
        }
    }

    /**
     * The screen stack, with the top at the head (push and peek); top() reads the foreground
     * activity from it.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * An identity set because getLastRequestedPermission keeps returning the same request object.
     * Without it, every settle pass would grant that request again and loop forever.
     */
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Camera images in file-name order, handed out in turn by start().
     */
    private final List<File> shots = new ArrayList<>();
    private FakeMediaStore media;
    /**
     * The toast already printed, so each toast is reported once even though it stays the latest.
     */
    private Toast lastToast;
    private int step;
    private int nextShot;
    /**
     * How many library files have been printed. It starts at the preloaded count, so only files
     * the app saves are reported.
     */
    private int mediaShown;

    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps");
        // Without -Dsteps there are no lines, and the run only starts the app and reports once.
        List<String> lines = file == null ? new ArrayList<>() : Files.readAllLines(Paths.get(file));
        media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        media.dir = new File("target/media").getAbsoluteFile();
        media.dir.mkdirs();
        String photos = System.getProperty("photos");
        // Only names ending in jpg, jpeg or png are taken, in any letter case.
        File[] images = photos == null ? new File[0] : new File(photos).listFiles((d, n) -> n.toLowerCase().matches(".*\\.(jpe?g|png)"));
        // Oldest first into the library, which lists the newest first; the camera takes them in name order.
        Arrays.sort(images, Comparator.comparing(File::getName));
        shots.addAll(Arrays.asList(images));
        // Sorting again affects only the library order; shots already holds its own name-ordered
        // copy.
        Arrays.sort(images, Comparator.comparingLong(File::lastModified));
        for (File image : images) media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        mediaShown = media.files.size();
        // The launcher intent starts the app with request code -1, so no result is handed back
        // when that screen finishes.
        start(launcher(), -1);
        settle();
        report("start");
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // With no activity left, only launch and wait can do anything; every other step needs
            // a top screen.
            if (stack.isEmpty() && !line.equals("launch") && !line.startsWith("wait")) {
                System.out.println("the app has no activity left; skipped: " + line);
                continue;
            }
            play(line);
            settle();
            report(line);
        }
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private void play(String line) throws Exception {
        // At most three parts, so "type ID TEXT" keeps any spaces inside TEXT.
        String[] p = line.split("\\s+", 3);
        boolean touch = p[0].equals("tap") || p[0].equals("longpress");
        // tap and longpress take an id or a shown text and, if the line ends in a number, the N-th such view
        Matcher m = Pattern.compile("\\S+\\s+(.+?)(?:\\s+(\\d+))?").matcher(line);
        boolean counted = touch && m.matches();
        // Only touches use the parsed name and count; other steps look up p[1] with n = 0, and
        // wait looks up nothing.
        View v = p.length > 1 && !p[0].equals("wait")
                ? find(counted ? m.group(1) : p[1], counted && m.group(2) != null ? Integer.parseInt(m.group(2)) : 0) : null;
        // A touch on a view that does not take clicks reaches the nearest parent that does, as on a screen.
        while (touch && v != null && !v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        switch (p[0]) {
            case "tap":
                if (v != null) v.performClick();
                break;
            case "longpress":
                if (v != null) v.performLongClick();
                break;
            case "type":
                // "type ID" with no text clears the field.
                if (v instanceof TextView) ((TextView) v).setText(p.length > 2 ? p[2] : "");
                else if (v != null) System.out.println(p[1] + " is no text field");
                break;
            case "swipe":
                // swipe is split again in full and needs exactly four tokens: swipe, ID, DX and
                // DY.
                String[] d = line.split("\\s+");
                if (v != null && d.length == 4) drag(v, Float.parseFloat(d[2]), Float.parseFloat(d[3]));
                else if (v != null) System.out.println("swipe takes ID DX DY");
                break;
            case "back":
                // Back goes to the top dialog's window if one is showing, else to the activity's
                // window, as a down followed by an up.
                View target = topDialog() != null ? topDialog().getWindow().getDecorView() : top().getWindow().getDecorView();
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "launch":
                start(launcher(), -1);
                break;
            case "wait":
                // Waits in 100 ms slices: a real sleep for wall-clock tap guards, the same advance
                // of the looper clock, and a settle so screens started mid-wait are followed. For
                // example, wait 250 runs three slices.
                for (long t = 0; t < Long.parseLong(p[1]); t += 100) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    settle();
                }
                break;
            default:
                System.out.println("unknown step: " + line);
        }
    }

    /**
     * The shown view with that id name (or, where no id has that name, showing that text): for n = 0
     * the latest drawn one, dialogs on top; else the n-th in screen order of the top window that has one.
     */
    private View find(String name, int n) {
        // getIdentifier returns 0 for an unknown id name, and the search then falls back to
        // matching shown, trimmed text.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        java.util.function.Predicate<View> want = id != 0 ? v -> v.getId() == id
                : v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(name);
        List<View> inTop = new ArrayList<>();
        // Roots run from the activity up to the top dialog, and each root with a match replaces
        // the previous list, so only the topmost window with a match counts.
        for (View root : roots()) {
            List<View> here = new ArrayList<>();
            collect(root, want, here);
            if (!here.isEmpty()) inTop = here;
        }
        // n is 1-based, so a list shorter than n has no n-th view.
        if (inTop.isEmpty() || inTop.size() < n) {
            System.out.println(inTop.isEmpty() ? (id == 0 ? "no id or text " : "") + name + " is not on screen"
                    : "only " + inTop.size() + " of " + name + " on screen");
            return null;
        }
        // Collection order is depth-first with children in order, so the last match is the one
        // drawn last.
        if (n == 0) return inTop.get(inTop.size() - 1);
        // Sorted by screen y, then x: n = 1 is the topmost view, and the leftmost among views at
        // the same height.
        inTop.sort(Comparator.<View>comparingInt(v -> location(v)[1]).thenComparingInt(v -> location(v)[0]));
        return inTop.get(n - 1);
    }

    private static int[] location(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }

    /** A finger put on the middle of the view, moved by dx, dy in ten steps over half a second, held, lifted. */
    private void drag(View v, float dx, float dy) {
        // Window coordinates suit events dispatched to the root view. With dx = 200, the moves
        // land at 20, 40 and so on up to 200 to the right of the start.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move follows 50 ms of looper time, so ten moves span half a second before the
            // 300 ms hold.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The activity's window, then the shown dialogs' windows (top last). */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The activity window always comes first, so dialogs end up after it and the last root is
        // the top one.
        roots.add(top().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog that has been dismissed is left out; only those still showing count as
            // windows.
            if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Null when the last root is the activity window, meaning no dialog is showing.
     */
    private Dialog topDialog() {
        List<View> roots = roots();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().getDecorView() == roots.get(roots.size() - 1)) return d;
        }
        return null;
    }

    private static void collect(View v, java.util.function.Predicate<View> want, List<View> out) {
        // A view that is not shown hides its whole subtree, so its children are skipped too.
        if (!v.isShown()) return;
        if (want.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), want, out);
        }
    }

    private Activity top() {
        // Callers must make sure the stack is not empty; peek gives null otherwise.
        return stack.peek().activity;
    }

    /** Runs the looper and follows what the app did: started or finished activities, permission requests. */
    private void settle() throws Exception {
        // Repeats until a pass changes nothing, since answering a permission, starting a screen or
        // finishing one can post more work. It stops once no screen is left.
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            for (Screen s : new ArrayList<>(stack)) {
                ShadowActivity.PermissionsRequest r = shadowOf(s.activity).getLastRequestedPermission();
                // add returns false for a request already answered, so each request is granted
                // once.
                if (r != null && answered.add(r)) {
                    System.out.println("permission request " + String.join(",", r.requestedPermissions) + ": granted");
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
                    // A fresh int array is all zeros, which is PERMISSION_GRANTED, one entry per
                    // permission asked.
                    int[] granted = new int[r.requestedPermissions.length];
                    s.activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
                    changed = true;
                }
            }
            // Only the top screen's next started intent is taken per pass; the screen it starts
            // becomes the new top for the next pass.
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                start(next.intent, next.requestCode);
                changed = true;
            }
            // The loop walks a copy because finished() removes entries from the stack.
            for (Screen s : new ArrayList<>(stack)) {
                if (s.activity.isFinishing() || s.activity.isDestroyed()) {
                    finished(s);
                    changed = true;
                }
            }
        }
    }

    private void start(Intent intent, int requestCode) throws Exception {
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && !shots.isEmpty()) {
            // As a camera app: the next image of the photos folder is the picture taken.
            File shot = shots.get(nextShot++ % shots.size());
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                Files.copy(shot.toPath(), o);
            }
            System.out.println("camera: took " + shot.getName() + " into " + out);
            // No screen is pushed for the camera: RESULT_OK with no data goes straight to the
            // requesting top screen, whose picture is already at its output uri.
            shadowOf(top()).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_OK, null);
            return;
        }
        // An explicit component is used as is; otherwise the package manager resolves the intent.
        ComponentName c = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        if (c == null || !app.getPackageName().equals(c.getPackageName())) {
            // the permission dialog is answered in settle(); anything else is outside this app
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                System.out.println("started outside the app (not hosted): " + intent);
            }
            return;
        }
        Screen below = stack.peek();
        // Mirrors Android's order: pause the screen below, create and resume the new one, and only
        // then stop the one below.
        if (below != null && !below.stopped) below.controller.pause();
        Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
        System.out.println("-> " + cls.getSimpleName() + (requestCode >= 0 ? " (for result " + requestCode + ")" : ""));
        // setup() takes the new activity through create, start and resume before it goes on the
        // stack.
        stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode));
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Takes a finished activity away; if it was on top, hands its result back and shows the one below. */
    private void finished(Screen s) {
        // Whether the screen was on top decides if a result is handed back and the screen below is
        // shown again.
        boolean wasTop = s == stack.peek();
        stack.remove(s);
        System.out.println("<- " + s.activity.getClass().getSimpleName() + " finished");
        // A screen that finished while still resumed is paused first; stop and destroy follow at
        // the end.
        if (!s.stopped && !s.activity.isDestroyed()) s.controller.pause();
        Screen below = stack.peek();
        if (wasTop && below != null) {
            // Only a screen started for a result hands back its code and the result intent it set
            // with setResult.
            if (s.requestCode >= 0) {
                ShadowActivity f = shadowOf(s.activity);
                shadowOf(below.activity).internalCallDispatchActivityResult(null, s.requestCode, f.getResultCode(), f.getResultIntent());
            }
            if (below.stopped) {
                // The screen below was stopped when this one started, so it is restarted and
                // resumed to return to the foreground.
                below.controller.restart().resume();
                below.stopped = false;
            }
        }
        // Skipped when the activity is already destroyed, so destroy is not called twice.
        if (!s.activity.isDestroyed()) s.controller.stop().destroy();
    }

    /** Prints the foreground activity, its texts and tappable ids, and writes the screenshot. */
    private void report(String what) throws Exception {
        // The step count also numbers the screenshot file, so "== 03" matches 03.png.
        step++;
        System.out.printf("== %02d %s%n", step, what);
        if (stack.isEmpty()) {
            System.out.println("no activity left");
            return;
        }
        System.out.println("activity: " + top().getClass().getName());
        // Prints only files added since the last report, so each saved file is printed once.
        for (; mediaShown < media.files.size(); mediaShown++) {
            System.out.println("media library: saved " + media.files.get(mediaShown));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        }
        List<View> views = new ArrayList<>();
        for (View root : roots()) collect(root, v -> true, views);
        List<String> ids = new ArrayList<>();
        for (View v : views) {
            // Only app resource ids (top byte 0x7f) get a name; framework ids and views with no id
            // stay unnamed.
            String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : null;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                // A field with no text shows its hint in parentheses; with neither, nothing is
                // printed.
                CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint() != null ? "(" + t.getHint() + ")" : "";
                if (text.length() > 0) System.out.println("  " + (id != null ? "[" + id + "] " : "") + text);
            }
            // Lists the ids a step can target: clickable, long-clickable or editable views.
            if (id != null && (v.isClickable() || v.isLongClickable() || v instanceof EditText)) {
                ids.add(id);
            }
        }
        System.out.println("  ids: " + String.join(" ", ids));
        screenshot(String.format("target/screens/%02d.png", step));
        System.out.flush();
    }

    private void screenshot(String path) throws Exception {
        View decor = top().getWindow().getDecorView();
        // The bitmap matches the display in pixels, which the w360dp-h640dp qualifier sets.
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            // Each dialog window dims everything drawn before it with translucent black before it
            // is drawn itself.
            if (root != decor) canvas.drawColor(0x99000000);
            // A root that was never laid out is measured within the screen size and laid out at
            // its measured size, so it has something to draw.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            canvas.save();
            // Roots are centred horizontally, dialogs also vertically, while the activity stays at
            // the top. For example, a 600 px wide dialog on a 720 px screen is moved 60 px right.
            canvas.translate((w - root.getWidth()) / 2f, root == decor ? 0 : (h - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + path);
    }
}
