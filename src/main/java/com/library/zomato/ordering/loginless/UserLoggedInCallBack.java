package com.library.zomato.ordering.loginless;

/**
 * Told once the user has logged in, with the action that was waiting for the login.
 */
public interface UserLoggedInCallBack {

    /**
     * Called after the login; the action to resume comes from getUserLoggedInAction.
     */
    void userHasLoggedIn();

    UserLoggedInAction getUserLoggedInAction();
}
