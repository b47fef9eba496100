package com.application.zomato.settings.callbacks;

/**
 * Opens the screens that the settings list leads to; the settings host screen implements it.
 */
public interface SettingsNavigator {
    /**
     * Each method only opens a screen; nothing is returned to the settings list.
     */
    void openEditProfile();
    void openNotificationSettings();
    void openConnectedAccounts();
    void openPrivacySettings();
    void openAccountSettings();
    void openAddPlace();
    void openAddedPlaces();
    void openFindFriends();
}
