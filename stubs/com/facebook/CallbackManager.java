// Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in is not used in this build):
// an activity result reaches the registered login callback as a cancel, since there is no
// Facebook app to answer.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.Callbacks();
        }
    }
}
