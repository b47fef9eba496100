/*
 * Holds a page of notifications parsed from JSON, with unread counts and a "more" marker.
 * Notifications are stored wrapped in `ZNotification.Container` objects as in the JSON. The getter
 * and setter convert between that wrapped form and plain `ZNotification` lists, so callers never
 * handle the containers directly.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.common.ZNotification;

import java.io.Serializable;
import java.util.ArrayList;

public class ZNotificationCollection implements Serializable {

    @SerializedName("notifications")
    @Expose
    ArrayList<ZNotification.Container> notificationsList = new ArrayList<>();

    @SerializedName("unread_count")
    @Expose
    int unreadCount;

    /**
     * Stored as an int from the "more" key rather than a boolean.
     */
    @SerializedName("more")
    @Expose
    int isMore;

    @SerializedName("unread_notifications")
    @Expose
    int unreadNotifications;

    public ArrayList<ZNotification> getNotificationsList() {
        // Builds a new list on every call, so adding to or removing from the result leaves the
        // stored containers untouched; the notification objects themselves are the same instances.
        ArrayList<ZNotification> data = new ArrayList<>();
        for(ZNotification.Container entry : notificationsList)
            data.add(entry.getNotification());
        return data;
    }

    public void setNotificationsList(ArrayList<ZNotification> notificationsList) {

        // Discards the current containers and wraps each given notification in its own new
        // container; for example three notifications yield three containers in the same order.
        this.notificationsList = new ArrayList<>();
        for(ZNotification entry : notificationsList) {
            ZNotification.Container current = new ZNotification.Container();
            current.setNotification(entry);
            this.notificationsList.add(current);
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getUnreadNotifications() {
        return unreadNotifications;
    }

    public void setUnreadNotifications(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }

}
