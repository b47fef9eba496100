// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not used here). Nobody is
// signed in; a sign-in result intent carries "id_token" and "email" extras, or fails with status
// 12501 (cancelled) when it has no token.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra("id_token");
        if (idToken == null) return Tasks.forException(new ApiException(12501));
        lastAccount = new GoogleSignInAccount(idToken, data.getStringExtra("email"));
        return Tasks.forResult(lastAccount);
    }
}
