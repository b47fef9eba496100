/*
 * Holds a geographic lookup result: delivery subzone, city, subzone and place from JSON, plus
 * minimum-order rules kept inside a nested MinOrderObject. The min-order accessors forward to that
 * object. Getters return 0 or false when it is null, and setters create it before writing, so a
 * JSON null there is rebuilt on the first set. The delivery-charge fields have no JSON names and
 * are filled only through setters. toZLocation copies a chosen subset of values into a ZLocation
 * for code that works with that type.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.response.Place;
import com.zomato.zdatakit.restaurantModals.ExtraDeliveryChargeBelowMinObject;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.io.Serializable;

public class ZGeo implements Serializable {

    @Expose
    @SerializedName(value="delivery_subzone_name")
    String deliverySubzoneName;

    @Expose
    @SerializedName(value="delivery_subzone_id")
    int deliverySubzoneId;

    @Expose
    @SerializedName(value="city_name")
    String cityName;

    @Expose
    @SerializedName(value="real_city_name")
    String realCityName;

    @Expose
    @SerializedName(value="city_id")
    int cityId;

    @Expose
    @SerializedName(value="subzone_id")
    int subzoneId;

    /**
     * Source of truth for min order, extra min-order charge, below-minimum acceptance and the
     * restaurant-delivers flag, which it stores as 1 or 0 integers.
     */
    @Expose
    @SerializedName(value = "min_order_obj")
    MinOrderObject minOrderObject;

    /**
     * Not annotated for JSON, unlike the fields above, so these four keep the constructor's
     * defaults after parsing until setters change them.
     */
    private double minDeliveryAmount;
    private double extraDeliveryChargeAmount;
    private boolean alwaysApplyDeliveryCharges;
    private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin;
    @Expose
    @SerializedName(value="place")
    Place place;

    /**
     * Sets empty strings, zero amounts, false for the flag and non-null nested objects. subzone
     * ids, city id and place keep Java defaults of 0 or null.
     */
    public ZGeo(){
        deliverySubzoneName= "";
        cityName= "";
        realCityName= "";
        minOrderObject = new MinOrderObject();
        minDeliveryAmount = 0;
        extraDeliveryChargeAmount=0;
        alwaysApplyDeliveryCharges= false;
        extraDeliveryChargeBelowMin = new ExtraDeliveryChargeBelowMinObject();

    }

    /**
     * Copies the min-order flags and amounts, the city id, the place and the delivery-charge
     * values. The delivery subzone name and id become the location's name and id. subzoneId,
     * cityName, realCityName and extraDeliveryChargeBelowMin are not copied. The zGeo argument
     * must be non-null.
     */
    public static ZLocation toZLocation(ZGeo zGeo) {
        ZLocation location = new ZLocation();
        location.setAcceptBelowMinOrder(zGeo.isAcceptBelowMinOrder());
        location.setExtraChargeMinOrder(zGeo.getExtraChargeMinOrder());
        location.setMinOrder(zGeo.getMinOrder());
        location.setRestaurantDelivers(zGeo.isRestaurantDelivers());
        location.setCityId(zGeo.getCityId());
        location.setName(zGeo.getDeliverySubzoneName());
        location.setId(zGeo.getDeliverySubzoneId());
        // Passes the same Place reference, so the location and this object share one place
        // instance.
        location.setPlace(zGeo.place);
        location.setAlwaysApplyDeliveryCharges(zGeo.isAlwaysApplyDeliveryCharges());
        location.setMinDeliveryAmount(zGeo.getMinDeliveryAmount());
        location.setExtraDeliveryChargeAmount(zGeo.getExtraDeliveryChargeAmount());
        return location;
    }


    public String getDeliverySubzoneName() {
        return deliverySubzoneName;
    }

    public void setDeliverySubzoneName(String deliverySubzoneName) {
        this.deliverySubzoneName = deliverySubzoneName;
    }

    public int getDeliverySubzoneId() {
        return deliverySubzoneId;
    }

    public void setDeliverySubzoneId(int deliverySubzoneId) {
        this.deliverySubzoneId = deliverySubzoneId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRealCityName() {
        return realCityName;
    }

    public void setRealCityName(String realCityName) {
        this.realCityName = realCityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getSubzoneId() {
        return subzoneId;
    }

    public void setSubzoneId(int subzoneId) {
        this.subzoneId = subzoneId;
    }

    /**
     * True only when the nested object exists and its stored flag is exactly 1.
     */
    public boolean isRestaurantDelivers() {
        return minOrderObject!=null &&minOrderObject.getRestaurantDelivers() == 1;
    }

    /**
     * Encodes true as 1 and false as 0, creating the nested object first if the JSON left it null.
     */
    public void setRestaurantDelivers(boolean restaurantDelivers) {
        if(minOrderObject!=null)
        minOrderObject.setRestaurantDelivers(restaurantDelivers ? 1 : 0);
        else {
            minOrderObject=new MinOrderObject();
            minOrderObject.setRestaurantDelivers(restaurantDelivers ? 1 : 0);
        }
    }

    /**
     * Returns 0 when the nested object is missing, so callers cannot tell a missing rule from a
     * minimum of 0.
     */
    public double getMinOrder() {
        if(minOrderObject!=null)
        return minOrderObject.getMinOrder();
        else
        return 0;
    }

    public void setMinOrder(double minOrder) {
        if(minOrderObject!=null)
        minOrderObject.setMinOrder(minOrder);
        else{
            minOrderObject=new MinOrderObject();
            minOrderObject.setMinOrder(minOrder);
        }
    }

    /**
     * Same rule as isRestaurantDelivers: exactly 1 gives true, and any other value or a missing
     * object gives false.
     */
    public boolean isAcceptBelowMinOrder() {
        return minOrderObject!=null && minOrderObject.getAcceptBelowMinOrder() == 1;
    }

    public void setAcceptBelowMinOrder(boolean acceptBelowMinOrder) {
        if(minOrderObject!=null)
        minOrderObject.setAcceptBelowMinOrder(acceptBelowMinOrder ? 1 : 0);
        else{
            minOrderObject=new MinOrderObject();
            minOrderObject.setAcceptBelowMinOrder(acceptBelowMinOrder?1:0);
        }
    }

    /**
     * Returns 0 when there is no nested object, matching getMinOrder.
     */
    public double getExtraChargeMinOrder() {
        if(minOrderObject!=null)
        return minOrderObject.getExtraChargeMinOrder();
        else
        return 0;
    }

    /**
     * Writes into the existing nested object, or creates one first. The other min-order values in
     * a newly created object are whatever MinOrderObject's constructor sets.
     */
    public void setExtraChargeMinOrder(double extraChargeMinOrder) {
        if(minOrderObject!=null)
        minOrderObject.setExtraChargeMinOrder(extraChargeMinOrder);
        else{
            minOrderObject=new MinOrderObject();
            minOrderObject.setExtraChargeMinOrder(extraChargeMinOrder);
        }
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
        return alwaysApplyDeliveryCharges;
    }

    /**
     * Stored as a real boolean here, unlike the 1-or-0 integers used in the JSON-backed min-order
     * object.
     */
    public void setAlwaysApplyDeliveryCharges(boolean alwaysApplyDeliveryCharges) {
        this.alwaysApplyDeliveryCharges = alwaysApplyDeliveryCharges;
    }

    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
        return extraDeliveryChargeBelowMin;
    }

    public void setExtraDeliveryChargeBelowMin(ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin) {
        this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMin;
    }

    /**
     * Returns the deserialized place or null, the same reference that toZLocation passes on.
     */
    public Place getPlace() {
        return place;
    }
}
