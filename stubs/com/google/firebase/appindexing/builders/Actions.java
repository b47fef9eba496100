/* Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which the registry does not serve: only the members the project calls. Nothing leaves the device; indexed items and actions are kept in memory. */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    private Actions() {
    }

    public static Action newView(final String name, final String url) {
        return new ViewAction(name, url);
    }

    static final class ViewAction implements Action {
        final String name;
        final String url;

        ViewAction(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
