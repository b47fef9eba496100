/*
 * Static front to the shared UserLoginNotifier instance. addListener and removeListener forward
 * CompletionListeners to it, and clearListeners asks it to notify its callbacks.
 */
package com.zomato.zdatakit.callbacks;

public class ListenerRegistry {

    public static void clearListeners() {
        UserLoginNotifier.Companion.getInstance().notifyCallbacks();
    }

    public static void addListener(CompletionListener completionListener) {
        // Null listeners are ignored rather than passed to the notifier.
        if (completionListener != null) {
            UserLoginNotifier.Companion.getInstance().addCallback(completionListener);
        }
    }

    public static void removeListener(CompletionListener completionListener) {
        if (completionListener != null) {
            UserLoginNotifier.Companion.getInstance().removeCallback(completionListener);
        }
    }
}
