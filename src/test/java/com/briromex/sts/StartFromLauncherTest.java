/*
 * Drives the app from its manifest launcher entry under Robolectric. It resolves the single
 * MAIN/LAUNCHER activity, starts it, grants and answers the permission request that activity made,
 * then waits for it to start a component and starts that screen too. collect gathers each screen's
 * visible non-empty texts depth first, and show prints them.
 */
package com.briromex.sts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher does, with the server stand-in running: the MAIN/LAUNCHER
 * activity of the manifest, the permissions it asks for granted, then the screen it opens.
 * Prints each screen and the texts it shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartFromLauncherTest {

    @Test
    public void launcherOpensTheSplashAndThenTheNextScreen() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof STSApp);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher intent; its class name is started and
        // checked below.
        assertEquals(1, launchers.size());
        String launcher = launchers.get(0).activityInfo.name;
        Activity splash = start(main.setClassName(app, launcher));
        assertEquals(launcher, splash.getClass().getName());
        show("Launcher screen", splash);

        // the user grants what it asks for
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported as granted; with three asked, the results are three zeros.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> {
            // Each check idles the main looper for 250 ms, so posts delayed up to that long get to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Drains the queue of started intents, keeping the last one that has a component.
            for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) next[0] = started; // not the permission request
            }
            return next[0] != null;
        });
        show("Next screen", start(next[0]));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; its class is loaded by name to build the activity.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate and resume, and makes the activity visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void show(String title, Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println(title + ": " + screen.getClass().getName());
        for (String text : texts) {
            System.out.println("    " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the order is depth first, with parents before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
