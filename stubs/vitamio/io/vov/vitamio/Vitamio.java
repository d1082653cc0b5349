/* Stand-in for the Vitamio player library (not on Maven Central): only the members the app calls, on Android's own media classes. */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    /**
     * Always returns true without loading anything, unlike Vitamio's own initialize, which sets up
     * its native libraries.
     */
    public static boolean initialize(Context context) {
        return true;
    }
}
