package com.library.zomato.ordering.nitro.cart.recyclerview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.OrderListener;
import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper;
import com.library.zomato.ordering.nitro.cart.OrderCartActivity;
import com.library.zomato.ordering.nitro.cart.OrderCartPaymentScreen;
import com.library.zomato.ordering.nitro.cart.cartBase.BaseCartPaymentPresenter;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationItem;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.order.cart.BaseCartFetcher;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.promos.VoucherPopUp;
import com.zomato.library.payments.verification.data.InitModel;
import com.zomato.library.payments.wallets.ZWallet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the ordering cart (OrderCartActivity): it has the server price the cart that the
 * menu holds (MenuSingleton's order, posted to order/new_cart.json), shows the priced items and
 * the bill, sends quantity changes back for a new price, and places the order (order/make.json)
 * from the last priced cart.
 *
 * Its payment runs on the cart payment base, as the other carts' does: the cart button asks for a
 * payment method until one is chosen (the payment kit's methods, result 1709), the chosen method
 * shows on the button and goes with the order (payment_method_type and _id), and an order that the
 * server leaves pending takes the payment's next step (the bank's or wallet's web page,
 * verification, the UPI app), whose result comes back through the activity's results. A failed
 * payment shows the failure panel: its retry pays again, its change opens the saved methods.
 */
public class OrderCartPresenter extends BaseCartPaymentPresenter<OrderCartPaymentScreen, OrderCartModel>
        implements CartActionListener, OrderListener {

    /** OrderEvents' code for a placed order (its start and its result). */
    private static final int EVENT_MAKE_ORDER = 2100;
    /** The request code of the UPI and bank verification screens that the base opens. */
    private static final int VERIFICATION_REQUEST_CODE = 7998;
    /**
     * The results that the payment base reads: the payment methods (1709), the card's CVV (132),
     * the kit's container (133), the payment's web page (910), bank transfer (8667), UPI app (7997),
     * verification (7998, 105) and the bank's OTP page (106).
     */
    private static final List<Integer> PAYMENT_REQUEST_CODES =
            Arrays.asList(1709, 132, 133, 910, 8667, 7997, 7998, 105, 106);

    /**
     * Null after onDestroy. Every use checks it, so late answers reach no view.
     */
    private CartRecyclerCallbacks cartView;
    /**
     * True while a pricing request is out; setPaymentLoading also writes it.
     */
    private boolean loading;
    /**
     * True from placing the order until its answer (event 2100) or a cancel. It blocks the back
     * press and a second checkout.
     */
    private boolean placingOrder;
    /**
     * The fetcher posts its result through this main-thread handler, so onCartCalculated may touch
     * views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OrderCartPresenter(OrderCartActivity activity) {
        this(activity, new OrderCartModel());
    }

    private OrderCartPresenter(OrderCartActivity activity, OrderCartModel model) {
        // The model is shared with the payment screen, so both read the same cart and the same
        // last order.
        super(model, new OrderCartPaymentScreen(activity, model));
        this.cartView = activity;
    }

    @Override
    public void init(Bundle bundle) {
        model.setArguments(bundle);
        // Cleared again in onDestroy.
        MenuSingleton.getInstance().setCartActive(true);
        // Paired with removeListener in onDestroy; without it, order events keep reaching a closed
        // cart.
        OrderEvents.addListener(this);
        calculateCart();
    }

    /**
     * Posts the menu's cart to be priced. An empty cart is not sent: the screen closes.
     */
    private void calculateCart() {
        ArrayList<OrderItem> dishes = MenuSingleton.getInstance().getCart().getDishes();
        // Nothing is sent and loading stays as it was, so no loader shows for an empty cart.
        if (ListUtils.isEmpty(dishes)) {
            if (cartView != null) cartView.showEmptyCart();
            return;
        }
        loading = true;
        if (cartView != null) cartView.setCartLoading(true);
        // Built once: it is sent as the order param and also given to the fetcher with the
        // request.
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
        // isPickupFlow gives "pickup"; anything else is "delivery".
        params.put("delivery_mode", menu.isPickupFlow() ? "pickup" : "delivery");
        UserAddress address = menu.getUserAddress();
        // With no address or phone, the keys are still sent, with empty values.
        params.put("address_id", address != null ? String.valueOf(address.getId()) : "");
        params.put("phone", menu.getUserPhone() == null ? "" : menu.getUserPhone());
        params.put("include_payment_info", "1");
        return params;
    }

    private void onCartCalculated(CalculateCart calculated) {
        loading = false;
        // The flag clears even with no view, so a later network change can ask again.
        if (cartView == null) {
            return;
        }
        cartView.setCartLoading(false);
        // A request that failed comes back as an empty cart (no status): the last priced cart
        // stays. A cart the server refused shows its message.
        if (calculated == null || TextUtils.isEmpty(calculated.getStatus())) {
            return;
        }
        // Any status but "success", in any letter case, counts as refused.
        if (!"success".equalsIgnoreCase(calculated.getStatus())) {
            cartView.showMessage(calculated.getCode(), calculated.getMessage());
            return;
        }
        MenuSingleton menu = MenuSingleton.getInstance();
        // The menu takes the promo flag and extras before the model is updated and the cart is
        // drawn.
        menu.setPromoEnabled(calculated.getShouldShowPromo());
        menu.setCartExtras(calculated.getExtras());
        ZMenuInfo menuInfo = menu.getMenuInfo();
        String restaurantName = menuInfo != null && menuInfo.getRestaurant() != null ? menuInfo.getRestaurant().getName() : "";
        // The subtotal is the first line of subtotal2 when it has a type; otherwise it is the
        // menu's own subtotal.
        model.updateFromCart(calculated, buildBill(calculated),
                firstCost(calculated.getOrder().getSubtotal2(), menu.getSubtotal()), restaurantName);
        // The method that the server prefers for the user is taken until the user picks one.
        if (calculated.getPaymentMethodsDetails() != null && !isPaymentMethodReady()) {
            model.updateFromPaymentDetails(calculated.getPaymentMethodsDetails());
        }
        refreshUi();
    }

    private void renderCart() {
        // Called only from refreshUi, which checks that a priced cart exists.
        CalculateCart cart = model.getCart();
        MenuSingleton menu = MenuSingleton.getInstance();
        ArrayList<OrderItem> dishes = cart.getOrder().getDishes();
        double subtotal = firstCost(cart.getOrder().getSubtotal2(), menu.getSubtotal());
        double total = model.getTotal();
        // The sign is dropped after summing: lines of -50 and -20 give 70, but 50 and -20 give 30.
        double discount = sumCost(cart.getOrder().getVoucher_discounts());
        boolean pickup = menu.isPickupFlow();
        boolean showPromo = cart.getShouldShowPromo();
        // The chosen payment method, its type (which tells the list how to read it) and its name
        // for the cart button; a method that the server linked to the cart shows until one is chosen.
        boolean methodChosen = isPaymentMethodReady();
        Object paymentMethod = methodChosen ? getSelectedPaymentMethod() : null;
        String paymentType = methodChosen ? getPaymentType() : "";
        String paymentName = methodChosen ? model.getDisplayName2() : "";

        cartView.renderFullCart(dishes, menu.getDeliveryAlias(), false, menu.getUserPhone(), menu.isPhoneVerified(),
                menu.getDisplayAddress(), menu.getPromoCode(), menu.getUserAddress() != null, "",
                subtotal, total, discount, showPromo, cart.getMessage(), false, true, "cart", false,
                pickup, pickup, null, model.getTitle(), menu.getDisplayAddress(), "");

        // The linked method goes in only while no method is chosen, when paymentMethod above is
        // null.
        cartView.renderCartSummary(model.getBillInfos(), cart.getExtras(), null, paymentMethod, paymentType,
                cart.getSuggestedItems(), cart.getVoucher(),
                menu.getPromoCode(), cart.shouldUseZCredits(), !showPromo, true, false, menu.hasTreatsSubscription(),
                subtotal, dishes, showPromo, menu.getCustomizationStates(), cart.getRunnrTip(), menu.getTipAmount(),
                cart.getzLoyaltyLedger(), paymentName, cart.getSpecialInstructions(),
                cart.getPromoCodeDetails(), methodChosen ? null : cart.getLinkPaymentMethod(), cart.getRecommendations());
    }

    /** The bill's lines: every shown line of the priced order that is not one of its dishes. */
    static List<BillInfo> buildBill(CalculateCart cart) {
        List<BillInfo> bill = new ArrayList<>();
        ArrayList<OrderItem> lines = cart.getOrder().getAllOrderItem();
        // A cart without lines gives an empty bill, not null.
        if (lines == null) {
            return bill;
        }
        ArrayList<OrderItem> dishes = cart.getOrder().getDishes();
        for (OrderItem line : lines) {
            // contains compares with OrderItem.equals. Hidden lines never show in the bill.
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
        // A first line typed "subtotal" costing 300 gives 300. An empty list, or a first line that
        // is null or has no type, gives the fallback.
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
        // The flags are set before pricing, so the menu refreshes even if the request fails.
        MenuSingleton.getInstance().setCartModified(true);
        MenuSingleton.getInstance().setRefreshMenu(true);
        // The menu's own totals are worked out first, then the server prices the cart.
        MenuSingleton.getInstance().recalculateCart();
        calculateCart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no view the result is dropped, payment results included.
        if (!isViewAttached()) {
            return;
        }
        // Payment codes reach the base whatever the result code, so a cancelled payment step is
        // seen too.
        if (PAYMENT_REQUEST_CODES.contains(requestCode)) {
            // A payment method picked, or the result of a payment's step: the base reads it.
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK) {
            // An address, personal details or promo chosen on another screen changes what the
            // cart costs.
            calculateCart();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, so the screen can't be left while an order is in
        // flight.
        return placingOrder;
    }

    @Override
    public void saveState() {
        if (cartView != null) cartView.saveState(model.getArguments());
    }

    @Override
    public void onDestroy() {
        OrderEvents.removeListener(this);
        MenuSingleton.getInstance().setCartActive(false);
        // The base lets go of its view before cartView is cleared.
        onViewDestroyed();
        cartView = null;
    }

    @Override
    public void onComplete() {
        // Signed in from the cart: the cart is priced for the user.
        calculateCart();
    }

    @Override
    public void onNetworkStateChanged(boolean isOnline) {
        // Prices only when nothing was priced yet and no request is out, so reconnects don't stack
        // requests.
        if (isOnline && model.getCart() == null && !loading) {
            calculateCart();
        }
    }

    @Override
    public void onHeaderClicked() {
        calculateCart();
    }

    /**
     * The cart button's pay side (and the failure panel's retry): with no method chosen it opens
     * the payment methods, with one it pays, and the order goes out once the payment is ready.
     */
    @Override
    public void onCheckoutClicked() {
        // Without a priced cart, the tap prices the cart instead of paying.
        if (model.getCart() == null) {
            calculateCart();
            return;
        }
        if (!OrderUtils.isLoggedIn()) {
            // After signing in, onComplete prices the cart again for the user.
            if (cartView != null) cartView.handleLoginAction(UserLoggedInAction.REFRESH);
            return;
        }
        // A second tap while an order is out is dropped.
        if (placingOrder || !isViewAttached()) {
            return;
        }
        if (clickListener == null) {
            // With no pay action built yet, it is built before the click is handled.
            refreshPrimaryAction();
        }
        onPrimaryActionClicked(null);
    }

    @Override
    protected void prepareParams(HashMap<String, String> params) {
        CalculateCart cart = model.getCart();
        // The order sent is the priced cart's JSON, not the menu's current cart.
        params.putAll(buildCartParams(cart.getOrderJson()));
        // The key is left out when the server sent no postback params.
        if (!TextUtils.isEmpty(cart.getPostbackParams())) {
            params.put("postback_params", cart.getPostbackParams());
        }
    }

    /** Places the order with the cart's and the payment's params (order/make.json). */
    @Override
    protected void proceedWithParams(HashMap<String, String> params) {
        if (!isViewAttached() || cartView == null) {
            return;
        }
        // Set before the request, so a tap or back press in the meantime is blocked.
        placingOrder = true;
        // Cleared so that a payment success can't fall back to an older order.
        model.setOrderResponse(null);
        // A new try hides any earlier failure panel.
        view.setGatewayFailureVisible(false);
        cartView.setCartLoading(true);
        ZWallet wallet = getWallet();
        OrderEvents.makeOrder(model.getArguments(), OrderUtils.buildFormBody(params), getPaymentType(),
                isWalletPayment() && wallet != null && wallet.getmWalletType() != null ? wallet.getmWalletType() : "");
    }

    @Override
    public void onSimpleEvent(int event, int responseStatus, String mData, Object action) {
    }

    /**
     * The order's answer: placed (its tracking opens), pending on a payment step (which opens), or
     * refused (the server's message shows).
     */
    @Override
    public void onEvent(int event, int responseStatus, int resId, Object data, int pos, boolean success,
                        String requestTag, String reason) {
        // Other events are ignored, and so is an answer that arrives after onCancelClicked.
        if (event != EVENT_MAKE_ORDER || !placingOrder) {
            return;
        }
        // Cleared before the view check, so a closed screen never leaves an order marked in
        // flight.
        placingOrder = false;
        if (cartView == null || !isViewAttached()) {
            return;
        }
        cartView.setCartLoading(false);
        MakeOnlineOrderResponse response = data instanceof MakeOnlineOrderResponse ? (MakeOnlineOrderResponse) data : null;
        // Stored even when null, replacing the earlier order.
        model.setOrderResponse(response);
        if (response == null) {
            return;
        }
        // A success that the base handles ends here; anything else falls through to the server's
        // message.
        if (success && handleOrderResponse(response)) {
            return;
        }
        // The base already showed the message of these codes.
        int code = response.getCode();
        if (code != 6 && code != 7 && code != 9 && code != 110) {
            cartView.showMessage(code, response.getMessage());
        }
    }

    @Override
    public boolean isOrderValid(MakeOnlineOrderResponse orderResponse) {
        return orderResponse.isValidTab();
    }

    /** A payment step (web page, verification, UPI app) reported the order paid. */
    @Override
    protected void onPaymentSuccess(String trackId, String landingPage) {
        if (isViewAttached()) {
            // Null makes the screen use the last stored order and open it as paid.
            view.onOrderResponse(null);
        }
    }

    @Override
    protected void onPaymentFailed(String message) {
        if (!isViewAttached()) {
            return;
        }
        // Set for the base before the panel shows.
        gatewayFailed = true;
        view.showPaymentFailure(ResourceUtils.getString(R.string.order_payment_failed), message,
                ResourceUtils.getString(R.string.retry_generic),
                ResourceUtils.getString(R.string.order_retry_different_payment_method));
        // After the panel, so that the cart button stays hidden under it.
        view.setProgressVisible(false);
    }

    /** The failure panel's change: the saved payment methods, to pick another. */
    @Override
    public void onChangePaymentClicked() {
        if (isViewAttached() && model.getCart() != null) {
            // Needs a priced cart; without one the tap does nothing.
            openSavedPayments();
        }
    }

    @Override
    public void onAddressClicked(UserAddress address) {
        if (address != null) {
            MenuSingleton.getInstance().setUserAddress(address);
            calculateCart();
        } else if (cartView != null) {
            cartView.openAddressPicker(null);
        }
    }

    @Override
    public void onChangeAddressConfirmed() {
        // Confirming always opens the picker, since a null address asks for a new one.
        onAddressClicked(null);
    }

    /** The cart button's payment side: the saved payment methods, to change the method. */
    @Override
    public void onCartTapped() {
        onChangePaymentClicked();
    }

    @Override
    public void onCancelClicked() {
        // A later answer is then dropped by onEvent, since placingOrder is false.
        placingOrder = false;
        if (cartView != null) cartView.setCartLoading(false);
    }

    @Override
    public void onCountdownFinished() {
        // Goes through every checkout check, as a tap would.
        onCheckoutClicked();
    }

    @Override
    public void onPaymentItemClicked(PaymentItemRvData data) {
        if (cartView != null) cartView.updatePaymentItem(data);
    }

    @Override
    public void onRecommendationClicked(CartRecommendationItem item) {
        if (item == null || item.getData() == null) {
            return;
        }
        MenuSingleton.getInstance().addMenuItemToCart(item.getData(), false);
        if (cartView != null) cartView.addRecommendedItem(item);
        // The cart is priced again with the added item.
        onCartChanged();
    }

    @Override
    public void onTextEntered(String message) {
        if (cartView instanceof com.library.zomato.ordering.utils.StatusProvider) {
            ((com.library.zomato.ordering.utils.StatusProvider) cartView).showError(message);
        }
    }

    @Override
    public void addOrderItem(OrderItem orderItem) {
        // A quantity of 2 becomes 3 in the menu's cart before the cart is priced again.
        MenuSingleton.getInstance().updateCartItemQuantity(orderItem, orderItem.getQuantity() + 1, 1, false);
        onCartChanged();
    }

    @Override
    public void updateOrderItemQuantity(OrderItem orderItem) {
        // The last unit of an item that must stay asks before it goes.
        if (orderItem.getQuantity() == 0 && orderItem.isAlways_show_on_checkout()) {
            // The cart keeps the item and is not priced again.
            if (cartView != null) cartView.updateItem(orderItem);
            return;
        }
        // The item's own quantity is written to the menu's cart as it stands.
        MenuSingleton.getInstance().updateCartItemQuantity(orderItem, orderItem.getQuantity(), 1, false);
        onCartChanged();
    }

    @Override
    public void onRemovePromptResult(OrderItem orderItem, boolean cancelled) {
        if (cancelled) {
            // Removed after all.
            MenuSingleton.getInstance().updateCartItemQuantity(orderItem, 0, 1, false);
            onCartChanged();
        } else if (cartView != null) {
            cartView.refreshView();
        }
    }

    @Override
    public void showCart() {
        if (cartView != null) cartView.refreshView();
    }

    @Override
    public void showSummary() {
        // Does nothing until a cart is priced.
        if (model.getCart() != null && cartView != null) cartView.showCartItems(model.getCart().getOrder().getTaxes());
    }

    @Override
    public void showEmptyCartView() {
        // Shown only when the menu's cart has no dishes.
        if (ListUtils.isEmpty(MenuSingleton.getInstance().getCart().getDishes()) && cartView != null) {
            cartView.showEmptyCart();
        }
    }

    @Override
    public void hideLoading() {
        if (cartView != null) cartView.setCartLoading(false);
    }

    @Override
    public void showCreditsSection() {
        if (cartView != null) cartView.refreshView();
    }

    @Override
    public void setCreditsAmount(double amount) {
        // Credits change the price, so the cart is priced again.
        calculateCart();
    }

    @Override
    public void hidePromoSection() {
        MenuSingleton.getInstance().setPromoEnabled(false);
        if (cartView != null) cartView.refreshView();
    }

    @Override
    public void clearPromo() {
        // The code and the applied flag are cleared before the cart is priced again.
        MenuSingleton.getInstance().setPromoCode("");
        MenuSingleton.getInstance().setPromoApplied(false);
        calculateCart();
    }

    @Override
    public void showVoucherPopUp(VoucherPopUp voucherPopUp) {
        if (voucherPopUp != null && cartView != null) {
            cartView.showPromoDetails(voucherPopUp.getTitle(), voucherPopUp.getMsg(), "", "", null);
        }
    }

    @Override
    public void showOffers() {
        if (cartView != null) cartView.refreshView();
    }

    @Override
    public void showTipSection() {
        if (cartView != null) cartView.refreshView();
    }

    @Override
    public void showServiceFee() {
        if (model.getCart() != null && cartView != null) cartView.showCartItemsWithTitle(model.getCart().getOrder().getCharges(), "");
    }

    @Override
    public void updateTotals() {
        calculateCart();
    }

    @Override
    public void setCheckoutEnabled(boolean enable) {
        if (cartView != null) cartView.setCheckoutEnabled(enable);
    }

    @Override
    public void setSectionVisible(boolean visible, int type) {
        if (cartView != null) cartView.refreshView();
    }

    @Override
    public void setPaymentLoading(boolean loading) {
        // Shares the pricing flag, so while it is true onNetworkStateChanged won't price the cart.
        this.loading = loading;
    }

    // The payment base's hooks.

    /** What the payment methods screens get besides the amount: the restaurant and the cart's payment data. */
    @Override
    protected Bundle getCartArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("res_id", MenuSingleton.getInstance().getResId());
        if (model.getCart() != null) {
            // Left out until the first priced cart.
            bundle.putString("payment_info_data", model.getCart().getPaymentInfoData());
        }
        return bundle;
    }

    @Override
    protected String getPaymentFlowName() {
        // The track id of the last order, or an empty string before any.
        return model.getOrderResponse() != null && model.getOrderResponse().getTrackId() != null
                ? model.getOrderResponse().getTrackId() : "";
    }

    @Override
    protected String getSource() {
        return "order_cart_page";
    }

    /** The cart is priced when the screen starts (init). */
    @Override
    public void initialize() {
        calculateCart();
    }

    @Override
    protected InitModel createInitModel(String trackId, String message) {
        // A null message is sent as an empty string.
        return new InitModel(trackId, message != null ? message : "", false, "");
    }

    @Override
    public void bindView(View rootView) {
    }

    @Override
    public void onViewResumed() {
    }

    /** The priced cart with the chosen method, and the cart button's pay action for it. */
    @Override
    protected void refreshUi() {
        // Draws nothing without a view or a priced cart. The pay action is refreshed after the
        // cart is drawn.
        if (isViewAttached() && cartView != null && model.getCart() != null) {
            renderCart();
            refreshPrimaryAction();
        }
    }

    @Override
    protected boolean shouldRefreshUi() {
        return true;
    }

    @Override
    protected double getPayableAmount() {
        // Payable and total are the same amount for this cart.
        return model.getPayableAmount();
    }

    @Override
    protected double getTotalAmount() {
        return model.getTotal();
    }

    @Override
    protected String getAmountString() {
        return model.getDisplayTotal();
    }

    @Override
    protected String getFormattedAmount() {
        return model.getDisplayTotal();
    }

    @Override
    protected void onWalletRefreshed() {
        refreshUi();
    }

    /** A cart that costs nothing (a promo covers it) is ordered without a payment method. */
    @Override
    public boolean isZeroAmountAllowed() {
        return true;
    }

    @Override
    public boolean isPaymentOptional() {
        // A promo that brings the total to 0 makes payment optional; before any pricing, payment
        // stays required.
        return model.getCart() != null && getTotalAmount() <= 0;
    }

    @Override
    public String getPlaceOrderText() {
        return "";
    }

    @Override
    public String getPlaceOrderSubtext() {
        return null;
    }

    @Override
    protected int getVerificationRequestCode() {
        // 7998 is also in PAYMENT_REQUEST_CODES, so verification results reach the base.
        return VERIFICATION_REQUEST_CODE;
    }
}
