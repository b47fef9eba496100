/*
 * Adapter row model for one payment option. It bundles display values (title, subtitle, image,
 * color, tag, badge, hint) with whichever bank, card, wallet, UPI, UPI-collect or bank-account
 * object the row stands for. Values arrive through one long positional constructor, normally
 * filled by PaymentOptionItemBuilder, and are read back through getters. Only the title, wallet
 * and checked state can be replaced afterwards.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PaymentOptionItem extends AdapterItem {

    String itemId;
    String title;
    String subtitle;
    String imageUrl;
    /**
     * Zero means no color was given, and getColorRes then substitutes a default.
     */
    int colorRes;
    String tagText;
    int badgeCount;
    boolean showDivider;
    String hint;
    /**
     * Filled from the constructor's last argument and exposed through getTag, not through a getter
     * named after this field.
     */
    String subtypeLabel;
    boolean offerAvailable;
    boolean enabled;
    boolean checked;
    boolean compact;
    int fontSize;
    private final String extraLabel;
    private ZUpi upi;
    private BankAccountDetail bankAccount;
    ZBank bank;
    ZCard card;
    ZWallet wallet;
    private ZUPICollect upiCollect;
    Subtype subtype;
    int position;

    /**
     * Stores every argument as given, with no null checks and no copying, so the referenced bank,
     * card, wallet and UPI objects stay shared with the caller.
     */
    public PaymentOptionItem(String itemId, String title, String subtitle, int colorRes, String imageUrl,
                             String tagText, int badgeCount, boolean showDivider, String hint,
                             ZBank bank, ZCard card, ZWallet wallet, ZUPICollect upiCollect, Subtype subtype,
                             int position, boolean checked, boolean enabled, boolean compact, int fontSize,
                             String extraLabel, ZUpi upi, BankAccountDetail bankAccount,
                             boolean offerAvailable, String subtypeLabel) {
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.colorRes = colorRes;
        this.imageUrl = imageUrl;
        this.tagText = tagText;
        this.badgeCount = badgeCount;
        this.showDivider = showDivider;
        this.hint = hint;
        this.bank = bank;
        this.card = card;
        this.wallet = wallet;
        this.subtype = subtype;
        this.position = position;
        // Type 3 keeps this item distinct from the other item classes in this package.
        this.type = 3;
        this.checked = checked;
        this.enabled = enabled;
        this.compact = compact;
        this.fontSize = fontSize;
        this.extraLabel = extraLabel;
        this.upi = upi;
        this.bankAccount = bankAccount;
        this.offerAvailable = offerAvailable;
        this.upiCollect = upiCollect;
        this.subtypeLabel = subtypeLabel;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Replaces only this item's title; view models already built from the item keep the title they
     * copied.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getColorRes() {
        // A colorRes of 0 returns the result of ResourceUtils.getColor for R.color.z_color_blue
        // instead, while any nonzero value, such as one set through the builder's setColor, is
        // returned unchanged.
        if (colorRes == 0) {
            return ResourceUtils.getColor(R.color.z_color_blue);
        }
        return colorRes;
    }

    public String getTagText() {
        return tagText;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public boolean shouldShowDivider() {
        return showDivider;
    }

    public String getHint() {
        return hint;
    }

    public ZBank getBank() {
        return bank;
    }

    public ZCard getCard() {
        return card;
    }

    public ZWallet getWallet() {
        return wallet;
    }

    public void setWallet(ZWallet wallet) {
        this.wallet = wallet;
    }

    public Subtype getSubtype() {
        return subtype;
    }

    public int getPosition() {
        return position;
    }

    public ZUpi getUpi() {
        return upi;
    }

    public BankAccountDetail getBankAccount() {
        return bankAccount;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes this item's checked flag in place; nothing here unchecks other items, so keeping a
     * single selection is up to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCompact() {
        return compact;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isOfferAvailable() {
        return offerAvailable;
    }

    public ZUPICollect getUpiCollect() {
        return upiCollect;
    }

    /**
     * Returns subtypeLabel, which the builder fills from its setTag value; it is null when setTag
     * was never called.
     */
    public String getTag() {
        return subtypeLabel;
    }
}
