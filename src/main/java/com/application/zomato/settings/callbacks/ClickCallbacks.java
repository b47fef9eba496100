/*
 * Listener whose onEmailClick runs when the support email span is tapped.
 */
package com.application.zomato.settings.callbacks;

public interface ClickCallbacks {
    void onDismiss();
    void onEmailClick();
}
