/*
 * Holds one saved card that Gson deserializes from the payment methods response, and presents it
 * as a PaymentMethod of type CARD. Gson fills the private fields by their JSON keys, so only
 * setTimeStampOfTokenization can change a card after parsing; every other value is read-only.
 */
package payments.zomato.paymentkit.cards;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethod;
import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethodType;

/**
 * A saved card as the payment methods API returns it (key "card"); field names match ZomatoCard so one converts to the other through JSON.
 */
public class ZCard implements Serializable, PaymentMethod {

    /**
     * Primitive fields such as this id, cvvLength and status stay 0 when their key is absent, so a
     * 0 cannot be told apart from a missing value.
     */
    @SerializedName("card_id")
    @Expose
    private int cardId;

    @SerializedName("card_name")
    @Expose
    private String cardName;

    @SerializedName("card_token")
    @Expose
    private String cardToken;

    @SerializedName("cvv_length")
    @Expose
    private int cvvLength;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("description_color")
    @Expose
    private String descriptionColor;

    @SerializedName("first_six_digits")
    @Expose
    private String firstSixDigits;

    @SerializedName("last_four_digits")
    @Expose
    private String lastFourDigits;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * The JSON key is "is_recache" while the getter is isRecache(); Gson goes by the annotation,
     * so renaming the Java side leaves parsing unchanged.
     */
    @SerializedName("is_recache")
    @Expose
    private boolean recache;

    @SerializedName("vault")
    @Expose
    private String vault;

    @SerializedName("time_stamp_of_tokenization")
    @Expose
    private long timeStampOfTokenization;

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardToken() {
        return cardToken;
    }

    public int getCvvLength() {
        return cvvLength;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public int getStatus() {
        return status;
    }

    public boolean isRecache() {
        return recache;
    }

    public String getVault() {
        return vault;
    }

    public long getTimeStampOfTokenization() {
        return timeStampOfTokenization;
    }

    /**
     * Lets a caller overwrite the parsed time stamp; if the key was absent it holds 0 until set
     * here.
     */
    public void setTimeStampOfTokenization(long timeStampOfTokenization) {
        this.timeStampOfTokenization = timeStampOfTokenization;
    }

    /**
     * Always CARD, whatever the fields hold, so code that branches on the method type treats every
     * ZCard alike.
     */
    @Override
    public PaymentMethodType getMethodType() {
        return PaymentMethodType.CARD;
    }
}
