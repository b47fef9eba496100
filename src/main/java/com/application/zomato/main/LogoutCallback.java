/*
 * Receives whether the server-side logout request succeeded.
 */
package com.application.zomato.main;

public interface LogoutCallback {
    void onLogoutResult(boolean result);
}
