package com.zomato.zdatakit.accessibility;

import android.content.Context;

import com.zomato.commons.helpers.AppPreferences;

/**
 * Session checks shared by the kits below the app.
 */
public class LoginHelper {

    /**
     * Logged in means a stored access token other than "" or "0", and a nonzero user id.
     */
    public static boolean isLoggedIn() {
        String accessToken = AppPreferences.getString("access_token", "");
        return accessToken != null && accessToken.length() > 0 && !"0".equals(accessToken)
                && AppPreferences.getUid() != 0;
    }

    public static boolean isLoggedIn(Context context) {
        return isLoggedIn();
    }
}
