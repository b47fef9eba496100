/*
 * Callbacks a settings row fires when its check state turns on or off.
 */
package com.application.zomato.settings.generic.callbacks;

public interface SettingsChangeListener extends SettingsDelegate {

    void onUnchecked();

    void onChecked();
}
