// Stand-in for the Facebook SDK's FacebookException (Facebook sign-in is not used in this build).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
