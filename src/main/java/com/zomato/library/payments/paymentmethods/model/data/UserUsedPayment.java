package com.zomato.library.payments.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;

import java.io.Serializable;

/**
 * One previously used payment instrument. Each DTO field stays null when its key is missing from
 * the JSON.
 */
public class UserUsedPayment implements Serializable{

    /**
     * DTO to hold the bank object
     */
    @Expose
    @SerializedName(value = "bank")
    private ZBank mBank;

    /**
     * DTO to hold the card object.
     */
    @Expose
    @SerializedName(value = "card")
    private ZCard mCard;


    /**
     * DTO to hold the upi collect object.
     */
    @Expose
    @SerializedName(value = "upi_collect")
    private ZUPICollect collectUPI;

    /**
     * DTO to hold UPI tpe object
     */
    @Expose
    @SerializedName(value = "upi_option")
    private ZUpi upiOption;

    /**
     * Gets collect upi.
     *
     * @return the collect upi
     */
    public ZUPICollect getCollectUPI() {
        return collectUPI;
    }

    /**
     * Sets collect upi.
     *
     * @param collectUPI the collect upi
     */
    public void setCollectUPI(ZUPICollect collectUPI) {
        this.collectUPI = collectUPI;
    }

    /**
     * Gets bank.
     *
     * @return the bank
     */
    public ZBank getBank() {
        return mBank;
    }

    /**
     * Sets bank.
     *
     * @param mBank the m bank
     */
    public void setBank(ZBank mBank) {
        this.mBank = mBank;
    }

    /**
     * Gets card.
     *
     * @return the card
     */
    public ZCard getCard() {
        return mCard;
    }

    /**
     * Sets card.
     *
     * @param mCard the m card
     */
    public void setCard(ZCard mCard) {
        this.mCard = mCard;
    }

    /**
     * Gets upi vpa option.
     *
     * @return the upi vpa option
     */
    public ZUpi getUpiOption() {
        // No setter exists; the value is only filled by deserialization.
        return upiOption;
    }
}
