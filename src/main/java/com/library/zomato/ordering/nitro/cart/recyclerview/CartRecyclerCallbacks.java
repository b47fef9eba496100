/*
 * Declares the callbacks that cart presentation logic calls on its screen. They cover rendering
 * whole sections, toggling loaders and the checkout button, updating single rows or items,
 * navigation (activities for result, location pickers, URIs, login actions) and saving or
 * restoring state through a Bundle. The interface extends BaseView, so any implementer must also
 * provide BaseView's methods. Only signatures are declared here, so what each call does on screen
 * depends on the implementing class.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.library.zomato.ordering.data.CalculateCartExtra;
import com.library.zomato.ordering.data.CartRecommendation;
import com.library.zomato.ordering.data.LinkPaymentMethod;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.NonAvailableOrderItem;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.PromoCodeDetails;
import com.library.zomato.ordering.data.SpecialInstructions;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.nitro.base.BaseView;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationItem;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.zdatakit.restaurantModals.PickupAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface CartRecyclerCallbacks extends BaseView {
    void refreshView();

    void clearCart();

    void hideLoader();

    /**
     * The request code comes before the Intent, the reverse of the usual Android
     * startActivityForResult argument order, so callers must not swap them.
     */
    void launchActivityForResult(int requestCode, Intent intent);

    void loadState(Bundle bundle);

    void onOrderPlaced(MakeOnlineOrderResponse makeOnlineOrderResponse);

    /**
     * The address picker and both location-search callbacks take the same config type; only the
     * method chosen tells them apart.
     */
    void openAddressPicker(LocationSearchActivityStarterConfig locationSearchActivityStarterConfig);

    void openLocationSearch(LocationSearchActivityStarterConfig locationSearchActivityStarterConfig);

    void openLocationSearchForResult(LocationSearchActivityStarterConfig locationSearchActivityStarterConfig);

    void openUri(Uri uri);

    void refreshCart();

    /**
     * Takes a position index rather than an item, so callers must pass an index that is still
     * current after any earlier removals.
     */
    void removeItemAt(int position);

    /**
     * The arguments are all positional. Five adjacent show flags (bill, wallet, voucher,
     * suggestions, payment) share one type, so a swapped argument still compiles but shows the
     * wrong section. paymentData is an untyped Object, and itemStates maps an Integer key to a
     * Boolean flag.
     */
    void renderCartSummary(List<BillInfo> billInfoList, List<CalculateCartExtra> cartExtras, ZWallet zWallet, Object paymentData, String paymentText, List<ZMenuItem> suggestedItems, ZVoucher zVoucher, String voucherCode, boolean showBill, boolean showWallet, boolean showVoucher, boolean showSuggestions, boolean showPayment, double totalCost, ArrayList<OrderItem> orderItems, boolean hasUnavailableItems, HashMap<Integer, Boolean> itemStates, RunnrTip runnrTip, int selectedTip, ZLoyaltyLedger zLoyaltyLedger, String instructionsText, SpecialInstructions specialInstructions, PromoCodeDetails promoCodeDetails, LinkPaymentMethod linkPaymentMethod, CartRecommendation cartRecommendation);

    /**
     * Many adjacent Strings and booleans have the same types, such as address and subzone or
     * isDelivery and restaurantDelivers. Keep the declared order exactly, because a mix-up still
     * compiles.
     */
    void renderFullCart(ArrayList<OrderItem> orderItems, String restaurantName, boolean isDelivery, String address, boolean restaurantDelivers, String subzone, String buttonText, boolean showButton, String phone, double subtotal, double deliveryCharge, double total, boolean isPhoneVerified, String deliveryAlias, boolean deliveryAliasVerified, boolean isPickup, String pickupTitle, boolean showPickupDetails, boolean showPromo, boolean showLoyalty, PickupAddress pickupAddress, String pickupTime, String pickupDirectionText, String errorText);

    void restoreState(Bundle bundle);

    /**
     * Restores from a Bundle like restoreState but also takes a tag, so one Bundle can hold
     * several tagged entries.
     */
    void restoreStateForTag(Bundle bundle, String tag);

    void saveState(Bundle bundle);

    void setCartLoading(boolean loading);

    void setCheckoutEnabled(boolean enabled);

    /**
     * The message is an int, unlike most text arguments here, which are Strings.
     */
    void setLoadingState(boolean loading, int messageRes);

    void showCartItems(ArrayList<OrderItem> orderItems);

    void showCartItemsWithTitle(ArrayList<OrderItem> orderItems, String title);

    void showCouponInfo(String code, String message, boolean isApplied);

    void showEmptyCart();

    /**
     * The title is an int while the body is a String.
     */
    void showMessage(int messageTitle, String message);

    /**
     * iconColor is a boxed Integer, so callers may pass null; implementers must handle that before
     * unboxing.
     */
    void showPromoDetails(String title, String subtitle, String rightTitle, String buttonTitle, Integer iconColor);

    void showPromoMessage(String title, String message, String buttonText, boolean isError);

    void showUnavailableItem(NonAvailableOrderItem nonAvailableOrderItem, double cost);

    void updateAddressText(String address, String subtext);

    void updateDeliveryDetails(String address, String subtext, boolean restaurantDelivers, String subzone, boolean showButton, boolean isLoading);

    void updateItem(OrderItem orderItem);

    void updateItemPrice(OrderItem orderItem, double price);

    /**
     * The added flag separates an increase from a decrease for the same new quantity.
     */
    void updateItemQuantity(OrderItem orderItem, int quantity, boolean added);

    void updatePaymentItem(PaymentItemRvData paymentItemRvData);

    void updatePersonalDetails(String deliveryAlias, boolean deliveryAliasVerified, String phone, boolean isPhoneVerified);

    void addRecommendedItem(CartRecommendationItem item);

    void handleLoginAction(UserLoggedInAction action);
}
