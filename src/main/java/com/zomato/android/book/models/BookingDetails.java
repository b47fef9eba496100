/*
 * Holds one table booking as Gson reads it from JSON: each field is bound to a snake_case key by
 * @SerializedName, and @Expose matters only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, which every field here would pass. Most yes/no values
 * arrive as ints and are handed to callers raw; only isBookingConfirmed turns one into a boolean,
 * by testing for exactly 1. The three nested static classes at the end each wrap a single booking
 * under a different JSON key ("booking", "upcoming_booking", "response"), so the same model can be
 * unwrapped from differently shaped responses. Because the class is Serializable, Java
 * serialization of an instance also needs every non-null object it holds (restaurant, booking
 * time, mapping, reasons, snippets and so on) to be serializable.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The only constructor takes arguments, so Gson builds instances without running it; any key
 * absent from the JSON leaves its field at the Java default (0, false or null), and callers see
 * those defaults through the getters.
 */
public class BookingDetails implements Serializable
{

    /**
     * Order id is kept as a String, while previousOrderId below is an int, so the two are not
     * directly comparable without conversion; this one is also filled by the constructor.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("booking_provider_id")
    @Expose
    private int bookingProviderId;
    @SerializedName("booking_provider_name")
    @Expose
    private String bookingProviderName;
    @SerializedName("booking_provider_confirmation_id")
    @Expose
    private String bookingProviderConfirmationId;
    @SerializedName("booking_provider_reservation_id")
    @Expose
    private String bookingProviderReservationId;
    /**
     * Restaurant id as an int; a missing "res_id" reads back as 0.
     */
    @SerializedName("res_id")
    @Expose
    private int resId;
    @SerializedName("booking_provider_res_id")
    @Expose
    private String bookingProviderResId;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("booking_provider_status")
    @Expose
    private String bookingProviderStatus;
    @SerializedName("previous_order_id")
    @Expose
    private int previousOrderId;
    @SerializedName("diner_first_name")
    @Expose
    private String dinerFirstName;
    @SerializedName("diner_last_name")
    @Expose
    private String dinerLastName;
    @SerializedName("diner_email")
    @Expose
    private String dinerEmail;
    @SerializedName("diner_phone")
    @Expose
    private String dinerPhone;
    /**
     * Country code is a String here, while dinerCountryIdNumeric further down is an int read from
     * a separate key.
     */
    @SerializedName("diner_country_code_numeric")
    @Expose
    private String dinerCountryCodeNumeric;
    @SerializedName("party_size")
    @Expose
    private int partySize;
    /**
     * Nested object parsed by Gson from the "booking_time" JSON object; null when the key is
     * absent.
     */
    @SerializedName("booking_time")
    @Expose
    private BookingTime bookingTime;
    @SerializedName("created_time")
    @Expose
    private String createdTime;

    /**
     * Returns true only when "is_booking_confirmed" was exactly 1; a missing key leaves 0 and
     * gives false, and any other number, for example 2, also gives false.
     */
    public boolean isBookingConfirmed()
    {
        return isBookingConfirmed == 1;
    }

    @SerializedName("modified_flag")
    @Expose
    private String modifiedFlag;
    @SerializedName("restaurant")
    @Expose
    private Restaurant restaurant;
    @SerializedName("message_from_restaurant")
    @Expose
    private String messageFromRestaurant;
    /**
     * Read as a JSON boolean under "timezone"; a missing key gives false through isTimezone.
     */
    @SerializedName("timezone")
    @Expose
    private boolean timezone;
    /**
     * These URL fields are bound to keys spelled with underscores between the letters ("_u_r_l",
     * "map_u_r_l" and so on), so renaming the keys on either side breaks the binding silently and
     * leaves the fields null.
     */
    @SerializedName("_u_r_l")
    @Expose
    private String URL;
    @SerializedName("map_u_r_l")
    @Expose
    private String mapURL;
    @SerializedName("booking_u_r_l")
    @Expose
    private String bookingURL;
    @SerializedName("image_u_r_l")
    @Expose
    private String imageURL;
    /**
     * Plain int read from "time_diff" and handed out unchanged by getTimeDiff; 0 when absent.
     */
    @SerializedName("time_diff")
    @Expose
    private int timeDiff;
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("booking_provider_image")
    @Expose
    private String bookingProviderImage;
    /**
     * Kept as a raw int and returned as is; this class puts no boolean meaning on it, so callers
     * decide how to read the value.
     */
    @SerializedName("booking_provider_show_image_on_left")
    @Expose
    private int bookingProviderShowImageOnLeft;
    /**
     * Unlike isBookingConfirmed, modifiable and cancellable have no boolean helper; getModifiable
     * and getCancellable return the int as received, 0 when missing.
     */
    @SerializedName("modifiable")
    @Expose
    private int modifiable;
    @SerializedName("cancellable")
    @Expose
    private int cancellable;
    @SerializedName("booking_type")
    @Expose
    private String bookingType;
    @SerializedName("mapping")
    @Expose
    private Mapping mapping;
    @SerializedName("is_birthday")
    @Expose
    private int isBirthday;
    @SerializedName("is_anniversary")
    @Expose
    private int isAnniversary;
    @SerializedName("is_firsttime")
    @Expose
    private int isFirsttime;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_description")
    @Expose
    private String statusDescription;
    @SerializedName("status_color")
    @Expose
    private String statusColor;
    @SerializedName("time_seated")
    @Expose
    private String timeSeated;
    @SerializedName("time_finished")
    @Expose
    private String timeFinished;
    @SerializedName("waitlist_number")
    @Expose
    private int waitlistNumber;
    @SerializedName("deal_id")
    @Expose
    private String dealId;
    @SerializedName("deal_title")
    @Expose
    private String dealTitle;
    @SerializedName("deal_description")
    @Expose
    private String dealDescription;
    @SerializedName("diner_country_id_numeric")
    @Expose
    private int dinerCountryIdNumeric;
    /**
     * Package-private; filled either by Gson from "booking_from" or by the constructor's third
     * argument, and read through getBookingSource, with no setter.
     */
    @SerializedName("booking_from")
    @Expose
    String bookingSource;
    @SerializedName("inbound_phone")
    @Expose
    String inboundPhone;
    /**
     * Polling hints: continuePolling is an int flag and pollingFrequency a long; both stay 0 when
     * the response omits them.
     */
    @SerializedName("continue_polling")
    @Expose
    int continuePolling;
    @SerializedName("polling_frequency")
    @Expose
    long pollingFrequency;
    /**
     * Field name and its accessors keep the spelling zomatoTimimgs, while the JSON key is
     * "zomato_timings"; only the key decides what Gson binds.
     */
    @SerializedName("zomato_timings")
    @Expose
    String zomatoTimimgs;
    /**
     * List read from the "reasons" key and exposed by getBookingReasons; null when the key is
     * absent.
     */
    @SerializedName("reasons")
    @Expose
    ArrayList<BookRatingReasons> ratingReasonsArrayList;
    /**
     * Raw value behind isBookingConfirmed(); a field and a method sharing a name is legal in Java.
     */
    @SerializedName("is_booking_confirmed")
    @Expose
    int isBookingConfirmed;
    /**
     * The amount, its info, and the cancel texts below have getters but no setters, so they are
     * filled only by deserialization.
     */
    @SerializedName("booking_amount")
    @Expose
    private String bookingAmount;
    @SerializedName("booking_amount_info")
    @Expose
    private String bookingAmountInfo;
    @SerializedName("cancellable_text")
    @Expose
    private String cancellableText;
    @SerializedName("cancel_pop_up_text")
    @Expose
    private String cancelPopupText;
    @SerializedName("cancelled_text")
    @Expose
    private String cancelledText;
    /**
     * Nested CancelReasons object read from "cancel_reasons", also replaceable through
     * setCancellationReasons.
     */
    @SerializedName("cancel_reasons")
    @Expose
    private CancelReasons cancellationReasons;

    @SerializedName("booking_preferences")
    @Expose
    private String bookingPreferences;

    /**
     * Getter and setter sit above the field they use; member order has no effect in Java.
     */
    public BookingRequestStatus getBookingRequestStatus()
    {
        return bookingRequestStatus;
    }

    public void setBookingRequestStatus(BookingRequestStatus bookingRequestStatus)
    {
        this.bookingRequestStatus = bookingRequestStatus;
    }

    /**
     * Nested status object read from "booking_request_status_data"; null when absent.
     */
    @SerializedName("booking_request_status_data")
    @Expose
    private BookingRequestStatus bookingRequestStatus;

    /**
     * Read-only: bookingTitle has a getter but no setter.
     */
    @SerializedName("booking_title")
    @Expose
    private String bookingTitle;

    public void setShareDetailsData(ShareDetailsData shareDetailsData) {
        this.shareDetailsData = shareDetailsData;
    }

    public ShareDetailsData getShareDetailsData() {
        return shareDetailsData;
    }

    /**
     * Nested object read from "share_details_data", also settable through setShareDetailsData
     * above.
     */
    @SerializedName("share_details_data")
    @Expose
    private ShareDetailsData shareDetailsData;

    /**
     * Snippet list read from "snippets" and exposed as getBookingSnippetsList /
     * setBookingSnippetsList.
     */
    @SerializedName("snippets")
    @Expose
    private List<SnippetResponseData> snippetsList;

    /**
     * Sets just three fields and leaves every other one at its default; the third argument is
     * stored in bookingSource, the field bound to "booking_from", not in a provider field.
     */
    public BookingDetails(String orderId, String bookingProviderName, String bookingProviderSource)
    {
        this.orderId = orderId;
        this.bookingProviderName = bookingProviderName;
        this.bookingSource = bookingProviderSource;
    }

    /**
     * Returns the stored list itself (null if "reasons" was absent), so changes a caller makes to
     * it show up in this object.
     */
    public ArrayList<BookRatingReasons> getBookingReasons()
    {
        return ratingReasonsArrayList;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public int getBookingProviderId()
    {
        return bookingProviderId;
    }

    public void setBookingProviderId(int bookingProviderId)
    {
        this.bookingProviderId = bookingProviderId;
    }

    public String getBookingProviderConfirmationId()
    {
        return bookingProviderConfirmationId;
    }

    public void setBookingProviderConfirmationId(String bookingProviderConfirmationId)
    {
        this.bookingProviderConfirmationId = bookingProviderConfirmationId;
    }

    public String getBookingProviderReservationId()
    {
        return bookingProviderReservationId;
    }

    public void setBookingProviderReservationId(String bookingProviderReservationId)
    {
        this.bookingProviderReservationId = bookingProviderReservationId;
    }

    public int getResId()
    {
        return resId;
    }

    public void setResId(int resId)
    {
        this.resId = resId;
    }

    public String getBookingProviderResId()
    {
        return bookingProviderResId;
    }

    public void setBookingProviderResId(String bookingProviderResId)
    {
        this.bookingProviderResId = bookingProviderResId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public String getBookingProviderStatus()
    {
        return bookingProviderStatus;
    }

    public void setBookingProviderStatus(String bookingProviderStatus)
    {
        this.bookingProviderStatus = bookingProviderStatus;
    }

    public int getPreviousOrderId()
    {
        return previousOrderId;
    }

    public void setPreviousOrderId(int previousOrderId)
    {
        this.previousOrderId = previousOrderId;
    }

    public String getDinerFirstName()
    {
        return dinerFirstName;
    }

    public void setDinerFirstName(String dinerFirstName)
    {
        this.dinerFirstName = dinerFirstName;
    }

    public String getDinerLastName()
    {
        return dinerLastName;
    }

    public void setDinerLastName(String dinerLastName)
    {
        this.dinerLastName = dinerLastName;
    }

    public String getDinerEmail()
    {
        return dinerEmail;
    }

    public void setDinerEmail(String dinerEmail)
    {
        this.dinerEmail = dinerEmail;
    }

    public String getDinerPhone()
    {
        return dinerPhone;
    }

    public void setDinerPhone(String dinerPhone)
    {
        this.dinerPhone = dinerPhone;
    }

    public String getDinerCountryCodeNumeric()
    {
        return dinerCountryCodeNumeric;
    }

    public void setDinerCountryCodeNumeric(String dinerCountryCodeNumeric)
    {
        this.dinerCountryCodeNumeric = dinerCountryCodeNumeric;
    }

    public int getPartySize()
    {
        return partySize;
    }

    public void setPartySize(int partySize)
    {
        this.partySize = partySize;
    }

    public BookingTime getBookingTime()
    {
        return bookingTime;
    }

    public void setBookingTime(BookingTime bookingTime)
    {
        this.bookingTime = bookingTime;
    }

    public String getCreatedTime()
    {
        return createdTime;
    }

    public void setCreatedTime(String createdTime)
    {
        this.createdTime = createdTime;
    }

    public String getModifiedFlag()
    {
        return modifiedFlag;
    }

    public void setModifiedFlag(String modifiedFlag)
    {
        this.modifiedFlag = modifiedFlag;
    }

    public Restaurant getRestaurant()
    {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant)
    {
        this.restaurant = restaurant;
    }

    public String getMessageFromRestaurant()
    {
        return messageFromRestaurant;
    }

    public void setMessageFromRestaurant(String messageFromRestaurant)
    {
        this.messageFromRestaurant = messageFromRestaurant;
    }

    /**
     * Returns the boolean read from "timezone", false if it was missing.
     */
    public boolean isTimezone()
    {
        return timezone;
    }

    public void setTimezone(boolean timezone)
    {
        this.timezone = timezone;
    }

    public String getURL()
    {
        return URL;
    }

    public void setURL(String URL)
    {
        this.URL = URL;
    }

    public String getMapURL()
    {
        return mapURL;
    }

    public void setMapURL(String mapURL)
    {
        this.mapURL = mapURL;
    }

    public String getBookingURL()
    {
        return bookingURL;
    }

    public void setBookingURL(String bookingURL)
    {
        this.bookingURL = bookingURL;
    }

    public String getImageURL()
    {
        return imageURL;
    }

    public void setImageURL(String imageURL)
    {
        this.imageURL = imageURL;
    }

    /**
     * Int flag read from "past_booking_flag", returned unchanged; 0 when absent.
     */
    @SerializedName("past_booking_flag")
    @Expose
    private int pastBookingFlag;

    public int getPastBookingFlag() {
        return pastBookingFlag;
    }

    public void setPastBookingFlag(int pastBookingFlag) {
        this.pastBookingFlag = pastBookingFlag;
    }

    public int getTimeDiff()
    {
        return timeDiff;
    }

    public void setTimeDiff(int timeDiff)
    {
        this.timeDiff = timeDiff;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getBookingProviderName()
    {
        return bookingProviderName;
    }

    public void setBookingProviderName(String bookingProviderName)
    {
        this.bookingProviderName = bookingProviderName;
    }

    public String getBookingProviderImage()
    {
        return bookingProviderImage;
    }

    public void setBookingProviderImage(String bookingProviderImage)
    {
        this.bookingProviderImage = bookingProviderImage;
    }

    public int getBookingProviderShowImageOnLeft()
    {
        return bookingProviderShowImageOnLeft;
    }

    public void setBookingProviderShowImageOnLeft(int bookingProviderShowImageOnLeft)
    {
        this.bookingProviderShowImageOnLeft = bookingProviderShowImageOnLeft;
    }

    public int getModifiable()
    {
        return modifiable;
    }

    public void setModifiable(int modifiable)
    {
        this.modifiable = modifiable;
    }

    public int getCancellable()
    {
        return cancellable;
    }

    public void setCancellable(int cancellable)
    {
        this.cancellable = cancellable;
    }

    public String getBookingType()
    {
        return bookingType;
    }

    public void setBookingType(String bookingType)
    {
        this.bookingType = bookingType;
    }

    public Mapping getMapping()
    {
        return mapping;
    }

    public void setMapping(Mapping mapping)
    {
        this.mapping = mapping;
    }

    public int getIsBirthday()
    {
        return isBirthday;
    }

    public void setIsBirthday(int isBirthday)
    {
        this.isBirthday = isBirthday;
    }

    public int getIsAnniversary()
    {
        return isAnniversary;
    }

    public void setIsAnniversary(int isAnniversary)
    {
        this.isAnniversary = isAnniversary;
    }

    public int getIsFirsttime()
    {
        return isFirsttime;
    }

    public void setIsFirsttime(int isFirsttime)
    {
        this.isFirsttime = isFirsttime;
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getStatusColor()
    {
        return statusColor;
    }

    public void setStatusColor(String statusColor)
    {
        this.statusColor = statusColor;
    }

    public String getStatusDescription()
    {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription)
    {
        this.statusDescription = statusDescription;
    }

    public String getTimeSeated()
    {
        return timeSeated;
    }

    public void setTimeSeated(String timeSeated)
    {
        this.timeSeated = timeSeated;
    }

    public String getTimeFinished()
    {
        return timeFinished;
    }

    public void setTimeFinished(String timeFinished)
    {
        this.timeFinished = timeFinished;
    }

    /**
     * Returns the raw "stop_polling" value, a key separate from "continue_polling"; both are
     * stored independently and neither is derived from the other.
     */
    public int getStopPolling()
    {
        return stopPolling;
    }

    public void setStopPolling(int stopPolling)
    {
        this.stopPolling = stopPolling;
    }

    /**
     * Declared after its accessors; defaults to 0 when the response omits "stop_polling".
     */
    @SerializedName("stop_polling")
    @Expose
    private int stopPolling;

    public int getWaitlistNumber()
    {
        return waitlistNumber;
    }

    public void setWaitlistNumber(int waitlistNumber)
    {
        this.waitlistNumber = waitlistNumber;
    }

    public String getDealId()
    {
        return dealId;
    }

    public void setDealId(String dealId)
    {
        this.dealId = dealId;
    }

    public String getDealTitle()
    {
        return dealTitle;
    }

    public void setDealTitle(String dealTitle)
    {
        this.dealTitle = dealTitle;
    }

    public String getDealDescription()
    {
        return dealDescription;
    }

    public void setDealDescription(String dealDescription)
    {
        this.dealDescription = dealDescription;
    }

    public int getDinerCountryIdNumeric()
    {
        return dinerCountryIdNumeric;
    }

    public void setDinerCountryIdNumeric(int dinerCountryIdNumeric)
    {
        this.dinerCountryIdNumeric = dinerCountryIdNumeric;
    }

    /**
     * Returns whichever value was set last, either the constructor's third argument or the
     * "booking_from" value from JSON.
     */
    public String getBookingSource()
    {
        return bookingSource;
    }

    public String getInboundPhone()
    {
        return inboundPhone;
    }

    /**
     * Returns the raw "continue_polling" int; this class does not reconcile it with
     * getStopPolling.
     */
    public int getContinuePolling()
    {
        return continuePolling;
    }

    public void setContinuePolling(int continuePolling)
    {
        this.continuePolling = continuePolling;
    }

    public long getPollingFrequency()
    {
        return pollingFrequency;
    }

    public void setPollingFrequency(long pollingFrequency)
    {
        this.pollingFrequency = pollingFrequency;
    }

    public String getZomatoTimimgs()
    {
        return zomatoTimimgs;
    }

    public void setZomatoTimimgs(String zomatoTimimgs)
    {
        this.zomatoTimimgs = zomatoTimimgs;
    }

    /**
     * Amount is a String as received, returned with no parsing or formatting.
     */
    public String getBookingAmount()
    {
        return bookingAmount;
    }

    public String getBookingAmountInfo()
    {
        return bookingAmountInfo;
    }

    public String getCancellableText()
    {
        return cancellableText;
    }

    public String getCancelPopupText()
    {
        return cancelPopupText;
    }

    public String getCancelledText()
    {
        return cancelledText;
    }

    /**
     * Returns the nested cancel data, or null when "cancel_reasons" was absent.
     */
    public CancelReasons getCancellationReasons()
    {
        return cancellationReasons;
    }

    public void setCancellationReasons(CancelReasons cancellationReasons)
    {
        this.cancellationReasons = cancellationReasons;
    }

    public String getBookingPreferences()
    {
        return bookingPreferences;
    }

    public void setBookingPreferences(String bookingPreferences)
    {
        this.bookingPreferences = bookingPreferences;
    }

    public String getBookingTitle(){
        return bookingTitle;
    }

    /**
     * Returns the stored list itself, null when "snippets" was absent.
     */
    public List<SnippetResponseData> getBookingSnippetsList() {
        return snippetsList;
    }

    public void setBookingSnippetsList(List<SnippetResponseData> snippetsList) {
        this.snippetsList = snippetsList;
    }

    /**
     * Wrapper for a booking under the JSON key "booking"; BookingHistoryResponse reads its
     * "bookings" array as a list of these and unwraps each one.
     */
    public static class BookingContainer implements Serializable
    {
        @SerializedName("booking")
        @Expose
        BookingDetails booking;

        /**
         * Returns the wrapped booking, or null if the wrapping object had no "booking" key.
         */
        public BookingDetails getBookingDetails()
        {
            return booking;
        }

        public void setBookingDetails(BookingDetails booking)
        {
            this.booking = booking;
        }
    }

    /**
     * Same wrapping as BookingContainer, but for a booking sent under the key "upcoming_booking".
     */
    public static class UpcomingBookingContainer implements Serializable
    {
        @SerializedName("upcoming_booking")
        @Expose
        BookingDetails booking;

        public BookingDetails getBookingDetails()
        {
            return booking;
        }

        public void setBookingDetails(BookingDetails booking)
        {
            this.booking = booking;
        }
    }

    /**
     * Same wrapping again, for a booking sent under the key "response".
     */
    public static class ResponseContainer implements Serializable
    {
        @SerializedName("response")
        @Expose
        BookingDetails booking;

        public BookingDetails getBookingDetails()
        {
            return booking;
        }

        public void setBookingDetails(BookingDetails booking)
        {
            this.booking = booking;
        }
    }
}
