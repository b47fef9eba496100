/*
 * Three callbacks for starting, delivering an untyped result, and stopping.
 */
package com.zomato.zdatakit.callbacks;

public interface LifecycleListener {
    void onStart();

    void onResult(Object res);

    void onStop();
}
