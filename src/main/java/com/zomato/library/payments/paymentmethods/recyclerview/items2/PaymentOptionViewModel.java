/*
 * View model that turns a PaymentOptionItem into the values a payment option row binds to, plus a
 * listener for clicks. The constructor reads everything from the item once, so later changes made
 * through the item's setters do not reach an existing view model, and the view model's own fields
 * have no setters. Click calls are forwarded to the ItemActionListener given at construction.
 * getSidePadding and getImageSize compute display values on request.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items2;

import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentOptionItem;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class PaymentOptionViewModel {
    private String title;
    private String subtitle;
    private String iconUrl;
    private String tagText;
    private boolean checked;
    private boolean enabled;
    private boolean showDivider;
    private boolean hasOffer;
    private String hint;
    private int textColor;
    private int backgroundColor;
    private String label;
    private ZBank bank;
    private ZCard card;
    private ZWallet wallet;
    private ZUpi upi;
    private ZUPICollect upiCollect;
    private BankAccountDetail bankAccount;
    private Subtype subtype;
    private int position;
    private int sortOrder;
    private boolean compact;
    private boolean hasSidePadding;


    /**
     * Must be non-null for onItemClick and onItemViewClick, which call it without a check.
     */
    private ItemActionListener listener;

    /**
     * Copies values field by field from the item; the item's getColorRes has already replaced a
     * zero color with its default by the time the value lands in textColor.
     */
    public PaymentOptionViewModel(ItemActionListener listener, PaymentOptionItem item) {
        title = item.getTitle();
        subtitle = item.getSubtitle();
        iconUrl = item.getImageUrl();
        tagText = item.getItemId();
        checked = item.isEnabled();
        // Set to true for every view model, whatever the item holds.
        enabled = true;
        showDivider = item.shouldShowDivider();
        hint = item.getHint();
        textColor = item.getColorRes();
        backgroundColor = item.getBadgeCount();
        label = item.getTagText();
        bank = item.getBank();
        card = item.getCard();
        wallet = item.getWallet();
        upi = item.getUpi();
        upiCollect = item.getUpiCollect();
        bankAccount = item.getBankAccount();
        subtype = item.getSubtype();
        position = item.getPosition();
        this.listener = listener;
        hasOffer = item.isChecked();
        compact = item.isCompact();
        hasSidePadding = item.isOfferAvailable();
        this.sortOrder = item.getFontSize();
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }



    public String getIconUrl() {
        return iconUrl;
    }

    public String getTagText() {
        return tagText;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldShowDivider() {
        return showDivider;
    }

    public String getHint() {
        return hint;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getLabel() {
        return label;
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

    public Subtype getSubtype() {
        return subtype;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Passes the given view model, not necessarily this one, to the listener and returns the
     * listener's boolean result unchanged.
     */
    public boolean onItemClick(PaymentOptionViewModel paymentOptionViewModel) {
        return listener.onItemClick(paymentOptionViewModel);
    }

    /**
     * Same forwarding as onItemClick, with the clicked view passed through as well.
     */
    public boolean onItemViewClick(View view, PaymentOptionViewModel paymentOptionViewModel) {
        return listener.onItemViewClick(view, paymentOptionViewModel);
    }

    public ZUpi getUpi() {
        return upi;
    }

    public BankAccountDetail getBankAccount() {
        return bankAccount;
    }

    public boolean hasOffer() {
        return hasOffer;
    }

    /**
     * Fixed to ZListItem.ImageSize.PAYMENT for every payment option, independent of the item.
     */
    public ZListItem.ImageSize getImageSize() {
        return ZListItem.ImageSize.PAYMENT;
    }

    public boolean isCompact() {
        return compact;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public ZUPICollect getUpiCollect() {
        return upiCollect;
    }

    /**
     * When hasSidePadding is set, returns the pixel offset ResourceUtils reports for
     * R.dimen.nitro_side_padding; otherwise returns 0, so rows without the flag get no side
     * padding.
     */
    public int getSidePadding() {
        if (hasSidePadding) {
            int paddingPixelsInCell = ResourceUtils
                    .getDimensionPixelOffset(R.dimen
                            .nitro_side_padding);
            return paddingPixelsInCell;
        }
        return 0;
    }



    /**
     * Callback the view model uses for clicks; both methods return a boolean that the view model
     * hands straight back to its own caller.
     */
    public interface ItemActionListener {
        boolean onItemClick(PaymentOptionViewModel viewModel);

        boolean onItemViewClick(View view, PaymentOptionViewModel viewModel);
    }
}
