/*
 * Keeps the registering object so the registry can match and remove callbacks by identity.
 */
package com.library.zomato.ordering.loginless;

abstract class UserLoggedInCallBackObject implements UserLoggedInCallBack {
    private final Object listener;

    protected UserLoggedInCallBackObject(Object listener) {
        this.listener = listener;
    }

    public Object getListener(){
        return listener;
    }
}
