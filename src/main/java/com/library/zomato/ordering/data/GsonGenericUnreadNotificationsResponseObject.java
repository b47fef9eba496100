/*
 * Wraps the unread-notification count reply. The container maps the outer "response" key to this
 * object, which adds unread_count to the base response fields.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GsonGenericUnreadNotificationsResponseObject extends GsonGenericResponseObject implements Serializable{
	
	@Expose
	@SerializedName(value = "unread_count")
	int unreadCount = 0;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public static class GsonGenericUnreadNotificationsResponseObjectContainer implements Serializable{

		@Expose
		@SerializedName(value = "response")
		GsonGenericUnreadNotificationsResponseObject	responseObject	= new GsonGenericUnreadNotificationsResponseObject();

        public GsonGenericUnreadNotificationsResponseObject getResponseObject() {
            return responseObject;
        }

        public void setResponseObject(
                GsonGenericUnreadNotificationsResponseObject responseObject) {
            this.responseObject = responseObject;
        }
    }
}
