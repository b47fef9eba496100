// Stand-in for the Facebook SDK's FacebookRequestError (Facebook sign-in is not used in this build).
package com.facebook;

public class FacebookRequestError {
    private final FacebookException exception;

    public FacebookRequestError(String message) {
        exception = new FacebookException(message);
    }

    public FacebookException getException() {
        return exception;
    }
}
