/*
 * Fluent builder for PaymentOptionItem that collects values one setter at a time and hands them
 * all to the item's positional constructor in build. Each setter stores its argument and returns
 * the same builder, so calls can be chained in any order and a repeated call keeps only the last
 * value. Fields that are never set keep Java defaults, except compact, which starts as true.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;

public class PaymentOptionItemBuilder {
    private String itemId;
    private String title;
    private String subtitle;
    private String imageUrl;
    /**
     * Left at 0 unless setColor is called, which makes the built item fall back to its default
     * color.
     */
    private int color;
    private String tagText;
    private int badgeCount;
    private boolean showDivider;
    private String hint;
    private ZBank bank;
    private ZCard card;
    private ZWallet wallet;
    private ZUPICollect upiCollect;
    private Subtype subtype;
    private ZUpi upi;
    private BankAccountDetail bankAccount;
    /**
     * Defaults to 0 when setPosition is never called.
     */
    private int position;
    private boolean checked;
    private boolean enabled;
    /**
     * Starts true, so a built item is compact unless setCompact(false) is called.
     */
    private boolean compact = true;
    private int fontSize;
    /**
     * Travels into the item's subtypeLabel and comes back out of PaymentOptionItem.getTag.
     */
    private String tag;
    private boolean offerAvailable;
    private String extraLabel;

    /**
     * Sets the value later returned by the built item's getTag; it is separate from setTagText.
     */
    public PaymentOptionItemBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public PaymentOptionItemBuilder setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public PaymentOptionItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PaymentOptionItemBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PaymentOptionItemBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public PaymentOptionItemBuilder setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public PaymentOptionItemBuilder setTagText(String tagText) {
        this.tagText = tagText;
        return this;
    }

    public PaymentOptionItemBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public PaymentOptionItemBuilder setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        return this;
    }

    public PaymentOptionItemBuilder setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public PaymentOptionItemBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public PaymentOptionItemBuilder setBank(ZBank bank) {
        this.bank = bank;
        return this;
    }

    public PaymentOptionItemBuilder setCard(ZCard card) {
        this.card = card;
        return this;
    }

    public PaymentOptionItemBuilder setWallet(ZWallet wallet) {
        this.wallet = wallet;
        return this;
    }

    public PaymentOptionItemBuilder setSubtype(Subtype subtype) {
        this.subtype = subtype;
        return this;
    }

    public PaymentOptionItemBuilder setUpi(ZUpi upi) {
        this.upi = upi;
        return this;
    }

    public PaymentOptionItemBuilder setBankAccount(BankAccountDetail bankAccount) {
        this.bankAccount = bankAccount;
        return this;
    }

    public PaymentOptionItemBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Sets only the initial checked state; the built item can still change it through setChecked.
     */
    public PaymentOptionItemBuilder setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public PaymentOptionItemBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public PaymentOptionItemBuilder setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    public PaymentOptionItemBuilder setOfferAvailable(boolean offerAvailable) {
        this.offerAvailable = offerAvailable;
        return this;
    }

    public PaymentOptionItemBuilder setUpiCollect(ZUPICollect upiCollect) {
        this.upiCollect = upiCollect;
        return this;
    }

    /**
     * Creates a new item on each call from the builder's current fields without resetting them, so
     * one builder can produce several items that share the same bank, card, wallet and UPI
     * references. Arguments go by position, so any change to the constructor's parameter list
     * needs the same change here.
     */
    public PaymentOptionItem build() {
        return new PaymentOptionItem(itemId, title, subtitle, color, tagText, imageUrl, badgeCount,
            showDivider, hint, bank, card, wallet, upiCollect, subtype, position, checked, enabled,
            compact, fontSize, extraLabel, upi, bankAccount, offerAvailable, tag);
    }
}
