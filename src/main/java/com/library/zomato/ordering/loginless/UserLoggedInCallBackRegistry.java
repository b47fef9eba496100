/*
 * Keeps every login callback in one static list shared by all callers. Entries are matched to
 * their owner by reference identity through getListener. Removal drops every match, addCallBack
 * skips a callback already present, and addCallBackObject appends without checking.
 */
package com.library.zomato.ordering.loginless;

import java.util.ArrayList;
import java.util.Iterator;

public class UserLoggedInCallBackRegistry {
    private static ArrayList<UserLoggedInCallBackObject> callbacks = new ArrayList<>();

    public static void removeCallBack(final UserLoggedInCallBack callback) {

        // Iterator removal lets matches be deleted mid-loop; an object with two annotated methods
        // has two entries, and both are removed.
        Iterator<UserLoggedInCallBackObject> iter = callbacks.iterator();
        while (iter.hasNext()) {
            if (callback == iter.next().getListener()) {
                iter.remove();
            }
        }
    }

    protected static void removeListener(final Object listener) {
        Iterator<UserLoggedInCallBackObject> iter = callbacks.iterator();
        while (iter.hasNext()) {
            if (listener == iter.next().getListener()) {
                iter.remove();
            }
        }
    }

    public static void addCallBack(final UserLoggedInCallBack userLoggedInCallBack) {
        for (UserLoggedInCallBackObject cb: callbacks) {
            if (userLoggedInCallBack == cb.getListener()) {
                return;
            }
        }

        // The wrapper uses the callback as its own listener and forwards both calls to it.
        UserLoggedInCallBackObject callbackObject = new UserLoggedInCallBackObject(userLoggedInCallBack) {
            @Override
            public void userHasLoggedIn() {
                userLoggedInCallBack.userHasLoggedIn();
            }

            @Override
            public UserLoggedInAction getUserLoggedInAction() {
                return userLoggedInCallBack.getUserLoggedInAction();
            }
        };

        callbacks.add(callbackObject);
    }

    protected static void addCallBackObject(UserLoggedInCallBackObject userLoggedInCallBack) {
        // No duplicate check, so registering one object twice queues its methods twice.
        callbacks.add(userLoggedInCallBack);
    }
}
