/*
 * Resolves the launcher activity from the package manager's launch intent instead of naming
 * MainActivity, then builds it. It adds Birthday and Christmas by typing each into list_name and
 * clicking add_list, then prints the launcher's simple name with the titles Db.shown reads from
 * the lists container.
 */
package com.elvonor.jr.giftapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, not a test (Surefire's default names leave it out): starts the launcher
 * activity that the manifest names under Robolectric, adds two lists through its screen and
 * prints the list titles that the screen shows.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        // Each click inserts and reloads, so after the loop both titles show, after any lists
        // already in the database.
        for (String title : new String[] {"Birthday", "Christmas"}) {
            ((EditText) screen.findViewById(R.id.list_name)).setText(title);
            screen.findViewById(R.id.add_list).performClick();
        }
        System.out.println(launcher.getSimpleName() + " shows: " + Db.shown(screen.findViewById(R.id.lists)));
    }
}
