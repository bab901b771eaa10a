/*
 * Drives the app's first start the way a first-time user would, inside one Robolectric test.
 * firstStart starts the Application and its content providers through AppProcess, launches the
 * manifest's launcher activity, then repeats rounds of idling and answering whatever came up: a
 * new permission request is granted, a new dialog is saved and agreed to, and an activity started
 * for a result is built, agreed to and its result handed back to the launcher. The rounds end when
 * the map is ready, when a screen cannot be left, after ten rounds in a row with nothing new, or
 * after 120 rounds. agree, collect and texts search the view tree, and snap numbers each PNG
 * through the shared shot counter.
 */
package com.pritabex.melvotor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.pritabex.melvotor.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches the app the way Android does, from its own manifest: Robolectric creates the manifest's
 * Application, then the launcher activity from the launch intent the package manager gives. The
 * start sequence then runs with what a first-time user does: grant the permissions asked for, and
 * agree on every clause screen and dialog the app opens (tick its boxes, press its agree or confirm
 * button). Each step is
 * printed and each screen reached (activity or dialog) is saved as a PNG under target/screens.
 * Run through StartApp (scripts/start.sh), not as part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {

    /**
     * Relative to the working directory, so the PNGs land wherever the start command runs the test
     * from.
     */
    private final File screens = new File("target/screens");
    /**
     * Counts saved screens so files sort in the order taken; the third snap of a screen named
     * ActySettingClause becomes 03-screen-ActySettingClause.png.
     */
    private int shot = 0;
    /**
     * Permission requests and dialogs already answered; a request or dialog that stays the latest
     * across rounds is not answered twice.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void firstStart() throws Exception {
        screens.mkdirs();
        // the manifest's Application, then its content providers, as Android starts them
        AppController app = AppProcess.start();
        log("application started: " + app.getClass().getName());

        PackageManager pm = app.getPackageManager();
        for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            log("provider started: " + provider.name);
        }
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            log("STOPPED: the manifest names no launcher activity");
            return;
        }
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        String[] asked = info.requestedPermissions == null ? new String[0] : info.requestedPermissions;

        // "draw over other apps" (asked for through its settings screen) granted up front, storage
        // mounted and free, no HUD app installed
        AppProcess.onAPhone(app);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        log("launching " + launcher.getName() + " (" + launch.getAction() + ")");
        // setup() takes the launcher through create, start, resume and visible, so its first
        // screen exists before the first round.
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        snap(main, "launcher");

        int quiet = 0;
        // Each round sleeps 0.5 s and advances the main looper 4 s, so the 120-round cap bounds
        // the run at about 60 s of sleeping and 480 s of app time; quiet stops it sooner once the
        // app goes idle.
        for (int round = 0; round < 120 && quiet < 10; round++) {
            idle();
            boolean progressed = false;

            ShadowActivity shadow = shadowOf(main);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && !seen.contains(request)) {
                seen.add(request);
                log("permissions asked: " + String.join(", ", request.requestedPermissions) + " — granted");
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A fresh int array holds only zeros, which is PackageManager.PERMISSION_GRANTED,
                // so every permission asked for is reported as granted.
                int[] grants = new int[request.requestedPermissions.length];
                main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
                progressed = true;
            }

            // Only the most recent dialog is looked at; one that was shown and replaced within a
            // single round is never answered.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && !seen.contains(dialog)) {
                seen.add(dialog);
                log("dialog shown: " + dialog.getClass().getName() + " \"" + texts(dialog.getWindow().getDecorView()) + "\"");
                snap(dialog.getWindow().getDecorView(), "dialog");
                agree(dialog.getWindow().getDecorView());
                progressed = true;
            }

            // Taking the next started activity removes it from the queue, so each started screen
            // is handled once.
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // the system's permission screen: answered above, from the request itself
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                next = null;
            }
            if (next != null) {
                progressed = true;
                // An intent with no component falls back to its string form, which never loads as
                // a class and ends the run below.
                String target = next.intent.getComponent() == null ? String.valueOf(next.intent) : next.intent.getComponent().getClassName();
                log("activity started: " + target + " (request " + next.requestCode + ")");
                Class<?> cls;
                try {
                    cls = Class.forName(target);
                } catch (ClassNotFoundException | LinkageError e) {
                    log("STOPPED: " + target + " is not in the build");
                    break;
                }
                Activity screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), next.intent).setup().get();
                idle();
                snap(screen, "screen");
                agree(screen);
                idle();
                // A screen that did not finish after agree has no result to hand back, so the
                // launcher would never move on.
                if (!screen.isFinishing()) {
                    log("STOPPED at " + target + ": no way on found for a first-time user");
                    break;
                }
                ShadowActivity finished = shadowOf(screen);
                log("  " + cls.getSimpleName() + " finished with result " + finished.getResultCode());
                // Delivers the finished screen's result code and data to the launcher's
                // onActivityResult under the original request code.
                shadow.receiveResult(next.intent, finished.getResultCode(), finished.getResultIntent());
            }

            if (mapReady(main)) {
                log("map screen reached");
                snap(main, "map");
                break;
            }
            quiet = progressed ? 0 : quiet + 1;
        }
        // Taken however the loop ended, so the last state is always on disk.
        snap(main, "last");
        log("launcher state: finishing=" + main.isFinishing() + ", map ready=" + mapReady(main));
        log("screens saved under " + screens.getPath());
    }

    /** Ticks every box, then presses the first agree button (or confirm/next when there is none). */
    private void agree(Activity screen) {
        agree(screen.getWindow().getDecorView());
    }

    /**
     * Order matters: boxes are ticked, empty phone fields are filled and agree-to-all rows pressed
     * before one final button is pressed.
     */
    private void agree(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            // Only visible, unchecked boxes are clicked, so a click always checks the box.
            if (v instanceof CompoundButton && v.isShown() && !((CompoundButton) v).isChecked()) {
                v.performClick();
            }
        }
        for (View v : views) {
            // the user's phone number, where a screen asks for it
            if (v instanceof EditText && v.isShown() && ((EditText) v).length() == 0
                    && (((EditText) v).getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
                ((EditText) v).setText("010-1234-5678");
                log("  typed a phone number");
            }
        }
        // "agree to all" rows first, then the screen's own agree or confirm button
        for (View v : views) {
            if (v instanceof TextView && v.isShown() && String.valueOf(((TextView) v).getText()).contains("전체 동의")) {
                View clickable = v;
                // Walks up to the nearest clickable ancestor, as when the text sits inside a
                // clickable row; it stops at the decor view, whose parent is not a View.
                while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                if (clickable != null && clickable.isClickable()) {
                    log("  pressed \"" + ((TextView) v).getText() + "\"");
                    clickable.performClick();
                }
            }
        }
        // a button that says just the word before a row that mentions it
        for (String word : new String[]{"동의", "확인", "다음", "시작", "동의 ", "확인 ", "다음 ", "시작 "}) {
            for (View v : views) {
                if (v instanceof TextView && v.isShown() && !(v instanceof CompoundButton)) {
                    String text = String.valueOf(((TextView) v).getText());
                    if ((word.endsWith(" ") ? text.contains(word.trim()) : text.trim().equals(word)) && !text.contains("미동의") && !text.contains("거부") && !text.contains("전체 동의")) {
                        View clickable = v;
                        while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) {
                            clickable = (View) clickable.getParent();
                        }
                        if (clickable != null && clickable.isClickable()) {
                            log("  pressed \"" + text.replace('\n', ' ') + "\"");
                            clickable.performClick();
                            // Returns after one press so a single call never presses two buttons.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when no candidate text had a clickable view at or above it.
        log("  no agree/confirm button found");
    }

    /**
     * Depth-first, root first, so views are visited in layout order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static String texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        StringBuilder sb = new StringBuilder();
        for (View v : views) {
            // Only visible TextViews with text; the joined result is what the log shows for a
            // dialog.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                if (sb.length() > 0) sb.append(" | ");
                sb.append(String.valueOf(((TextView) v).getText()).replace('\n', ' '));
            }
        }
        return sb.toString();
    }

    private static boolean mapReady(Activity main) {
        try {
            // Reads a public field by name on the launcher's class; when there is no such
            // accessible field, the map counts as not ready.
            return main.getClass().getField("isMapsReady").getBoolean(main);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static void idle() throws InterruptedException {
        // real time for the requests to the replacement server, then the app's timers
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private void snap(Activity activity, String what) throws IOException {
        snap(activity.getWindow().getDecorView(), what + "-" + activity.getClass().getSimpleName());
    }

    private void snap(View view, String name) throws IOException {
        // A view not yet laid out, such as a dialog's decor view, is measured at the screen's full
        // width and at most its height, then laid out at that size.
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            android.util.DisplayMetrics dm = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            width = view.getWidth();
            height = view.getHeight();
        }
        if (width == 0 || height == 0) {
            log("  (nothing to draw for " + name + ")");
            return;
        }
        // The class runs in native graphics mode, so drawing onto this bitmap produces real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // %02d pads to two digits; from the hundredth shot on the number grows to three.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log("  screen saved: " + file.getPath());
    }

    /**
     * The [start] prefix matches StartApp's own lines, so the whole start reads as one log.
     */
    private static void log(String message) {
        System.out.println("[start] " + message);
    }
}
