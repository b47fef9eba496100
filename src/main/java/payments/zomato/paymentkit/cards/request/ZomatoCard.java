/*
 * Carries a card built in the add-card flow as plain fields, each with a getter and setter,
 * serialized by Gson under the snake_case keys in the annotations. The keys, not the accessor
 * names, decide the JSON. Setters such as setmSubtitleColor, setIsCardSavedOnlyLocally and
 * setIsSelected can therefore be renamed without changing the wire format, while editing a
 * @SerializedName value does change it. Primitive fields left unset serialize as 0 or false rather
 * than being omitted.
 */
package payments.zomato.paymentkit.cards.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A card as entered on the add-card screen; the full number, CVV and expiry stay on the device (only the token and display fields go back to the caller).
 */
public class ZomatoCard implements Serializable {

    @SerializedName("card_name")
    @Expose
    private String cardName;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    /**
     * The description and its colour travel as separate strings; the colour is whatever text the
     * caller set, with no parsing here.
     */
    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("description_color")
    @Expose
    private String descriptionColor;

    /**
     * Held as an int, so isRetainCard() returns an int despite its name, and callers compare it
     * with a number, not a boolean.
     */
    @SerializedName("retain_card")
    @Expose
    private int retainCard;

    /**
     * The key is "is_card_saved_only_locally"; setIsCardSavedOnlyLocally and
     * isCardSavedOnlyLocally both reach this one field.
     */
    @SerializedName("is_card_saved_only_locally")
    @Expose
    private boolean cardSavedOnlyLocally;

    @SerializedName("time_stamp_of_tokenization")
    @Expose
    private long timeStampOfTokenization;

    @SerializedName("card_token")
    @Expose
    private String cardToken;

    @SerializedName("valid_for_payment")
    @Expose
    private boolean validForPayment;

    /**
     * Digits are kept as strings, so leading zeros survive and no numeric range limits their
     * length.
     */
    @SerializedName("all_digits")
    @Expose
    private String allDigits;

    @SerializedName("cvv")
    @Expose
    private String cvv;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("first_six_digits")
    @Expose
    private String firstSixDigits;

    @SerializedName("last_four_digits")
    @Expose
    private String lastFourDigits;

    /**
     * Year and month are separate ints that stay 0 until set, so a card with no expiry serializes
     * both as 0.
     */
    @SerializedName("card_expiry_year")
    @Expose
    private int cardExpiryYear;

    @SerializedName("card_expiry_month")
    @Expose
    private int cardExpiryMonth;

    @SerializedName("is_selected")
    @Expose
    private boolean selected;

    /**
     * Stays 0 until setCardId is called; 0 is indistinguishable from an unset id.
     */
    @SerializedName("card_id")
    @Expose
    private int cardId;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    /**
     * The setter carries an extra "m" that the getter getSubtitleColor lacks, so look for both
     * names when tracing this field.
     */
    public void setmSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    /**
     * Same naming pattern as setmSubtitleColor; the field it writes is descriptionColor.
     */
    public void setmDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    /**
     * Returns the stored int as is; nothing here turns it into a boolean.
     */
    public int isRetainCard() {
        return retainCard;
    }

    public void setRetainCard(int retainCard) {
        this.retainCard = retainCard;
    }

    public boolean isCardSavedOnlyLocally() {
        return cardSavedOnlyLocally;
    }

    public void setIsCardSavedOnlyLocally(boolean cardSavedOnlyLocally) {
        this.cardSavedOnlyLocally = cardSavedOnlyLocally;
    }

    public long getTimeStampOfTokenization() {
        return timeStampOfTokenization;
    }

    public void setTimeStampOfTokenization(long timeStampOfTokenization) {
        this.timeStampOfTokenization = timeStampOfTokenization;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public boolean isValidForPayment() {
        return validForPayment;
    }

    public void setValidForPayment(boolean validForPayment) {
        this.validForPayment = validForPayment;
    }

    public String getAllDigits() {
        return allDigits;
    }

    public void setAllDigits(String allDigits) {
        this.allDigits = allDigits;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public void setFirstSixDigits(String firstSixDigits) {
        this.firstSixDigits = firstSixDigits;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public int getCardExpiryYear() {
        return cardExpiryYear;
    }

    public void setCardExpiryYear(int cardExpiryYear) {
        this.cardExpiryYear = cardExpiryYear;
    }

    public int getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public void setCardExpiryMonth(int cardExpiryMonth) {
        this.cardExpiryMonth = cardExpiryMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The setter's name differs from the field's, but Gson writes the key "is_selected" from the
     * annotation either way.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

}
