// Stand-in for Firebase's InstanceIdResult (firebase-iid is not used here): the push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();
    String getToken();
}
