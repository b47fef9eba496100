// Stand-in for the result-listener type of Amazon's Login with Amazon SDK (not served by the
// registry), named as this code's fragment of that SDK names it. Its sub-interfaces declare the
// success (T) and error (U) callbacks.
package com.amazon.identity.auth.device.api;

public interface b<T, U> {
}
