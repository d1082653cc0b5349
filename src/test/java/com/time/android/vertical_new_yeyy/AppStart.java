/*
 * Smoke test that starts the backend, launches LaunchActivity and follows at most five screens.
 * Each step idles, prints the visible texts of the current activity and then builds whatever
 * activity it started next, passing along that Intent. The loop ends early when nothing with a
 * component was started, and the finally block stops the server whether or not a step throws.
 */
package com.time.android.vertical_new_yeyy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.time.android.vertical_new_yeyy.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = AppTestHelper.startBackend();
        try {
            Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            for (int step = 0; step < 5; step++) {
                // The condition never holds, so this polls the main looper for the full 2 s of
                // wall-clock time, then idleFor moves looper time on another 2 s.
                AppTestHelper.idleUntil(new AppTestHelper.Condition() {
                    public boolean holds() {
                        return false;
                    }
                }, 2000);
                AppTestHelper.idleFor(2000);
                System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                // Resolves the class named in the Intent's component and builds it with that
                // Intent, so its extras reach the new activity.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk that joins the text of each visible, non-empty TextView as "[text] "; any
     * other view adds nothing except the texts of its children.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0 ? "[" + ((TextView) v).getText() + "] " : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
