/*
 * Builds and patches the row list behind a cart RecyclerView. renderFullCart and renderCartSummary
 * copy order, bill, promo, tip, wallet and recommendation state into fields, most of them
 * inherited from CartAdapter, and then call refreshItems. refreshItems rebuilds every row in a
 * fixed order and hands the list to setItems. Later edits avoid a full rebuild:
 * onOrderItemChanged, onNonAvailableItemChanged, updateOrderItemAt, updateSpecialInstruction and
 * removeRecommendation find rows in the live items list by their integer type and notify only the
 * positions they touch. Comparing voucherDiscount against totalAmount decides, throughout, whether
 * prices are shown with a discounted text.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview;

import com.library.zomato.ordering.R;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.CalculateCartExtra;
import com.library.zomato.ordering.data.CartRecommendation;
import com.library.zomato.ordering.data.NonAvailableOrderItem;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.PromoCodeDetails;
import com.library.zomato.ordering.data.SpecialInstructions;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.nitro.cart.cartBase.CartAdapter;
import com.library.zomato.ordering.nitro.cart.cartBase.CartView;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationItem;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationList;
import com.library.zomato.ordering.nitro.cart.recommendations.viewmodels.CartRecommendationItemViewModel;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.ApplyPromoRVData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.BillItemData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CartInfoData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CheckLabelRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PersonalDetailsRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PickupDetailsRVData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoAppliedRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoDisabledRVData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoErrorData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.RestaurantCellData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.SpecialInstructionRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.TipData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.TitleData;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.CartPageOrderItemData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.interfaces.Identifiable;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.zdatakit.restaurantModals.PickupAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base whose protected hooks addCartSections and buildTipData are called by refreshItems
 * while rows are built, so subclasses can change those parts without rewriting the whole row
 * order.
 */
public abstract class BaseCartAdapter extends CartAdapter {

    /**
     * Starts true; renderFullCart overwrites it with the value passed in.
     */
    protected boolean isActive = true;

    /**
     * Read by refreshItems together with pickupAddress; the pickup details row needs both.
     */
    protected boolean isPickupOrder;

    /**
     * Supplies the cart title that the special-instruction row needs before it can appear at all.
     */
    protected SpecialInstructions specialInstructions;

    /**
     * Set by renderCartSummary and pruned one entry at a time by removeRecommendation.
     */
    protected CartRecommendation cartRecommendation;

    /**
     * Maps an extra id to its checked flag; it is supplied by renderCartSummary, and ids missing
     * from it render unchecked.
     */
    HashMap<Integer, Boolean> extraCheckedStates;

    protected String cartSubtitle;

    /**
     * Passed unchanged into every CartRecommendationItem that refreshItems builds.
     */
    protected String recommendationSource;

    /**
     * Rebuilds every row from the current fields and finishes with setItems, so it must run after
     * the fields are assigned. Rows go in this order: address, pickup, order items, special
     * instruction, item total, recommendations, tip, credit, cart sections, bill breakdown,
     * extras, personal details, info text and footer.
     */
    @Override
    public void refreshItems() {


        // Discount summed over dishes by MenuSingleton. When it is positive, each discounted bill
        // price below is the cost minus this amount; for example, a cost of 250 with 50 off gives
        // formatPrice(200).
        double couponDiscount = MenuSingleton.getInstance().getDishesDiscountTotal();
        // Placeholder for the plan row. The plan-item branch in the loop replaces it, and it is
        // only added to the list later if its order data is non-null.
        CartPageOrderItemData cartInfoItemData = createCartOrderItem();
        ArrayList<AdapterItem> cartItems = new ArrayList<>();


        if (!TextUtils.isEmpty(addressLabel)) {
            cartItems.add(new RestaurantCellData(addressLabel, addressText, addNewAddressText));
        }

        // Pickup details need both the flag and an address; a missing pickup direction becomes an
        // empty string, so no null is dereferenced.
        if (isPickupOrder && pickupAddress != null) {
            PickupDetailsRVData pickupDetailsRVData = new PickupDetailsRVData(pickupAddress.getTitle(), pickupAddress.getAddress(), pickupAddress.getDistanceText(), pickupAddress.getPickupTime(), pickupAddress.getPickupDirection() == null ? "" : pickupAddress.getPickupDirection().getText(), "");
            pickupDetailsRVData.setBackgroundColor(pickupAddress.getBackgroundColor());
            pickupDetailsRVData.setSeparatorColor(pickupAddress.getSeparatorColor());
            pickupDetailsRVData.setTitleColor(pickupAddress.getTitleColor());
            pickupDetailsRVData.setType(26);

            cartItems.add(pickupDetailsRVData);
            cartItems.add(new AdapterItem(10));
        }

        if (!ListUtils.isEmpty(orderItems)) {
            for (OrderItem item : orderItems) {
                CartPageOrderItemData orderData = createCartOrderItem();
                // The third argument is true once the voucher discount covers the whole total, for
                // example a discount of 300 against a total of 250; onOrderItemChanged recomputes
                // the same flag.
                orderData.setOrderData(item, subtotalAmount, voucherDiscount >= totalAmount);

                // Plan items are kept out of the item rows and held in cartInfoItemData, which is
                // placed after the middle bill section; if several plan items exist, the last one
                // wins.
                if (!item.isPlanItem()) {
                    cartItems.add(orderData);
                } else {
                    orderData.setPriceDisplayText(item.getPrice_display_text());
                    cartInfoItemData = orderData;
                }

            }
        }

        // promoCodeInput carries the instruction text set by updateSpecialInstruction. When it is
        // blank or only whitespace, the row shows the configured cart title; otherwise it shows
        // the typed text.
        if (TextUtils.isEmpty(promoCodeInput) || TextUtils.isEmpty(promoCodeInput.trim())) {

            if (specialInstructions != null && !TextUtils.isEmpty(specialInstructions.getCartTitle())) {
                SpecialInstructionRvData instructionRvData = createSpecialInstructionItem();
                instructionRvData.setTitle(specialInstructions.getCartTitle());
                cartItems.add(instructionRvData);
            }
        } else {

            if (specialInstructions != null && !TextUtils.isEmpty(specialInstructions.getCartTitle())) {
                SpecialInstructionRvData instructionRvData = createSpecialInstructionItem();
                instructionRvData.setSpecialIntruction(promoCodeInput);
                cartItems.add(instructionRvData);
            }
        }


        // The item-total row always follows a type-34 separator. Its extra price text is filled
        // only when voucherDiscount >= totalAmount and stays empty otherwise.
        if (subTotalData != null && subTotalData.getItemTotal() != null) {

            if (voucherDiscount >= totalAmount) {
                cartItems.add(new AdapterItem(34));
                if (couponDiscount > 0) {
                    BillItemData itemData = new BillItemData(subTotalData.getItemTotal(), formatPrice(subTotalData.getItemTotal().getCost() - couponDiscount));
                    itemData.setType(41);
                    cartItems.add(itemData);

                } else {
                    // Without a dish discount, the price text comes from formatDiscountedPrice,
                    // given the cost and subtotalAmount.
                    BillItemData itemData = new BillItemData(subTotalData.getItemTotal(), formatDiscountedPrice(subTotalData.getItemTotal().getCost(), subtotalAmount));
                    itemData.setType(41);
                    cartItems.add(itemData);
                }
            } else {
                cartItems.add(new AdapterItem(34));
                BillItemData itemData = new BillItemData(subTotalData.getItemTotal(), "");
                itemData.setType(41);
                cartItems.add(itemData);

            }
        }
        // The recommendation header and list appear only when cartRecommendation has at least one
        // entry. That check also guarantees the non-null cartRecommendation that
        // onPromoErrorTapped relies on.
        if (onPromoApplyTapped()) {
            cartItems.add(new AdapterItem(31));
            cartItems.addAll(onPromoErrorTapped());
        }
        // The tip row needs a RunnrTip supplied by renderCartSummary.
        if (runnrTip != null) {
            cartItems.add(new AdapterItem(31));
            TipData tipData = buildTipData(runnrTip);
            cartItems.add(tipData);
        }
        cartItems.add(new AdapterItem(31));

        // The credit row needs a positive balance; the new row is also kept in the creditData
        // field.
        if (walletData != null && walletData.getBalance() > 0) {
            creditData = createCreditItem();
            creditData.setCreditEnabled(creditEnabled);
            creditData.setCreditInfo(ResourceUtils.getFormattedString(R.string.payemnt_use_zomato_credits_amount, walletData.getBalance_display()));
            cartItems.add(creditData);
            cartItems.add(new AdapterItem(31));
        }
        // Subclass hook; by default it adds the promo row and a separator when showPromoSection is
        // set.
        addCartSections(cartItems);

        if (subTotalData != null) {
            // isHead makes only the first bill row across the top, middle, bottom, saving and
            // loyalty sections get setFirst(true); every later row gets false.
            boolean isHead = true;

            if (!ListUtils.isEmpty(subTotalData.getTopSection())) {
                for (BillInfo b : subTotalData.getTopSection()) {
                    // Each bill row follows the same price rule as the item total: it gets a
                    // discounted text only when the voucher covers the total, and an empty text
                    // otherwise.
                    if (voucherDiscount >= totalAmount) {
                        if (couponDiscount > 0) {
                            BillItemData itemData = new BillItemData(b, formatPrice(b.getCost() - couponDiscount));
                            itemData.setFirst(isHead);
                            itemData.setCart(true);
                            cartItems.add(itemData);
                        } else {
                            BillItemData billItemData = new BillItemData(b, formatDiscountedPrice(b.getCost(), subtotalAmount));
                            billItemData.setFirst(isHead);
                            billItemData.setCart(true);
                            cartItems.add(billItemData);
                        }
                    } else {
                        BillItemData billItemData = new BillItemData(b, "");
                        billItemData.setFirst(isHead);
                        billItemData.setCart(true);
                        cartItems.add(billItemData);
                    }
                    isHead = false;
                }
            }

            if (!ListUtils.isEmpty(subTotalData.getMiddleSection())) {
                for (BillInfo b : subTotalData.getMiddleSection()) {
                    if (voucherDiscount >= totalAmount) {
                        if (couponDiscount > 0) {
                            BillItemData itemData = new BillItemData(b, formatPrice(b.getCost() - couponDiscount));
                            itemData.setFirst(isHead);
                            itemData.setCart(true);
                            cartItems.add(itemData);
                        } else {
                            BillItemData billItemData = new BillItemData(b, formatDiscountedPrice(b.getCost(), subtotalAmount));
                            billItemData.setFirst(isHead);
                            billItemData.setCart(true);
                            cartItems.add(billItemData);
                        }
                    } else {
                        BillItemData billItemData = new BillItemData(b, "");
                        billItemData.setFirst(isHead);
                        billItemData.setCart(true);
                        cartItems.add(billItemData);
                    }
                    isHead = false;
                }
                // A type-21 row closes the middle section and is added only when that section has
                // rows.
                cartItems.add(new AdapterItem(21));
            }

            // The plan row sits between the middle and bottom bill sections. The placeholder
            // created before the loop is skipped unless its order data is non-null.
            if (cartInfoItemData != null && cartInfoItemData.getOrderData() != null) {
                cartItems.add(cartInfoItemData);
            }

            // Unlike the top and middle sections, the bottom section is iterated without an empty
            // check, so getBottomSection() must not return null here.
            for (BillInfo b : subTotalData.getBottomSection()) {
                if (voucherDiscount >= totalAmount) {
                    if (couponDiscount > 0) {
                        BillItemData itemData = new BillItemData(b, formatPrice(b.getCost() - couponDiscount));
                        itemData.setFirst(isHead);
                        itemData.setCart(true);
                        cartItems.add(itemData);
                    } else {
                        BillItemData billItemData = new BillItemData(b, formatDiscountedPrice(b.getCost(), subtotalAmount));
                        billItemData.setFirst(isHead);
                        billItemData.setCart(true);
                        cartItems.add(billItemData);
                    }
                } else {
                    BillItemData billItemData = new BillItemData(b, "");
                    billItemData.setFirst(isHead);
                    billItemData.setCart(true);
                    cartItems.add(billItemData);
                }

                isHead = false;
            }
            if (subTotalData.getTotalSaving() != null) {
                BillInfo billInfo = (subTotalData.getTotalSaving());

                if (voucherDiscount >= totalAmount) {
                    if (couponDiscount > 0) {
                        BillItemData itemData = new BillItemData(billInfo, formatPrice(billInfo.getCost() - couponDiscount));
                        itemData.setFirst(isHead);
                        itemData.setCart(true);
                        cartItems.add(itemData);
                    } else {
                        BillItemData billItemData = new BillItemData(billInfo, formatDiscountedPrice(billInfo.getCost(), subtotalAmount));
                        billItemData.setCart(true);
                        billItemData.setFirst(isHead);
                        cartItems.add(billItemData);
                    }

                } else {
                    BillItemData billItemData = new BillItemData(billInfo, "");
                    billItemData.setCart(true);
                    billItemData.setFirst(isHead);
                    cartItems.add(billItemData);
                }
                isHead = false;
            }
            // The loyalty-earned row always shows an empty price text, whatever the voucher state.
            if (subTotalData.getLoyaltyEarned() != null) {
                BillInfo loyaltyEarned = subTotalData.getLoyaltyEarned();
                BillItemData itemData = new BillItemData(loyaltyEarned, "");
                itemData.setCart(true);
                itemData.setFirst(isHead);
                cartItems.add(itemData);

            }
            // If the final row added so far has type 14, it is cast to BillItemData and flagged as
            // last; any other final row is left alone.
            if (cartItems.size() > 0 && cartItems.get(cartItems.size() - 1).getType() == 14) {
                ((BillItemData) cartItems.get(cartItems.size() - 1)).setLast(true);
            }

        }
        // Extras get a separator, a title and one check row per non-null extra. Type-34 separators
        // go between rows, decided by comparing the counter with the list size.
        if (!ListUtils.isEmpty(calculatedExtras)) {

            cartItems.add(new AdapterItem(42));

            cartItems.add(new TitleData(ResourceUtils.getString(R.string.more_instructions)));
            cartItems.add(new AdapterItem(34));
            CheckLabelRvData checkLabelRvData;
            int i = 0;

            for (CalculateCartExtra calculatedExtra : calculatedExtras) {
                if (calculatedExtra == null)
                    continue;

                checkLabelRvData = createCheckLabelItem();
                checkLabelRvData.setTitle(calculatedExtra.getTitle());
                checkLabelRvData.setSubTitle(calculatedExtra.getSubtitle());
                checkLabelRvData.setId(calculatedExtra.getExtraId());
                // A row is pre-checked only when the map holds its extra id mapped to true; a null
                // map or an absent id leaves it unchecked.
                if (extraCheckedStates != null && extraCheckedStates.containsKey(calculatedExtra.getExtraId())) {
                    if (extraCheckedStates.get(calculatedExtra.getExtraId())) {
                        checkLabelRvData.setChecked(true);
                    }
                }
                cartItems.add(checkLabelRvData);
                if (i < calculatedExtras.size() - 1) {
                    cartItems.add(new AdapterItem(34));
                }
                i++;
            }
        }
        // Personal details appear when the user opted in or a promo is applied; the new row is
        // also stored in personalDetails.
        if (personalOptIn || promoApplied) {
            cartItems.add(new AdapterItem(42));
            personalDetails = new PersonalDetailsRvData(personalPhone, personalFlag, personalName, personalOptIn);
            cartItems.add(personalDetails);
        }

        if (subTotalData != null && subTotalData.getCartInfoText() != null && !TextUtils.isEmpty(subTotalData.getCartInfoText().getItemName()))
            cartItems.add(new CartInfoData(subTotalData.getCartInfoText().getItemName()));

        // The type-43 footer is always the final row, even for an empty cart.
        AdapterItem cartFooterItem = new AdapterItem();
        cartFooterItem.setType(43);
        cartItems.add(cartFooterItem);

        setItems(cartItems);
    }

    /**
     * Builds the recommendation header (type 45) and one list row wrapping a
     * CartRecommendationItem for each menu item; with no recommendations it returns an empty list.
     * It dereferences cartRecommendation without a null check, so its caller first checks
     * onPromoApplyTapped.
     */
    private List<AdapterItem> onPromoErrorTapped() {
        List<AdapterItem> items = new ArrayList<>(2);
        if (!ListUtils.isEmpty(cartRecommendation.getRecommendations())) {
            // A blank server title falls back to a string resource.
            String title = TextUtils.isEmpty(cartRecommendation.getTitle()) ?
                    ResourceUtils.getString(R.string.ordersdk_cart_recommendation_title) : cartRecommendation.getTitle();

            SectionHeaderData sectionHeaderData = new SectionHeaderData(title);
            sectionHeaderData.setType(45);
            items.add(sectionHeaderData);

            int recommendationCount = cartRecommendation.getRecommendations() != null ?
                    cartRecommendation.getRecommendations().size() : 0;

            List<CartRecommendationItem> recommendationItems = new ArrayList<>(recommendationCount);
            // Computed once before the loop, so every item receives the same text.
            String itemText = buildRecommendationsText(cartRecommendation.getRecommendations());
            for (ZMenuItem recommendation : cartRecommendation.getRecommendations()) {
                recommendationItems.add(new CartRecommendationItem(cartRecommendation.getResId(), recommendation, subtotalAmount, itemText, showTreats, recommendationSource));
            }
            items.add(new CartRecommendationList.CartRecommendationAdapterItem(new CartRecommendationList(recommendationItems)));

        }
        return items;
    }

    /**
     * Wraps the menu items as Identifiable and asks ViewUtils.getLongestString for a result
     * measured against the recommendation item width, padding and text-size resources in the
     * semibold font.
     */
    private String buildRecommendationsText(ArrayList<ZMenuItem> recommendations) {
        List<Identifiable> menuItemList = new ArrayList<>(recommendations.size());
        menuItemList.addAll(recommendations);
        return ViewUtils.getLongestString(menuItemList, CartRecommendationItemViewModel.itemWidth,
                R.dimen.nitro_vertical_padding_8, R.dimen.textview_basebody,
                FontWrapper.Fonts.Semibold);
    }

    /**
     * True only when cartRecommendation exists and has recommendations; it guards both adding and
     * removing recommendation rows.
     */
    private boolean onPromoApplyTapped() {
        return cartRecommendation != null && !ListUtils.isEmpty(cartRecommendation.getRecommendations());
    }

    /**
     * Each preset amount becomes a TipAmount carrying the currency symbol and a suffix flag
     * derived from the currency affix. The tipAmount field set by renderCartSummary becomes the
     * selected amount. runnrTip and its currency must be non-null.
     */
    protected TipData buildTipData(RunnrTip runnrTip) {
        ArrayList<TipData.TipAmount> tipAmounts = new ArrayList<>();
        for (Integer tip : runnrTip.getTipAmount()) {
            tipAmounts.add(new TipData.TipAmount(
                    tip, runnrTip.getCurrency().getSymbol(), isSuffixText(runnrTip.getCurrency().getAffix())));
        }
        TipData tipData = new TipData(runnrTip.getTitle(),
                runnrTip.getSubTitle(), tipAmounts,
                new TipData.TipAmount(tipAmount, runnrTip.getCurrency().getSymbol(),
                        isSuffixText(runnrTip.getCurrency().getAffix())),
                null, true, true);

        tipData.setBackgroundImage(runnrTip.getImage());
        return tipData;
    }


    /**
     * Must be set before renderCartSummary receives a valid voucher, because that path calls
     * cartListener.showEmptyCart().
     */
    public void setCartListener(CartView cartView) {
        cartListener = cartView;
    }

    /**
     * Stores the order, personal, promo, address and pickup state, then rebuilds all rows.
     * couponDiscount lands in voucherDiscount and discountedTotalAmount lands in totalAmount;
     * every discount check compares this pair.
     */
    public void renderFullCart(ArrayList<OrderItem> orderitems, String personalName, boolean personalOptIn,
                               String personalPhone, boolean personalFlag, String promoCodeLabel, String promoCodeHint,
                               boolean promoApplied, String promoMessage, double subtotalAmount, double discountedTotalAmount,
                               double couponDiscount, boolean showPromoField, String cartSubtitle, boolean codOnly,
                               boolean isActive, String recommendationSource, boolean currencySuffix, boolean isPickupOrder,
                               boolean showTreats, PickupAddress pickupAddress, String addressLabel, String addressText,
                               String addNewAddressText) {
        this.orderItems = orderitems;
        this.personalName = personalName;
        this.personalOptIn = personalOptIn;
        this.personalPhone = personalPhone;
        this.personalFlag = personalFlag;
        this.promoCodeLabel = promoCodeLabel;
        this.promoCodeHint = promoCodeHint;
        this.promoApplied = promoApplied;
        this.promoMessage = promoMessage;
        this.subtotalAmount = subtotalAmount;
        totalAmount = discountedTotalAmount;
        voucherDiscount = couponDiscount;
        this.showPromoField = showPromoField;
        this.cartSubtitle = cartSubtitle;
        this.codOnly = codOnly;
        this.isActive = isActive;
        this.recommendationSource = recommendationSource;
        this.currencySuffix = currencySuffix;
        this.isPickupOrder = isPickupOrder;
        this.showTreats = showTreats;
        this.pickupAddress = pickupAddress;
        this.addressLabel = addressLabel;
        this.addressText = addressText;
        this.addNewAddressText = addNewAddressText;
        refreshItems();

    }

    public void renderCartSummary(List<BillInfo> billInfos,
                                  List<CalculateCartExtra> calculatedExtras, ZWallet walletData,
                                  Object paymentMethod, String paymentIconString,
                                  List<ZMenuItem> recommendationList, ZVoucher appliedVoucher,
                                  String promoCodeHint, Boolean creditEnabled,
                                  boolean shouldHidePromoField, boolean creditToggleEnabled, double subTotal,
                                  boolean treatsApplicable, boolean treatsSubscriptionAdded,
                                  ArrayList<OrderItem> orderItems, boolean showPromoSection,
                                  HashMap<Integer, Boolean> extraCheckedStates, RunnrTip runnrTip,
                                  int tipAmount, ZLoyaltyLedger loyaltyLedger,
                                  SpecialInstructions specialInstructions, PromoCodeDetails promoCodeDetails,
                                  CartRecommendation recommendations) {
        // The bill data is reset and reloaded from billInfos before any other field is assigned,
        // and refreshItems runs last, after all fields are in place.
        initSubTotal();
        updateBillInfo(billInfos);
        this.orderItems = orderItems;
        this.walletData = walletData;
        this.paymentMethod = paymentMethod;
        paymentType = paymentIconString;
        this.calculatedExtras = calculatedExtras;
        this.extraCheckedStates = extraCheckedStates;
        cartRecommendation = recommendations;
        this.promoCodeHint = promoCodeHint;
        this.creditEnabled = creditEnabled;
        subtotalAmount = subTotal;
        this.treatsSubscriptionAdded = treatsSubscriptionAdded;
        this.treatsApplicable = treatsApplicable;
        this.shouldHidePromoField = shouldHidePromoField;
        this.creditToggleEnabled = creditToggleEnabled;
        this.showPromoSection = showPromoSection;
        this.runnrTip = runnrTip;
        this.tipAmount = tipAmount;
        this.appliedVoucher = appliedVoucher;
        this.promoCodeDetails = promoCodeDetails;
        // A valid applied voucher clears any earlier promo error and calls showEmptyCart on the
        // listener; a null or invalid voucher leaves promoErrorMessage as it was.
        if (this.appliedVoucher != null && this.appliedVoucher.isValid()) {
            cartListener.showEmptyCart();
            this.promoErrorMessage = "";
        }
        this.loyaltyLedger = loyaltyLedger;
        this.specialInstructions = specialInstructions;
        refreshItems();


    }


    @Override
    public void setPromoCode(String error) {
        promoErrorMessage = error;
        appliedVoucher = null;
    }

    /**
     * True when the discount moves across totalAmount in either direction. With a totalAmount of
     * 200: 150 to 200 crosses, 220 to 180 crosses, and 250 to 220 does not.
     */
    boolean isDiscountThresholdCrossed(double previousDiscount, double newDiscount) {
        return (previousDiscount < totalAmount && newDiscount >= totalAmount || (previousDiscount >= totalAmount && newDiscount < totalAmount));
    }

    /**
     * Type 7 marks order-item rows. Only the first row matching orderItem by
     * MenuSingleton.isSameItem is updated in place; other rows are touched only for the threshold
     * redraw or the BOGO redraw.
     */
    public void onOrderItemChanged(OrderItem orderItem, double couponDiscount) {
        // The crossing check must use the old voucherDiscount, so it runs before the field is
        // overwritten.
        boolean isDiscountThresholdCrossed = isDiscountThresholdCrossed(voucherDiscount, couponDiscount);
        this.voucherDiscount = couponDiscount;

        Iterator<AdapterItem> iterator = items.iterator();
        int index = 0;
        boolean itemFound = false;

        while (iterator.hasNext()) {
            AdapterItem item = iterator.next();
            if (item.getType() == 7) {
                CartPageOrderItemData cartItemData = (CartPageOrderItemData) item;

                // When the threshold is crossed, every order row resets its discount flag and is
                // redrawn, because the flag depends on the total and not on the row itself.
                if (isDiscountThresholdCrossed) {
                    cartItemData.setDiscountApplicable(couponDiscount >= totalAmount);
                    notifyItemChanged(index);
                }
                if (!itemFound) {
                    OrderItem data = cartItemData.getOrderData();
                    if (MenuSingleton.getInstance().isSameItem(orderItem, data)) {
                        cartItemData.setOrderData(orderItem, this.subtotalAmount, couponDiscount >= totalAmount);
                        // A quantity of zero removes the row unless the item must always show at
                        // checkout. Removal goes through the iterator so the loop can keep going,
                        // and index is stepped back so it stays aligned with the shortened list.
                        if (orderItem.getQuantity() == 0 && !orderItem.isAlways_show_on_checkout()) {
                            iterator.remove();
                            notifyItemRemoved(index);
                            index--;
                        } else {
                            notifyItemChanged(index);
                        }
                        itemFound = true;
                    } else {
                        // Rows that don't match but share the item id are redrawn while BOGO is
                        // active on the changed item.
                        if (orderItem.isBogoActive() && orderItem.getItem_id().equals(data.getItem_id())) {
                            notifyItemChanged(index);
                        }
                    }

                }
            }
            // index tracks the adapter position of the current row.
            index++;
        }
    }

    /**
     * Unlike onOrderItemChanged, this does not stop at the first match: every order row whose item
     * id equals orderItem.getId() gets quantity zero and is removed. A null orderItem removes
     * nothing but still applies the threshold redraw.
     */
    public void onNonAvailableItemChanged(NonAvailableOrderItem orderItem, double couponDiscount) {
        boolean isDiscountThresholdCrossed = isDiscountThresholdCrossed(voucherDiscount, couponDiscount);
        this.voucherDiscount = couponDiscount;

        int index = 0;
        if (!ListUtils.isEmpty(items)) {
            Iterator<AdapterItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                AdapterItem item = iterator.next();
                if (item.getType() == 7) {
                    CartPageOrderItemData cartItemData = (CartPageOrderItemData) item;

                    if (isDiscountThresholdCrossed) {
                        cartItemData.setDiscountApplicable(couponDiscount >= totalAmount);
                        notifyItemChanged(index);
                    }

                    OrderItem materializedItemData = cartItemData.getOrderData();
                    if (orderItem != null && materializedItemData.getItem_id().equals(orderItem.getId())) {
                        materializedItemData.setQuantity(0);
                        cartItemData.setOrderData(materializedItemData, this.subtotalAmount, couponDiscount >= totalAmount);
                        iterator.remove();
                        notifyItemRemoved(index);
                        // index steps back so that the index++ below lands on the position the
                        // next row now occupies.
                        index--;
                    }
                }
                index++;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Promo view holders get onDetach when they leave the window.
        if (viewHolder instanceof PromoViewHolder) {
            ((PromoViewHolder) viewHolder).onDetach();
        }
    }

    /**
     * Marks the promo row as coming from an order. It shows the default message when no payment
     * method is set, or when the method is a Subtype whose display text equals "Cash on delivery"
     * ignoring case; any other method turns the message off.
     */
    @Override
    protected PromoRvData createPromoItem() {
        PromoRvData promoRvData = super.createPromoItem();
        promoRvData.setFromOrder(true);
        if (paymentMethod == null) {
            promoRvData.setShowDefaultMessage(true);
        } else if (paymentMethod instanceof Subtype
                && !TextUtils.isEmpty(((Subtype) paymentMethod).getDisplayText())
                && ((Subtype) paymentMethod).getDisplayText().equalsIgnoreCase("Cash on delivery")) {
            promoRvData.setShowDefaultMessage(true);
        } else {
            promoRvData.setShowDefaultMessage(false);
        }

        return promoRvData;
    }

    /**
     * Stores the text in promoCodeInput, which refreshItems later shows in the special-instruction
     * row, and patches only the first type-9 row in place; with no such row, only the field
     * changes.
     */
    public void updateSpecialInstruction(String item) {
        int index = 0;
        promoCodeInput = item;
        for (AdapterItem adapterItem : items) {
            if (adapterItem.getType() == 9) {
                ((SpecialInstructionRvData) adapterItem).setSpecialIntruction(item);
                notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    /**
     * The separator is added whenever showPromoSection is set, even if addPromoItem adds no promo
     * row.
     */
    protected void addCartSections(ArrayList<AdapterItem> cartItems) {
        if (showPromoSection) {
            addPromoItem(cartItems);
            cartItems.add(new AdapterItem(31));
        }
    }

    /**
     * The items parameter shadows the adapter's field, so rows go into the list refreshItems is
     * building rather than into the displayed one.
     */
    @Override
    protected void addPromoItem(ArrayList<AdapterItem> items) {
        // Nothing is added when promoCodeDetails or its state is missing.
        if (promoCodeDetails == null || TextUtils.isEmpty(promoCodeDetails.getState()))
            return;
        // The state string first maps to an index and the index then picks the row class; an
        // unrecognised state maps to -1 and adds nothing.
        String state = promoCodeDetails.getState();
        int state_index = -1;
        switch (state) {
            case "apply":
                state_index = 0;
                break;
            case "disabled":
                state_index = 1;
                break;
            case "applied":
                state_index = 2;
                break;
            case "error":
                state_index = 3;
                break;
            default:
                state_index = -1;

        }
        switch (state_index) {
            case 0:
                items.add(new ApplyPromoRVData(promoCodeDetails.getTitle(), promoCodeDetails.getIcon()));
                break;
            case 1:
                items.add(new PromoDisabledRVData(promoCodeDetails.getTitle(), promoCodeDetails.getIcon(), promoCodeDetails.getApplyPopupObj()));
                break;
            case 2:
                items.add(new PromoAppliedRvData(promoCodeDetails.getTitle(), promoCodeDetails.getSubtitle(), promoCodeDetails.getRightTitle(), promoCodeDetails.getRightButtonTitle(), promoCodeDetails.getIcon()));
                break;
            case 3:
                items.add(new PromoErrorData(promoCodeDetails.getTitle(), promoCodeDetails.getSubtitle(), promoCodeDetails.getButtonTitle(), promoCodeDetails.getIcon()));
                break;
            default:
        }
    }

    @Override
    public void refreshCart() {
        // Does nothing while hasLoadingItem() is true.
        if (!hasLoadingItem()) {

            showBillLoaders();
            // addPlanSeparator only searches for the first type-14 row; its position is taken
            // after showBillLoaders runs and before removeLoadingItems runs.
            int planSeparatorIndex = addPlanSeparator();
            removeLoadingItems();
            // A result of -1 (no type-14 row) or 0 skips the insert; otherwise a type-15 row goes
            // in at that position.
            if (planSeparatorIndex > 0) {
                items.add(planSeparatorIndex, new AdapterItem(15));
                notifyItemInserted(planSeparatorIndex);
            }
        }
    }

    /**
     * Read-only search that returns the position of the first type-14 row, or -1 when there is
     * none.
     */
    public int addPlanSeparator() {
        for (AdapterItem adapterItem : items) {
            final int index = items.indexOf(adapterItem);
            if (adapterItem.getType() == 14) {
                return index;
            }
        }
        return -1;
    }

    /**
     * position counts order rows (type 7), not adapter positions. The loop counts order rows
     * passed in index and all rows passed in pos. It stops on a row with the same item id, which
     * is then replaced, or once index reaches position, where the new row is inserted at pos.
     * Example: rows [header, A, B], position 1, new item X; the header makes pos 1, A makes index
     * 1 and pos 2, and at B index equals position, so X is inserted at 2, before B.
     */
    public void updateOrderItemAt(OrderItem orderItem, int position) {
        int index = 0;
        int pos = 0;
        boolean itemFound = false;
        CartPageOrderItemData cartItemData = createCartOrderItem();
        cartItemData.setOrderData(orderItem, subtotalAmount, voucherDiscount >= totalAmount);

        Iterator<AdapterItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            AdapterItem item = iterator.next();
            if (item.getType() == 7 && ((CartPageOrderItemData) item).getOrderData().getItem_id().equals(orderItem.getItem_id())) {
                itemFound = true;
                break;
            } else if (item.getType() != 7 || index == position) {
                if (index != position) {
                    pos++;
                } else {
                    break;
                }
            } else {
                index++;
                pos++;
            }
        }

        // Before setting the new row, the replacement re-checks that the row at pos holds the same
        // item.
        if (itemFound && pos < items.size()) {
            AdapterItem adapterItem = items.get(pos);
            if (adapterItem.getType() == 7 && ((CartPageOrderItemData) adapterItem).getOrderData().getItem_id().equals(orderItem.getItem_id())) {
                items.set(pos, cartItemData);
                notifyItemChanged(pos);
            }
        } else if (index == position && pos <= items.size()) {
            insertItem(pos, cartItemData);
        }

    }

    /**
     * Removes one recommendation's row and its model entry. When the last entry goes, it also
     * removes the type-44 list row, and the type-45 header too when the title is non-empty and the
     * header directly precedes the list.
     */
    public void removeRecommendation(CartRecommendationItem recommendationItem) {
        if (recommendationItem == null || !onPromoApplyTapped())
            return;
        removeItem(recommendationItem);
        if (cartRecommendation == null || ListUtils.isEmpty(cartRecommendation.getRecommendations()))
            return;
        cartRecommendation.getRecommendations().remove(recommendationItem.getData());
        if (cartRecommendation.getRecommendations().size() == 0) {
            int position = -1;
            int index = 0;
            for (AdapterItem item : items) {
                if (item.getType() == 44) {
                    position = index;
                    break;
                }
                index++;
            }
            if (position != -1) {
                // The list row is removed first, so position - 1 still points at the header when
                // it is checked and removed; a single range notification then covers both rows.
                items.remove(position);
                if (!TextUtils.isEmpty(cartRecommendation.getTitle())
                        && position != 0
                        && getItemViewType(position - 1) == 45) {
                    items.remove(position - 1);
                    notifyItemRangeRemoved(position - 1, 2);
                } else {
                    notifyItemRemoved(position);
                }
            }
        }

    }

    /**
     * Position of the first type-44 row, or -1 when there is none.
     */
    public int getRecommendationListPosition() {
        int index = 0;
        for (AdapterItem item : items) {
            if (item.getType() == 44) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    protected boolean isCodAllowed() {
        return true;
    }
}
