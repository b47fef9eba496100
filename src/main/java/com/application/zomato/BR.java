package com.application.zomato;

/**
 * Ids of the data-binding variables that the app's bindings name through BR; the others write
 * their ids as numbers. _all is the one of com.zomato.ui.android.BR, so that a change to all
 * properties reaches these bindings whichever BR names it.
 */
public class BR {
    public static final int _all = com.zomato.ui.android.BR._all;
    /**
     * These must equal the numeric ids the other bindings write for the same variables.
     */
    public static final int buttonText = 88;
    public static final int confirmationMessage = 793;
}
