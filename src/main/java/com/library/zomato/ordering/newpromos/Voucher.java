/*
 * Gson model of one promo voucher as read from the promos response, and Serializable so it can
 * travel in a Bundle to the details sheet. Each field maps to a snake_case JSON key through
 * SerializedName, and Expose marks it for Gson setups that read only exposed fields. The nested
 * Applicability says whether the promo can be used and, if not, gives an error message.
 */
package com.library.zomato.ordering.newpromos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.image.ImageData;
import com.zomato.ui.lib.data.TagData;
import com.zomato.ui.lib.data.text.TextData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Voucher implements Serializable {

    @SerializedName("applicability")
    @Expose
    private Applicability applicability;
    /**
     * Primitive, so a missing offer_id reads as 0; PromoActivity sends it to analytics as text.
     */
    @SerializedName("offer_id")
    @Expose
    private int offerId;
    @SerializedName("voucher_code")
    @Expose
    private String voucherCode;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;
    @SerializedName("sub_title2")
    @Expose
    private TextData subTitle2;
    @SerializedName("sub_title3")
    @Expose
    private TextData subTitle3;
    @SerializedName("know_more_text")
    @Expose
    private String knowMoreText;
    @SerializedName("apply_text")
    @Expose
    private String applyText;
    @SerializedName("top_tag")
    @Expose
    private TagData tag;
    /**
     * Stays null when the key is absent, so callers such as the bottom sheet check for null before
     * looping.
     */
    @SerializedName("terms")
    @Expose
    private List<String> terms = null;
    /**
     * Starts as an empty list, so a response without images leaves it empty rather than null,
     * because Gson builds Voucher through its default constructor and that runs this initializer.
     */
    @SerializedName("images")
    @Expose
    private List<ImageData> photos = new ArrayList<ImageData>();

    public Applicability getApplicability() {
        return applicability;
    }

    public void setApplicability(Applicability applicability) {
        this.applicability = applicability;
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getKnowMoreText() {
        return knowMoreText;
    }

    public void setKnowMoreText(String knowMoreText) {
        this.knowMoreText = knowMoreText;
    }

    public String getApplyText() {
        return applyText;
    }

    public void setApplyText(String applyText) {
        this.applyText = applyText;
    }

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }

    public List<ImageData> getPhotos() {
        return photos;
    }

    public TagData getTag() { return tag;
    }

    public TextData getSubTitle2() {
        return subTitle2;
    }

    public TextData getSubTitle3() {
        return subTitle3;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing Voucher, and
     * serializing it writes that Voucher too.
     */
    public class Applicability implements Serializable {

        /**
         * Defaults to false when the key is missing.
         */
        @SerializedName("is_applicable_promo")
        @Expose
        private boolean applicable;
        @SerializedName("error_message")
        @Expose
        private String errorMessage;

        public boolean isApplicable() {
            return applicable;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
