/*
 * launch() asks the package manager for the launch intent, loads the named class by reflection and
 * drives it to the resumed state, returning the activity; AppTest reuses it. start() then prints
 * the log lines written under the PushUtil tag and an indented tree of the content view.
 */
package com.miremex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric and prints
 * what the screen shows. Surefire's default test names leave it out; it runs by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // ShadowLog holds the Log calls made under this tag during launch, for example by
        // PushUtil.initTag().
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("PushUtil")) {
            System.out.println("PushUtil: " + log.msg);
        }
        System.out.println("[" + activity.getTitle() + "]");
        print(activity.findViewById(android.R.id.content), "");
    }

    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher, and getComponent below then throws
        // NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // asSubclass throws ClassCastException if the class is not an Activity. setup() runs
        // create, start, postCreate, resume and visible in turn.
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            // Disabled text views are marked, as in: TextView "…" (disabled).
            line += " \"" + ((TextView) view).getText() + "\"" + (view.isEnabled() ? "" : " (disabled)");
        }
        System.out.println(line);
        // Prints depth first, indenting two more spaces per level; the loop condition stops at
        // once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
