/*
 * Holds the title, message, button labels, image and link of a voucher pop-up, filled either by
 * Gson from the annotated JSON keys or by the five-argument constructor. The two boolean flags
 * have no JSON annotations: isZomatoCredits is set only through the constructor and isPromo only
 * through setPromo.
 */
package com.zomato.library.payments.promos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherPopUp implements Serializable {
    @Expose
    @SerializedName("btn_label")
    private String btnLabel;
    @Expose
    @SerializedName("cancel_btn_label")
    private String cancelBtnLabel;
    @Expose
    @SerializedName("deeplink")
    private String deeplink;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * No setter exists for this flag, so only the five-argument constructor can make it true.
     */
    boolean isZomatoCredits = false;
    boolean isPromo = false;

    /**
     * Sets five of the eight fields; deeplink and imgUrl stay null and isPromo stays false.
     */
    public VoucherPopUp(String title, String msg, String btnLabel, String cancelBtnLabel, boolean isZomatoCredits) {
        this.btnLabel = btnLabel;
        this.msg = msg;
        this.title = title;
        this.cancelBtnLabel = cancelBtnLabel;
        this.isZomatoCredits = isZomatoCredits;
    }

    /**
     * Leaves every string null and both flags false until setters or deserialization fill them.
     */
    public VoucherPopUp() {
    }

    public String getBtnLabel() {
        return this.btnLabel;
    }

    public void setBtnLabel(String btnLabel) {
        this.btnLabel = btnLabel;
    }

    public String getDeeplink() {
        return this.deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCancelBtnLabel() {
        return this.cancelBtnLabel;
    }

    public void setCancelBtnLabel(String cancelBtnLabel) {
        this.cancelBtnLabel = cancelBtnLabel;
    }

    /**
     * Read-only outside the constructor; pairs with the constructor argument of the same name.
     */
    public boolean isZomatoCredits() {
        return this.isZomatoCredits;
    }

    /**
     * Unlike isZomatoCredits, this flag can be changed after construction through setPromo.
     */
    public boolean isPromo() {
        return this.isPromo;
    }

    public void setPromo(boolean isPromo) {
        this.isPromo = isPromo;
    }
}
