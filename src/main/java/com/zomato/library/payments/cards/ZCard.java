/*
 * Maps a saved card's JSON keys, such as card_id and last_four_digits, to fields with getters, a
 * few setters and a payability check based on status. The popup getters read the optional
 * popupData and fall back to an empty string or a localized label when it or its field is null or
 * empty. The nested Container holds one card under the card key.
 */
package com.zomato.library.payments.cards;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType;
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData;

import java.io.Serializable;

/**
 * Saved card parsed by Gson and passed between screens as Serializable; the method type is CARD.
 */
public class ZCard implements PaymentMethod, Serializable {

    private PaymentMethodType methodType = PaymentMethodType.CARD;

    @SerializedName("card_id")
    @Expose
    int cardId = 0;

    @SerializedName("card_name")
    @Expose
    String cardName = "";

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("type")
    @Expose
    String type;

    @SerializedName("first_six_digits")
    @Expose
    public String firstSixDigits;

    @SerializedName("last_four_digits")
    @Expose
    String lastFourDigits;

    @SerializedName("display_text")
    @Expose
    String displayText;

    @SerializedName("img_url")
    @Expose
    String imageUrl;

    @SerializedName("status")
    @Expose
    int status = 1;

    @SerializedName("subtitle")
    @Expose
    String subtitle;

    @SerializedName("subtitle_color")
    @Expose
    String subtitleColor;

    @SerializedName("description")
    @Expose
    String description;

    @SerializedName("description_color")
    @Expose
    String descriptionColor;

    @SerializedName("card_token")
    @Expose
    String cardToken;

    @SerializedName("token_timestamp")
    @Expose
    long timeStampOfTokenization;

    @SerializedName("recache")
    @Expose
    boolean recache;

    @SerializedName("retain_card")
    @Expose
    int retainCard;

    @SerializedName("vault")
    @Expose
    String vault;

    @SerializedName("saved_locally")
    @Expose
    boolean cardSavedOnlyLocally;

    @SerializedName("popup_data")
    @Expose
    PopupData popupData;

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getDisplayText() {
        return displayText;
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

    public String getCardToken() {
        return cardToken;
    }

    public long getTimeStampOfTokenization() {
        return timeStampOfTokenization;
    }

    public void setTimeStampOfTokenization(long timeStampOfTokenization) {
        this.timeStampOfTokenization = timeStampOfTokenization;
    }

    public boolean isRecache() {
        return recache;
    }

    public int isRetainCard() {
        return retainCard;
    }

    public String getVault() {
        return vault;
    }

    public boolean isCardSavedOnlyLocally() {
        return cardSavedOnlyLocally;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A card can be paid with unless the server marked it inactive (status 0).
     */
    public boolean isValidForPayment() {
        // Only 0 blocks payment: a card whose JSON lacks status keeps 1 and passes, and any other
        // value, such as 2 or -1, also passes.
        return status != 0;
    }

    public String getDialogText() {
        // Example: a message of "Card expired" gives "Card expired\n"; a null popupData or a null
        // or empty message gives "", so the result can be concatenated without a null check.
        if (popupData != null && !TextUtils.isEmpty(popupData.getMessage())) {
            return popupData.getMessage() + "\n";
        } else {
            return "";
        }
    }

    public String getPositivePopupText() {
        // Falls back to the localized ok string when popupData or its continue title is null or
        // empty.
        if (popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())) {
            return popupData.getContinueTitle();
        } else {
            return ResourceUtils.getString(R.string.ok);
        }
    }

    public String getNegativePopupText() {
        if (popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())) {
            return popupData.getCloseTitle();
        } else {
            return ResourceUtils.getString(R.string.cancel);
        }
    }

    public String getPopUpTitle() {
        // Unlike the button text getters, the title falls back to an empty string rather than to a
        // string resource.
        if (popupData != null && !TextUtils.isEmpty(popupData.getTitle())) {
            return popupData.getTitle();
        }
        return "";
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
    }

    public PaymentMethodType getMethodType() {
        return methodType;
    }

    /**
     * JSON wrapper of the form {"card": {...}}.
     */
    public static class Container implements Serializable {
        @SerializedName("card")
        @Expose
        ZCard card = new ZCard();

        public ZCard getCard() {
            return card;
        }

        public void setCard(ZCard card) {
            this.card = card;
        }
    }
}
