/*
 * Models an event post, filled by Gson from JSON: title, description, start and end dates and
 * times as strings, photos, the hosting restaurant, a booking link and coloured type tags. The
 * integer flags is_active and is_valid come out as booleans that are true only for 1, and their
 * setters write 1 or 0 back. Title and description lose their HTML on every read. Small nested
 * classes hold the date, type and booking-link sub-objects, and Container and ArrayContainer
 * unwrap the "event" and "zomato_events" JSON envelopes into plain objects and lists.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZEvent extends MerchantPost {

    public static final String POST_TYPE = "event";

    @Expose
    @SerializedName(value = "distance_str")
    String distanceText = "";

    @Expose
    @SerializedName(value = "types")
    private List<EventType> eventTypes = new ArrayList<>();

    @Expose
    @SerializedName(value = "date_obj")
    private DisplayDate displayDateObj;

    @Expose
    @SerializedName(value = "book_link_obj")
    private BookLinkData bookLinkData;

    /**
     * Returns the short "friendly_timing_str" text; getFriendlyTimingDetailPage returns the longer
     * "friendly_timing_str_long" form.
     */
    public String getFriendlyTiming() {
        return friendlyTiming;
    }

    public String getFriendlyTimingDetailPage() {
        return friendlyTimingDetailPage;
    }

    @Expose
    @SerializedName(value = "friendly_timing_str")
    String friendlyTiming;

    @Expose
    @SerializedName(value = "friendly_timing_str_long")
    String friendlyTimingDetailPage;

    @Expose
    @SerializedName(value = "restaurant")
    RestaurantCompact restaurant;

    /**
     * Stays 0 until JSON supplies "event_id"; the superclass is not involved in this id.
     */
    @Expose
    @SerializedName(value = "event_id")
    int id = 0;

    @Expose
    @SerializedName(value = "start_time")
    String startTime = "";

    @Expose
    @SerializedName(value = "start_date")
    String startDate = "";

    @Expose
    @SerializedName(value = "end_date")
    String endDate = "";

    @Expose
    @SerializedName(value = "end_time")
    String endTime = "";

    /**
     * Defaults to 1, so an event counts as active unless the JSON sends another value.
     */
    @Expose
    @SerializedName(value = "is_active")
    int isActive = 1;

    @Expose
    @SerializedName(value = "is_valid")
    int isValid = 1;

    @Expose
    @SerializedName(value = "date_added")
    String dateAdded = "";

    /**
     * Each photo arrives wrapped in its own container object; getEventPhotos unwraps them.
     */
    @Expose
    @SerializedName(value = "photos")
    ArrayList<ZPhotoDetails.Container> eventPhotoContainers = new ArrayList<>();

    /**
     * Read only as a fallback by getRestaurant, when the single "restaurant" object is absent.
     */
    @Expose
    @SerializedName(value = "restaurants")
    @Deprecated
    ArrayList<RestaurantCompact> restaurants = new ArrayList<>();

    @Expose
    @SerializedName(value = "share_url")
    String shareUrl = "";

    @Expose
    @SerializedName(value = "title")
    String title = "";

    @Expose
    @SerializedName(value = "description")
    String description = "";

    @Expose
    @SerializedName(value = "disclaimer")
    String disclaimer = "";

    @Expose
    @SerializedName(value = "display_date")
    String displayDate = "";

    @Expose
    @SerializedName(value = "display_time")
    String displayTime = "";

    /**
     * Read from "is_zomato_event" and false when that key is missing.
     */
    @Expose
    @SerializedName(value = "is_zomato_event")
    boolean zomatoEvent = false;

    public boolean isZomatoEvent() {
        return zomatoEvent;
    }

    public void setZomatoEvent(boolean zomatoEvent) {
        this.zomatoEvent = zomatoEvent;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Only the exact value 1 is true; 0, 2 or any other number reads as inactive.
     */
    public boolean isActive() {
        return isActive == 1;
    }

    public void setActive(boolean active) {
        isActive = (active ? 1 : 0);
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Builds a new list on each call, so changing the result leaves the event untouched; a null
     * container list, such as after a JSON null, yields an empty list.
     */
    public ArrayList<ZPhotoDetails> getEventPhotos() {
        ArrayList<ZPhotoDetails> photos = new ArrayList<>();
        if (eventPhotoContainers != null) {
            for (ZPhotoDetails.Container container : eventPhotoContainers) {
                photos.add(container.getPhotoDetails());
            }
        }
        return photos;
    }

    /**
     * Prefers the single restaurant object. Otherwise it returns the first entry of the older
     * list, or null when ListUtils.isEmpty reports that list empty.
     */
    public RestaurantCompact getRestaurant() {
        if (restaurant != null) {
            return restaurant;
        }
        return ListUtils.isEmpty(restaurants) ? null : restaurants.get(0);
    }

    /**
     * Same rule as isActive: only a stored 1 counts as valid.
     */
    public boolean isValid() {
        return isValid == 1;
    }

    public void setValid(boolean valid) {
        isValid = (valid ? 1 : 0);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the title with HTML stripped on each read; the stored value keeps its markup.
     */
    public String getTitle() {
        return Strings.stripHtml(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Strips HTML on each read, as getTitle does.
     */
    public String getDescription() {
        return Strings.stripHtml(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public DisplayDate getDisplayDateObj() {
        return displayDateObj;
    }

    /**
     * Returns the live list, so a caller that changes it changes this event.
     */
    public List<EventType> getEventTypes() {
        return eventTypes;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public BookLinkData getBookLinkData() {
        return bookLinkData;
    }

    public void setBookLinkData(BookLinkData bookLinkData) {
        this.bookLinkData = bookLinkData;
    }

    /**
     * One type tag: a display name and a colour string, both empty unless JSON sets them.
     */
    public static class EventType implements Serializable {

        @Expose
        @SerializedName(value = "name")
        public String name = "";

        @Expose
        @SerializedName(value = "color")
        public String color = "";

    }

    /**
     * Booking link target and its label, read from "book_link_obj".
     */
    public static class BookLinkData implements Serializable {

        @Expose
        @SerializedName(value = "link")
        public String link = "";

        @Expose
        @SerializedName(value = "title")
        public String title = "";
    }

    /**
     * Date split into day, month and suffix strings for display, read from "date_obj".
     */
    public static class DisplayDate implements Serializable {

        @Expose
        @SerializedName(value = "date")
        public String date = "";

        @Expose
        @SerializedName(value = "month")
        public String month = "";

        @Expose
        @SerializedName(value = "suffix")
        public String suffix = "";
    }

    /**
     * Unwraps one event sent under the "event" key.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "event")
        ZEvent event;

        public ZEvent getEvent() {
            return event;
        }

        public void setEvent(ZEvent event) {
            this.event = event;
        }
    }

    /**
     * Holds the "zomato_events" array, in which each event sits inside its own Container.
     */
    public static class ArrayContainer implements Serializable {
        @Expose
        @SerializedName(value = "zomato_events")
        ArrayList<Container> eventsContainer;

        /**
         * Unwraps each container into a new list in array order. eventsContainer has no default
         * value, so it must be set from JSON or by setEvents before this is called.
         */
        public ArrayList<ZEvent> getEvents() {
            ArrayList<ZEvent> events = new ArrayList<>();
            for (Container container : eventsContainer) {
                events.add(container.getEvent());
            }
            return events;
        }

        /**
         * Replaces the whole container list, wrapping each event in a new Container; events must
         * be non-null.
         */
        public void setEvents(ArrayList<ZEvent> events) {
            this.eventsContainer = new ArrayList<>();
            for (ZEvent event : events) {
                Container container = new Container();
                container.setEvent(event);
                this.eventsContainer.add(container);
            }
        }

    }

}
