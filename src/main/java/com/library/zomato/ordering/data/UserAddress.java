/*
 * Holds one delivery address as the server sends it, together with the pricing and delivery rules
 * that apply to it, such as minimum order, extra charges, coordinates and an optional place. Many
 * flags arrive as JSON integers where 1 means true. The boolean accessors convert in both
 * directions, and any other stored number reads as false. clone makes a shallow copy and also
 * clones the extra-charge object, so a copy can change that object without affecting the source.
 * getDeliverySubzoneIdFromPlace falls back from the stored id to the attached place. The nested
 * Container wraps an address under the JSON key "address", and User and its setAddresses build
 * those wrappers.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.lib.data.IconData;
import com.zomato.zdatakit.response.Place;
import com.zomato.zdatakit.restaurantModals.ExtraDeliveryChargeBelowMinObject;

import java.io.Serializable;

public class UserAddress implements Serializable, Cloneable {
    /**
     * Place type compared against place.getPlaceType() in getDeliverySubzoneIdFromPlace to choose
     * whether the id is parsed from the place id.
     */
    public  static final String PLACE_TYPE_DSZ = "DSZ";
    @Expose
    @SerializedName(value = "id")
    int id;
    @Expose
    @SerializedName(value = "user_id")
    int userId;
    @Expose
    @SerializedName(value = "address")
    String addressText;
    @Expose
    @SerializedName(value = "alias")
    String alias;
    @Expose
    @SerializedName(value = "pincode")
    String pincode;
    @Expose
    @SerializedName(value = "subzone_id")
    int subzoneId;
    @Expose
    @SerializedName(value = "subzone_name")
    String subzoneName;
    @Expose
    @SerializedName(value = "instructions")
    String specialInstructions;
    boolean isSelected;
    @Expose
    @SerializedName(value = "delivery_subzone_id")
    int deliverySubzoneId;
    @Expose
    @SerializedName(value = "delivery_subzone_name")
    String deliverySubzoneName;
    /**
     * Integer flag written by setRestaurantDelivers; isRestaurantDelivers reads place instead of
     * this value.
     */
    @Expose
    @SerializedName(value = "is_delivery_location_for_restaurant")
    int restaurantDelivers;
    /**
     * Raw integer returned as-is by getIsOrderLocation with no boolean conversion, and set through
     * the four-argument constructor.
     */
    @Expose
    @SerializedName(value = "is_order_location")
    private int isOrderLocation;
    @Expose
    @SerializedName(value = "min_order")
    double minOrder;
    /**
     * 1 means below-minimum orders are accepted. acceptsBelowMinOrder treats every other value,
     * including 2 or -1, as false.
     */
    @Expose
    @SerializedName(value = "accept_below_min_order")
    int acceptBelowMinOrder;
    @Expose
    @SerializedName(value = "extra_charge_min_order")
    double extraChargeMinOrder;
    @Expose
    @SerializedName(value = "min_delivery_amount")
    private double minDeliveryAmount;
    @Expose
    @SerializedName(value = "extra_delivery_charge_amount")
    private double extraDeliveryChargeAmount;
    /**
     * Same 1-or-other encoding as acceptBelowMinOrder, read by isAlwaysApplyDeliveryCharges.
     */
    @Expose
    @SerializedName(value = "always_apply_delivery_charges")
    private int alwaysApplyDeliveryCharges;
    @Expose
    @SerializedName(value = "extra_delivery_charge")
    private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin;
    @Expose
    @SerializedName(value = "city_id")
    private int cityId;
    @Expose
    @SerializedName(value = "entity_id")
    private int entityId;
    @Expose
    @SerializedName(value = "entity_type")
    private String entityType;
    @Expose
    @SerializedName(value = "display_title")
    private String displayTitle;
    @Expose
    @SerializedName(value = "display_subtitle")
    private String displaySubtitle;
    @Expose
    @SerializedName(value = "address_latitude")
    private double latitude;
    @Expose
    @SerializedName(value = "address_longitude")
    private double longitude;
    /**
     * Read as true only when exactly 1, through getIsPinRequired.
     */
    @Expose
    @SerializedName(value = "is_pin_required")
    private int isPinRequired;
    @Expose
    @SerializedName(value = "place")
    private Place place;
    @Expose
    @SerializedName(value = "error_message")
    private String errorMessage;

    @Expose
    @SerializedName(value = "icon")
    private IconData icon;

    public IconData getIcon() {
        return icon;
    }

    /**
     * Neither distance field is exposed to JSON; callers set them after loading, one as display
     * text and one as a number in metres.
     */
    private String distance;
    private float distanceInMetres;



    /**
     * Gives every string an empty value and every number zero, and creates a non-null extra-charge
     * object. Because Gson keeps these values when a key is missing, a partial JSON address still
     * yields empty strings rather than nulls.
     */
    public UserAddress(){
        super();
        addressText="";
        alias="";
        pincode="";
        subzoneName="";
        specialInstructions = "";
        isSelected= false;
        deliverySubzoneName= "";
        specialInstructions="";
        restaurantDelivers = 0;
        isOrderLocation = 0;
        minOrder =0;
        acceptBelowMinOrder = 0;
        extraChargeMinOrder= 0;
        minDeliveryAmount=0;
        extraDeliveryChargeAmount=0;
        alwaysApplyDeliveryCharges=0;
        extraDeliveryChargeBelowMin= new ExtraDeliveryChargeBelowMinObject();
        latitude= 0;
        longitude=0;
        isPinRequired=0;



    }


    /**
     * Sets only the id, coordinates and order-location flag. Every other field keeps the Java
     * default, so strings and extraDeliveryChargeBelowMin are null here, unlike with the no-arg
     * constructor. clone checks for that null before cloning the extra-charge object.
     */
    public UserAddress(int id, double userLat, double userLng, int isOrderLocation){
        this.id = id;
        this.latitude = userLat;
        this.longitude = userLng;
        this.isOrderLocation = isOrderLocation;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getExtraChargeMinOrder() {
        return extraChargeMinOrder;
    }

    public void setExtraChargeMinOrder(double extraChargeMinOrder) {
        this.extraChargeMinOrder = extraChargeMinOrder;
    }

    public double getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    /**
     * Maps the stored integer to a boolean: 1 gives true and 0 or any other number gives false.
     */
    public boolean acceptsBelowMinOrder() {
        boolean acceptsBelowMinOrder = false;
        if(acceptBelowMinOrder == 1){
            acceptsBelowMinOrder = true;
        }
        return acceptsBelowMinOrder;
    }

    /**
     * Stores true as 1 and false as 0, the form that is serialized under "accept_below_min_order".
     */
    public void setAcceptBelowMinOrder(boolean acceptBelowMinOrder) {
        if(acceptBelowMinOrder){
            this.acceptBelowMinOrder = 1;
        } else {
            this.acceptBelowMinOrder = 0;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getSubzoneId() {
        return subzoneId;
    }

    public void setSubzoneId(int subzoneId) {
        this.subzoneId = subzoneId;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public void setSubzoneName(String subzoneName) {
        this.subzoneName = subzoneName;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public Object clone() {
        try {
            UserAddress c = (UserAddress) super.clone();
            if(c.getExtraDeliveryChargeBelowMin()!=null)
            c.setExtraDeliveryChargeBelowMin((ExtraDeliveryChargeBelowMinObject) c.getExtraDeliveryChargeBelowMin().clone());
            return c;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }
    }
    /**
     * Derived only from place: returns false when there is no place, otherwise whatever the place
     * reports for O2 serviceability.
     */
    public boolean isRestaurantDelivers() {
        return place!=null&&place.isO2Serviceablity();
    }

    public void setRestaurantDelivers(boolean restaurantDelivers) {
        if(restaurantDelivers){
            this.restaurantDelivers = 1;
        } else {
            this.restaurantDelivers = 0;
        }
    }

    public int getDeliverySubzoneId() {
        return deliverySubzoneId;
    }

    public void setDeliverySubzoneId(int deliverySubzoneId) {
        this.deliverySubzoneId = deliverySubzoneId;
    }

    public String getDeliverySubzoneName() {
        return deliverySubzoneName;
    }

    public void setDeliverySubzoneName(String deliverySubzoneName) {
        this.deliverySubzoneName = deliverySubzoneName;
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

    /**
     * Returns true only when the stored value is exactly 1.
     */
    public boolean isAlwaysApplyDeliveryCharges() {
        boolean alwaysApplyDeliveryCharges = false;
        if(this.alwaysApplyDeliveryCharges == 1){
            alwaysApplyDeliveryCharges = true;
        }
        return alwaysApplyDeliveryCharges;
    }

    public void setAlwaysApplyDeliveryCharges(boolean alwaysApplyDeliveryCharges) {
        if(alwaysApplyDeliveryCharges){
            this.alwaysApplyDeliveryCharges= 1;
        } else {
            this.alwaysApplyDeliveryCharges = 0;
        }
    }

    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
        return extraDeliveryChargeBelowMin;
    }

    public void setExtraDeliveryChargeBelowMin(ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin) {
        this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMin;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDisplaySubtitle() {
        return displaySubtitle;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean getIsPinRequired() {
        return isPinRequired == 1;
    }

    /**
     * Stores 1 for true and 0 for false, matching what getIsPinRequired checks.
     */
    public void setIsPinRequired(boolean isPinRequired) {
        this.isPinRequired = isPinRequired? 1 : 0;
    }

    public Place getPlace() {
        return this.place;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public float getDistanceInMetres() {
        return distanceInMetres;
    }

    public void setDistanceInMetres(float distance) {
        this.distanceInMetres = distance;
    }

    /**
     * Falls back to place when the stored id is 0. A DSZ place carries the id in its place id, and
     * other places carry it as a field. Without a place the stored id (0) is returned.
     */
    public int getDeliverySubzoneIdFromPlace() {
        // A non-zero stored id is returned unchanged, for example 57 gives 57 whatever place
        // holds; the place is consulted only when the id is 0.
        int deliverySubzoneId = this.deliverySubzoneId;

        if(deliverySubzoneId == 0 && place != null){
            // A place without a type is read as a non-DSZ place.
            if(PLACE_TYPE_DSZ.equals(place.getPlaceType())){
                try{
                    // For example, a DSZ place with place id "1204" yields 1204.
                    deliverySubzoneId = Integer.parseInt(place.getPlaceId());
                }catch (NumberFormatException e){
                    // an unparsable place id leaves the id at 0
                }
            } else {
                // Takes the place's own field as-is, so it can still be 0.
                deliverySubzoneId = place.getDeliverySubzoneId();
            }

        }

        return deliverySubzoneId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getIsOrderLocation() {
        return isOrderLocation;
    }

    /**
     * Not Cloneable, unlike UserAddress. The constructor fills in an empty address, so
     * getUserAddress never returns null unless setUserAddress is given null or the JSON sends
     * "address": null.
     */
    public static class Container implements Serializable {


        @Expose
        @SerializedName(value = "address")
        private UserAddress userAddress;

        public Container(){
            userAddress = new UserAddress();
        }

        public UserAddress getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(UserAddress userAddress) {
            this.userAddress = userAddress;
        }
    }
}
