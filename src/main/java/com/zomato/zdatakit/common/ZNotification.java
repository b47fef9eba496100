/*
 * Gson-mapped model of one notification: its subject, its linked activity objects, an action, a
 * summary or template, and read and seen state. The JSON sends several flags as ints (valid,
 * unread, unseen, and the subject's is_verified and is_following), and the boolean accessors turn
 * them into true or false by comparing with 1, or with 0 for unseen. Name, type, thumbnail and
 * follow state are read from and written to the nested Subject, not stored on the notification
 * itself. Container wraps one notification under a "notification" key, and getAssociatedObjects
 * unwraps each ObjectContainer into a plain list.
 */
package com.zomato.zdatakit.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.restaurantModals.ActivityObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ZNotification implements Serializable {
    @Expose
    @SerializedName("valid")
    int valid;
    @Expose
    @SerializedName("title")
    String title = "";
    @Expose
    @SerializedName("group_id")
    String groupId = "";
    @Expose
    @SerializedName("time")
    String time = "";
    @Expose
    @SerializedName("action")
    String action = "";
    @Expose
    @SerializedName("objects_count")
    int associatedObjectsCount = 0;
    @Expose
    @SerializedName("objects")
    ArrayList<ActivityObject.ObjectContainer> associatedObjectContainers = new ArrayList<>();
    @Expose
    @SerializedName("summary")
    String summary = "";
    @Expose
    @SerializedName("unread")
    int isUnread = 0;
    /**
     * Starts at 1, so a notification counts as unseen unless the data sets unseen to 0.
     */
    @Expose
    @SerializedName("unseen")
    int isUnseen = 1;
    int objectId = 0;
    String orderSDKObjectId = "";
    String objectName = "";
    String objectType = "";
    String templateText = "";
    @Expose
    @SerializedName("template")
    String template = "";
    String photoId = "";
    @Expose
    @SerializedName("icon")
    String icon;
    @Expose
    @SerializedName("action_buttons")
    ArrayList<Object> actionButtons = new ArrayList<>();
    /**
     * The JSON "target" value is stored here and read back through getDeepLinkUri.
     */
    @Expose
    @SerializedName(value = "target")
    String deepLinkUri = "";

    @Expose
    @SerializedName(value = "payload")
    Payload payload;

    boolean notToBeGrouped = false;

    private String notificationType;
    String tabType = "";

    /**
     * Starts as an empty Subject, so the subject-backed getters and setters have an object to use
     * when the data carries no subject key.
     */
    @Expose
    @SerializedName("subject")
    Subject subject = new Subject();

    String imageUrl = "";

    public String getDeepLinkUri() {
        return deepLinkUri;
    }

    /**
     * Only the value 1 means following; 0 or any other number reads as false.
     */
    public boolean isBrowserFollowing() {
        return subject.isFollowing == 1;
    }

    /**
     * Stores 1 or 0 in the subject, matching what isBrowserFollowing tests.
     */
    public void setBrowserFollowing(boolean browserFollowing) {
        subject.isFollowing = browserFollowing ? 1 : 0;
    }

    public boolean isUnread() {
        return isUnread == 1;
    }

    /**
     * Passing true stores 1, which isUnread() then reports as unread; false stores 0.
     */
    public void setUnread(boolean read) {
        isUnread = read ? 1 : 0;
    }

    /**
     * A null or blank action gives false. Otherwise the action must equal one of the four values
     * exactly, case-sensitive and untrimmed. For example, " WFAB" passes the blank check but fails
     * every equals test.
     */
    public boolean isAdminNotification() {
        return getAction() != null && getAction().trim().length() > 0 && (getAction().equals("ADMIN_NOTIF") || getAction().equals("BOOKING_ALERT") || getAction().equals("WFAB") || getAction().equals("FoodieLevelUp"));
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSubjectId() {
        return subject.id;
    }

    public String getName() {
        return subject.name;
    }

    public void setName(String name) {
        subject.name = name;
    }

    public String getType() {
        return subject.type;
    }

    public void setType(String type) {
        subject.type = type;
    }

    public String getThumb_url() {
        return subject.thumb;
    }

    /**
     * Wraps a single notification under the "notification" key of a response.
     */
    public static class Container implements Serializable {
        public ZNotification getNotification() {
            return notification;
        }

        public void setNotification(ZNotification notification) {
            this.notification = notification;
        }

        @Expose
        @SerializedName("notification")
        ZNotification notification;
    }

    public static class Payload implements Serializable {

    }

    /**
     * Builds a new list on every call, in the same order as the containers. A container holding no
     * object adds a null entry.
     */
    public ArrayList<ActivityObject> getAssociatedObjects() {
        ArrayList<ActivityObject> list = new ArrayList<>();
        for (ActivityObject.ObjectContainer container : associatedObjectContainers) {
            list.add(container.getObject());
        }

        return list;
    }

    /**
     * A non-empty summary comes back with its HTML stripped. A null or empty summary falls back to
     * the raw template, which may itself be "".
     */
    public String getSummary() {
        if ((summary != null && !summary.isEmpty())) {
            return Strings.stripHtml(summary);
        }

        return template;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVerifiedUser() {
        return subject.isVerified == 1;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * A null argument is ignored, so the group id keeps its previous value, which starts as "".
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId != null ? groupId : this.groupId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Only 1 counts as valid; the default of 0 makes a notification invalid when the data omits
     * the flag.
     */
    public boolean isValid() {
        return valid == 1;
    }

    public void setValid(boolean valid) {
        if (valid) {
            this.valid = 1;
        } else {
            this.valid = 0;
        }
    }

    /**
     * Holds the actor of the notification. Verification and follow state stay as ints and are read
     * through ZNotification's boolean accessors.
     */
    public static class Subject implements Serializable {
        @Expose
        @SerializedName(value = "id")
        String id = "";
        @Expose
        @SerializedName(value = "name")
        String name = "";
        @Expose
        @SerializedName(value = "user_type")
        String userType = "";
        @Expose
        @SerializedName(value = "type")
        String type = "";
        @Expose
        @SerializedName(value = "thumb")
        String thumb = "";
        @Expose
        @SerializedName(value = "is_verified")
        int isVerified;
        @Expose
        @SerializedName(value = "is_following")
        int isFollowing;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Any non-zero value counts as unseen, unlike the other flags, which require exactly 1.
     */
    public boolean isUnseen() {
        return isUnseen != 0;
    }
}
