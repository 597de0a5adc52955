/*
 * Launches the app from the command line. main starts the backend, points the app at it and runs
 * Session through JUnitCore, so Robolectric builds the application. Session finds the launcher
 * activity and accepts the privacy dialog if one is shown. It then follows up to three activities
 * that the start opens, prints the final screen's visible view tree and writes it to a PNG. main
 * prints failures and the number of backend requests, and exits with status 0 only on success.
 */
package com.cyvano.aries;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkManagerInitializer;

import com.cyvano.aries.config.BackendConfig;

import backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app from its launcher under Robolectric, as a user would start it (README: the start command).
 * Prints the screen's view tree with its texts and writes target/launch.png.
 */
public class Launch {

    public static void main(String[] args) throws Exception {
        // the backend stand-in, and the setting that points the app's hosts at it
        BackendStandIn backend = new BackendStandIn().start();
        // Set before JUnitCore runs, so the application Robolectric creates for Session already
        // sees the backend URL.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
        System.out.println("Backend stand-in: " + backend.baseUrl());
        // Going through JUnitCore is what applies RobolectricTestRunner; calling launch() directly
        // would run without an Android environment.
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.out.println("Requests the app sent: " + backend.requests().size());
        backend.stop();
        // System.exit also ends any threads left running by the app or the backend.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes draw produce real pixels, so the PNG shows the screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void launch() throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // WorkManager's provider from the manifest (the start's crash-log upload needs it; Robolectric installs no providers)
            Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.cyvano.aries.workmanager-init");
            System.out.println("Application: " + app.getClass().getName() + " (ApplicationLike: "
                    + (AriesApplication.getInstance() == null ? "none" : AriesApplication.getInstance().getClass().getName()) + ")");
            // Null when no activity of the package declares the launcher entry.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("The manifest has no launcher activity yet: only the Application was started.");
                return;
            }
            Class<? extends Activity> cls;
            try {
                // The launcher class named in the manifest may not be on the classpath, and that
                // case ends the run without failing.
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("The launcher " + intent.getComponent().getClassName() + " is still left out: only the Application was started.");
                return;
            }
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("Launcher: " + cls.getName());
            // the privacy dialog: show it, then accept it as a user would
            if (activity instanceof FragmentActivity) {
                Fragment privacy = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialogFragment");
                // The dialog is only dumped and accepted when the fragment exists and its dialog
                // is showing.
                if (privacy instanceof DialogFragment && ((DialogFragment) privacy).getDialog() != null) {
                    View dialog = ((DialogFragment) privacy).getDialog().getWindow().getDecorView();
                    System.out.println("Privacy dialog:");
                    dump(dialog, "  ");
                    dialog.findViewById(R.id.tv_agree).performClick();
                    System.out.println("Accepted the privacy policy.");
                }
            }
            // follow the screens the start opens (the splash waits 3 s for its ad), up to three hops
            for (int hop = 0; hop < 3; hop++) {
                // Each hop runs 3 s of looper time, then takes the next activity the current one
                // started. The walk stops at none, or at an intent with no component, because
                // there is no class to build.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("Opens: " + cls.getName());
                activity = Robolectric.buildActivity(cls, next).setup().get();
                ShadowLooper.idleMainLooper();
            }
            View root = activity.getWindow().getDecorView().getRootView();
            System.out.println("Screen of " + activity.getClass().getName() + ":");
            dump(root, "");
            // At least 1 px per side, because createBitmap rejects zero sizes.
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        }

        private static void dump(View v, String indent) {
            // Views that are not visible are skipped with their whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            // Only positive ids are looked up; views without an id print no name.
            String id = v.getId() > 0 ? safeName(v) : "";
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }

        private static String safeName(View v) {
            try {
                // getResourceEntryName throws for ids that are not resources, such as generated
                // ones; the name is then left empty.
                return " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return "";
            }
        }
    }
}
