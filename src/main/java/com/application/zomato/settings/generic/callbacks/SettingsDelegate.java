package com.application.zomato.settings.generic.callbacks;

/**
 * Marker type, so one delegate reference can hold any listener kind.
 */
public interface SettingsDelegate {
    // to mark them as sub types

}
