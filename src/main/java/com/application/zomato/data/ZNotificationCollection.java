/*
 * Holds a notification response as parsed by Gson from the keys named in the annotations. The list
 * arrives as ZNotification.Container wrappers. getNotificationsList unwraps them into a new list,
 * and setNotificationList wraps a plain list and replaces the stored contents in place. The
 * constructor creates an empty container list, so both methods work on an instance built before
 * any parsing, or when the "notifications" key is absent.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;

/**
 * Holds ZNotification & other variables
 *
 */
public class ZNotificationCollection {

    /**
     * Kept as an int and read only through isAllowMarkAsRead, which turns it into a boolean.
     */
    @Expose
    @SerializedName(value = "allow_mark_as_read")
    int allowMarkAsRead;

    @Expose
    @SerializedName(value = "unread_notifications")
    @Deprecated
    int unreadNotifications;

    @Expose
    @SerializedName(value = "unread_count")
    @Deprecated
    int unreadCount;

    /**
     * Passed through unchanged by getIsMore and setIsMore, with no conversion to boolean.
     */
    @Expose
    @SerializedName(value = "more")
    int isMore;

    @Expose
    @SerializedName(value = "notifications")
    ArrayList<ZNotification.Container> notificationsListContainers;

    /**
     * Builds a fresh list on each call, so adding to or removing from the result leaves the stored
     * containers untouched. It expects notificationsListContainers to be non-null.
     */
    public ArrayList<ZNotification> getNotificationsList() {
        ArrayList<ZNotification> list = new ArrayList<>();
        for (ZNotification.Container container : notificationsListContainers) {
            list.add(container.getNotification());
        }
        return list;
    }

    public void setNotificationList(ArrayList<ZNotification> notificationsList) {
        // Clearing first makes this a replacement rather than an append. The existing list object
        // is reused, so anyone holding it sees the new contents.
        notificationsListContainers.clear();
        for (ZNotification notification : notificationsList) {
            ZNotification.Container container = new ZNotification.Container();
            container.setNotification(notification);
            notificationsListContainers.add(container);
        }
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public ZNotificationCollection() {
        notificationsListContainers = new ArrayList<>();
    }

    public boolean isAllowMarkAsRead() {
        // Any nonzero value counts as allowed: 1 gives true, -1 also gives true, and only 0 gives
        // false.
        return allowMarkAsRead != 0;
    }
}
