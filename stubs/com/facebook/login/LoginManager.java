// Stand-in for the Facebook SDK's LoginManager (Facebook sign-in is not used in this build): no
// Facebook app answers a login, so the callback registered for it hears a cancel on the next
// activity result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {}

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {}

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((Callbacks) callbackManager).callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        ((Callbacks) callbackManager).callback = null;
    }

    public static class Callbacks implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (callback == null) return false;
            callback.onCancel();
            return true;
        }
    }
}
