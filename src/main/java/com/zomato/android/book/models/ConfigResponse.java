/*
 * Gson model of a restaurant's booking configuration. It covers the user, phone country details,
 * party-size defaults, reservation timing strings, slot settings, display texts, sources, slot
 * sessions and request parameters. Most members are plain getter and setter pairs over the JSON
 * fields. Sources and slot sessions arrive wrapped in per-item Container objects, so their getters
 * unwrap into new lists and their setters wrap each item again. Several flags are stored as ints
 * or Integers rather than booleans; only the additional-request flag has a boolean helper, which
 * treats exactly 1 as true.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigResponse implements Serializable {

    public static final String TIMESLOT = "timeslot";
    public static final String SESSION = "session";

    /**
     * Nested User object, which stays null when the key is missing.
     */
    @Expose
    @SerializedName(value = "user")
    private User user;

    /**
     * Integer rather than int, so a missing key leaves null instead of 0.
     */
    @Expose
    @SerializedName(value = "phone_country_id")
    private Integer phoneCountryId;

    @Expose
    @SerializedName(value = "phone_iso_code")
    private String phoneIsoCode;

    @Expose
    @SerializedName(value = "phone_country_code")
    private String phoneCountryCode;

    /**
     * Kept as the raw JSON string; this class does no parsing of the time value.
     */
    @Expose
    @SerializedName(value = "reservation_lead_time")
    private String reservationLeadTime;

    /**
     * Integer, so a missing key leaves null. Assigning the getter's result straight to an int
     * would then throw a NullPointerException while unboxing.
     */
    @Expose
    @SerializedName(value = "is_phone_verification_required")
    private Integer isPhoneVerificationRequired;

    /**
     * Primitive int flags default to 0 when the key is absent, unlike the Integer fields nearby,
     * which stay null.
     */
    @Expose
    @SerializedName(value = "requires_slotlock")
    private int requiresSlotlock;

    @Expose
    @SerializedName(value = "userdetails_modifiable")
    private int userDetailsModifiable;

    /**
     * Boxed party-size defaults that can be null here, unlike the primitive defaults in
     * CheckAvailabilityResponse, which read as 0.
     */
    @Expose
    @SerializedName(value = "default_max_party_size")
    private Integer defaultMaxPartySize;

    @Expose
    @SerializedName(value = "default_min_party_size")
    private Integer defaultMinPartySize;

    /**
     * Raw string like reservationLeadTime; no conversion to a date or duration happens in this
     * class.
     */
    @Expose
    @SerializedName(value = "max_advance_reservation")
    private String maxAdvanceReservation;

    @Expose
    @SerializedName(value = "slot_type")
    private String slotType;

    /**
     * Integer that stays null if the reply omits it, so callers must check before doing
     * arithmetic.
     */
    @Expose
    @SerializedName(value = "reservation_slot_span")
    private Integer reservationSlotSpan;

    @Expose
    @SerializedName(value = "restaurant_notice")
    private String restaurantNotice;

    @Expose
    @SerializedName(value = "book_button_heading")
    private String bookButtonHeading;

    @Expose
    @SerializedName(value = "book_button_subheading")
    private String bookButtonSubheading;

    /**
     * Receives the value of the JSON key country_flag as given; no format check is made.
     */
    @Expose
    @SerializedName(value = "country_flag")
    private String countryFlagUrl;

    @Expose
    @SerializedName(value = "restaurant")
    private Restaurant restaurant;

    /**
     * 0/1 style int read as a boolean through isAdditionalRequestRequired.
     */
    @Expose
    @SerializedName(value = "is_additional_request_required")
    private int additionalRequestRequired;

    /**
     * Cache of the list last built by getSourcesList. It has no JSON annotations and is reassigned
     * on each call that finds containers.
     */
    private ArrayList<Sources> listSources;

    /**
     * Package-private, unlike the other fields, and initially empty. setSourcesList can set it to
     * null.
     */
    @Expose
    @SerializedName(value = "sources")
    ArrayList<Sources.Container> sourcesContainers = new ArrayList<>();

    /**
     * Holds the list built by the latest getSlotSessions call, with no JSON annotations.
     */
    private ArrayList<SlotSession> listSlotSessions;

    @Expose
    @SerializedName(value = "slot_sessions")
    private List<SlotSession.Container> slotSessionsContainer = new ArrayList<>();

    /**
     * Starts as an empty list. setReqParams can replace it with null or any list, and getReqParams
     * returns the stored reference itself, so edits made through the returned list change this
     * object.
     */
    @Expose
    @SerializedName(value = "req_params")
    private List<ReqParamsConfig> reqParams = new ArrayList<>();

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Integer getPhoneCountryId() {
        return phoneCountryId;
    }

    public void setPhoneCountryId(Integer phoneCountryId) {
        this.phoneCountryId = phoneCountryId;
    }

    public String getPhoneIsoCode() {
        return phoneIsoCode;
    }

    public void setPhoneIsoCode(String phoneIsoCode) {
        this.phoneIsoCode = phoneIsoCode;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getReservationLeadTime() {
        return reservationLeadTime;
    }

    public void setReservationLeadTime(String reservationLeadTime) {
        this.reservationLeadTime = reservationLeadTime;
    }

    public Integer getIsPhoneVerificationRequired() {
        return isPhoneVerificationRequired;
    }

    public void setIsPhoneVerificationRequired(Integer isPhoneVerificationRequired) {
        this.isPhoneVerificationRequired = isPhoneVerificationRequired;
    }

    public int getRequiresSlotlock() {
        return requiresSlotlock;
    }

    public void setRequiresSlotlock(int requiresSlotlock) {
        this.requiresSlotlock = requiresSlotlock;
    }

    public int getUserDetailsModifiable() {
        return userDetailsModifiable;
    }

    public void setUserDetailsModifiable(int userDetailsModifiable) {
        this.userDetailsModifiable = userDetailsModifiable;
    }

    public Integer getReservationSlotSpan() {
        return reservationSlotSpan;
    }

    public void setReservationSlotSpan(Integer reservationSlotSpan) {
        this.reservationSlotSpan = reservationSlotSpan;
    }

    public String getMaxAdvanceReservation() {
        return maxAdvanceReservation;
    }

    public void setMaxAdvanceReservation(String maxAdvanceReservation) {
        this.maxAdvanceReservation = maxAdvanceReservation;
    }

    public Integer getDefaultMinPartySize() {
        return defaultMinPartySize;
    }

    public void setDefaultMinPartySize(Integer defaultMinPartySize) {
        this.defaultMinPartySize = defaultMinPartySize;
    }

    public Integer getDefaultMaxPartySize() {
        return defaultMaxPartySize;
    }

    public void setDefaultMaxPartySize(Integer defaultMaxPartySize) {
        this.defaultMaxPartySize = defaultMaxPartySize;
    }

    public String getSlotType() {
        return slotType;
    }

    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    /**
     * Unwraps slot-session containers and skips null wrappers and null payloads: containers
     * holding S1 and nothing give [S1]. Returns null, not an empty list, when there are no
     * containers.
     */
    public List<SlotSession> getSlotSessions() {
        if (slotSessionsContainer == null || slotSessionsContainer.size() == 0) {
            return null;
        }
        listSlotSessions = new ArrayList<>(slotSessionsContainer.size());

        for (int i = 0; i < slotSessionsContainer.size(); i++) {
            if (slotSessionsContainer.get(i) != null && slotSessionsContainer.get(i).getSlotSession() != null) {
                listSlotSessions.add(slotSessionsContainer.get(i).getSlotSession());
            }
        }

        return listSlotSessions;
    }

    /**
     * Only null clears the containers. An empty list stores an empty container list, and null
     * sessions become payload-less wrappers that getSlotSessions drops.
     */
    public void setSlotSessions(ArrayList<SlotSession> slotSessions) {
        if (slotSessions == null) {
            this.slotSessionsContainer = null;
            return;
        }

        ArrayList<SlotSession.Container> cc = new ArrayList<>(slotSessions.size());

        for (SlotSession dealkey : slotSessions) {
            SlotSession.Container container = new SlotSession.Container();
            container.setSlotSession(dealkey);
            cc.add(container);
        }
        this.slotSessionsContainer = cc;
    }

    public String getRestaurantNotice() {
        return restaurantNotice;
    }

    public void setRestaurantNotice(String restaurantNotice) {
        this.restaurantNotice = restaurantNotice;
    }

    public List<ReqParamsConfig> getReqParams() {
        return reqParams;
    }

    public void setReqParams(List<ReqParamsConfig> reqParams) {
        this.reqParams = reqParams;
    }

    /**
     * Unwraps sources with the same skipping rules. When there are no containers, it builds
     * nothing and returns listSources as it stands: null if no earlier call built a list,
     * otherwise the list from that earlier call.
     */
    public ArrayList<Sources> getSourcesList() {
        if (sourcesContainers != null && !sourcesContainers.isEmpty()) {
            listSources = new ArrayList<>(sourcesContainers.size());

            for (Sources.Container container : sourcesContainers) {
                if (container != null && container.getSources() != null) {
                    listSources.add(container.getSources());
                }
            }
            return listSources;
        } else {
            return listSources;
        }
    }

    /**
     * Null or empty input sets the containers to null. getSourcesList then falls into its
     * no-container branch and returns whatever listSources last held.
     */
    public void setSourcesList(ArrayList<Sources> sources) {

        if (sources == null || sources.isEmpty()) {
            this.sourcesContainers = null;
            return;
        }

        ArrayList<Sources.Container> cc = new ArrayList<>(sources.size());

        for (Sources source : sources) {
            Sources.Container container = new Sources.Container();
            container.setSources(source);
            cc.add(container);
        }
        this.sourcesContainers = cc;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public void setCountryFlagUrl(String countryFlagUrl) {
        this.countryFlagUrl = countryFlagUrl;
    }

    public int getAdditionalRequestRequired() {
        return additionalRequestRequired;
    }

    /**
     * True only when the stored value is exactly 1; 0, 2 or -1 all give false.
     */
    public boolean isAdditionalRequestRequired() {
        return getAdditionalRequestRequired() == 1;
    }

    public void setAdditionalRequestRequired(int additionalRequestRequired) {
        this.additionalRequestRequired = additionalRequestRequired;
    }

    public String getBookButtonHeading() {
        return bookButtonHeading;
    }

    public void setBookButtonHeading(String bookButtonHeading) {
        this.bookButtonHeading = bookButtonHeading;
    }

    public String getBookButtonSubheading() {
        return bookButtonSubheading;
    }

    public void setBookButtonSubheading(String bookButtonSubheading) {
        this.bookButtonSubheading = bookButtonSubheading;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    /**
     * Non-static inner class describing one request parameter, with a display label, a name and
     * its selectable options.
     */
    public class ReqParamsConfig {
        @Expose
        @SerializedName(value = "label")
        private String label;

        @Expose
        @SerializedName(value = "name")
        private String name;

        /**
         * Starts empty, but setOptions can replace it with null.
         */
        @Expose
        @SerializedName(value = "options")
        private List<Option> options = new ArrayList<>();


        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Option> getOptions() {
            return options;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
        }

        /**
         * Nested inside an inner class, so creating an Option with new needs an existing
         * ReqParamsConfig instance. Each Option pairs a label for display with its value.
         */
        public class Option {
            @Expose
            @SerializedName(value = "label")
            private String label;

            @Expose
            @SerializedName(value = "value")
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

}
