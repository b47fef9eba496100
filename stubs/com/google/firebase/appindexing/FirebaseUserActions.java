/* Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which the registry does not serve: only the members the project calls. Nothing leaves the device; indexed items and actions are kept in memory. */
package com.google.firebase.appindexing;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();
    private final Set<Action> started = new LinkedHashSet<>();

    public static synchronized FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Action action) {
        started.add(action);
    }

    public synchronized void end(Action action) {
        started.remove(action);
    }
}
