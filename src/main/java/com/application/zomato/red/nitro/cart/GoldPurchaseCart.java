/*
 * Builds the payment-page list for a gold membership purchase on top of CartAdapter and its shared
 * fields (subTotalData, voucherDiscount, totalAmount, paymentItem, items). setupGoldPurchase
 * stores the wallet, payment method, voucher, user and VAT flag, then calls refreshItems.
 * refreshItems rebuilds the whole list in order: header, optional VAT input, payment row, optional
 * promo, section header, bill rows, optional terms and footer. setCartCallback must run before
 * setupGoldPurchase, because setup calls cartListener.updateTotals() first.
 */
package com.application.zomato.red.nitro.cart;

import com.application.zomato.R;
import com.application.zomato.data.User;
import com.library.zomato.ordering.nitro.cart.cartBase.CartAdapter;
import com.library.zomato.ordering.nitro.cart.cartBase.CartView;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.BillItemData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.EditTextViewData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public class GoldPurchaseCart extends CartAdapter {

    private GoldPurchaseTncRvData tncData;
    private String sectionTitle;
    private User user;
    private boolean vatRequired;

    @Override
    protected boolean isCodAllowed() {
        // Cash on delivery is allowed exactly when the promo section is shown.
        return showPromoSection;
    }

    @Override
    public void bindPaymentItem(PaymentItemRvData paymentItem) {
    }

    @Override
    protected boolean isCartEmpty() {
        // Always reports an empty cart to the base adapter.
        return true;
    }

    @Override
    public void refreshItems() {
        final ArrayList<AdapterItem> adapterItems = new ArrayList<AdapterItem>();

        final PaymentPageHeaderItem header = createPaymentHeaderItem();
        header.setPageTitle(ResourceUtils.getString(R.string.complete_payment));
        adapterItems.add(header);

        adapterItems.add(new AdapterItem(10));
        if (vatRequired) {
            EditTextViewData vatData = new EditTextViewData();
            vatData.setHint(ResourceUtils.getString(R.string.red_nif_hint));
            // When vatRequired is true, user and its VAT number must be non-null, because trim is
            // called on the number directly.
            vatData.setText(user.getVatNumber().trim());
            vatData.setType(23);
            adapterItems.add(vatData);
        }

        // addCartItems may already publish this partial list through setItems; the setItems call
        // at the end replaces it with the complete list.
        addCartItems(adapterItems);
        addHeaderItem(adapterItems, sectionTitle);
        adapterItems.add(new AdapterItem(10));
        if (subTotalData != null) {
            if (!ListUtils.isEmpty(subTotalData.getTopSection())) {
                for (BillInfo info : subTotalData.getTopSection()) {
                    // When the voucher discount covers the whole total (discount 500 against total
                    // 500, for example), each bill row also gets the string that
                    // formatDiscountedPrice builds from its cost and subtotalAmount. Otherwise
                    // that second string is empty. The same rule applies to every section below.
                    if (voucherDiscount >= totalAmount)
                        adapterItems.add(new BillItemData(info, formatDiscountedPrice(info.getCost(), subtotalAmount)));
                    else
                        adapterItems.add(new BillItemData(info, ""));
                }
                // The top section gets a single type-21 item after all its rows, whereas the
                // middle section gets one after each row.
                adapterItems.add(new AdapterItem(21));
            }

            if (!ListUtils.isEmpty(subTotalData.getMiddleSection())) {
                for (BillInfo info : subTotalData.getMiddleSection()) {
                    if (voucherDiscount >= totalAmount)
                        adapterItems.add(new BillItemData(info, formatDiscountedPrice(info.getCost(), subtotalAmount)));
                    else
                        adapterItems.add(new BillItemData(info, ""));
                    adapterItems.add(new AdapterItem(21));
                }

                // The total-saving row is only reached when the middle section is non-empty.
                if (subTotalData.getTotalSaving() != null) {
                    BillInfo info = subTotalData.getTotalSaving();
                    if (voucherDiscount >= totalAmount)
                        adapterItems.add(new BillItemData(info, formatDiscountedPrice(info.getCost(), subtotalAmount)));
                    else
                        adapterItems.add(new BillItemData(info, ""));
                    adapterItems.add(new AdapterItem(21));
                }
            }
            // The bottom section is iterated without an emptiness check, so it must be non-null
            // whenever subTotalData is set.
            for (BillInfo info : subTotalData.getBottomSection()) {
                if (voucherDiscount >= totalAmount)
                    adapterItems.add(new BillItemData(info, formatDiscountedPrice(info.getCost(), subtotalAmount)));
                else
                    adapterItems.add(new BillItemData(info, ""));
            }

        }

        if (tncData != null) {
            adapterItems.add(tncData);
        }

        // The type-13 footer always closes the list, after the optional terms row.
        final AdapterItem footer = new AdapterItem();
        footer.setType(13);
        adapterItems.add(footer);
        setItems(adapterItems);
    }

    public void setupGoldPurchase(List<BillInfo> billInfos, final String title, final
    ZWallet zWallet, final Object method,
                                    final String paymentType, final ZVoucher voucher, final boolean hasMenuCart, final boolean showPromoSection,
                                    final User user, boolean vatRequired, final GoldPurchaseTncRvData tncData) {
        // Totals are requested before any field below changes, and the list is rebuilt only at the
        // end, once every value is in place.
        cartListener.updateTotals();
        updateBillInfo(billInfos);
        walletData = zWallet;
        paymentMethod = method;
        this.paymentType = paymentType;
        sectionTitle = title;
        // Credit always starts switched off. The toggle is offered only when a wallet has a
        // positive balance: a balance of 0 or a null wallet gives false.
        creditEnabled = false;
        shouldHidePromoField = hasMenuCart;
        creditToggleEnabled = (zWallet != null) && (zWallet.getBalance() > 0);
        this.showPromoSection = showPromoSection;
        this.tncData = tncData;
        this.appliedVoucher = voucher;

        // A valid voucher clears any earlier promo error.
        if (appliedVoucher != null && appliedVoucher.isValid()) {
            promoErrorMessage = "";
        }

        this.user=user;
        this.vatRequired=vatRequired;
        // The rebuild reads every field set above, including user and vatRequired, so it must come
        // last.
        refreshItems();
    }

    public void setCartCallback(final CartView cartView) {
        this.cartListener = cartView;
    }

    @Override
    protected void addCartItems(ArrayList<AdapterItem> items) {
        // Both branches place the payment row between two type-10 items. With a method chosen, the
        // row is refreshed from that method; with none, the row is created once as an "add
        // payment" prompt.
        if (paymentMethod != null) {
            // With a payment method chosen, the partial list is published so the payment row can be
            // refreshed in place; paymentItem is created if it does not exist yet and filled from
            // the chosen method.
            if (paymentItem == null) {
                paymentItem = createPaymentItem();
            }
            updatePaymentItem();
            paymentItem.setAddPayment(false);
            items.add(new AdapterItem(10));
            items.add(paymentItem);
            items.add(new AdapterItem(10));
            setItems(items);
            // this.items is the list setItems just published, so indexOf gives the payment row's
            // current position for the change notification.
            if (!ListUtils.isEmpty(this.items))
                notifyItemChanged(this.items.indexOf(paymentItem));
        } else {
            // An existing paymentItem is reused unchanged here, so a row built for an earlier
            // method keeps its previous contents.
            if (paymentItem == null) {
                paymentItem = createPaymentItem();
                paymentItem.setTitle(ResourceUtils.getString(R.string.payment_add_payment));
                paymentItem.setUrl("");
                paymentItem.setAddPayment(true);
                paymentItem.setCodOnly(false);
            }
            items.add(new AdapterItem(10));
            items.add(paymentItem);
            items.add(new AdapterItem(10));
        }

        // The promo row follows the payment row and appears only when the promo section is
        // enabled.
        if (showPromoSection) {
            addPromoItem(items);
        }
    }

}
