package com.library.zomato.ordering.nitro.cart.recyclerview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.OrderListener;
import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationItem;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.order.cart.BaseCartFetcher;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.promos.VoucherPopUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

/**
 * Presenter of the ordering cart (OrderCartActivity): it has the server price the cart that the
 * menu holds (MenuSingleton's order, posted to order/new_cart.json), shows the priced items and
 * the bill, sends quantity changes back for a new price, and places the order (order/make.json)
 * from the last priced cart.
 */
public class OrderCartPresenter implements CartActionListener, OrderListener {

    /** OrderEvents' code for a placed order (its start and its result). */
    private static final int EVENT_MAKE_ORDER = 2100;

    private CartRecyclerCallbacks view;
    private Bundle arguments;
    /** The last cart the server priced; null until the first answer. */
    private CalculateCart cart;
    private boolean loading;
    private boolean placingOrder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OrderCartPresenter(CartRecyclerCallbacks view) {
        this.view = view;
    }

    @Override
    public void init(Bundle bundle) {
        arguments = bundle != null ? bundle : new Bundle();
        MenuSingleton.getInstance().setCartActive(true);
        OrderEvents.addListener(this);
        calculateCart();
    }

    /**
     * Posts the menu's cart to be priced. An empty cart is not sent: the screen closes.
     */
    private void calculateCart() {
        ArrayList<OrderItem> dishes = MenuSingleton.getInstance().getCart().getDishes();
        if (ListUtils.isEmpty(dishes)) {
            if (view != null) view.showEmptyCart();
            return;
        }
        loading = true;
        if (view != null) view.setCartLoading(true);
        String orderJson = MenuCartHelper.Companion.toJson(MenuSingleton.getInstance().getCart());
        new BaseCartFetcher() {
            @Override
            protected Handler getMainHandler() {
                return mainHandler;
            }

            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onCartLoaded(CalculateCart calculated, String json) {
                onCartCalculated(calculated);
            }
        }.requestCart(OrderUtils.buildFormBody(buildCartParams(orderJson)), orderJson);
    }

    private HashMap<String, String> buildCartParams(String orderJson) {
        MenuSingleton menu = MenuSingleton.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("order", orderJson);
        params.put("res_id", String.valueOf(menu.getResId()));
        params.put("delivery_mode", menu.isPickupFlow() ? "pickup" : "delivery");
        UserAddress address = menu.getUserAddress();
        params.put("address_id", address != null ? String.valueOf(address.getId()) : "");
        params.put("phone", menu.getUserPhone() == null ? "" : menu.getUserPhone());
        params.put("include_payment_info", "1");
        return params;
    }

    private void onCartCalculated(CalculateCart calculated) {
        loading = false;
        if (view == null) {
            return;
        }
        view.setCartLoading(false);
        // A request that failed comes back as an empty cart (no status): the last priced cart
        // stays. A cart the server refused shows its message.
        if (calculated == null || TextUtils.isEmpty(calculated.getStatus())) {
            return;
        }
        if (!"success".equalsIgnoreCase(calculated.getStatus())) {
            view.showMessage(calculated.getCode(), calculated.getMessage());
            return;
        }
        cart = calculated;
        MenuSingleton.getInstance().setPromoEnabled(cart.getShouldShowPromo());
        MenuSingleton.getInstance().setCartExtras(cart.getExtras());
        renderCart();
    }

    private void renderCart() {
        MenuSingleton menu = MenuSingleton.getInstance();
        ArrayList<OrderItem> dishes = cart.getOrder().getDishes();
        List<BillInfo> bill = buildBill(cart);
        double subtotal = firstCost(cart.getOrder().getSubtotal2(), menu.getSubtotal());
        double total = firstCost(cart.getOrder().getTotal(), subtotal);
        double discount = sumCost(cart.getOrder().getVoucher_discounts());
        ZMenuInfo menuInfo = menu.getMenuInfo();
        String restaurantName = menuInfo != null && menuInfo.getRestaurant() != null ? menuInfo.getRestaurant().getName() : "";
        boolean pickup = menu.isPickupFlow();
        boolean showPromo = cart.getShouldShowPromo();

        view.renderFullCart(dishes, menu.getDeliveryAlias(), false, menu.getUserPhone(), menu.isPhoneVerified(),
                menu.getDisplayAddress(), menu.getPromoCode(), menu.getUserAddress() != null, "",
                subtotal, total, discount, showPromo, cart.getMessage(), false, true, "cart", false,
                pickup, pickup, null, restaurantName, menu.getDisplayAddress(), "");

        view.renderCartSummary(bill, cart.getExtras(), null, null, "", cart.getSuggestedItems(), cart.getVoucher(),
                menu.getPromoCode(), cart.shouldUseZCredits(), !showPromo, true, false, menu.hasTreatsSubscription(),
                subtotal, dishes, showPromo, menu.getCustomizationStates(), cart.getRunnrTip(), menu.getTipAmount(),
                cart.getzLoyaltyLedger(), cart.getPaymentInfoData(), cart.getSpecialInstructions(),
                cart.getPromoCodeDetails(), cart.getLinkPaymentMethod(), cart.getRecommendations());
    }

    /** The bill's lines: every shown line of the priced order that is not one of its dishes. */
    static List<BillInfo> buildBill(CalculateCart cart) {
        List<BillInfo> bill = new ArrayList<>();
        ArrayList<OrderItem> lines = cart.getOrder().getAllOrderItem();
        if (lines == null) {
            return bill;
        }
        ArrayList<OrderItem> dishes = cart.getOrder().getDishes();
        for (OrderItem line : lines) {
            if (line.isHidden() || (dishes != null && dishes.contains(line))) {
                continue;
            }
            BillInfo info = new BillInfo();
            info.setItemName(line.getItem_name());
            info.setType(line.getType());
            info.setCost(line.getTotal_cost());
            info.setDisplayCost(line.getDisplay_cost());
            bill.add(info);
        }
        return bill;
    }

    private static double firstCost(ArrayList<OrderItem> items, double fallback) {
        if (ListUtils.isEmpty(items) || items.get(0) == null || TextUtils.isEmpty(items.get(0).getType())) {
            return fallback;
        }
        return items.get(0).getTotal_cost();
    }

    private static double sumCost(ArrayList<OrderItem> items) {
        double sum = 0;
        if (items != null) {
            for (OrderItem item : items) {
                if (item != null) sum += item.getTotal_cost();
            }
        }
        return Math.abs(sum);
    }

    /** A changed cart is priced again, and the menu it goes back to refreshes. */
    private void onCartChanged() {
        MenuSingleton.getInstance().setCartModified(true);
        MenuSingleton.getInstance().setRefreshMenu(true);
        MenuSingleton.getInstance().recalculateCart();
        calculateCart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An address, personal details, promo or payment method chosen on another screen changes
        // what the cart costs.
        if (resultCode == Activity.RESULT_OK) {
            calculateCart();
        }
    }

    @Override
    public boolean onBackPressed() {
        return placingOrder;
    }

    @Override
    public void saveState() {
        if (view != null) view.saveState(arguments);
    }

    @Override
    public void onDestroy() {
        OrderEvents.removeListener(this);
        MenuSingleton.getInstance().setCartActive(false);
        view = null;
    }

    @Override
    public void onComplete() {
        // Signed in from the cart: the cart is priced for the user.
        calculateCart();
    }

    @Override
    public void onNetworkStateChanged(boolean isOnline) {
        if (isOnline && cart == null && !loading) {
            calculateCart();
        }
    }

    @Override
    public void onHeaderClicked() {
        calculateCart();
    }

    @Override
    public void onCheckoutClicked() {
        if (cart == null) {
            calculateCart();
            return;
        }
        if (!OrderUtils.isLoggedIn()) {
            if (view != null) view.handleLoginAction(UserLoggedInAction.REFRESH);
            return;
        }
        if (placingOrder) {
            return;
        }
        placingOrder = true;
        if (view != null) view.setCartLoading(true);
        HashMap<String, String> params = buildCartParams(cart.getOrderJson());
        if (!TextUtils.isEmpty(cart.getPostbackParams())) {
            params.put("postback_params", cart.getPostbackParams());
        }
        MenuSingleton.getInstance().appendOrderParams(arguments, OrderUtils.buildFormBody(params));
    }

    @Override
    public void onSimpleEvent(int event, int responseStatus, String mData, Object action) {
    }

    @Override
    public void onEvent(int event, int responseStatus, int resId, Object data, int pos, boolean success,
                        String requestTag, String reason) {
        if (event != EVENT_MAKE_ORDER || !placingOrder) {
            return;
        }
        placingOrder = false;
        if (view == null) {
            return;
        }
        view.setCartLoading(false);
        MakeOnlineOrderResponse response = data instanceof MakeOnlineOrderResponse ? (MakeOnlineOrderResponse) data : null;
        if (success && response != null) {
            view.onOrderPlaced(response);
        } else if (response != null) {
            view.showMessage(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onChangePaymentClicked() {
        calculateCart();
    }

    @Override
    public void onAddressClicked(UserAddress address) {
        if (address != null) {
            MenuSingleton.getInstance().setUserAddress(address);
            calculateCart();
        } else if (view != null) {
            view.openAddressPicker(null);
        }
    }

    @Override
    public void onChangeAddressConfirmed() {
        onAddressClicked(null);
    }

    @Override
    public void onCartTapped() {
        if (view != null) view.hideLoader();
    }

    @Override
    public void onCancelClicked() {
        placingOrder = false;
        if (view != null) view.setCartLoading(false);
    }

    @Override
    public void onCountdownFinished() {
        onCheckoutClicked();
    }

    @Override
    public void onPaymentItemClicked(PaymentItemRvData data) {
        if (view != null) view.updatePaymentItem(data);
    }

    @Override
    public void onRecommendationClicked(CartRecommendationItem item) {
        if (item == null || item.getData() == null) {
            return;
        }
        MenuSingleton.getInstance().addMenuItemToCart(item.getData(), false);
        if (view != null) view.addRecommendedItem(item);
        onCartChanged();
    }

    @Override
    public void onTextEntered(String message) {
        if (view instanceof com.library.zomato.ordering.utils.StatusProvider) {
            ((com.library.zomato.ordering.utils.StatusProvider) view).showError(message);
        }
    }

    @Override
    public void addOrderItem(OrderItem orderItem) {
        MenuSingleton.getInstance().updateCartItemQuantity(orderItem, orderItem.getQuantity() + 1, 1, false);
        onCartChanged();
    }

    @Override
    public void updateOrderItemQuantity(OrderItem orderItem) {
        // The last unit of an item that must stay asks before it goes.
        if (orderItem.getQuantity() == 0 && orderItem.isAlways_show_on_checkout()) {
            if (view != null) view.updateItem(orderItem);
            return;
        }
        MenuSingleton.getInstance().updateCartItemQuantity(orderItem, orderItem.getQuantity(), 1, false);
        onCartChanged();
    }

    @Override
    public void onRemovePromptResult(OrderItem orderItem, boolean cancelled) {
        if (cancelled) {
            // Removed after all.
            MenuSingleton.getInstance().updateCartItemQuantity(orderItem, 0, 1, false);
            onCartChanged();
        } else if (view != null) {
            view.refreshView();
        }
    }

    @Override
    public void showCart() {
        if (view != null) view.refreshView();
    }

    @Override
    public void showSummary() {
        if (cart != null && view != null) view.showCartItems(cart.getOrder().getTaxes());
    }

    @Override
    public void showEmptyCartView() {
        if (ListUtils.isEmpty(MenuSingleton.getInstance().getCart().getDishes()) && view != null) {
            view.showEmptyCart();
        }
    }

    @Override
    public void hideLoading() {
        if (view != null) view.setCartLoading(false);
    }

    @Override
    public void showCreditsSection() {
        if (view != null) view.refreshView();
    }

    @Override
    public void setCreditsAmount(double amount) {
        calculateCart();
    }

    @Override
    public void hidePromoSection() {
        MenuSingleton.getInstance().setPromoEnabled(false);
        if (view != null) view.refreshView();
    }

    @Override
    public void clearPromo() {
        MenuSingleton.getInstance().setPromoCode("");
        MenuSingleton.getInstance().setPromoApplied(false);
        calculateCart();
    }

    @Override
    public void showVoucherPopUp(VoucherPopUp voucherPopUp) {
        if (voucherPopUp != null && view != null) {
            view.showPromoDetails(voucherPopUp.getTitle(), voucherPopUp.getMsg(), "", "", null);
        }
    }

    @Override
    public void showOffers() {
        if (view != null) view.refreshView();
    }

    @Override
    public void showTipSection() {
        if (view != null) view.refreshView();
    }

    @Override
    public void showServiceFee() {
        if (cart != null && view != null) view.showCartItemsWithTitle(cart.getOrder().getCharges(), "");
    }

    @Override
    public void updateTotals() {
        calculateCart();
    }

    @Override
    public void setCheckoutEnabled(boolean enable) {
        if (view != null) view.setCheckoutEnabled(enable);
    }

    @Override
    public void setSectionVisible(boolean visible, int type) {
        if (view != null) view.refreshView();
    }

    @Override
    public void setPaymentLoading(boolean loading) {
        this.loading = loading;
    }
}
