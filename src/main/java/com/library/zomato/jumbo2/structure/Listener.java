/*
 * A callback with one method for success and one for failure. Session.finish takes it as an
 * argument.
 */
package com.library.zomato.jumbo2.structure;

public interface Listener {
    void onSuccess();
    void onFailure();
}
