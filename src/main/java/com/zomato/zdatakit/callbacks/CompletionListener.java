/*
 * Single no-argument callback; ListenerRegistry registers these with UserLoginNotifier.
 */
package com.zomato.zdatakit.callbacks;

/**
 * Completion callback.
 */
public interface CompletionListener {
    void onComplete();
}
