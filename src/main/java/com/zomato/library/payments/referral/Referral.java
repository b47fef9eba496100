/*
 * Holds a user's referral code and the title, messages and share text shown around it, mapped from
 * JSON by Gson. Whether a promo can be applied comes from a nested can_apply_promo object with its
 * own flag and message. Referral's can-apply-promo getters and setters forward to that nested
 * object instead of keeping their own copies. Every field starts with a default, so a fresh
 * instance returns empty strings, zero and an empty nested object. The forwarding accessors
 * dereference canApplyPromoObj, so they assume it is non-null.
 */
package com.zomato.library.payments.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Referral implements Serializable {
    /**
     * Created eagerly so the forwarding setters work on a new instance before any JSON has been
     * read.
     */
    @Expose
    @SerializedName("can_apply_promo")
    private canApplyPromo canApplyPromoObj = new canApplyPromo();
    /**
     * Kept as the raw integer from JSON; no meaning is applied to its values here.
     */
    @Expose
    @SerializedName("max_limit_exhausted")
    private int maxLimitExhausted = 0;
    @Expose
    @SerializedName("referral_code")
    private String referralCode = "";
    @Expose
    @SerializedName("referral_detail_message")
    private String referralDetailMessage = "";
    @Expose
    @SerializedName("referral_message")
    private String referralMessage = "";
    @Expose
    @SerializedName("referral_message_subtext")
    private String referralMessageSubtext = "";
    @Expose
    @SerializedName("referral_share_message")
    private String referralShareMessage = "";
    @Expose
    @SerializedName("referral_title")
    private String referralTitle = "";
    @Expose
    @SerializedName("status")
    private String status = "";

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralMessage() {
        return this.referralMessage;
    }

    public void setReferralMessage(String referralMessage) {
        this.referralMessage = referralMessage;
    }

    public String getReferralDetailMessage() {
        return this.referralDetailMessage;
    }

    public void setReferralDetailMessage(String referralDetailMessage) {
        this.referralDetailMessage = referralDetailMessage;
    }

    public String getReferralShareMessage() {
        return this.referralShareMessage;
    }

    public void setReferralShareMessage(String referralShareMessage) {
        this.referralShareMessage = referralShareMessage;
    }

    /**
     * Reads the flag from the nested object, not from a field of Referral.
     */
    public int getCanApplyPromoFlag() {
        return this.canApplyPromoObj.getCanApplyPromoFlag();
    }

    /**
     * Stores the flag in the nested object, so it belongs to the can_apply_promo value rather than
     * to a top-level key.
     */
    public void setCanApplyPromoFlag(int canApplyPromoFlag) {
        this.canApplyPromoObj.setCanApplyPromoFlag(canApplyPromoFlag);
    }

    public String getCanApplyPromoMessage() {
        return this.canApplyPromoObj.getCanApplyPromoMessage();
    }

    /**
     * Like the flag setter, this writes into canApplyPromoObj, so both values travel together in
     * the nested object.
     */
    public void setCanApplyPromoMessage(String canApplyPromoMessage) {
        this.canApplyPromoObj.setCanApplyPromoMessage(canApplyPromoMessage);
    }

    public int getMaxLimitExhausted() {
        return this.maxLimitExhausted;
    }

    public void setMaxLimitExhausted(int maxLimitExhausted) {
        this.maxLimitExhausted = maxLimitExhausted;
    }

    public String getReferralTitle() {
        return this.referralTitle;
    }

    public void setReferralTitle(String referralTitle) {
        this.referralTitle = referralTitle;
    }

    public String getReferralMessageSubtext() {
        return this.referralMessageSubtext;
    }

    public void setReferralMessageSubtext(String referralMessageSubtext) {
        this.referralMessageSubtext = referralMessageSubtext;
    }

    /**
     * A static nested type implementing Serializable, so a Referral holding one can still go
     * through Java serialization.
     */
    public static class canApplyPromo implements Serializable {
        /**
         * Defaults to 0 and the message to an empty string when no can_apply_promo data has been
         * set.
         */
        @Expose
        @SerializedName("flag")
        private int canApplyPromoFlag = 0;
        @Expose
        @SerializedName("message")
        private String canApplyPromoMessage = "";

        public int getCanApplyPromoFlag() {
            return this.canApplyPromoFlag;
        }

        public void setCanApplyPromoFlag(int canApplyPromoFlag) {
            this.canApplyPromoFlag = canApplyPromoFlag;
        }

        public String getCanApplyPromoMessage() {
            return this.canApplyPromoMessage;
        }

        public void setCanApplyPromoMessage(String canApplyPromoMessage) {
            this.canApplyPromoMessage = canApplyPromoMessage;
        }
    }
}
