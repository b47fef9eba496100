/*
 * Describes the user's preferred payment for display: category, texts, colours, image, method id,
 * status and type, plus the DefaultPaymentObject that holds the actual option. A caller reaches
 * the usable PaymentMethod in two steps, getDefaultPaymentObject here and then
 * getDefaultPaymentObject on the returned object, checking each result for null.
 */
package payments.zomato.paymentkit.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPreferredPayment implements Serializable {
    @Expose
    @SerializedName(value = "payment_category")
    private String paymentCategory;

    @Expose
    @SerializedName(value = "display_text")
    private String displayText;

    @Expose
    @SerializedName(value = "subtitle")
    private String subtitle;

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "description_color")
    private String descriptionColor;

    @Expose
    @SerializedName(value = "subtitle_color")
    private String subtitleColor;

    @Expose
    @SerializedName(value = "image_url")
    private String imageUrl;

    /**
     * Defaults to 0 when the reply has no payment_method_id.
     */
    @Expose
    @SerializedName(value = "payment_method_id")
    private int paymentMethodId;

    /**
     * Starts at 1 rather than 0, and Gson keeps that value when the key is missing because the
     * no-argument constructor runs first; setStatus can change it later.
     */
    @Expose
    @SerializedName(value = "status")
    private int status = 1;

    @Expose
    @SerializedName(value = "payment_method_type")
    private String paymentMethodType;

    /**
     * Null when the key is absent, in which case there is no option to resolve.
     */
    @Expose
    @SerializedName(value = "default_payment_object")
    private DefaultPaymentObject defaultPaymentObject;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    /**
     * Returns the wrapper, not the chosen method; for example, a reply with only a card slot
     * yields a DefaultPaymentObject whose own getDefaultPaymentObject returns that card.
     */
    public DefaultPaymentObject getDefaultPaymentObject() {
        return defaultPaymentObject;
    }


    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDefaultPaymentObject(DefaultPaymentObject defaultPaymentObject) {
        this.defaultPaymentObject = defaultPaymentObject;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
