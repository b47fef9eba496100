/*
 * Top-level Gson model grouping two image strings, the list of CrystalObject entries, a popup
 * trigger value, refund texts and a CurrentStatus. Implementing Serializable lets it be written
 * with Java serialization, which also needs every nested object present at that time to be
 * serializable.
 */
package com.library.zomato.ordering.crystal.repository;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.CurrentStatus;

import java.io.Serializable;
import java.util.List;

public class CrystalData implements Serializable {

    @Expose
    @SerializedName("crystal_image")
    private String crystalImage;
    /**
     * Parsed from the status_data array; it is null when the key is absent, so check for null
     * before iterating.
     */
    @Expose
    @SerializedName("status_data")
    private List<CrystalObject> crystalObjectList;
    /**
     * An int read from show_popup_at; it is 0 when the key is missing, since Gson leaves
     * primitives at their default.
     */
    @Expose
    @SerializedName("show_popup_at")
    private int showPopupAt;
    @Expose
    @SerializedName("crystal_refund_strings")
    private CrystalRefundModel crystalRefundModel;

    @Expose
    @SerializedName("current_status_image")
    private String currentStatusImage;

    @Expose
    @SerializedName("current_status")
    private CurrentStatus currentStatus;

    public List<CrystalObject> getCrystalObjectList() {
        return crystalObjectList;
    }

    public void setCrystalObjectList(List<CrystalObject> crystalObjectList) {
        this.crystalObjectList = crystalObjectList;
    }

    public String getCrystalImage() {
        return crystalImage;
    }

    public void setCrystalImage(String crystalImage) {
        this.crystalImage = crystalImage;
    }

    public int getShowPopupAt() {
        return showPopupAt;
    }

    public void setShowPopupAt(int showPopupAt) {
        this.showPopupAt = showPopupAt;
    }

    public CrystalRefundModel getCrystalRefundModel() {
        return crystalRefundModel;
    }

    public void setCrystalRefundModel(CrystalRefundModel crystalRefundModel) {
        this.crystalRefundModel = crystalRefundModel;
    }

    public CurrentStatus getCurrentStatus() {
        return currentStatus;
    }

    public String getCurrentStatusImage() {
        return currentStatusImage;
    }
}
