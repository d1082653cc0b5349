/*
 * Sends the analytics events invite_entry and invite_sent when invites are opened and sent.
 */
package unnamed;

import com.waqu.android.framework.analytics.Analytics;

public class InviteTaskHelper {
    public static void onInviteEntryOpened() {
        Analytics.getInstance().event("invite_entry");
    }

    public static void onInviteSent() {
        Analytics.getInstance().event("invite_sent");
    }
}
