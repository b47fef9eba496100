/*
 * Models a location returned in suggestion and order responses: identity fields, entity id and
 * type, city, coordinates and delivery-charge rules. JSON integer flags come out as booleans that
 * are true only for 1, and their setters write 1 or 0 so the values go back to JSON in the same
 * form. Two locations are equal when their parameter and entity id match. clone gives a copy with
 * its own extra-charge object, and three container classes unwrap the "location_suggestions",
 * "locations" and "location" envelopes.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.response.Place;

import java.io.Serializable;
import java.util.ArrayList;

public class ZLocation implements Serializable, Cloneable
{

    @Expose
    @SerializedName(value = "type")
    private String type = "";

    @Expose
    @SerializedName(value = "name")
    private String name = "";

    @Expose
    @SerializedName(value = "id")
    private int id;

    @Expose
    @SerializedName(value = "description")
    private String description = "";

    @Expose
    @SerializedName(value = "source")
    private String source = "";

    /**
     * Integer flag read by isRestaurantDelivers: 1 means true and any other value false.
     */
    @Expose
    @SerializedName(value = "is_delivery_location_for_restaurant")
    private int restaurantDelivers = 0;

    @Expose
    @SerializedName(value = "full_name")
    private String fullName;

    /**
     * Same 0/1 convention as restaurantDelivers, read by isRecentPlaceSuggestion.
     */
    @Expose
    @SerializedName(value = "is_recent_place_suggestion")
    private int recentPlaceSuggestion = 0;

    @Expose
    @SerializedName(value = "min_delivery_amount")
    private double minDeliveryAmount = 0;

    @Expose
    @SerializedName(value = "extra_delivery_charge_amount")
    private double extraDeliveryChargeAmount = 0;

    @Expose
    @SerializedName(value = "always_apply_delivery_charges")
    private int alwaysApplyDeliveryCharges = 0;

    /**
     * Object field that clone copies separately, so a cloned location does not share it with the
     * original.
     */
    @Expose
    @SerializedName(value = "extra_delivery_charge")
    private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin;

    /**
     * Neither field is annotated, so exposed-only Gson leaves them at these defaults; only the
     * setters change them.
     */
    private boolean representsCurrentLocation = false;
    private String subzoneName = "";

    @Expose
    @SerializedName(value = "title")
    String title;

    @Expose
    @SerializedName(value = "entity_id")
    int entityId;

    @Expose
    @SerializedName(value = "parameter")
    String parameter = "";

    /**
     * Coordinates are held as strings; setLatitude and setLongitude turn doubles into this form.
     */
    @Expose
    @SerializedName(value = "latitude")
    String latitude = "0.0";

    @Expose
    @SerializedName(value = "longitude")
    String longitude = "0.0";

    @Expose
    @SerializedName(value = "entity_type")
    String entityType;

    @Expose
    @SerializedName(value = "city_id")
    int cityId;

    @Expose
    @SerializedName(value = "min_order")
    double minOrder = 0;

    @Expose
    @SerializedName(value = "accept_below_min_order")
    int acceptBelowMinOrder = 0;

    @Expose
    @SerializedName(value = "extra_charge_min_order")
    double extraChargeMinOrder = 0;

    @Expose
    @SerializedName(value = "place")
    private Place place;

    public double getMinOrder()
    {
        return minOrder;
    }

    public void setMinOrder(double minOrder)
    {
        this.minOrder = minOrder;
    }

    /**
     * Only a stored 1 accepts orders below the minimum; any other integer from JSON reads as
     * false.
     */
    public boolean acceptsBelowMinOrder()
    {
        return acceptBelowMinOrder == 1;
    }

    /**
     * Stores 1 or 0 rather than a boolean, keeping the field in the integer form used by
     * "accept_below_min_order".
     */
    public void setAcceptBelowMinOrder(boolean accept)
    {
        if(accept)
            acceptBelowMinOrder = 1;
        else
            acceptBelowMinOrder = 0;
    }

    public double getExtraChargeMinOrder()
    {
        return extraChargeMinOrder;
    }

    public void setExtraChargeMinOrder(double extraChargeMinOrder)
    {
        this.extraChargeMinOrder = extraChargeMinOrder;
    }

    public int getEntityId()
    {
        return entityId;
    }

    public void setEntityId(int entityId)
    {
        this.entityId = entityId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getParameter()
    {
        return parameter;
    }

    public void setParameter(String url)
    {
        this.parameter = url;
    }

    public double getLatitude()
    {
        return 0.0;
    }

    public double getLongitude()
    {
        return 0.0;
    }

    public String getEntityType()
    {
        return entityType;
    }

    public void setEntityType(String entityType)
    {
        this.entityType = entityType;
    }

    public int getCityId()
    {
        return cityId;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    /**
     * Repeats the field defaults and also creates the extra-charge object, so a fresh instance
     * never has it null. Fields it does not set keep their initializers: type and name stay empty
     * strings, while fullName, title and entityType stay null.
     */
    public ZLocation()
    {
        this.description = "";
        this.source = "";
        this.restaurantDelivers = 0;
        this.recentPlaceSuggestion = 0;
        this.parameter = "";
        this.latitude = "0.0";
        this.longitude = "0.0";
        this.minOrder = 0;
        this.acceptBelowMinOrder = 0;
        this.extraChargeMinOrder = 0;
        this.minDeliveryAmount = 0;
        this.extraDeliveryChargeAmount = 0;
        this.alwaysApplyDeliveryCharges = 0;
        this.extraDeliveryChargeBelowMin = new ExtraDeliveryChargeBelowMinObject();
    }

    @Override
    public boolean equals(Object o)
    {
        // Matches on parameter and entityId only; name, coordinates and charges are ignored. For
        // example, two locations with the same parameter and entityId 5 are equal even if their
        // names differ. this.parameter must be non-null, which holds unless JSON or setParameter
        // puts null there.
        return (o instanceof ZLocation) && (parameter.equals(((ZLocation) o).getParameter())) && (entityId == ((ZLocation) o).getEntityId());
    }

    public void setLatitude(double latitude)
    {
        // Stores the double as its decimal string, for example 12.5 becomes "12.5".
        this.latitude = String.valueOf(latitude);
    }

    public void setLongitude(double longitude)
    {
        this.longitude = String.valueOf(longitude);
    }

    public boolean representsCurrentLocation()
    {
        return representsCurrentLocation;
    }

    public void setRepresentsCurrentLocation(boolean representsCurrentLocation)
    {
        this.representsCurrentLocation = representsCurrentLocation;
    }

    public String getSubzoneName()
    {
        return subzoneName;
    }

    public void setSubzoneName(String subzoneName)
    {
        this.subzoneName = subzoneName;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public boolean isRestaurantDelivers() {
        return restaurantDelivers == 1;
    }

    public void setRestaurantDelivers(boolean restaurantDelivers) {
        if(restaurantDelivers)
            this.restaurantDelivers = 1;
        else
            this.restaurantDelivers = 0;
    }

    public String getFullName()
    {
        return fullName;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public boolean isRecentPlaceSuggestion() {
        return recentPlaceSuggestion == 1;
    }

    public void setRecentPlaceSuggestion(boolean recentPlaceSuggestion) {
        if(recentPlaceSuggestion)
            this.recentPlaceSuggestion = 1;
        else
            this.recentPlaceSuggestion = 0;

    }

    public double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public double getExtraDeliveryChargeAmount() {
        return extraDeliveryChargeAmount;
    }

    public void setExtraDeliveryChargeAmount(double extraDeliveryChargeAmount) {
        this.extraDeliveryChargeAmount = extraDeliveryChargeAmount;
    }

    public boolean isAlwaysApplyDeliveryCharges() {
        return alwaysApplyDeliveryCharges == 1;
    }

    public void setAlwaysApplyDeliveryCharges(boolean alwaysApplyDeliveryCharges) {
        if(alwaysApplyDeliveryCharges)
            this.alwaysApplyDeliveryCharges = 1;
        else
            this.alwaysApplyDeliveryCharges = 0;
    }

    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
        return extraDeliveryChargeBelowMin;
    }

    public void setExtraDeliveryChargeBelowMin(ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin) {
        this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMin;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    /**
     * Only locationContainers is filled from the JSON "locations" key; the plain locations list
     * has no annotation and is set only through setLocations.
     */
    public static class OrderOuterContainer implements Serializable {
        ArrayList<ZLocation> locations;

        @Expose
        @SerializedName(value = "locations")
        ArrayList<OrderContainer> locationContainers = new ArrayList<>();

        public ArrayList<OrderContainer> getLocationContainers() {
            return locationContainers;
        }

        public void setLocationContainers(ArrayList<OrderContainer> locationContainers) {
            this.locationContainers = locationContainers;
        }

        public ArrayList<ZLocation> getLocations() {
            return locations;
        }

        public void setLocations(ArrayList<ZLocation> locations) {
            this.locations = locations;
        }
    }

    /**
     * Holds the "location_suggestions" array, in which locations arrive directly rather than
     * wrapped.
     */
    public static class OuterContainer implements Serializable
    {
        @Expose
        @SerializedName(value = "location_suggestions")
        ArrayList<ZLocation> locations = new ArrayList<>();

        public ArrayList<ZLocation> getLocations() {
            return locations;
        }

        public void setLocations(ArrayList<ZLocation> locations) {
            this.locations = locations;
        }
    }

    /**
     * Wraps one location under the "location" key; its clone is shallow, so the copy shares the
     * same ZLocation instance.
     */
    public static class OrderContainer implements Serializable, Cloneable
    {
        @Expose
        @SerializedName(value = "location")
        ZLocation location = new ZLocation();

        @Override
        public Object clone() {
            // The class implements Cloneable, so super.clone() does not throw here; the plain
            // Object fallback exists only to satisfy the checked exception.
            Object copy = new Object();
            try {
                copy = super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return copy;
        }

        public ZLocation getLocation() {
            return location;
        }

        public void setLocation(ZLocation location) {
            this.location = location;
        }
    }

    /**
     * Starts from a field-by-field copy, then gives the copy its own extra-charge object, so
     * changing charges on the copy leaves the original alone. The Place and the strings stay
     * shared, and callers must cast the returned Object.
     */
    @Override
    public Object clone() {
        Object copy = new Object();
        try {
            ZLocation loc = (ZLocation)super.clone();
            if (loc.getExtraDeliveryChargeBelowMin() != null) {
                // Relies on the clone of ExtraDeliveryChargeBelowMinObject returning that same
                // type, since the result is cast back to it.
                loc.setExtraDeliveryChargeBelowMin((ExtraDeliveryChargeBelowMinObject)loc.getExtraDeliveryChargeBelowMin().clone());
            }
            copy = loc;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
}
