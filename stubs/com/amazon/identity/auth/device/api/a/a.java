// Stand-in for the request context of Amazon's Login with Amazon SDK (not served by the registry),
// named as this code's fragment of that SDK names it: holds the Context, and the listener that each
// kind of request forwards its callbacks to.
package com.amazon.identity.auth.device.api.a;

import android.content.Context;

import com.amazon.identity.auth.device.a.b;
import com.amazon.identity.auth.device.a.c;

import java.util.HashMap;
import java.util.Map;

public class a {
    private final Context context;
    private final Map<Class<?>, b<?, ?, ?>> listeners = new HashMap<>();

    public a(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }

    public <T extends b<S, U, V>, S, U, V> void a(Class<T> type, T listener) {
        listeners.put(type, listener);
    }

    @SuppressWarnings("unchecked")
    public <S, U, V> b<S, U, V> a(c<?, S, U, V> request) {
        return (b<S, U, V>) listeners.get(request.b());
    }
}
