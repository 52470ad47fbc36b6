/*
 * Prints the launcher screen's visible text as a console check: the launch intent is resolved
 * through the package manager, its activity class is loaded by name and built through resume under
 * Robolectric, then its view tree is walked. print descends depth first, skips a view that is not
 * VISIBLE along with all its children, and prints each non-empty TextView's text indented by two
 * spaces; buttons print too, since Button extends TextView.
 */
package com.cytetra.conjugaison_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's start (README: the start command): asks the package manager for the app's launch
 * intent, starts that activity under Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        System.out.println("Started " + activity.getClass().getName() + " (" + activity.getTitle() + "):");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // An INVISIBLE or GONE parent hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
