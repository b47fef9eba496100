/* Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which the registry does not serve: only the members the project calls. Nothing leaves the device; indexed items and actions are kept in memory. */
package com.google.firebase.appindexing;

/** Something a user did with an indexed item. */
public interface Action {
}
