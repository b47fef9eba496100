package com.application.zomato.user;

import com.application.zomato.data.User;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.user.usermanager.UserFetcherImpl;
import com.zomato.commons.network.ResultCallback;

/**
 * Fetches the logged-in user's details and hands them to its listener; a failed request or an
 * empty answer is reported as an error.
 */
public class GetUserAsync {

    public interface UserFetchListener {
        void onUserLoaded(User user);

        void onUserError();
    }

    private final UserFetchListener listener;

    public GetUserAsync(UserFetchListener listener) {
        this.listener = listener;
    }

    public void startFetch() {
        // Uses the uid stored at the moment of the call.
        new UserFetcherImpl().fetchUser(AppSettings.getStoredUid(), new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // onUserLoaded never receives null; an empty answer goes to onUserError.
                if (user != null) {
                    listener.onUserLoaded(user);
                } else {
                    listener.onUserError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The cause is dropped; the listener learns only that the fetch failed.
                listener.onUserError();
            }
        });
    }
}
