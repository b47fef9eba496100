/*
 * Gson-mapped model of a place: id, type, main, secondary and full names, coordinates kept as
 * strings, a cell id, a serviceability flag and a delivery subzone id. The cell id can be read
 * through getPlaceCellId, but no setter for it is shown. getPlaceParams collects the non-empty
 * identifying fields into a string map keyed by their JSON names.
 */
package com.zomato.zdatakit.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Place implements Serializable {
    @Expose
    @SerializedName("place_id")
    private String placeId;
    @Expose
    @SerializedName("place_type")
    private String placeType;
    @Expose
    @SerializedName("place_name_main")
    private String placeNameMain;
    @Expose
    @SerializedName("place_name_secondary")
    private String placeNameSecondary;
    /**
     * Latitude and longitude stay as strings; nothing here parses or range-checks them.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("place_name")
    private String placeName;
    @Expose
    @SerializedName("cell_id")
    private String cellId;
    /**
     * As primitives, the flag defaults to false and the subzone id to 0 when the data omits them.
     */
    @Expose
    @SerializedName("o2_serviceablity")
    private boolean o2Serviceablity;
    @Expose
    @SerializedName("delivery_subzone_id")
    private int deliverySubzoneId;

    public String getPlaceCellId() {
        return cellId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public String getPlaceNameMain() {
        return placeNameMain;
    }

    public void setPlaceNameMain(String placeNameMain) {
        this.placeNameMain = placeNameMain;
    }

    public String getPlaceNameSecondary() {
        return placeNameSecondary;
    }

    public void setPlaceNameSecondary(String placeNameSecondary) {
        this.placeNameSecondary = placeNameSecondary;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isO2Serviceablity() {
        return o2Serviceablity;
    }

    public int getDeliverySubzoneId() {
        return deliverySubzoneId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * Adds at most four entries. TextUtils.isEmpty treats both null and "" as empty, so such
     * fields are left out. For example, placeId "12", placeType null, placeName "" and cellId "c9"
     * yield {place_id=12, cell_id=c9}. An empty map comes back if all four are empty.
     */
    public Map<String, String> getPlaceParams(){
        Map<String, String> map = new HashMap<>(6);
        if (!TextUtils.isEmpty(placeId)) {
            map.put("place_id", placeId);
        }

        if (!TextUtils.isEmpty(placeType)) {
            map.put("place_type", placeType);
        }
        if (!TextUtils.isEmpty(placeName)) {
            map.put("place_name", placeName);
        }

        if(!TextUtils.isEmpty(cellId))
            map.put("cell_id",cellId);

        return map;
    }
}
