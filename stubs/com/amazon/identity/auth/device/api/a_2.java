// Stand-in for the interactive-listener type of Amazon's Login with Amazon SDK (not served by the
// registry), named as this code's fragment of that SDK names it: a(V) and b(T) are the callbacks
// that com.amazon.identity.auth.device.a.b overrides.
package com.amazon.identity.auth.device.api;

public interface a_2<T, U, V> {
    void a(V value);

    void b(T value);
}
