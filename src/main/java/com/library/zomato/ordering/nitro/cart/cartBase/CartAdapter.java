/*
 * Builds and binds the rows of a cart screen as an abstract SexyAdapter: subclasses assemble the
 * item list, and this base supplies typed item factories, a view-holder factory keyed by integer
 * view types, and a per-type bind step. Payment, promo, credit and tip state live in fields. The
 * set*Payment methods and setPromoCode change that state and then push it into rows already in the
 * list with targeted notify calls, or fall back to the abstract refreshItems for a full rebuild.
 * Taps and toggles inside rows are forwarded to the CartView held in cartListener. Each
 * recommendations row creates a view model and publishes it through a LiveData that a registered
 * observer receives until stopObservingCart detaches it.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.CalculateCartExtra;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.PromoCodeDetails;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.menucart.rv.viewholders.cart.SpecialInstructionViewHolder;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationList;
import com.library.zomato.ordering.nitro.cart.recommendations.viewmodels.CartRecommendationsViewModel;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.ApplyPromoRVData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.BillItemData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CartInfoData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CartSuggestionRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CheckLabelRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.DeliveryDetailsRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.EditTextViewData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.LoyaltyLedgerData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.MembershipItemData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PersonalDetailsRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PickupDetailsRVData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoAppliedRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoDisabledRVData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoErrorData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.RestaurantCellData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.SpecialInstructionRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.SubTotalTotalRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.TipData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.TvBaseBodyParaRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.ZCreditViewHolderData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.BillItemViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.BillItemViewHolder2;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.CartInfoViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.CartItemViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.CartOrderItemViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.CartSuggestionViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.CheckLabelViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.CreditViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.DeliveryDetailsViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.EditTextViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.GoldPurchaseTncViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.LoyaltyLedgerViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.MembershipItemViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PaymentViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PickupDetailsViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoAppliedViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoApplyViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoDisabledViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoErrorViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.RestaurantViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TextViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TipViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TipsViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TitleData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TitleViewHolder;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.PersonalDetailsViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.CartPageOrderItemData;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.library.payments.promos.VoucherPopUp;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.mvvm.adapter.SpacingItemDecoration;
import com.zomato.ui.android.mvvm.adapter.HorizontalListViewHolder;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.restaurantModals.PickupAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply bindPaymentItem, refreshItems, isCartEmpty and isCodAllowed. The base works on
 * the inherited items list and inflateView. The integer passed to each item's setType must match a
 * case in createItemViewHolder and onBindViewHolder.
 */
public abstract class CartAdapter extends SexyAdapter {
    protected String currency;
    protected boolean currencySuffix;
    protected ZWallet walletData;
    /**
     * Holds the selected payment object, whose concrete class depends on paymentType: ZCard for
     * "card", ZBank for "netbanking" or "bank_transfer", ZWallet for "wallet", ZUpi for "upi",
     * ZUPICollect for "upi_collect", and Subtype for any other value. updatePaymentItem casts by
     * that string, so the two fields must change together, as each set*Payment method does.
     */
    protected Object paymentMethod;
    protected String paymentType;
    /**
     * The credit toggle row most recently built by addPaymentItems; refreshPaymentSelection finds
     * it with indexOf to redraw it.
     */
    protected ZCreditViewHolderData creditData;
    protected RunnrTip runnrTip;
    /**
     * Written by the credit switch and read both when a credit row is built and when it is bound,
     * so the switch state survives list rebuilds.
     */
    protected boolean creditEnabled;

    /**
     * Written by updatePersonalDetails and copied into the type-3 row in place.
     */
    protected String personalName, personalPhone;
    protected boolean personalFlag, personalOptIn;

    /**
     * promoCodeEntered starts as an empty string and is kept in step with the promo row: set from
     * PromoViewHolder messages, cleared on dismiss and when a subtype payment is chosen. Label and
     * hint start null.
     */
    protected String promoCodeLabel, promoCodeHint, promoCodeEntered = "";
    protected boolean promoApplied;

    protected String addNewAddressText;
    protected String promoMessage;
    public boolean showPromoSection;

    /**
     * Read once when the class loads, this is the subtitle colour used whenever a payment method
     * gives an empty subtitle colour.
     */
    public static final String GREY_COLOR = ResourceUtils.getString3(R.color.z_color_grey);
    /**
     * The resource text followed by a single space; it is put in front of the payment title
     * whenever the cart is not empty.
     */
    public static final String PAY_VIA_PREFIX = String.format("%s ", ResourceUtils.getString3(R.string.order_sdk_pay_via));

    protected PromoCodeDetails promoCodeDetails;
    /**
     * Created lazily once and then reused, so refreshPaymentSelection can locate the same instance
     * in items with indexOf.
     */
    protected PaymentItemRvData paymentItem;

    protected PickupAddress pickupAddress;
    protected String addressLabel, addressText;
    protected String addNewAddressLabel = ResourceUtils.getString3(R.string.add_new_address);

    protected PersonalDetailsRvData personalDetails;
    protected ZLoyaltyLedger loyaltyLedger;
    protected SubTotalTotalRvData subTotalData;
    protected String promoErrorMessage;

    protected ZVoucher appliedVoucher;
    protected String promoCodeInput = "";
    /**
     * showPromoField and showTreats start false, like the voucher discount below.
     */
    protected boolean showPromoField = false;
    protected boolean showTreats = false;
    protected double voucherDiscount = 0;
    protected double totalAmount, subtotalAmount;
    /**
     * The selected tip as a whole number, truncated from the double the tip row reports; it is
     * reset to 0 by the tip row's reset callback.
     */
    protected int tipAmount;
    /**
     * Passed into each new PromoRvData and pushed into the current one by applyPromoState; each
     * set*Payment method overwrites it.
     */
    protected boolean shouldHidePromoField = false;
    protected List<CalculateCartExtra> calculatedExtras;
    protected List<OrderItem> orderItems;
    protected CartView cartListener;
    /**
     * The promo row that later promo state is written into: replaced by addPromoItem and also
     * updated to whichever PromoRvData was last bound at type 20.
     */
    protected PromoRvData promoData;
    /**
     * Starts true and is overwritten by every set*Payment method. A type-4 holder captures the
     * value when it is created, and the value is passed again on each bind.
     */
    protected boolean creditToggleEnabled = true;
    /**
     * Holds the newest recommendations view model posted by postCartValue; voucherObserver, once
     * registered, receives each one.
     */
    private MutableLiveData<CartRecommendationsViewModel> cartLiveData = new MutableLiveData<>();
    private Observer<CartRecommendationsViewModel> voucherObserver;
    /**
     * When true, the subtype branch of updatePaymentItem marks the payment row as COD-only.
     * Nothing here ever sets that row flag back to false.
     */
    protected boolean codOnly;

    /**
     * These two flags are copied into every order row at creation by createCartOrderItem.
     */
    protected boolean treatsSubscriptionAdded;
    protected boolean treatsApplicable;
    /**
     * The merchant that the cart's payment goes to, as the cart screen hands it over.
     */
    protected String merchantId;

    /**
     * Type 12 is inflated as a PaymentViewHolder and bound with the payment details that
     * updatePaymentItem fills in.
     */
    protected PaymentItemRvData createPaymentItem() {
        PaymentItemRvData paymentItem = new PaymentItemRvData();
        paymentItem.setType(12);
        return paymentItem;
    }

    /**
     * observeForever is not tied to any lifecycle, so the observer keeps receiving posted view
     * models until stopObservingCart removes it. Keeping it in the field is what lets that removal
     * find it.
     */
    private void observeCartLiveData(Observer<CartRecommendationsViewModel> voucherObserver) {
        this.voucherObserver = voucherObserver;
        cartLiveData.observeForever(this.voucherObserver);
    }

    /**
     * Detaches the stored observer and drops the reference; call it when the cart screen goes
     * away.
     */
    public void stopObservingCart() {
        cartLiveData.removeObserver(voucherObserver);
        voucherObserver = null;
    }

    /**
     * Builds a type-2 SectionHeaderData row with title, action text, text colour and priority, and
     * appends it to the given list, not to items.
     */
    protected void addFullTextItem(ArrayList<AdapterItem> data, String title, String textActionText, int textActionColor, int priority) {
        SectionHeaderData fullTextItem = createNitroCartItem();
        fullTextItem.setTitle(title);
        fullTextItem.setActionText(textActionText);
        fullTextItem.setTextColor(textActionColor);
        fullTextItem.setPriority(priority);
        data.add(fullTextItem);
    }

    protected void addTextItemWithType(ArrayList<AdapterItem> data, String title, String textActionText, int textActionColor) {
        addFullTextItem(data, title, textActionText, textActionColor, 0);
    }

    protected void addTextItem(ArrayList<AdapterItem> data, String title, String textActionText) {
        addTextItemWithType(data, title, textActionText, -1);
    }

    /**
     * A header is a text row with empty action text, colour -1 and priority 0. The call passes
     * through addTextItem, then addTextItemWithType, then addFullTextItem.
     */
    protected void addHeaderItem(ArrayList<AdapterItem> data, String title) {
        addTextItem(data, title, "");
    }

    /**
     * Updates the four personal-detail fields, then either updates the existing type-3 row in
     * place with a single notifyItemChanged, or asks the subclass to rebuild everything when no
     * such row is present.
     */
    public void updatePersonalDetails(String name, boolean addToLifafa, String phone, boolean isPhoneVerified) {
        personalName = name;
        personalOptIn = addToLifafa;
        personalPhone = phone;
        personalFlag = isPhoneVerified;
        int index = 0;
        // The index ends at the first type-3 row, or at items.size() when there is none. For
        // example, with five items and the personal row at position 2, index is 2. With no such
        // row, index is 5, the range check fails and refreshItems runs.
        for (AdapterItem item : items) {
            if (item.getType() == 3) break;
            index++;
        }
        // The in-place path requires the first type-3 row to be a PersonalDetailsRvData, since it
        // is cast before update is called.
        if (index >= 0 && index < items.size()) {
            ((PersonalDetailsRvData) this.items.get(index)).update(personalPhone, personalFlag, personalName, personalOptIn);
            notifyItemChanged(index);
        } else {
            refreshItems();
        }
    }

    /**
     * Type 1 rows are bound through PaymentPageHeaderViewData into a PageHeaderItemHolder.
     */
    protected PaymentPageHeaderItem createPaymentHeaderItem() {
        PaymentPageHeaderItem paymentItem = new PaymentPageHeaderItem();
        paymentItem.setType(1);
        return paymentItem;
    }

    /**
     * Both padding helpers use getSidePadding. This one pads only left and right; applyFullPadding
     * pads all four sides.
     */
    protected void applySidePadding(View root) {
        root.setPadding(getSidePadding(), 0, getSidePadding(), 0);
    }

    protected void applyFullPadding(View root) {
        root.setPadding(getSidePadding(), getSidePadding(), getSidePadding(), getSidePadding());
    }

    protected SectionHeaderData createNitroCartItem() {
        SectionHeaderData nitroTextItem = new SectionHeaderData();
        nitroTextItem.setType(2);
        return nitroTextItem;
    }

    /**
     * Copies the treats flags and the adapter's currency settings into the new order row at
     * creation time. Changing those fields later does not alter rows that already exist.
     */
    protected CartPageOrderItemData createCartOrderItem() {
        CartPageOrderItemData cartPageOrderItemData = new CartPageOrderItemData();
        cartPageOrderItemData.setTreatsApplicable(treatsApplicable);
        cartPageOrderItemData.setTreatsSubscriptionAddedToCart(treatsSubscriptionAdded);
        cartPageOrderItemData.setType(7);
        cartPageOrderItemData.setCurrency(currency);
        cartPageOrderItemData.setCurrencySuffix(currencySuffix);
        return cartPageOrderItemData;
    }

    /**
     * Type 8 rows show or hide a section through cartListener when checked or unchecked.
     */
    protected CheckLabelRvData createCheckLabelItem() {
        CheckLabelRvData checkLabelRvData = new CheckLabelRvData();
        checkLabelRvData.setType(8);
        return checkLabelRvData;
    }

    /**
     * Type 9 rows get their instruction text replaced from MenuSingleton on each bind.
     */
    protected SpecialInstructionRvData createSpecialInstructionItem() {
        SpecialInstructionRvData specialInstructionRvData = new SpecialInstructionRvData();
        specialInstructionRvData.setType(9);
        return specialInstructionRvData;
    }

    /**
     * Type 4 is the credit toggle row that addPaymentItems builds when the wallet has a positive
     * balance.
     */
    protected ZCreditViewHolderData createCreditItem() {
        ZCreditViewHolderData zCreditViewHolderData = new ZCreditViewHolderData();
        zCreditViewHolderData.setType(4);
        return zCreditViewHolderData;
    }

    /**
     * Maps each integer view type to a layout and a holder, and wires row callbacks to private
     * handlers or directly to cartListener. Types that share a layout differ only in padding or
     * styling here. Any type without a case returns null.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Type 1 uses the generated binding class instead of inflateView.
                PageHeaderUikitBinding binding = PageHeaderUikitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PageHeaderItemHolder(binding);

            case 2: {
                View root = inflateView(R.layout.item_header_layout, parent);
                applySidePadding(root);
                return new SectionHeaderViewHolder(root);
            }

            case 3: {
                View root = inflateView(R.layout.item_personal_details, parent);
                applyFullPadding(root);
                // Tapping the personal details row calls onPersonalDetailsTapped, which calls
                // cartListener.showCart.
                return new PersonalDetailsViewHolder(root, () -> onPersonalDetailsTapped());
            }

            case 4: {
                View root = inflateView(R.layout.item_zcredit_toggle, parent);
                applyFullPadding(root);
                // The current creditToggleEnabled value is fixed into this holder when it is
                // created. Switch changes go to onCreditToggled, and voucher popups go to
                // onVoucherPopUpShown.
                return new CreditViewHolder(root,
                        (buttonView, isChecked) -> onCreditToggled(buttonView, isChecked), creditToggleEnabled, voucherPopUp -> onVoucherPopUpShown(voucherPopUp));
            }

            case 5: {
                View root = inflateView(R.layout.item_tv_base_body_para, parent);
                applyFullPadding(root);
                return new TextViewHolder(root);
            }

            case 6: {
                View root = inflateView(R.layout.item_rv_cart_suggestion, parent);
                // Taps on suggestion rows go to a handler that does nothing.
                return new CartSuggestionViewHolder(root, v -> noOpClick(v));
            }

            case 7: {
                // Type 7 is the regular order row; type 28 uses a different layout and holder, and
                // both are bound by the same case in onBindViewHolder.
                View root = inflateView(R.layout.item_order_item_cart, parent);
                return new CartItemViewHolder(root);
            }

            case 28: {
                View root = inflateView(R.layout.item_order_item_bmd_cart, parent);
                return new CartOrderItemViewHolder(root);
            }

            case 8: {
                View root = inflateView(R.layout.item_cart_check_label, parent);
                // The section id comes from the CheckLabelRvData bound to the label, read through
                // getT. Because shouldToggle always returns true, every tap flips the state and
                // reports visible or hidden.
                return new CheckLabelViewHolder(root, new ZCheckLabel.OnCheckChangeListener() {
                    @Override
                    public void onChecked(ZCheckLabel zCheckLabel) {
                        cartListener.setSectionVisible(true, ((CheckLabelRvData) zCheckLabel.getT()).getId());
                    }

                    @Override
                    public void onUnchecked(ZCheckLabel zCheckLabel) {
                        cartListener.setSectionVisible(false, ((CheckLabelRvData) zCheckLabel.getT()).getId());
                    }

                    @Override
                    public boolean shouldToggle(ZCheckLabel zCheckLabel) {
                        return true;
                    }
                });
            }

            case 9: {
                View root = inflateView(R.layout.item_special_instruction, parent);

                // The link calls showCreditsSection and the cross calls showCoupons on
                // cartListener.
                return new SpecialInstructionViewHolder(root, new SpecialInstructionViewHolder.SpecialInstructionListener() {
                    @Override
                    public void onLinkClick() {
                        cartListener.showCreditsSection();
                    }

                    @Override
                    public void onCrossClick() {
                        cartListener.showCoupons();
                    }
                });
            }

            case 10: {
                // Separator rows have no bind case. Types 10 and 32 use the same layout; 31, 34,
                // 33 and 21 each pick a separator variant. Type 10 is the separator
                // addPaymentItems puts after the payment row.
                View root = inflateView(R.layout.item_separator, parent);
                return new RecyclerView.ViewHolder(root) {
                };
            }

            case 32: {
                View root = inflateView(R.layout.item_separator, parent);
                return new RecyclerView.ViewHolder(root) {
                };
            }

            case 31: {
                View root = inflateView(R.layout.item_broad_separator, parent);
                return new RecyclerView.ViewHolder(root) {
                };
            }

            case 34: {
                View root = inflateView(R.layout.item_separator_side_padding, parent);
                return new RecyclerView.ViewHolder(root) {
                };
            }

            case 33: {
                View root = inflateView(R.layout.item_separator_no_padding, parent);
                return new RecyclerView.ViewHolder(root) {
                };
            }

            case 21: {
                View root = inflateView(R.layout.item_separator_with_all_side_padding, parent);
                return new RecyclerView.ViewHolder(root) {
                };
            }

            case 35:
                // The whole add-more row is clickable and forwards to onAddMoreClicked.
                View root = inflateView(R.layout.item_add_more, parent);
                root.setOnClickListener(v -> onAddMoreClicked(v));
                return new RecyclerView.ViewHolder(root) {
                };

            case 12: {
                // The payment row reuses the delivery details layout; a tap calls
                // onDeliveryDetailsTapped, which asks cartListener to refresh the total.
                View paymentView = inflateView(R.layout.item_delivery_details, parent);
                applyFullPadding(paymentView);
                return new PaymentViewHolder(paymentView, view -> onDeliveryDetailsTapped(view));
            }

            case 13: {
                // Type 13 is a blank full-width spacer with a fixed dimension height and no
                // binding.
                View paddingView = new View(parent.getContext());
                paddingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_cart_dummy_bottom_space)));
                return new RecyclerView.ViewHolder(paddingView) {
                };
            }

            case 15: {
                // Type 15 is the progress layout, forced to full width and a fixed height. It is
                // the row that refreshCart inserts after order items and the one hasLoadingItem
                // searches for.
                View paddingView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.progress_view_holder_layout, parent, false);
                paddingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_dummy_bottom_space)));
                return new RecyclerView.ViewHolder(paddingView) {
                };
            }

            case 16: {
                View paymentView = inflateView(R.layout.item_delivery_details, parent);
                applyFullPadding(paymentView);
                // Three separate callbacks: the pickup action calls hideCart, the address action
                // calls updateTotals, and the add button calls clearPromo on cartListener.
                DeliveryDetailsViewHolder holder = new DeliveryDetailsViewHolder(paymentView, view -> onPickupTapped(view), view -> onAddressTapped(view), true);
                holder.setAddButtonListener(view -> onDeliveryTapped(view));
                return holder;
            }

            case 26: {
                View pickupView = inflateView(R.layout.item_pickup_details, parent);
                // The margins are changed on the view's existing layout params object, so
                // requestLayout is called for the new top and bottom margins to take effect.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pickupView.getLayoutParams();
                layoutParams.topMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
                layoutParams.bottomMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
                pickupView.requestLayout();
                applySidePadding(pickupView);
                // Tapping the pickup row asks cartListener to show pickup details.
                return new PickupDetailsViewHolder(pickupView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cartListener.showPickupDetails();
                    }
                });
            }

            case 27: {
                // Height of a 16:9 frame spanning the screen width
                int height = (int) (ViewUtils.getScreenWidth() * 0.5625);
                // For example, a screen 1080 pixels wide gives 1080 × 0.5625 = 607.5, which the
                // int cast truncates to a 607-pixel spacer.
                View paddingView = new View(parent.getContext());
                paddingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
                return new RecyclerView.ViewHolder(paddingView) {
                };
            }

            case 29: {
                // Type 29 is a filler of fixed height painted in the separator colour.
                View paddingView = new View(parent.getContext());
                paddingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.bmd_grey_dummy_space)));
                paddingView.setBackgroundColor(ResourceUtils.getColor2(R.color.z_color_separator));
                return new RecyclerView.ViewHolder(paddingView) {
                };
            }

            case 41: {
                // Type 41 bill rows can be put into a loading state by showBillLoaders.
                View amountView = inflateView(R.layout.item_item_total, parent);
                return new BillItemViewHolder2(amountView);
            }

            case 38: {
                View promoApplyView = inflateView(R.layout.item_promo_apply, parent);
                // Tapping the apply-promo row calls cartListener.scrollToTop through
                // onPromoApplyTapped.
                return new PromoApplyViewHolder(promoApplyView, () -> onPromoApplyTapped());
            }

            case 36: {
                View promoAppliedView = inflateView(R.layout.item_promo_applied, parent);
                // Tapping the applied-promo row calls cartListener.hideLoader through
                // onPromoAppliedTapped.
                return new PromoAppliedViewHolder(promoAppliedView, () -> onPromoAppliedTapped());
            }

            case 14: {
                View feeView = inflateView(R.layout.item_subtotal_individual, parent);
                applyFullPadding(feeView);
                // The bill row reports two kinds of tap: onCartClick hides the promo section and
                // onPenaltyClick shows the tip section.
                return new BillItemViewHolder(feeView, new BillItemViewHolder.ClickListener() {
                    @Override
                    public void onCartClick() {
                        cartListener.hidePromoSection();
                    }

                    @Override
                    public void onPenaltyClick() {
                        cartListener.showTipSection();
                    }
                });
            }
            case 37: {
                View promoDisabledView = inflateView(R.layout.item_promo_disabled, parent);
                // The popup object from the disabled promo row is passed through unchanged to
                // showApplyPromoPopup.
                return new PromoDisabledViewHolder(promoDisabledView, applyPopupObject -> onPromoDisabledTapped(applyPopupObject));
            }

            case 39: {
                View promoErrorView = inflateView(R.layout.item_promo_error, parent);
                return new PromoErrorViewHolder(promoErrorView, () -> onPromoErrorTapped());
            }

            case 40: {
                View promoErrorView = inflateView(R.layout.item_cart_info_text, parent);
                return new CartInfoViewHolder(promoErrorView);
            }

            case 24:
                View promoErrorView = inflateView(R.layout.item_new_cart_tip, parent);
                // The tip row reports a chosen tip or a reset; both callbacks do nothing when
                // cartListener is null.
                return new TipViewHolder(promoErrorView, new TipsViewHolder.TipListener() {
                    @Override
                    public void onTipSelected(double tip) {
                        if (cartListener != null) {
                            if (!"cash".equals(paymentType)) {
                                tipAmount = (int) tip;
                            }
                            cartListener.setCreditsAmount(tip);
                        }
                    }

                    @Override
                    public void onReset() {
                        if (cartListener != null) {
                            tipAmount = 0;
                            cartListener.showOffers();
                        }
                    }
                });

            case 23:
                // The edit-text holder builds its own view from the context instead of inflating a
                // layout.
                return new EditTextViewHolder(parent.getContext());

            case 22:
                return new MembershipItemViewHolder(inflateView(R.layout.item_treats_flow_treats_menu_item, parent));

            case 25:
                return new LoyaltyLedgerViewHolder(inflateView(R.layout.item_cart_ledger, parent));

            case 30:
                return new RestaurantViewHolder(inflateView(R.layout.item_restaurant, parent));

            case 47:
                // The terms row's checkbox calls onSubscriptionToggled, which passes the new
                // checked state to setCreditsEnabled.
                return GoldPurchaseTncViewHolder.create(parent, isChecked -> onSubscriptionToggled(isChecked));

            case 20:
                View promoRoot = inflateView(R.layout.item_promo, parent);
                // Left and right use the side padding, the top uses nitro_side_padding, and the
                // bottom uses the smaller between padding.
                promoRoot.setPadding(getSidePadding(),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding),
                        getSidePadding(),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_between_padding));
                return new PromoViewHolder(promoRoot, new CartStatusListener() {
                    @Override
                    public void onMessage(String message) {
                        promoCodeEntered = message;
                        if (promoData != null) {
                            promoData.setPromoCodeEntered(promoCodeEntered);
                        }
                        cartListener.showToast(message);
                    }

                    @Override
                    public void onDismiss() {
                        promoErrorMessage = "";
                        appliedVoucher = null;
                        promoCodeEntered = "";
                        if (promoData != null) {
                            promoData.setErrorMessage(promoErrorMessage);
                            promoData.setzVoucher(null);
                            promoData.setPromoCodeEntered(promoCodeEntered);
                        }
                        cartListener.hideLoader();
                    }
                }, voucherPopUp -> onVoucherPopUp(voucherPopUp));

            case 45:
                // Type 45 reuses the type-2 header layout but restyles it: the inner root gets
                // 10-unit top padding and no bottom padding, zero margins, the cart background and
                // a title of text type 14 with colour type 0. It binds the same way as type 2.
                View layout = inflateView(R.layout.item_header_layout, parent);
                applySidePadding(layout);
                View root1 = layout.findViewById(R.id.root_page_header);
                root1.setPadding(root1.getPaddingLeft(),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_10),
                        root1.getPaddingRight(),
                        0);

                ViewBindings.setTopMargin(root1, 0.0F);
                ViewBindings.setBottomMargin(root1, 0.0F);

                layout.setBackgroundColor(ResourceUtils.getColor2(R.color.cart_background));
                NitroTextView section_title = layout.findViewById(R.id.section_title);
                section_title.setNitroTextViewType(14);
                section_title.setTextColorType(0);
                return new SectionHeaderViewHolder(layout);

            case 46:
                // Type 46 is a tip header bound with TitleData.
                View tipRoot = inflateView(R.layout.item_tip_header, parent);
                applySidePadding(tipRoot);
                return new TitleViewHolder(tipRoot);

            case 42:
                // Type 42 is a spacer of fixed height on the cart background.
                View dummyView = new View(parent.getContext());
                dummyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_24)));
                dummyView.setBackgroundColor(ResourceUtils.getColor2(R.color.cart_background));
                return new RecyclerView.ViewHolder(dummyView) {
                };

            case 43: {
                // Type 43 has the same height as type 13 but is painted with the cart background.
                View paddingView = new View(parent.getContext());
                paddingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_cart_dummy_bottom_space)));
                paddingView.setBackgroundColor(ResourceUtils.getColor2(R.color.cart_background));
                return new RecyclerView.ViewHolder(paddingView) {
                };
            }

            case 44:
                // Each type-44 holder gets a new view model built around the adapter that
                // cartListener returns. Posting it makes it the newest value for the observer.
                // This path calls cartListener without a null check, so the listener must be set
                // before a recommendations row is created.
                CartRecommendationsViewModel itemVm = new CartRecommendationsViewModel(cartListener.getCartAdapter());
                postCartValue(itemVm);
                HorizontalListViewHolder recommendationsHolder = HorizontalListViewHolder.create(parent, itemVm);
                recommendationsHolder.itemView.setBackgroundColor(ResourceUtils.getColor2(R.color.cart_background));
                // Integer.MIN_VALUE is passed as SpacingItemDecoration's second argument.
                recommendationsHolder.getRecyclerView().addItemDecoration(new SpacingItemDecoration(getSidePadding(), Integer.MIN_VALUE));
                // The inner list has no left padding. Its top uses the side padding, its right
                // uses the 6-unit padding and its bottom uses the between padding; nested
                // scrolling is left on for the horizontal list.
                recommendationsHolder.getRecyclerView().setPadding(0, getSidePadding(), ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_6),
                        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_between_padding));
                recommendationsHolder.getRecyclerView().setNestedScrollingEnabled(true);
                return recommendationsHolder;

        }

        // Reached only for view types with no case above.
        return null;
    }

    /**
     * LiveData.setValue must run on the main thread and replaces any earlier value; an observer
     * added with observeForever receives it straight away.
     */
    protected void postCartValue(CartRecommendationsViewModel itemVm) {
        cartLiveData.setValue(itemVm);
    }

    private static void noOpClick(View v) {
    }

    /**
     * The payment row's tap handler; it does nothing when cartListener is null.
     */
    private void onDeliveryDetailsTapped(View view) {
        if (cartListener != null) {
            cartListener.refreshTotal();
        }
    }

    /**
     * The discount is a fraction of the price. For example, price 200 and discount 0.25 give
     * formatPrice(200 × 0.75) = formatPrice(150). An empty string comes back when the discount or
     * the price is 0 or less, or when the menu currency is null.
     */
    protected String formatDiscountedPrice(double nonDiscountedPrice, double discount) {
        String discountedPrice = "";
        if (discount > 0 && nonDiscountedPrice > 0 && MenuSingleton.getInstance().getMenuInfo().getCurrency() != null) {
            discountedPrice = formatPrice(nonDiscountedPrice * (1.0 - discount));
        }
        return discountedPrice;
    }

    /**
     * Uses the currency and suffix setting from MenuSingleton's menu info, not this adapter's
     * currency fields, and returns an empty string when that currency is null.
     */
    protected String formatPrice(double price) {
        String formattedPrice = "";
        if (MenuSingleton.getInstance().getMenuInfo().getCurrency() != null) {
            formattedPrice = OrderUtils.formatPrice(MenuSingleton.getInstance().getMenuInfo().getCurrency(), price, MenuSingleton.getInstance().getMenuInfo().isCurrencySuffix());
        }
        return formattedPrice;
    }

    /**
     * Returns true if any row has type 15, the row refreshCart inserts; a null list counts as
     * having none.
     */
    protected boolean hasLoadingItem() {
        if (items == null) {
            return false;
        }
        for (AdapterItem item : items) {
            if (item.getType() == 15) {
                return true;
            }
        }
        return false;
    }

    /**
     * The switch state is stored for later builds and binds, and checkout is enabled or disabled
     * to match it.
     */
    private void onCreditToggled(CompoundButton buttonView, boolean isChecked) {
        creditEnabled = isChecked;
        cartListener.setCheckoutEnabled(isChecked);
    }

    /**
     * Credit row voucher popups; onVoucherPopUp below does the same for the promo row. Both do
     * nothing when cartListener is null.
     */
    private void onVoucherPopUpShown(VoucherPopUp voucherPopUp) {
        if (cartListener != null) {
            cartListener.showVoucherPopUp(voucherPopUp);
        }
    }

    /**
     * The add-more row forwards to showServiceFee.
     */
    private void onAddMoreClicked(View view) {
        cartListener.showServiceFee();
    }

    private void onVoucherPopUp(VoucherPopUp voucherPopUp) {
        if (cartListener != null) {
            cartListener.showVoucherPopUp(voucherPopUp);
        }
    }

    private void onPersonalDetailsTapped() {
        cartListener.showCart();
    }

    /**
     * These handlers for the delivery-details row's address, pickup and add actions each make one
     * cartListener call.
     */
    private void onAddressTapped(View v) {
        cartListener.updateTotals();
    }

    private void onPickupTapped(View v) {
        cartListener.hideCart();
    }

    private void onDeliveryTapped(View v) {
        cartListener.clearPromo();
    }

    private void onPromoAppliedTapped() {
        cartListener.hideLoader();
    }

    private void onPromoDisabledTapped(PromoCodeDetails.ApplyPopupObject applyPopupObject) {
        if (cartListener != null) {
            cartListener.showApplyPromoPopup(applyPopupObject);
        }
    }

    /**
     * The apply-promo and promo-error rows both scroll the cart back to the top.
     */
    private void onPromoApplyTapped() {
        cartListener.scrollToTop();
    }

    private void onPromoErrorTapped() {
        cartListener.scrollToTop();
    }

    /**
     * Runs only while no type-15 row exists, so calling it again does not add duplicate rows. It
     * removes the type 14 and 21 rows, then inserts a type-15 row after the last non-plan order
     * row and, if any plan rows exist, after the last plan row.
     */
    public void refreshCart() {
        if (!hasLoadingItem()) {
            removeLoadingItems();
            addNonPlanSeparator();
            addPlanSeparator();
        }
    }

    /**
     * The single padding measure behind the padding helpers, the header and promo layouts and the
     * recommendations spacing.
     */
    protected int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    }

    /**
     * Removes every type-14 bill row and every type-21 padded separator, notifying the
     * RecyclerView once per removal.
     */
    protected void removeLoadingItems() {
        Iterator<AdapterItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            AdapterItem item = iterator.next();
            // The position is read before removal, so each notifyItemRemoved gets the row's index
            // in the list as it stands after earlier removals, which keeps the RecyclerView in
            // step. Removing through the iterator avoids a ConcurrentModificationException.
            int index = items.indexOf(item);
            if (item.getType() == 14 ||
                    item.getType() == 21) {
                iterator.remove();
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Finds the highest position of a type-7 row that is not a plan and inserts a type-15 row just
     * after it. For example, non-plan rows at 2, 3 and 4 lead to an insert at 5.
     */
    private void addNonPlanSeparator() {
        int lastIndex = -1;
        for (AdapterItem item : items) {
            int index = items.indexOf(item);
            if (item.getType() == 7) {
                if (!((CartPageOrderItemData) item).isPlan()) {
                    if (index > lastIndex) {
                        lastIndex = index;
                    }
                }
            }
        }
        // The pre-increment turns "found at i" into the insert position i + 1. When nothing was
        // found, -1 becomes 0 and no row is inserted.
        if (++lastIndex > 0) {
            items.add(lastIndex, new AdapterItem(15));
            notifyItemInserted(lastIndex);
        }
    }

    /**
     * Same search as addNonPlanSeparator, but over plan rows. It runs afterwards, so its positions
     * already include the row inserted there.
     */
    private void addPlanSeparator() {
        int lastIndex = -1;
        boolean isPlanPresent = false;
        for (AdapterItem item : items) {
            int index = items.indexOf(item);
            if (item.getType() == 7) {
                if (((CartPageOrderItemData) item).isPlan()) {
                    isPlanPresent = true;
                    if (index > lastIndex) {
                        lastIndex = index;
                    }
                }
            }
        }
        // An insert happens only when at least one plan row was found; with plan rows at 6 and 7,
        // the new row goes to 8.
        if (++lastIndex > 0 && isPlanPresent) {
            items.add(lastIndex, new AdapterItem(15));
            notifyItemInserted(lastIndex);
        }
    }

    /**
     * The subscription terms checkbox state is passed straight to cartListener.setCreditsEnabled.
     */
    private void onSubscriptionToggled(boolean isChecked) {
        cartListener.setCreditsEnabled(isChecked);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem item = this.items.get(position);
        switch (getItemViewType(position)) {
            case 1:
                PageHeaderItemHolder pageHeaderItemHolder = (PageHeaderItemHolder) holder;
                PaymentPageHeaderItem paymentPageHeaderItem = (PaymentPageHeaderItem) item;
                PaymentPageHeaderViewData paymentPageHeaderViewData = new PaymentPageHeaderViewData(paymentPageHeaderItem);
                pageHeaderItemHolder.bindHeaderItem(paymentPageHeaderViewData);
                break;

            case 2:
            case 45:
                SectionHeaderData headerData = (SectionHeaderData) item;
                SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
                headerViewHolder.bind(headerData);
                break;

            case 3:
                PersonalDetailsRvData personalDetailsRvData = (PersonalDetailsRvData) item;
                PersonalDetailsViewHolder personalDetailsViewHolder = (PersonalDetailsViewHolder) holder;
                personalDetailsViewHolder.bind(personalDetailsRvData);
                break;

            case 8:
                CheckLabelRvData checkLabelRvData = (CheckLabelRvData) item;
                CheckLabelViewHolder checkLabelViewHolder = (CheckLabelViewHolder) holder;
                checkLabelViewHolder.bind(checkLabelRvData);
                break;

            case 9:
                SpecialInstructionRvData specialInstructionRvData = (SpecialInstructionRvData) item;
                SpecialInstructionViewHolder specialInstructionViewHolder = (SpecialInstructionViewHolder) holder;
                // On every bind, the instruction text is overwritten with MenuSingleton's search
                // query before the holder sees it.
                specialInstructionRvData.setSpecialIntruction(MenuSingleton.getInstance().getSearchQuery());
                specialInstructionViewHolder.bindSpecialInstructionData(specialInstructionRvData);
                break;

            case 12:
                PaymentItemRvData paymentItemRvData = (PaymentItemRvData) item;
                PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
                paymentViewHolder.bind(paymentItemRvData);
                break;

            case 5:
                TvBaseBodyParaRvData view_paragraph_cart = (TvBaseBodyParaRvData) item;
                TextViewHolder viewHolder = (TextViewHolder) holder;
                viewHolder.bind(view_paragraph_cart);
                break;

            case 4:
                ZCreditViewHolderData creditData = (ZCreditViewHolderData) item;
                CreditViewHolder creditViewHolder = (CreditViewHolder) holder;
                // The toggle state comes from the adapter's creditEnabled and creditToggleEnabled
                // fields, not from the item, so the latest values apply on every rebind.
                creditViewHolder.bind(creditData, creditEnabled, creditToggleEnabled);
                break;

            case 6:
                CartSuggestionRvData CartSuggestionRvData = (CartSuggestionRvData) item;
                CartSuggestionViewHolder cartSuggestionViewHolder = (CartSuggestionViewHolder) holder;
                cartSuggestionViewHolder.bind(CartSuggestionRvData);
                break;
            case 14:
                BillItemData billItemData = (BillItemData) item;
                BillItemViewHolder subTotalViewHolder = (BillItemViewHolder) holder;
                subTotalViewHolder.bind(billItemData);
                break;
            case 26:
                PickupDetailsRVData pickupDetailsRVData = (PickupDetailsRVData) item;
                PickupDetailsViewHolder pickupDetailsViewHolder = (PickupDetailsViewHolder) holder;
                pickupDetailsViewHolder.bind(pickupDetailsRVData);
                break;

            case 36:
                PromoAppliedRvData promoAppliedRvData = (PromoAppliedRvData) item;
                PromoAppliedViewHolder promoAppliedViewHolder = (PromoAppliedViewHolder) holder;
                promoAppliedViewHolder.bind(promoAppliedRvData);
                break;

            case 37:
                PromoDisabledRVData promoDisabledRVData = (PromoDisabledRVData) item;
                PromoDisabledViewHolder promoDisabledViewHolder = (PromoDisabledViewHolder) holder;
                promoDisabledViewHolder.bind(promoDisabledRVData);
                break;

            case 38:
                ApplyPromoRVData applyPromoRVData = (ApplyPromoRVData) item;
                PromoApplyViewHolder promoApplyViewHolder = (PromoApplyViewHolder) holder;
                promoApplyViewHolder.bind(applyPromoRVData);
                break;

            case 39:
                PromoErrorData promoErrorData = (PromoErrorData) item;
                PromoErrorViewHolder promoErrorViewHolder = (PromoErrorViewHolder) holder;
                promoErrorViewHolder.bind(promoErrorData);
                break;

            case 40:
                CartInfoData cartInfoData = (CartInfoData) item;
                CartInfoViewHolder cartInfoViewHolder = (CartInfoViewHolder) holder;
                cartInfoViewHolder.bind(cartInfoData);
                break;

            case 7:
            case 28:
                CartPageOrderItemData cartItemData = (CartPageOrderItemData) item;
                CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) holder;
                // Row actions are forwarded to cartListener when it is set: an add passes the
                // order item, a removal passes the item with the new group quantity, and messages
                // become alerts.
                cartItemViewHolder.bind(cartItemData, new CartItemViewHolder.CartItemActionListener() {
                    @Override
                    public void onItemAdded(OrderItem orderItem, int groupQuantity) {
                        if (cartListener != null) {
                            cartListener.addOrderItem(orderItem);
                        }
                    }

                    @Override
                    public void onItemRemoved(OrderItem orderItem, int groupQuantity) {
                        if (cartListener != null) {
                            cartListener.updateOrderItemQuantity(orderItem, groupQuantity);
                        }
                    }

                    @Override
                    public void showMessage(String message, String title) {
                        if (cartListener != null) {
                            cartListener.showAlert(message, title);
                        }
                    }
                });
                break;

            case 16:
                DeliveryDetailsRvData deliveryDetailsRvData = (DeliveryDetailsRvData) item;
                DeliveryDetailsViewHolder deliveryDetailsViewHolder = (DeliveryDetailsViewHolder) holder;
                deliveryDetailsViewHolder.bind(deliveryDetailsRvData);
                break;

            case 41:
                BillItemData billItemData2 = (BillItemData) item;
                BillItemViewHolder2 subTotalViewHolder2 = (BillItemViewHolder2) holder;
                subTotalViewHolder2.bind(billItemData2);
                break;

            case 24:
                TipData tipData2 = (TipData) item;
                TipViewHolder tipViewHolder = (TipViewHolder) holder;
                tipViewHolder.bindData(tipData2);
                break;

            case 23:
                ((EditTextViewHolder) holder).bind((EditTextViewData) item);
                break;

            case 20:
                PromoRvData promoData = (PromoRvData) item;
                PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                // Remembering the bound instance lets applyPromoState and the promo callbacks
                // write into the row currently on screen.
                this.promoData = promoData;
                promoViewHolder.bind(promoData);
                break;

            case 22:
                MembershipItemData membershipItemData = (MembershipItemData) item;
                MembershipItemViewHolder membershipItemViewHolder = (MembershipItemViewHolder) holder;
                membershipItemViewHolder.bind(membershipItemData);
                break;

            case 25:
                LoyaltyLedgerViewHolder loyaltyLedgerViewHolder = (LoyaltyLedgerViewHolder) holder;
                loyaltyLedgerViewHolder.bind((LoyaltyLedgerData) item);
                break;

            case 30:
                ((RestaurantViewHolder) holder).bind((RestaurantCellData) item);
                break;

            case 47:
                GoldPurchaseTncRvData goldPurchaseTncRvData = (GoldPurchaseTncRvData) item;
                GoldPurchaseTncViewHolder goldPurchaseTncViewHolder = (GoldPurchaseTncViewHolder) holder;
                goldPurchaseTncViewHolder.bind(goldPurchaseTncRvData);
                break;

            case 46:
                TitleData titleData = (TitleData) item;
                TitleViewHolder tipHeaderViewHolder = (TitleViewHolder) holder;
                tipHeaderViewHolder.bind(titleData);
                break;

            case 44:
                CartRecommendationList.CartRecommendationAdapterItem calculatedAdapterItem = (CartRecommendationList.CartRecommendationAdapterItem) item;
                ((HorizontalListViewHolder) holder).bind(calculatedAdapterItem.getItem());
                break;
        }
    }

    /**
     * Payment rows come first, and only when a payment method is set; the promo row follows when
     * showPromoSection is true.
     */
    protected void addCartItems(ArrayList<AdapterItem> cartItems) {
        if (paymentMethod != null) {
            addPaymentItems(cartItems);
        }

        if (showPromoSection) {
            addPromoItem(cartItems);
        }
    }

    /**
     * The payment row is created once and reused. It is filled in on every call, but it is added
     * to the list with a type-10 separator only when the cart is empty. The credit row is
     * independent of the payment method.
     */
    protected void addPaymentItems(ArrayList<AdapterItem> cartItems) {
        if (paymentItem == null) {
            paymentItem = createPaymentItem();
        }
        if (paymentMethod != null) {
            updatePaymentItem();
            // For a non-empty cart the payment row is not listed here; updatePaymentItem hands it
            // to the subclass through bindPaymentItem instead.
            if (isCartEmpty()) {
                cartItems.add(paymentItem);
                AdapterItem separatorItem = new AdapterItem(10);
                cartItems.add(separatorItem);
            }
        }
        // A new credit row replaces creditData on each call, and only when the wallet balance is
        // above 0; a zero balance adds no row. Its enabled state comes from creditEnabled.
        if (walletData != null && walletData.getBalance() > 0) {
            creditData = createCreditItem();
            creditData.setCreditEnabled(creditEnabled);
            creditData.setCreditInfo(ResourceUtils.getFormattedString(R.string.payemnt_use_zomato_credits_amount,
                    new Object[]{walletData.getBalance_display()}));
            cartItems.add(creditData);
        }
    }

    /**
     * Replaces promoData with a fresh row built from the current promo fields, so the list and
     * later state pushes refer to the same object.
     */
    protected void addPromoItem(ArrayList<AdapterItem> cartItems) {
        promoData = createPromoItem();
        cartItems.add(promoData);

    }

    /**
     * Takes a snapshot of the applied voucher, the error message, the hide flag and the entered
     * code.
     */
    protected PromoRvData createPromoItem() {
        return new PromoRvData(appliedVoucher, promoErrorMessage, shouldHidePromoField, promoCodeEntered);
    }

    /**
     * Fills the shared payment row from whichever payment object paymentType selects. With an
     * empty cart the title is the bare name; otherwise it gets PAY_VIA_PREFIX and the row goes to
     * bindPaymentItem. Nothing happens while paymentType is null.
     */
    protected void updatePaymentItem() {
        if (paymentType != null) {
            if ("card".equalsIgnoreCase(paymentType)) {
                ZCard card = (ZCard) paymentMethod;
                if (card != null) {
                    paymentItem.setTitle(isCartEmpty() ? card.getCardName() : PAY_VIA_PREFIX + card.getCardName());
                    paymentItem.setUrl(card.getImageUrl());
                    paymentItem.setSubtitle(card.getSubtitle());
                    paymentItem.setDescription(card.getDescription());
                    paymentItem.setSubtitleColor(!TextUtils.isEmpty(card.getSubtitleColor()) ? card.getSubtitleColor() : GREY_COLOR);
                    paymentItem.setDescriptionColor(card.getDescriptionColor());
                }
            } else if ("netbanking".equalsIgnoreCase(paymentType) || "bank_transfer".equals(paymentType)) {
                ZBank card = (ZBank) paymentMethod;
                if (card != null) {
                    paymentItem.setTitle(isCartEmpty() ? card.getName() : PAY_VIA_PREFIX + card.getName());
                    paymentItem.setUrl(card.getImageUrl());
                    paymentItem.setSubtitle(card.getSubtitle());
                    paymentItem.setDescription(card.getDescription());
                    paymentItem.setSubtitleColor(!TextUtils.isEmpty(card.getSubtitleColor()) ? card.getSubtitleColor() : GREY_COLOR);
                    paymentItem.setDescriptionColor(card.getDescriptionColor());
                }
            } else if ("wallet".equalsIgnoreCase(paymentType)) {
                ZWallet card = (ZWallet) paymentMethod;
                if (card != null) {
                    // The wallet type must be non-null, since equals is called on it. A postpaid
                    // wallet shows only its display text. Any other wallet appends its balance, so
                    // text D with balance B in a non-empty cart becomes PAY_VIA_PREFIX + "D (B)".
                    if (card.getmWalletType().equals("postpaid_wallet"))
                        paymentItem.setTitle(isCartEmpty() ? card.getDisplayText() : PAY_VIA_PREFIX + card.getDisplayText());
                    else
                        paymentItem.setTitle((isCartEmpty() ? card.getDisplayText() : PAY_VIA_PREFIX + card.getDisplayText()) + " (" + card.getBalance_display() + ')');
                    paymentItem.setUrl(card.getWalletImage());
                    paymentItem.setSubtitle(card.getSubtitle());
                    paymentItem.setDescription(card.getDescription());
                    paymentItem.setSubtitleColor(!TextUtils.isEmpty(card.getSubtitleColor()) ? card.getSubtitleColor() : GREY_COLOR);
                    paymentItem.setDescriptionColor(card.getDescriptionColor());
                }
            } else if ("upi".equalsIgnoreCase(paymentType)) {
                ZUpi upi = (ZUpi) paymentMethod;
                if (upi != null) {
                    paymentItem.setTitle(isCartEmpty() ? upi.getDisplayName() : PAY_VIA_PREFIX + upi.getDisplayName());
                    paymentItem.setUrl(upi.getImageUrl());
                    paymentItem.setSubtitle(upi.getSubtitle());
                    paymentItem.setDescription(upi.getDescription());
                    paymentItem.setSubtitleColor(!TextUtils.isEmpty(upi.getSubtitleColor()) ? upi.getSubtitleColor() : GREY_COLOR);
                    paymentItem.setDescriptionColor(upi.getDescriptionColor());
                }
            } else if ("upi_collect".equalsIgnoreCase(paymentType)) {
                ZUPICollect upiCollect = (ZUPICollect) paymentMethod;
                if (upiCollect != null) {
                    paymentItem.setTitle(isCartEmpty() ? upiCollect.getName() : PAY_VIA_PREFIX + upiCollect.getName());
                    paymentItem.setUrl(upiCollect.getImageUrl());
                    paymentItem.setSubtitle(upiCollect.getSubtitle());
                    paymentItem.setDescription(upiCollect.getDescription());
                    paymentItem.setSubtitleColor(!TextUtils.isEmpty(upiCollect.getSubtitleColor()) ? upiCollect.getSubtitleColor() : GREY_COLOR);
                    paymentItem.setDescriptionColor(upiCollect.getDescriptionColor());
                }
            } else {
                // Any other type, including "cash", is treated as a Subtype; a different runtime
                // class here would fail the cast.
                Subtype subtype = (Subtype) paymentMethod;
                if (subtype != null) {
                    paymentItem.setTitle(isCartEmpty() ? subtype.getDisplayText() : PAY_VIA_PREFIX + subtype.getDisplayText());
                    paymentItem.setUrl(subtype.getImageUrl());
                    if (codOnly) paymentItem.setCodOnly(true);
                    paymentItem.setSubtitle(subtype.getSubtitle());
                    paymentItem.setDescription(subtype.getDescription());
                    paymentItem.setSubtitleColor(!TextUtils.isEmpty(subtype.getSubtitleColor()) ? subtype.getSubtitleColor() : GREY_COLOR);
                    paymentItem.setDescriptionColor(subtype.getDescriptionColor());
                }
            }
            // With a non-empty cart the row is not part of items, so the subclass decides where to
            // show it.
            if (!isCartEmpty()) {
                bindPaymentItem(paymentItem);
            }
        }
    }

    /**
     * Receives the filled payment row whenever the cart is not empty.
     */
    public abstract void bindPaymentItem(PaymentItemRvData paymentItem);

    /**
     * Full rebuild used when an in-place update is not possible, such as a missing personal row or
     * a payment row not yet created.
     */
    public abstract void refreshItems();

    /**
     * Marks each type-41 bill row and each type-4 credit row as loading and notifies each
     * position, so they show loaders while totals are recalculated.
     */
    protected void showBillLoaders() {
        for (AdapterItem item : items) {
            int index = items.indexOf(item);
            if (item.getType() == 41) {
                ((BillItemData) item).setLoading(true);
                notifyItemChanged(index);
            }
            if (item.getType() == 4) {
                ((ZCreditViewHolderData) item).setLoader(true);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Must run before updateBillInfo, which writes into this object.
     */
    protected void initSubTotal() {
        subTotalData = new SubTotalTotalRvData();
    }

    /**
     * True only for the exact, case-sensitive string "suffix"; null gives false.
     */
    public boolean isSuffixText(String currencySymbol) {
        return currencySymbol != null && currencySymbol.equals("suffix");
    }

    /**
     * Does nothing without a payment method. With no payment row yet, it falls back to a full
     * rebuild. Otherwise it refills the row, redraws it if it is in the list, re-pushes promo
     * state into a listed promo row and redraws a listed credit row so the captured toggle
     * settings are bound again.
     */
    protected void refreshPaymentSelection() {
        if (paymentMethod != null) {
            if (paymentItem != null) {
                int index = items.indexOf(paymentItem);
                updatePaymentItem();
                // The payment row is listed only for an empty cart, so only then is its position
                // redrawn here.
                if (isCartEmpty()) {
                    notifyItemChanged(index);
                }
                if (promoData != null) {
                    int position = items.indexOf(promoData);
                    if (position != -1) {
                        // The promo fields may have just changed in the calling setter, so they
                        // are copied into the row before it is redrawn.
                        applyPromoState();
                        notifyItemChanged(position);
                    }
                }
                if (creditData != null) {
                    int position = items.indexOf(creditData);
                    if (position != -1) {
                        notifyItemChanged(position);
                    }
                }
            } else {
                refreshItems();
            }
        }
    }

    /**
     * Decides both where the payment row appears and whether its title has the "pay via" prefix.
     */
    protected abstract boolean isCartEmpty();

    /**
     * Like the other set*Payment methods, this sets the method object and its matching type
     * string, stores the promo-hide and credit-toggle flags, and refreshes the listed rows.
     */
    public void setUpiCollectPayment(ZUPICollect collect, boolean hidePromo, boolean creditToggle) {
        paymentMethod = collect;
        paymentType = "upi_collect";
        shouldHidePromoField = hidePromo;
        creditToggleEnabled = creditToggle;
        refreshPaymentSelection();
    }

    public void setUpiPayment(ZUpi upi, boolean hidePromo, boolean creditToggle) {
        paymentMethod = upi;
        paymentType = "upi";
        shouldHidePromoField = hidePromo;
        creditToggleEnabled = creditToggle;
        refreshPaymentSelection();
    }

    public void setNetBankingPayment(ZBank bank, boolean hidePromo, boolean creditToggle) {
        paymentMethod = bank;
        paymentType = "netbanking";
        shouldHidePromoField = hidePromo;
        creditToggleEnabled = creditToggle;
        refreshPaymentSelection();
    }

    public void setBankTransferPayment(ZBank bank, boolean hidePromo, boolean creditToggle) {
        paymentMethod = bank;
        paymentType = "bank_transfer";
        shouldHidePromoField = hidePromo;
        creditToggleEnabled = creditToggle;
        refreshPaymentSelection();
    }

    public void setWalletPayment(ZWallet wallet, boolean hidePromo, boolean creditToggle) {
        paymentMethod = wallet;
        paymentType = "wallet";
        shouldHidePromoField = hidePromo;
        creditToggleEnabled = creditToggle;
        refreshPaymentSelection();
    }

    /**
     * Unlike the other payment setters, this one also clears the applied voucher, the entered code
     * and the promo error, and pushes them into the promo row before refreshing. The type string
     * comes from the subtype itself, so subtype must be non-null.
     */
    public void setSubtypePayment(Subtype subtype, boolean hidePromo, boolean creditToggle) {
        paymentMethod = subtype;
        paymentType = subtype.getType();
        creditToggleEnabled = creditToggle;
        appliedVoucher = null;
        promoCodeEntered = promoErrorMessage = "";
        shouldHidePromoField = hidePromo;
        applyPromoState();
        refreshPaymentSelection();
    }

    /**
     * Copies the four promo fields into the current promo row without notifying; callers follow it
     * with a notify or a rebuild.
     */
    public void applyPromoState() {
        if (promoData != null) {
            promoData.setShouldHidePromoField(shouldHidePromoField);
            promoData.setzVoucher(appliedVoucher);
            promoData.setErrorMessage(promoErrorMessage);
            promoData.setPromoCodeEntered(promoCodeEntered);
        }
    }

    /**
     * When this returns true, "voucher_discount" entries are grouped with the ordinary bill lines
     * instead of being treated as the voucher saving.
     */
    protected abstract boolean isCodAllowed();

    /**
     * Sorts bill lines by type, ignoring case, into subtotal, grand-total and other-line lists
     * plus single slots, then hands everything to subTotalData. Null entries are skipped, but each
     * remaining entry's type must be non-null. When a single-slot type appears more than once, the
     * last one wins.
     */
    protected void updateBillInfo(List<BillInfo> billInfo) {
        List<BillInfo> subTotalInfo = new ArrayList<>();
        List<BillInfo> nonCodSavings = new ArrayList<>();
        List<BillInfo> grandTotal = new ArrayList<>();
        BillInfo voucherSaving = null, loyaltyEarn = null, cartInfoData2 = null;
        BillInfo subTotal2InfoData = null;

        for (BillInfo info : billInfo) {
            if (info != null) {
                String type = info.getType();
                if (type.equalsIgnoreCase("restaurant_total") || type.equalsIgnoreCase("subtotal")) {
                    subTotalInfo.add(info);
                } else if (type.equalsIgnoreCase("grand_total") ||
                        type.equalsIgnoreCase("total_user") ||
                        type.equalsIgnoreCase("total_cost")) {
                    grandTotal.add(info);
                } else if (type.equalsIgnoreCase("savings") ||
                        type.equalsIgnoreCase("voucher_discount") && !isCodAllowed()) {
                    voucherSaving = info;
                } else if (type.equalsIgnoreCase("loyalty_earn")) {
                    loyaltyEarn = info;
                } else if (type.equalsIgnoreCase("cart_info_text")) {
                    cartInfoData2 = info;
                } else {
                    // A "subtotal2" line is both kept in its own slot and added to the list of
                    // other lines.
                    if (type.equalsIgnoreCase("subtotal2")) {
                        subTotal2InfoData = info;
                    }
                    nonCodSavings.add(info);
                }
            }
        }

        // Requires initSubTotal to have run first.
        subTotalData.addData(nonCodSavings, subTotalInfo, grandTotal, voucherSaving,
                loyaltyEarn, cartInfoData2, subTotal2InfoData);
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Stores the card with type "card" so updatePaymentItem reads it as a ZCard.
     */
    public void setCardPayment(ZCard card, boolean hidePromo, boolean creditToggle) {
        paymentMethod = card;
        paymentType = "card";
        shouldHidePromoField = hidePromo;
        creditToggleEnabled = creditToggle;
        refreshPaymentSelection();
    }

    /**
     * Shows the given promo error, drops any applied voucher and rebinds the whole list, since the
     * promo row's position is not looked up.
     */
    public void setPromoCode(String errorMessage) {
        promoErrorMessage = errorMessage;
        appliedVoucher = null;
        applyPromoState();
        notifyDataSetChanged();
    }

}
