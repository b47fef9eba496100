/*
 * Reports the result of a chat token fetch: the token on success, a message on failure.
 */
package com.library.zomato.chat;

public interface ChatInitCallback {
    void onSuccess(String token);

    void onFailure(String message);
}
