// Stand-in for the error type of Amazon's Login with Amazon SDK (not served by the registry),
// named as this code's fragment of that SDK names it.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message, Throwable cause) {
        super(message, cause);
    }
}
