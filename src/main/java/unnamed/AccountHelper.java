/*
 * Tracks login in preferences. saveUser parses a UserContent reply and, only when it reports
 * success with a user, stores that uid as the profile and sets the logged-in flag.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.content.UserContent;
import com.waqu.android.framework.utils.JsonUtil;
import com.waqu.android.framework.utils.PrefsUtil;

public class AccountHelper {

    public static boolean isLoggedIn() {
        return PrefsUtil.getBooleanPrefs("flag_logged_in", false);
    }

    /**
     * Failed or unparsable replies change nothing, so any earlier login state is kept.
     */
    public static void saveUser(String response) {
        UserContent content = JsonUtil.fromJson(response, UserContent.class);
        if (content != null && content.success && content.user != null) {
            PrefsUtil.saveProfile(content.user.uid);
            PrefsUtil.saveBooleanPrefs("flag_logged_in", true);
        }
    }
}
