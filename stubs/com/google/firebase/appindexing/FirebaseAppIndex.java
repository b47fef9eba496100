/* Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which the registry does not serve: only the members the project calls. Nothing leaves the device; indexed items and actions are kept in memory. */
package com.google.firebase.appindexing;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();
    private final Map<String, Indexable> items = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public synchronized void update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            items.put(indexable.url, indexable);
        }
    }
}
