/*
 * Shows the order cart as a list of rows from one lazily created adapter, with a bottom button
 * that carries address, payment and coupon text, and starts the payment, location, login and
 * verification screens for result. The decisions sit in an OrderCartPresenter created in onCreate.
 * User taps, adapter row events (through createCartCallbacks), keyboard-driven network changes and
 * activity results go to it, and it calls back into the render, dialog and launch methods here.
 * onCreate wires the header, button, adapter and failure view before init gets the intent extras,
 * and onDestroy releases the presenter, the adapter's cart observation and the listener
 * registration. Button visibility and the list's bottom padding are coordinated through
 * bottomPadding and the gateway failure view's visibility.
 */
package com.library.zomato.ordering.nitro.cart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.library.zomato.ordering.R;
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
import com.library.zomato.ordering.itemdialog.ItemListDialog;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData;
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentFailureViewHolder;
import com.library.zomato.ordering.newpromos.PromoActivity;
import com.library.zomato.ordering.nitro.cart.recommendations.CartRecommendationRenderer;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationItem;
import com.library.zomato.ordering.nitro.cart.recyclerview.BaseCartAdapter;
import com.library.zomato.ordering.nitro.cart.recyclerview.CartActionListener;
import com.library.zomato.ordering.nitro.cart.recyclerview.CartRecyclerCallbacks;
import com.library.zomato.ordering.nitro.cart.recyclerview.OrderCartPresenter;
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.library.zomato.ordering.nitro.cart.cartBase.CartView;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.payment.PaymentView;
import com.library.zomato.ordering.order.DeliveryClosedDialogFragment;
import com.library.zomato.ordering.order.OrderChangedDialogFragment;
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.library.zomato.ordering.utils.OrderUtils;
import com.library.zomato.ordering.utils.StatusProvider;
import com.library.zomato.ordering.views.OrderItemsDialog;
import com.zomato.commons.helpers.Attachable;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.linkpaytm.LinkWalletActivity;
import com.zomato.library.payments.nativeotp.view.NativeOTPActivity;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.promos.VoucherPopUp;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.upicollect.View.VPAVerificationActivity;
import com.zomato.library.payments.verification.data.BankVerificationIM;
import com.zomato.library.payments.verification.data.InitModel;
import com.zomato.library.payments.verification.view.BankTransferVerificationActivity;
import com.zomato.library.payments.verification.view.UPIVerificationActivity;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.webview.PaymentWebviewActivity;
import com.zomato.ui.android.animation.ProgressBarAnimation;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.mvvm.adapter.AdapterCallback;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.CompletionListener;
import com.zomato.zdatakit.callbacks.ListenerRegistry;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.response.PackageUri;
import com.zomato.zdatakit.restaurantModals.PickupAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for the cart presenter: it implements the callback interfaces the presenter
 * drives and turns each call into a view change, a dialog or a screen launch, keeping only layout
 * state, a loading flag and the failure panel of its own.
 */
public class OrderCartActivity extends ZToolBarActivity implements CartRecyclerCallbacks,StatusProvider,CompletionListener,PaymentView {

    /**
     * Bottom padding in pixels that keeps the last rows clear of the bottom button. It is -1 until
     * computeBottomOffset first finds a nonzero overlap, and toggleCartVisibility applies it only
     * when it is above 0.
     */
    private int bottomPadding = -1;
    /**
     * Delay in milliseconds used by toggleCartVisibility before revealing the bottom button or
     * applying the list's bottom padding.
     */
    private int animationDelay = 50;
    protected CartHeader cartViews;
    /**
     * Assigned in onCreate before the header is built; many callbacks still check it for null
     * before calling it.
     */
    protected CartActionListener cartPresenter;


    /**
     * Set to false in onCreate. The keyboard visibility listener from onStart sets it to true on
     * attach and false on detach, and observeLoading exposes it to observers.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Built in setupGatewayFailure. setCartLoading checks the failure container's visibility so
     * the bottom button stays hidden while a failure is showing.
     */
    protected PaymentFailureViewHolder gatewayFailureView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        cartPresenter = new OrderCartPresenter(this);
        loadingState.setValue(false);


        // Header taps are forwarded to the presenter when it exists.
        cartViews = new CartHeader(findViewById(R.id.bottom_house_sheet_cart),new ClickListener(){

            @Override
            public void onClick(View v) {
                if(cartPresenter!=null) {
                    cartPresenter.onHeaderClicked();
                }
            }

        });

        // Extras are taken only when both the intent and its extras exist; otherwise init gets
        // null. Saved presenter state also reaches init this way, because saveState writes into
        // this same intent's extras.
        Bundle bundle = (getIntent()!=null) && (getIntent().getExtras()!=null) ? getIntent().getExtras() : null;

        // Order matters here. Button listeners and the adapter (created inside setupCartButton
        // through setupRecyclerView), the toolbar, the tracking id and the failure view are all in
        // place before init runs, so any render call the presenter makes during init finds its
        // views ready.
        setupCartButton();

        showFinish();

        setupCartTracking();

        setupGatewayFailure();

        cartPresenter.init(bundle);

        // Paired with removeListener in onDestroy.
        ListenerRegistry.addListener(this);
    }

    private void setupGatewayFailure() {
        final View gatewayFailureContainer = findViewById(R.id.gateway_failure);
        // Retry runs the presenter's checkout path again, and change-payment asks the presenter
        // for a different method.
        gatewayFailureView = new PaymentFailureViewHolder(gatewayFailureContainer, new PaymentFailureViewHolder.PaymentFailureInteraction() {
            @Override
            public void onRetryClicked() {
                if (cartPresenter != null) {
                    cartPresenter.onCheckoutClicked();
                }
            }

            @Override
            public void onChangeClicked() {
                if (cartPresenter != null) {
                    cartPresenter.onChangePaymentClicked();
                }

                // Hiding waits 100 ms after the presenter call. setGatewayFailureVisible(false)
                // also makes the list and the bottom button visible again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setGatewayFailureVisible(false);
                    }
                }, 100L);
            }
        });
    }

    protected void setupCartTracking() {
        // The singleton's tracking id is set on each screen creation to the pickup or the delivery
        // cart label, depending on which flow the menu is in.
        boolean isPickup = MenuSingleton.getInstance().isPickupFlow();
        if (isPickup) {
            MenuSingleton.getInstance().setTrackingId("Pickup_Cart");
        } else {
            MenuSingleton.getInstance().setTrackingId("Delivery_Cart");
        }
    }

    protected void showFinish() {
        // The title comes from resources, and the header's image and placeholder container are
        // hidden for the cart.
        setToolbarWithTitle(cartViews.toolbar, ResourceUtils.getString(R.string.cart), true, 0);
        cartViews.image.setVisibility(View.GONE);
        cartViews.dummyContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading false leads to toggleCartVisibility(true): the bottom button is shown and the
        // list's bottom padding is stripped, unless the gateway failure panel is visible.
        setCartLoading(false);

        // Keyboard attach and detach drive both the loading flag and the presenter's network
        // state: attach sets both to true and detach sets both to false.
        setKeyboardVisibilityListener(new Attachable() {
            @Override
            public void attach() {
                loadingState.setValue(true);
                setConnectivity(true);
            }

            @Override
            public void detach() {
                loadingState.setValue(false);
                setConnectivity(false);
            }
        });
    }

    private void setConnectivity(boolean isOnline) {
        if (cartPresenter != null) {
            cartPresenter.onNetworkStateChanged(isOnline);
        }
    }

    private void setupCartButton() {
        // The button's three taps map to the presenter's checkout, its address change (called with
        // a null argument) and its cart toggle.
        cartViews.nextButton.setCartButtonListener(new CartButton.CartButtonListener() {
            @Override
            public void onCheckoutTapped() {
                cartPresenter.onCheckoutClicked();
            }

            @Override
            public void onAddressTapped() {
                cartPresenter.onAddressClicked(null);

            }

            @Override
            public void onCartTapped() {
                cartPresenter.onCartTapped();
            }
        });

        // When promos are disabled in the singleton, the promo part of the button is hidden for
        // the life of the screen.
        if (!MenuSingleton.getInstance().isPromoEnabled()) {
            cartViews.nextButton.hidePromo();
        }

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Vertical linear layout. updateItemQuantity casts the layout manager back to
        // LinearLayoutManager, so it must stay of that type.
        cartViews.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Called only for its side effect: it creates the adapter and attaches it to the list on
        // first use.
        getPaymentAdapter();
    }



    /**
     * Showing recomputes the overlap, strips any bottom padding, and reveals the button 50 ms
     * later if it was gone. Hiding recomputes the overlap, hides the button at once, and puts the
     * saved bottomPadding on the list 50 ms later. Top padding is forced to 0 in both branches.
     */
    private void toggleCartVisibility(boolean show) {
        if (show) {

            computeBottomOffset();

            if (bottomPadding > 0) {
                cartViews.recyclerView.setPadding(cartViews.recyclerView.getPaddingStart(), 0, cartViews.recyclerView.getPaddingEnd(), 0);
            }

            // Only a gone button is scheduled for reveal; an invisible one is left as it is.
            if(cartViews.nextButton.getVisibility()== View.GONE)
            cartViews.nextButton.postDelayed(new Runnable() {
                @Override
                public void run() {

                    cartViews.nextButton.setVisibility(View.VISIBLE);
                }
            }, animationDelay);
        } else {

            computeBottomOffset();

            // The runnable reads bottomPadding when it runs, 50 ms later, not when it is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(bottomPadding>0) {
                        cartViews.recyclerView.setPadding(cartViews.recyclerView.getPaddingStart(), 0, cartViews.recyclerView.getPaddingEnd(), bottomPadding);
                    }
                }
            },animationDelay);

            if (cartViews.nextButton.getVisibility() == View.VISIBLE) {
                cartViews.nextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offset equals the button's height plus its bottom margin, and it is taken only when the list
     * is taller than the button's top. Example: button top 1500, bottom 1640, bottom margin 16,
     * list height 1600. Since 1600 > 1500, offset = 1656 - 1500 = 156, so bottomPadding becomes
     * 156. With a list height of 1400 the offset stays 0 and bottomPadding keeps its previous
     * value, which is -1 at first.
     */
    private void computeBottomOffset() {
        int recyclerTop = cartViews.nextButton.getTop();
        int cartBottom = cartViews.nextButton.getBottom();
        int listHeight = cartViews.recyclerView.getHeight();

        // The cast requires the button's layout params to carry margins; params of any other kind
        // would throw ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cartViews.nextButton.getLayoutParams();
        cartBottom = cartBottom + marginLayoutParams.bottomMargin;

        int offset = 0;

        if (listHeight > recyclerTop) { // list reaches under the button, so it needs bottom padding
            offset = cartBottom - recyclerTop;
        }

        if (offset != 0) {
            bottomPadding = offset;
        }
    }

    @Override
    public void renderFullCart(ArrayList<OrderItem> orderItems, String addTreatsSubtitle, boolean
            isSubscribed, String deliveryText, boolean

                                               hasDeliveryIssue, String deliveryTitle, String alreadyHavePlanText, boolean isAlreadyPlanText,
                                       String paymentMethod,double
                                               subTotal,double deliveryCharge,double totalCharge,
                                       boolean isAddTreatsHeaderVisible,String
                                               addTreatsSubtitleTitle,boolean vatDetailsVisible,boolean addTreatsHintVisible,String addTreatsTipText,
                                       boolean isPickupEnabled, boolean showPickupAddress, boolean isPickupOrder, PickupAddress pickupAddress,
                                       String sentInstructionTitle, String sentInstructionSubText, String sentInstruction) {

        // updateDeliveryDetails receives deliveryTitle as its address, alreadyHavePlanText as its
        // name, isAlreadyPlanText as its address-available flag and paymentMethod as its country
        // text. Its VAT branch is chosen when the order is a pickup or the add-treats header is
        // visible.
        updateDeliveryDetails(deliveryTitle, alreadyHavePlanText, isAlreadyPlanText, paymentMethod, MenuSingleton.getInstance ().isOrderLocationSelected (), isPickupOrder||isAddTreatsHeaderVisible);
        // The adapter gets every argument unchanged and builds its rows from them.
        getPaymentAdapter().renderFullCart(orderItems, addTreatsSubtitle, isSubscribed, deliveryText, hasDeliveryIssue, deliveryTitle,
                alreadyHavePlanText, isAlreadyPlanText, paymentMethod,subTotal,deliveryCharge,totalCharge,
                isAddTreatsHeaderVisible,addTreatsSubtitleTitle,vatDetailsVisible,addTreatsHintVisible,addTreatsTipText,
                isPickupEnabled,showPickupAddress,isPickupOrder,pickupAddress,sentInstructionTitle, sentInstructionSubText, sentInstruction);
    }

    @Override
    public void renderCartSummary(List<BillInfo> extras, List<CalculateCartExtra> creditData, ZWallet walletData, Object activeSubType,
                                  String subtitle, List<ZMenuItem> bottomContainerData,
                                  ZVoucher voucherItem, String couponUsed, boolean couponApplied, boolean canShowCoupon, boolean creditReedeemable,
                                  boolean isPickupFlow, boolean isTipEnabled, double zomatoCredits, ArrayList<OrderItem> addTreatItems,boolean vatDetailsVisible,
                                  HashMap<Integer,Boolean> orderFlagStatus,
                                    RunnrTip runnrTip,
                                    int restaurantId,
                                    ZLoyaltyLedger ledger,
                                    String sentInstructionTitle, SpecialInstructions sentInstruction,
                                  PromoCodeDetails promoCodeDetails, LinkPaymentMethod paymentMethodData, CartRecommendation cartRecommendationData) {

        // The button shows the linked payment method only when that method has non-empty display
        // text. Otherwise it falls back to the instruction title, the subtitle and the active
        // subtype, with both trailing flags false.
        if(paymentMethodData != null && !TextUtils.isEmpty(paymentMethodData.getDisplayText())){
            cartViews.nextButton.setPaymentMethodData(paymentMethodData);
        } else {
            cartViews.nextButton.setPaymentInfo(sentInstructionTitle,subtitle, activeSubType, false, false);
        }

        // Everything except the instruction title and the linked payment data goes on to the
        // adapter. The adapter takes the credits amount ahead of the pickup and tip flags, unlike
        // this method's own parameter order.
        getPaymentAdapter().renderCartSummary(extras,
                creditData,
                walletData,
                activeSubType,
                subtitle,
                bottomContainerData,
                voucherItem,
                couponUsed,
                couponApplied,
                canShowCoupon,
                creditReedeemable,
                zomatoCredits,
                isPickupFlow,
                isTipEnabled,
                addTreatItems,
                vatDetailsVisible,
                orderFlagStatus,
                runnrTip,
                restaurantId,
                ledger,
                sentInstruction,
                promoCodeDetails, cartRecommendationData);
    }

    /**
     * Same as showPromoMessage except that the message line is cleared. In both, the subtitle is
     * shown only while the coupon section is collapsed.
     */
    @Override
    public void showCouponInfo(String couponTitle, String couponSub, boolean expanded) {
        cartViews.nextButton.setVisibility(View.VISIBLE);
        cartViews.nextButton.setTitle(couponTitle);
        cartViews.nextButton.setButtonSubText(couponSub);
        cartViews.nextButton.setSubtitleVisible(!expanded);
        cartViews.nextButton.setMessage("");
    }

    @Override
    public void showPromoMessage(String couponTitle, String couponSub, String couponMessage, boolean expanded) {
        cartViews.nextButton.setVisibility(View.VISIBLE);
        cartViews.nextButton.setTitle(couponTitle);
        cartViews.nextButton.setButtonSubText(couponSub);
        cartViews.nextButton.setSubtitleVisible(!expanded);
        cartViews.nextButton.setMessage(couponMessage);
    }

    @Override
    public void openLocationSearch(LocationSearchActivityStarterConfig config) {
        // A null config is ignored. Results return to onActivityResult under request code 977, the
        // same code openLocationSearchForResult uses, and that method launches without the null
        // check.
        if (config != null) LocationKit.Companion.getInstance().startForResult(this, config, 977);
    }

    @Override
    public void openAddressPicker(LocationSearchActivityStarterConfig config) {
        // Address picker results come back under request code 100.
        if (config != null) LocationKit.Companion.getInstance().startForResult(this, config, 100);
    }

    public void editPersonalDetails(Bundle bundle) {
        Intent i = new Intent(OrderCartActivity.this, PersonalDetailsActivity.class);
        i.putExtras(bundle);
        // Personal details edits return under request code 300. restoreState launches the same
        // screen under 102, so the presenter can tell the two results apart.
        startActivityForResult(i, 300);
    }

    @Override
    public void openUpiApp(PackageUri packageUri) {
        // Hands the package and URI to LoginHelper instead of building an intent here.
        LoginHelper.handle(this, packageUri);
    }

    /**
     * The two startVerification overloads differ only by model type, UPI verification or bank
     * transfer verification, and each uses the request code the caller passes.
     */
    @Override
    public void startVerification(InitModel initModel, int requestCode) {
        UPIVerificationActivity.launch(OrderCartActivity.this, initModel, requestCode);
    }

    @Override
    public void startVerification(BankVerificationIM bankVerificationIM, int requestCode) {
        BankTransferVerificationActivity.launch(OrderCartActivity.this, bankVerificationIM, requestCode);
    }

    @Override
    public void openUpiPolling(InitModel initModel, PollingData pollingData) {
        // UPI collect polling results return under request code 105.
        VPAVerificationActivity.start(this, initModel, pollingData, 105);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A null bundle launches nothing.
        if (bundle != null) {
            Intent i = new Intent(OrderCartActivity.this, PersonalDetailsActivity.class);
            i.putExtras(bundle);
            startActivityForResult(i, 102);
        }
    }

    @Override
    public void openLocationSearchForResult(LocationSearchActivityStarterConfig config) {
        LocationKit.Companion.getInstance().startForResult(this, config, 977);
    }

    @Override
    public void updateItemPrice(OrderItem orderItem, double price) {
        // Price changes for available and unavailable items go straight to the adapter's rows.
        getPaymentAdapter().onOrderItemChanged(orderItem, price);
    }

    @Override
    public void showUnavailableItem(NonAvailableOrderItem orderItem, double price) {
        getPaymentAdapter().onNonAvailableItemChanged(orderItem, price);
    }

    @Override
    public void showMessage(int errorCode, String errorToast) {
        // Each call shows a new delivery-closed dialog under the same tag, without the check for
        // one already showing that restoreStateForTag makes.
        DeliveryClosedDialogFragment deliveryClosedDialogFragment = DeliveryClosedDialogFragment.newInstance(0, errorCode, errorToast);
        deliveryClosedDialogFragment.show(getSupportFragmentManager(), "DeliveryClosedDialog");
    }

    @Override
    public void updatePersonalDetails(String contactName, boolean maskNumber, String addressName, boolean contactAvailable) {
        getPaymentAdapter().updatePersonalDetails(contactName, maskNumber, addressName, contactAvailable);
    }

    /**
     * Chooses what the bottom button shows for delivery, passing mode 1, 2 or 3 to
     * setDeliveryInfo. Example: addressAvailable false, address empty, country "Downtown",
     * locationAvailable true gives mode 1 with the country text. The same input with
     * locationAvailable false gives mode 2 with the no-delivery text. Every case where the address
     * isn't available also sets the change-address notice.
     */
    @Override
    public void updateDeliveryDetails(String address, String name, boolean addressAvailable, String country, boolean locationAvailable, boolean showVatInfo) {

        // The VAT branch clears all three texts and returns before any notice is set.
        if(showVatInfo){
            cartViews.nextButton.setDeliveryInfo("", "", "", 3);
            return;
        }
        if (addressAvailable) {
            // An empty address falls back to the country text, still in mode 1.
            if(TextUtils.isEmpty(address)) {
                cartViews.nextButton.setDeliveryInfo(ResourceUtils.getString(R.string.order_delivery_address_title), country,"", 1);
            }else{
                cartViews.nextButton.setDeliveryInfo(ResourceUtils.getString(R.string.order_delivery_address_title), address,"", 1);
            }
        } else {
            if(TextUtils.isEmpty(address)&&!TextUtils.isEmpty(country)&&locationAvailable){
                cartViews.nextButton.setDeliveryInfo(ResourceUtils.getString(R.string.order_delivery_address_title), country, "", 1);

            }else if(TextUtils.isEmpty(address)){
                cartViews.nextButton.setDeliveryInfo(ResourceUtils.getString(R.string.order_delivery_address_title), country, ResourceUtils.getString(R.string.order_no_delivery), 2);

            }else {
                cartViews.nextButton.setDeliveryInfo(ResourceUtils.getString(R.string.order_delivery_address_title), address, ResourceUtils.getString(R.string.order_no_delivery), 2);
            }

            cartViews.nextButton.setNotice(ResourceUtils.getString(R.string.please_change_your_delivery_address_to_proceed));
        }
    }

    @Override
    public void restoreStateForTag(Bundle bundle, String errorToast) {
        // The tag lookup stops a second order-changed dialog from stacking on one already shown.
        // Any exception from creating or showing the dialog is logged instead of ending the
        // screen.
        if (getSupportFragmentManager().findFragmentByTag("OrderChangedDialog") == null) {
            OrderChangedDialogFragment orderChangedDialogFragment = null;
            try {
                orderChangedDialogFragment = OrderChangedDialogFragment.newInstance(0, errorToast, "");
                orderChangedDialogFragment.show(getSupportFragmentManager(), "OrderChangedDialog");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
    }

    @Override
    public void updateAddressText(String highlightedPart, String titleText) {

        // The dialog is not cancelable, so the user must choose. OK confirms the address change to
        // the presenter; Cancel only dismisses.
        CustomDialog.Builder changeDeliveryAddressBuilder = new CustomDialog.Builder(this);
        changeDeliveryAddressBuilder.setTitle(highlightedPart)
                .setMessage(titleText)
                .setPositiveTextRes(R.string.ok)
                .setNegativeTextRes(R.string.cancel)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        if (cartPresenter != null) {
                            cartPresenter.onChangeAddressConfirmed();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(false);


    }

    /**
     * When the singleton disables the loader, the overlay is hidden whatever isShowing says.
     * Otherwise showing happens at once and hiding waits 300 ms. The toolbar's left icon is hidden
     * while the overlay is up and shown again when it goes.
     */
    public void setLoadingOverlay(final boolean isShowing) {
        if(MenuSingleton.getInstance().isLoaderDisabled()){
            cartViews.emptyState.view.setVisibility(View.GONE);
        }
        else {
            cartViews.emptyState.view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cartViews.emptyState.view.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                    cartViews.emptyState.showProgress(isShowing);

                    if (getToolbar() != null) {
                        getToolbar().getLeftIcon().setVisibility(isShowing ? View.GONE : View.VISIBLE);
                    }
                }
            }, isShowing ? 0L : 300L);
        }
    }

    /**
     * A null response does nothing and leaves the screen open. Otherwise the response is marked
     * successful, and its tab's status and payment status are set to 1 before the order-placed
     * handling. refreshCart then closes the screen with the kill-parent result.
     */
    public void onPaymentSuccess(MakeOnlineOrderResponse response) {
        if (response != null) {
            response.setWasPaymentSuccessful(true);
            if (response.getTab() != null) {
                response.getTab().setStatus(1);
                response.getTab().setPaymentStatus(1);
            }
            OrderUtils.handleOrderPlaced(this, response);
            refreshCart();
        }
    }

    @Override
    public void onOrderPlaced(MakeOnlineOrderResponse response) {
        // Unlike onPaymentSuccess, the response is passed on with no marking and no null check.
        OrderUtils.handleOrderPlaced(OrderCartActivity.this, response);
        refreshCart();
    }

    @Override
    public void setCartLoading(boolean show) {
        // While the gateway failure panel is visible the button stays gone whatever show is.
        // Otherwise loading true hides the button and loading false shows it.
        if(findViewById(R.id.gateway_failure).getVisibility()==View.VISIBLE){
            cartViews.nextButton.setVisibility(View.GONE);
        }else {
            toggleCartVisibility(!show);
        }
    }

    @Override
    public void refreshView() {
        getPaymentAdapter().refreshItems();
    }

    @Override
    public void showEmptyCart() {
        // An empty cart closes the screen. refreshCart relies on this to finish after setting its
        // result.
        finish();
    }

    @Override
    public void handleLoginAction(UserLoggedInAction action) {
        OrderUtils.startLoginForAction(this,action);
    }

    @Override
    public void hideLoader() {
        // Scrolls the list back to its first row.
        cartViews.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void openUri(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void showCartItems(ArrayList<OrderItem> orderItems) {
        // The dialog can't be cancelled by back or outside touch; only its close button dismisses
        // it. showCartItemsWithTitle below works the same way with a caller-given title.
        new ItemListDialog.Builder(this)
                .setItems(orderItems)
                .setTitle(getString(R.string.order_taxes_and_charges))
                .setPositiveTextRes(R.string.ordersdk_close)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.cancel();
                    }
                })
                .show().setCancelable(false);
    }

    @Override
    public void showCartItemsWithTitle(ArrayList<OrderItem> orderItems, String from) {
        new OrderItemsDialog.Builder(this)
                .setItems(orderItems)
                .setTitle(from)
                .setPositiveTextRes(R.string.ordersdk_close)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.cancel();
                    }
                })
                .show().setCancelable(false);
    }


    /**
     * Returns the list's adapter, creating and attaching it on first use, so every caller shares
     * one instance. It reads cartViews, so it can run only after onCreate has built them;
     * onDestroy reaches it too. Payment row taps go to the presenter, and the adapter's cart-empty
     * check returns the singleton's promo flag.
     */
    protected BaseCartAdapter getPaymentAdapter() {
        BaseCartAdapter adapter = (BaseCartAdapter) cartViews.recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new BaseCartAdapter() {
                @Override
                public void bindPaymentItem(PaymentItemRvData data) {
                    cartPresenter.onPaymentItemClicked(data);
                }

                @Override
                protected boolean isCartEmpty() {
                    return MenuSingleton.getInstance().isPromoEnabled();
                }
            };

            // The row callbacks are set before the adapter is attached to the list.
            adapter.setCartListener(createCartCallbacks());
            cartViews.recyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public void showPromoDetails(String title, String description, String newPrice, String oldPrice, Integer discount) {
        SpecialInstructionsBottomSheet.newInstance(title, description, newPrice, oldPrice, discount).show(getSupportFragmentManager(), "special_instruction_fragment");
    }

    @Override
    public void addRecommendedItem(final CartRecommendationItem item) {
        // Runs 600 ms later on the root view's handler and removes the recommendation row from the
        // adapter. If the screen is finishing by then, nothing changes.
        cartViews.root.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    // Activity is finishing, there is no point in updating data.
                    return;
                }
                getPaymentAdapter().removeRecommendation(item);
            }
        }, 600L);
    }

    @Override
    public void updateItemQuantity(OrderItem orderItem, int quantity, boolean scrollToItem) {
        // -1 means no scroll. When scrollToItem is set, a plan separator is added first and its
        // position returned. After the item update the list jumps to the row just after it, so a
        // separator at 4 scrolls to 5.
        int newPos = -1;
        if (scrollToItem) {
            newPos = getPaymentAdapter().addPlanSeparator();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) cartViews.recyclerView.getLayoutManager();
        getPaymentAdapter().updateOrderItemAt(orderItem, quantity);
        if (newPos != -1) {
            layoutManager.scrollToPosition(newPos + 1);
        }
    }

    /**
     * Opens wallet linking under request code 104.
     */
    public void openPaymentMethods(Bundle bundle) {
        Intent i = new Intent(OrderCartActivity.this, LinkWalletActivity.class);
        i.putExtras(bundle);
        startActivityForResult(i, 104);
    }

    @Override
    public void loadState(Bundle bundle) {
        // Native OTP results return under request code 106.
        NativeOTPActivity.start(this, 106, bundle);
    }


    /**
     * Bridges adapter row events back into this screen. Most calls forward to the presenter when
     * it exists; a few act here directly, such as alerts, the promo popup, login prompts and the
     * promo screen.
     */
    protected CartView createCartCallbacks() {
        return new CartView() {
            @Override
            public void showCreditsSection() {
                if (cartPresenter != null) {
                    cartPresenter.showCreditsSection();
                }
            }

            @Override
            public void showCoupons() {
                // Passes an empty string to showError, which writes it as the singleton's search
                // query and as the adapter's special instruction.
                OrderCartActivity.this.showError("");
            }

            @Override
            public void hidePromoSection() {
                if (cartPresenter != null) {
                    cartPresenter.hidePromoSection();
                }
            }

            @Override
            public void updateTotals() {
                if (cartPresenter != null) {
                    cartPresenter.updateTotals();
                }
            }

            @Override
            public void addOrderItem(OrderItem orderItem) {
                // Plan items require login: a logged-out user is sent to login with the add-treats
                // action, and the item is not added.
                if (orderItem.is_plan && !OrderUtils.isLoggedIn()) {
                    handleLoginAction(UserLoggedInAction.ADD_TREATS_CART);
                } else if (cartPresenter != null) {
                    cartPresenter.addOrderItem(orderItem);
                }
            }

            @Override
            public void showVoucherPopUp(VoucherPopUp voucherPopUp) {
                if (cartPresenter != null) {
                    cartPresenter.showVoucherPopUp(voucherPopUp);
                }
            }

            @Override
            public void clearPromo() {
                if (cartPresenter != null) {
                    cartPresenter.clearPromo();
                }
            }

            @Override
            public void setCreditsAmount(double amount) {
                if (cartPresenter != null) {
                    cartPresenter.setCreditsAmount(amount);
                }
            }

            @Override
            public void setCreditsEnabled(boolean isEnabled) {
            }

            @Override
            public void showOffers() {
                if (cartPresenter != null) {
                    cartPresenter.showOffers();
                }
            }

            @Override
            public void showTipSection() {
                if (cartPresenter != null) {
                    cartPresenter.showTipSection();
                }
            }

            @Override
            public void showAlert(String title, String message) {
                // An alert with only an OK button, cancelable, using showDialog's default
                // listener.
                OrderCartActivity.this.showDialog(title, message, ResourceUtils.getString(R.string.ok), "", null, true);
            }

            @Override
            public void showServiceFee() {
                if(cartPresenter!=null){
                    cartPresenter.showServiceFee();
                }
            }

            @Override
            public AdapterCallback getCartAdapter() {
                // A new callback object is built on each call, and it only forwards recommendation
                // clicks to the presenter.
                return new CartRecommendationRenderer.CartRecommendationCallback() {
                    @Override
                    public void onItemClick(CartRecommendationItem item) {
                        if(cartPresenter!=null) {
                            cartPresenter.onRecommendationClicked(item);
                        }
                    }
                };
            }

            @Override
            public void showApplyPromoPopup(PromoCodeDetails.ApplyPopupObject data) {
                // The positive button runs checkout through the presenter; the negative button
                // only dismisses.
                OrderCartActivity.this.showDialog(data.getTitle(), data.getMsg(), data.getBtnLabel(), data.getCancelBtnLabel(), new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        if (cartPresenter != null) {
                            cartPresenter.onCheckoutClicked();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }, true);
            }

            @Override
            public void showCart() {
                if (cartPresenter != null) {
                    cartPresenter.showCart();
                }
            }

            @Override
            public void showSummary() {
                if(cartPresenter!=null){
                    cartPresenter.showSummary();
                }
            }

            // refreshTotal runs the presenter's checkout path.
            @Override public void refreshTotal() {
                if(cartPresenter != null) {
                    cartPresenter.onCheckoutClicked();
                }
            }

            @Override
            public void hideCart() {
                if (cartPresenter != null) {
                    // hideCart uses the same presenter call as the button's cart tap.
                    cartPresenter.onCartTapped();
                }
            }

            @Override
            public void setCheckoutEnabled(boolean enable) {
                if (cartPresenter != null) {
                    cartPresenter.setCheckoutEnabled(enable);
                }
            }

            @Override
            public void updateOrderItemQuantity(OrderItem orderItem, int count) {
                if (cartPresenter != null) cartPresenter.updateOrderItemQuantity(orderItem);
            }

            @Override
            public void setSectionVisible(boolean visible, int type) {

                if (cartPresenter != null) {
                    cartPresenter.setSectionVisible(visible, type);
                }
            }

            @Override
            public void showToast(String message) {
                // The keyboard is hidden before the entered text goes to the presenter.
                KeyboardPadder.hideKeyboard(OrderCartActivity.this);
                if (cartPresenter != null) {
                    cartPresenter.onTextEntered(message);


                }
            }
            // Logs two analytics events, then opens the promo screen for a logged-in user or
            // starts login with the apply-promo action. The first event uses the restaurant name,
            // or an empty string when menu info or the restaurant is missing. The second passes
            // promo-applied and logged-in as 1 or 0.
            @Override public void scrollToTop() {
                OrderAnalyticsTracker.trackApplyPromoCodeSectionTapped(
                        MenuSingleton.getInstance().getResId(),
                        MenuSingleton.getInstance().getMenuInfo() != null && MenuSingleton.getInstance().getMenuInfo().getRestaurant() != null
                                ? MenuSingleton.getInstance().getMenuInfo().getRestaurant().getName() : "",
                        MenuSingleton.getInstance().getPageSource(),
                        !MenuSingleton.getInstance().isFirstOrder(),
                        MenuSingleton.getInstance().isPickupFlow());
                OrderAnalyticsTracker.trackCartPromoClicked(MenuSingleton.getInstance().isPickupFlow(), MenuSingleton.getInstance().getResId(),
                        !MenuSingleton.getInstance().isPromoApplied() ? 0 : 1, OrderUtils.isLoggedIn() ? 1 : 0);
                if (OrderUtils.isLoggedIn()) {
                    OrderCartActivity.this.openPromoScreen();
                } else {
                    OrderCartActivity.this.handleLoginAction(UserLoggedInAction.APPLY_PROMO);
                }

            }

            @Override
            public void hideLoader() {
                if (cartPresenter != null) {
                    // Loading is hidden through the presenter and the promo-clicked event is
                    // logged; both are skipped when there is no presenter.
                    cartPresenter.hideLoading();

                    OrderAnalyticsTracker.trackCartPromoClicked(MenuSingleton.getInstance().isPickupFlow(), MenuSingleton.getInstance().getResId(),
                            !MenuSingleton.getInstance().isPromoApplied() ? 0 : 1, OrderUtils.isLoggedIn() ? 1 : 0);
                }
            }

            @Override public void showEmptyCart() {
                if (cartPresenter != null) {
                    cartPresenter.showEmptyCartView();
                }
            }
        };
    }

    /**
     * This method and openAllPayments both use request code 1709, so their results reach the
     * presenter under one code.
     */
    private void openPaymentContainer(Bundle bundle) {
        Intent i = new Intent(OrderCartActivity.this, SelectSavedPaymentMethodsActivity.class);
        i.putExtras(bundle);
        startActivityForResult(i, 1709);
    }

    /**
     * Remove prompt: the positive "keep" button reports false and the negative "remove" button
     * reports true to the presenter, each then dismissing the dialog.
     */
    @Override
    public void updateItem(final OrderItem orderItem) {
        new ItemListDialog.Builder(this)
                    .setTitle(orderItem.getRemovePopupTitle())
                    .setListener(new CustomDialog.DialogListener() {
                        @Override
                        public void onPositive(CustomDialog dialog) {
                            cartPresenter.onRemovePromptResult(orderItem, false);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(CustomDialog dialog) {
                            cartPresenter.onRemovePromptResult(orderItem, true);
                            dialog.dismiss();
                        }
                    })
                    .setMessage(orderItem.getRemovePopupText())
                    .setPositiveButton(ResourceUtils.getString(R.string.ordersdk_keep), ResourceUtils.getColor(R.color.treats_text))
                .setNegativeButton(ResourceUtils.getString(R.string.ordersdk_remove), ResourceUtils.getColor(R.color.z_color_grey))
                .show()
                .setCancelable(true);
    }


    @Override
    public void clearCart() {
        // The singleton's cart-modified and refresh-menu flags are both cleared before the screen
        // closes.
        MenuSingleton.getInstance().setCartModified(false);
        MenuSingleton.getInstance().setRefreshMenu(false);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown comes first. The adapter then stops observing the cart and the
        // registration from onCreate is removed, all before super.
        if (cartPresenter != null) {
            cartPresenter.onDestroy();
        }
        getPaymentAdapter().stopObservingCart();
        ListenerRegistry.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void refreshCart() {
        // The caller receives RESULT_OK with killParent true, and showEmptyCart then finishes the
        // screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("killParent", true);

        setResult(RESULT_OK, new Intent().putExtras(bundle));
        showEmptyCart();
    }

    /**
     * This overload passes a result and its data back to the caller and closes the screen.
     */
    public void showMessage(int result, Intent data) {
        setResult(result, data);
        finish();
    }

    @Override
    public void setCheckoutEnabled(boolean showCart) {
        // Shows or hides the whole list; the null checks cover calls made before the views exist.
        if (cartViews != null && cartViews.recyclerView != null) {
            cartViews.recyclerView.setVisibility(showCart ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the singleton's pre-address flag is set, presenter state is not saved.
        if(!MenuSingleton.getInstance().isPreAddress()) {
            if (cartPresenter != null) cartPresenter.saveState();
        }
    }

    /**
     * The presenter's state goes into this screen's intent extras, which init reads again when the
     * screen is created anew.
     */
    @Override
    public void saveState(Bundle bundle) {
        // A null bundle leaves the intent unchanged. putExtras adds every key, replacing any
        // already present under the same name.
        if (bundle != null) {
            getIntent().putExtras(bundle);
        }
    }

    @Override
    public void launchActivityForResult(int requestCode, Intent intent) {
        // Generic launcher for intents the presenter builds itself; the result returns through
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void removeItemAt(int position) {
        getPaymentAdapter().removeItemAt(position);
    }

    public void openRestaurantSearch(int locationId) {

        Bundle bundle = new Bundle();
        // locationId is added only when positive, so 0 or -1 sends only the search flag.
        if (locationId > 0) bundle.putInt("locationId", locationId);

        bundle.putBoolean("searchRestaurants", true);

        OrderUtils.startOrderSdk(this, bundle);

    }

    /**
     * Only show=true does anything. It places a newly inflated countdown sheet in the bottom sheet
     * and animates its progress bar from 0 to 1 over delay seconds. Example: delay 5 gives a 5000
     * ms animation, started 30 ms after being posted on the new view.
     */
    @Override
    public void setLoadingState(boolean show, int delay) {

        if (show) {

            View view = LayoutInflater.from(this).inflate(R.layout.cart_bottom_sheet_layout, null);
            bindProgressView(view);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);

            cartViews.bottomSheet.setContent(view);

            final ProgressBarAnimation animation = new ProgressBarAnimation(cartViews.progressBar, 0, 1);
            // delay is in seconds; it is converted to milliseconds for the animation.
            animation.setDuration(delay * 1000);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                    // When the countdown ends, the presenter is told only if the network is
                    // connected; otherwise a no-internet toast shows. The sheet collapses in both
                    // cases.
                    if(NetworkUtils.isNetworkConnected(OrderCartActivity.this)) {
                        cartPresenter.onCountdownFinished();
                    }else {
                        showErrorMessage(ResourceUtils.getString(R.string.no_internet_message));
                    }
                    cartViews.bottomSheet.collapse();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Progress is reset to 0 so the bar starts empty before the animation runs.
            cartViews.progressBar.setProgress(0);

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cartViews.progressBar.startAnimation(animation);
                }
            }, 30);
        }
    }


    /**
     * Replaces the progress bar and proceed button held in cartViews with the ones from the newly
     * inflated view, so later animation and taps use the current sheet. A cancel tap turns touch
     * interception back on, collapses the sheet and tells the presenter.
     */
    private void bindProgressView(View view) {
        cartViews.progressBar = (ProgressBar) view.findViewById(R.id.cancel_progress_view);
        cartViews.proceedButton = (ZButton) view.findViewById(R.id.cancel_progress_cancel_button);
        cartViews.proceedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cartViews.bottomSheet.setInterceptContentTouch(true);
                cartViews.bottomSheet.collapse();

                cartPresenter.onCancelClicked();
            }
        });

        NitroTextView textView = (NitroTextView) view.findViewById(R.id.pay_amount_text);
        // The sheet shows the bottom button's current title text.
        textView.setText(cartViews.nextButton.getTitleString());

        cartViews.bottomSheet.setDragEnabled(false); // disable drag
        // Content touches pass through while the countdown runs; the cancel tap turns interception
        // on again.
        cartViews.bottomSheet.setInterceptContentTouch(false);
    }

    /**
     * Each payment selection callback here hands the chosen method and its two flags straight to
     * the matching adapter setter.
     */
    @Override
    public void onCardSelected(ZCard selectedCard, boolean addedNow, boolean restoreState) {
        getPaymentAdapter().setCardPayment(selectedCard, addedNow, restoreState);
    }

    @Override
    public void onBankSelected(ZBank selectedBank, boolean addedNow, boolean restoreState) {
        getPaymentAdapter().setNetBankingPayment(selectedBank, addedNow, restoreState);
    }

    @Override
    public void onOtherBankSelected(ZBank selectedBank, boolean addedNow, boolean restoreState) {
        getPaymentAdapter().setBankTransferPayment(selectedBank, addedNow, restoreState);
    }

    @Override
    public void onWalletSelected(ZWallet selectedWallet, boolean addedNow, boolean restoreState) {
        getPaymentAdapter().setWalletPayment(selectedWallet, addedNow, restoreState);
    }


    @Override
    public void onSubtypeSelected(Subtype selectedWallet, boolean addedNow, boolean restoreState) {
        getPaymentAdapter().setSubtypePayment(selectedWallet, addedNow, restoreState);
    }

    @Override
    public void onUpiSelected(ZUpi selectedUpi, boolean addedNow, boolean restoreState) {
        getPaymentAdapter().setUpiPayment(selectedUpi, addedNow, restoreState);
    }

    @Override
    public void onUpiCollectSelected(ZUPICollect selectedUpiCollect, boolean addedNow, boolean restoreState) {
        getPaymentAdapter().setUpiCollectPayment(selectedUpiCollect, addedNow, restoreState);
    }


    /**
     * Opens the saved payment methods screen through openPaymentContainer, under request code
     * 1709.
     */
    @Override
    public void openPaymentWebview(Bundle bundle) {
        openPaymentContainer(bundle);
    }

    @Override
    public void setLoading(boolean loading) {
        // The button is forced visible before its loading state changes, and the presenter is
        // given the same loading value.
        cartViews.nextButton.setVisibility(View.VISIBLE);
        cartViews.nextButton.setLoading(loading);

        cartPresenter.setPaymentLoading(loading);
    }

    public void setNoContentVisible(boolean visible) {

        if (visible) {
            // Chooses no-content type 1 when connected and 0 when offline. The empty-state
            // container's visibility follows visible in both branches.
            int errorType = NetworkUtils.isNetworkConnected(this) ? 1 : 0;
            cartViews.emptyState.noContentView.setNoContentViewType(errorType);
            cartViews.emptyState.showNoContent(true);
        } else {
            cartViews.emptyState.showNoContent(false);
        }

        cartViews.emptyState.view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void openAllPayments(Bundle bundle) {
        Intent i = new Intent(OrderCartActivity.this, SelectAllPaymentActivity.class);
        i.putExtras(bundle);
        startActivityForResult(i, 1709);
    }

    @Override
    public void openCardVerification(Bundle bundle) {
        Intent intent = new Intent(OrderCartActivity.this, PaymentsFragmentContainerActivity.class);
        // The flag and source are written into the caller's own bundle before the launch under
        // request code 132.
        bundle.putBoolean("CardCVVFragment", true);
        bundle.putString("source","order_cart_page");
        intent.putExtras(bundle);
        startActivityForResult(intent, 132);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(OrderCartActivity.this, message, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Builds a dialog in which an empty positiveText becomes OK. A null listener becomes one that
     * dismisses on positive and ignores negative. The negative button and the title are added only
     * when non-empty.
     */
    public void showDialog(String title, String message, String positiveText, String negativeText, CustomDialog.DialogListener listener, boolean cancelable) {
        CustomDialog.Builder builder = new CustomDialog.Builder(OrderCartActivity.this);
        builder.setMessage(message)
                .setPositiveText(TextUtils.isEmpty(positiveText) ? ResourceUtils.getString(R.string.ok) : positiveText)
                .setListener(listener == null ? new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                    }
                } : listener);

        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeText(negativeText);
        }

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.show().setCancelable(cancelable);
    }

    public void showDialogDefault(String title, String message, String positiveText, String negativeText, CustomDialog.DialogListener listener) {
        // The same dialog as showDialog, but never cancelable.
        showDialog(title, message, positiveText, negativeText, listener,false);
    }

    public void openPersonalDetails(Bundle bundle) {
        Intent intent = new Intent(OrderCartActivity.this, PaymentsFragmentContainerActivity.class);
        intent.putExtras(bundle);
        // Personal details inside the payments container return under request code 133.
        startActivityForResult(intent, 133);
    }

    public void applyPromo(String promoCode) {
        getPaymentAdapter().setPromoCode(promoCode);
    }

    @Override
    public void openWalletRecharge(Bundle bundle) {
        Intent i;
        // A true OTP flag chooses the wallet link screen; an absent or false flag chooses the
        // payment web view. Both return under request code 910.
        if (bundle.containsKey("auth_type_otp") && bundle.getBoolean("auth_type_otp")) {
            i = new Intent(this, LinkWalletActivity.class);
            i.putExtras(bundle);
        } else {
            i = new Intent(this, PaymentWebviewActivity.class);
            i.putExtras(bundle);
        }
        startActivityForResult(i, 910);
    }

    @Override
    public void showPaymentFailure(String title, String description, String retryButtonText, String addNewButtonText) {
        // Binds and shows the failure panel but leaves the list and button as they are;
        // setGatewayFailureVisible is what swaps them.
        if (gatewayFailureView != null) {
            gatewayFailureView.bind(new PaymentFailureData(title, description, retryButtonText, addNewButtonText));
            gatewayFailureView.setVisible(true);
        }
    }

    public void setGatewayFailureVisible(boolean visible) {
        if (gatewayFailureView != null) {
            gatewayFailureView.setVisible(visible);
        }

        // The list and button always take the opposite visibility of the panel, even when there is
        // no failure view.
        cartViews.recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        cartViews.nextButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cartPresenter != null) {
            // Every request code lands here and is passed on; this screen does not read results
            // itself.
            cartPresenter.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        ViewUtils.hideSoftKeyboard(this);
        MenuSingleton.getInstance().setCartActive(false);
        // The keyboard is hidden and the cart marked inactive first. The presenter then gets the
        // first chance, and the default back handling runs only when it returns false.
        if (cartPresenter != null && !cartPresenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showError(String specialInstruction) {
        // The text is stored as the singleton's search query and written into the adapter's
        // special instruction row.
        MenuSingleton.getInstance().setSearchQuery(specialInstruction);
        getPaymentAdapter().updateSpecialInstruction(specialInstruction);
    }

    public void openPromoScreen() {
        Intent intent = new Intent(this, PromoActivity.class);
        // Promo screen results come back under request code 103.
        startActivityForResult(intent, 103);
    }

    @Override
    public LiveData<Boolean> observeLoading() {
        return loadingState;
    }

    @Override
    public void onComplete() {
        // Completion is forwarded to the presenter without a null check.
        cartPresenter.onComplete();
    }

    @Override
    public void updatePaymentItem(final PaymentItemRvData data) {
    }
}
