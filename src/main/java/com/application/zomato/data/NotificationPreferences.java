/*
 * Maps a JSON settings response, found under the key "response", that holds per-event email and
 * device notification flags stored as ints, plus a status and a message. The outer class hides the
 * nested tree: each getter and setter pair walks notifResponse, then settingsPreferences, then
 * either emailPrefs or deviceNotifPrefs, and reads or writes one int there. Every nested object is
 * created by a field initializer, so a freshly constructed instance can be read and written at
 * once. Keys absent from parsed JSON keep those defaults because Gson runs the no-arg
 * constructors. All classes are Serializable, so the whole tree can be passed on as one object.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationPreferences implements Serializable {


    /**
     * Root of the tree that every accessor walks; if parsing sets it to null, as an explicit JSON
     * null would, every accessor below throws NullPointerException.
     */
    @Expose
    @SerializedName("response")
    NotificationPreferencesResponse notifResponse = new NotificationPreferencesResponse();

    /**
     * The email flags are ints rather than booleans, and no accessor here limits their range, so
     * any value written by a setter is stored and returned unchanged.
     */
    public int getEmailWeeklyNewsLetter() {
        return notifResponse.settingsPreferences.emailPrefs.emailWeeklyNewsLetter;
    }

    public void setEmailWeeklyNewsLetter(int emailWeeklyNewsLetter) {
        this.notifResponse.settingsPreferences.emailPrefs.emailWeeklyNewsLetter = emailWeeklyNewsLetter;
    }

    public int getEmailReviewActivity() {
        return notifResponse.settingsPreferences.emailPrefs.emailReviewActivity;
    }

    public void setEmailReviewActivity(int emailReviewActivity) {
        this.notifResponse.settingsPreferences.emailPrefs.emailReviewActivity = emailReviewActivity;
    }

    public int getEmailPhotoActivity() {
        return notifResponse.settingsPreferences.emailPrefs.emailPhotoActivity;
    }

    public void setEmailPhotoActivity(int emailPhotoActivity) {
        this.notifResponse.settingsPreferences.emailPrefs.emailPhotoActivity = emailPhotoActivity;
    }

    public int getEmailFollow() {
        return notifResponse.settingsPreferences.emailPrefs.emailFollow;
    }

    public void setEmailFollow(int emailFollow) {
        this.notifResponse.settingsPreferences.emailPrefs.emailFollow = emailFollow;
    }

    public int getEmailJoin() {
        return notifResponse.settingsPreferences.emailPrefs.emailJoin;
    }

    public void setEmailJoin(int emailJoin) {
        this.notifResponse.settingsPreferences.emailPrefs.emailJoin = emailJoin;
    }

    public int getEmailZUpdate() {
        return notifResponse.settingsPreferences.emailPrefs.emailZUpdate;
    }

    public void setEmailZUpdate(int emailZUpdate) {
        this.notifResponse.settingsPreferences.emailPrefs.emailZUpdate = emailZUpdate;
    }

    public int getEmailMiscellaneous() {
        return notifResponse.settingsPreferences.emailPrefs.emailMiscellaneous;
    }

    public void setEmailMiscellaneous(int emailMiscellaneous) {
        this.notifResponse.settingsPreferences.emailPrefs.emailMiscellaneous = emailMiscellaneous;
    }

    /**
     * The device getters and setters mirror the email ones but go through deviceNotifPrefs, whose
     * JSON keys repeat the email ones under the "Device" object, so each event has two independent
     * flags.
     */
    public int getPushNotificationReviewActivity() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationReviewActivity;
    }

    public void setPushNotificationReviewActivity(int pushNotificationReviewActivity) {
        this.notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationReviewActivity = pushNotificationReviewActivity;
    }

    public int getPushNotificationPhotoActivity() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationPhotoActivity;
    }

    public void setPushNotificationPhotoActivity(int pushNotificationPhotoActivity) {
        this.notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationPhotoActivity = pushNotificationPhotoActivity;
    }

    public int getPushNotificationFollow() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationFollow;
    }

    public void setPushNotificationFollow(int pushNotificationFollow) {
        this.notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationFollow = pushNotificationFollow;
    }

    public int getPushNotificationJoin() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationJoin;
    }

    public void setPushNotificationJoin(int pushNotificationJoin) {
        this.notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationJoin = pushNotificationJoin;
    }

    public int getPushNotificationZUpdate() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationZUpdate;
    }

    public void setPushNotificationZUpdate(int pushNotificationZUpdate) {
        this.notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationZUpdate = pushNotificationZUpdate;
    }

    public int getPushNotificationMiscellaneous() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationMiscellaneous;
    }

    public void setPushNotificationMiscellaneous(int pushNotificationMiscellaneous) {
        this.notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationMiscellaneous = pushNotificationMiscellaneous;
    }

    /**
     * Returns the server's status string, which stays empty rather than null when the response had
     * no status key.
     */
    public String getResponseStatus() {
        return notifResponse.status;
    }

    /**
     * Wrapper matching the object under "response": status and message default to empty strings
     * and the settings tree is pre-built, so missing keys never leave nulls here.
     */
    public static class NotificationPreferencesResponse implements Serializable {
        @Expose
        @SerializedName("status")
        String status = "";

        @Expose
        @SerializedName("message")
        String message = "";

        @Expose
        @SerializedName("settings")
        SettingsPrefs settingsPreferences = new SettingsPrefs();

    }


    /**
     * Groups the two channel objects under the "Email" and "Device" keys; both are created up
     * front so the outer accessors need no null checks when the JSON omits them.
     */
    public static class SettingsPrefs implements Serializable {

        @Expose
        @SerializedName("Email")
        EmailPreferences emailPrefs = new EmailPreferences();

        @Expose
        @SerializedName("Device")
        DeviceNotifPreferences deviceNotifPrefs = new DeviceNotifPreferences();
    }

    /**
     * Per-event email flags; each of these fields is read and written by one getter and setter
     * pair on the outer class, and a field without an initializer still starts at 0 as an int.
     */
    public static class EmailPreferences implements Serializable {

        //review activity
        @Expose
        @SerializedName("REVIEW_ACTIVITY")
        int emailReviewActivity = 0;

        //photo activity
        @Expose
        @SerializedName("PHOTO_ACTIVITY")
        int emailPhotoActivity = 0;

        //follow notification
        @Expose
        @SerializedName("USER_FOLLOW")
        int emailFollow = 0;

        //friend join
        @Expose
        @SerializedName("FRIEND_JOINED")
        int emailJoin;

        //Z updates
        @Expose
        @SerializedName("ZOMATO_UPDATES")
        int emailZUpdate = 0;

        //Miscellaneous
        @Expose
        @SerializedName("ACTIVITY_ACTIVITY")
        int emailMiscellaneous = 0;

        //Weekly newsletter
        @Expose
        @SerializedName("WEEKLY_NEWSLETTER")
        int emailWeeklyNewsLetter = 0;

    }

    /**
     * Per-event device notification flags, keyed by the same JSON names as EmailPreferences but
     * parsed from the "Device" object, so identical keys in the two objects fill different fields.
     */
    public static class DeviceNotifPreferences implements Serializable {

        //review activity
        @Expose
        @SerializedName("REVIEW_ACTIVITY")
        int pushNotificationReviewActivity = 0;

        //photo activity notification
        @Expose
        @SerializedName("PHOTO_ACTIVITY")
        int pushNotificationPhotoActivity = 0;

        //follow notification
        @Expose
        @SerializedName("USER_FOLLOW")
        int pushNotificationFollow = 0;

        //friend join
        @Expose
        @SerializedName("FRIEND_JOINED")
        int pushNotificationJoin = 0;

        //Z updates
        @Expose
        @SerializedName("ZOMATO_UPDATES")
        int pushNotificationZUpdate = 0;

        //Miscellaneous
        @Expose
        @SerializedName("ACTIVITY_ACTIVITY")
        int pushNotificationMiscellaneous = 0;

        //Weekly newsletter
        @Expose
        @SerializedName("WEEKLY_NEWSLETTER")
        int pushNotificationWeeklyNewsLetter = 0;

    }

}
