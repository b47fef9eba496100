/*
 * Shows one past order, identified by a tab id taken from the launching intent, as a list built by
 * OrderSummaryAdapter, with a reorder button and a toolbar action that opens chat. onCreate wires
 * the adapter callbacks, the empty-state overlay and the button, and then handleIntent reads the
 * extras and asks OrderSummaryPresenter to fetch the tab. The presenter answers through the
 * OrderSummaryView methods, which switch between progress, no-content and list states. To call a
 * restaurant, the activity first stores the number, the res id and the masking flag in fields, so
 * the call can resume after a permission result or a masked-number response. A favorite toggle
 * flips the adapter at once, and showError flips it again.
 */
package com.library.zomato.ordering.order.ordersummary;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.crystalrevolution.analytics.CrystalAnalytics;
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallType;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.deeplink.DeeplinkRegistry;
import com.library.zomato.ordering.itemdialog.ItemListDialog;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.loginless.UserLoggedInBinder;
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse;
import com.library.zomato.ordering.utils.OrderUtils;
import com.library.zomato.ordering.views.OrderItemsDialog;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.ui.android.utils.dialer.DialCallback;
import com.zomato.ui.android.utils.dialer.PhoneDialer;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.permission.PermissionHelper;

import java.util.ArrayList;

public class OrderSummaryActivity extends ZToolBarActivity implements OrderSummaryView {

    private ZUKButton actionButton;
    private RecyclerView recyclerView;
    private EmptyStateController emptyStateView;

    /**
     * The order tab id from the intent; every fetch, chat launch and masked-number request uses
     * it.
     */
    private String tabId;
    private String eventName;
    private OrderSummaryPresenter presenter;
    /**
     * The restaurant id kept as a string. It is filled from the intent, overwritten by
     * onCallRestaurant, and turned back into an int by parseResId, which gives -1 when the string
     * is null or not a number.
     */
    private String resId;
    private String orderStatus;
    /**
     * Read from the intent under the same key that startWithDetails writes it with, and only
     * forwarded to the analytics event.
     */
    private String unkeyedValue;
    private String deeplink;

    /**
     * The dialer for the latest call request; a new one replaces it on each call, and
     * showMaskedCallDialog dials it.
     */
    private PhoneDialer maskedCallDialog;

    /**
     * phoneNumber and pendingMaskedCall remember the last call request, so that
     * onRequestPermissionsResult and the retry dialog in showMaskedNumber can repeat it.
     */
    private String phoneNumber;
    private boolean pendingMaskedCall = false;
    /**
     * Defaults to false when the extra is missing; when true, the first fetch passes false as
     * fetchTab's second argument.
     */
    private boolean isSourceCrystal = false;

    /**
     * Launches with only a tab id, so resId, orderStatus and the analytics fields read as null and
     * isSourceCrystal reads as false in handleIntent.
     */
    public static void start(Context context, String tabId) {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        Bundle extras = new Bundle();
        extras.putString("tabId", tabId);

        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Packs every extra that handleIntent reads, and the keys on both sides must match.
     * isSourceCrystal is unboxed by putBoolean, so it must not be null.
     */
    public static void startWithDetails(Activity activity, String tabId, String resId, String orderStatus,
                                      String unkeyedValue, String deeplink, String eventName, Boolean isSourceCrystal) {
        Intent intent = new Intent(activity, OrderSummaryActivity.class);
        Bundle extras = new Bundle();
        extras.putString("tabId", tabId);
        extras.putString("resId", resId);
        extras.putString("orderStatus", orderStatus);
        extras.putString("", unkeyedValue);
        extras.putString("deeplink", deeplink);
        extras.putString("event_name", eventName);
        extras.putBoolean("is_source_crystal", isSourceCrystal);

        intent.putExtras(extras);
        activity.startActivity(intent);
        // Zero animation resources make the new screen appear with no transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_summary_activity_layout);
        // The presenter must exist before handleIntent runs, because handleIntent calls fetchTab
        // on it.
        presenter = new OrderSummaryPresenter(this);
        // The toolbar's action text comes from order_chat_support_toolbar_text, a click on it goes
        // to onOrderDetailsClicked, and the back action goes to onBackClicked.
        setToolbarTitleAndAction("",
                ResourceUtils.getString3(R.string.order_chat_support_toolbar_text),
                createOrderDetailsClickListener(), true, 0, this::onBackClicked);

        recyclerView = findViewById(R.id.root_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter callbacks send row taps to the presenter or to local helpers.
        // getOrderAdapter later casts the adapter back, so it must stay an OrderSummaryAdapter.
        recyclerView.setAdapter(new OrderSummaryAdapter(new OrderSummaryAdapter.OrderSummaryListener() {
            @Override
            public void onCallRestaurant(String phoneNumber, int resId, boolean pendingMaskedCall) {
                // The request is stored before the permission check, so onRequestPermissionsResult
                // can replay it with the same values after a grant.
                OrderSummaryActivity.this.phoneNumber = phoneNumber;
                try {
                    OrderSummaryActivity.this.resId = Integer.toString(resId);
                } catch (Exception e) {
                    OrderSummaryActivity.this.resId = "";
                }
                OrderSummaryActivity.this.pendingMaskedCall = pendingMaskedCall;
                // The call goes ahead here only when checkPhonePermission returns true; otherwise
                // onRequestPermissionsResult uses the stored fields when request code 6 comes back
                // granted.
                if (PermissionHelper.checkPhonePermission(OrderSummaryActivity.this))
                    onCallRequested(phoneNumber, resId, pendingMaskedCall);
            }

            @Override
            public void onOrderNumberCopied(String orderId) {
                // Copies the order id as plain text with a null label, then confirms with a short
                // toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, orderId);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), ResourceUtils.getString3(R.string.order_number_copied), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBillInfoTapped() {
                presenter.showPopUpItems();
            }

            @Override
            public void onOrderSummaryTapped() {
                presenter.openDeliveryMode();
            }

            @Override
            public void onBillDetailsTapped() {
                presenter.showCancellationCharges();
            }

            @Override
            public void onFavoriteToggled() {
                // retryLoad performs the favorite toggle when the device is online.
                retryLoad();
            }

            @Override
            public void onLoginRequired(UserLoggedInAction action, String source) {
                OrderUtils.startLoginForAction(OrderSummaryActivity.this, action);

            }

        }));

        // The overlay starts with progress hidden; setEmptyStateVisible(true) turns progress on
        // later, and its retry fetches the tab again through onEmptyStateRetry.
        emptyStateView = new EmptyStateController(findViewById(R.id.overlay_viewholder));
        emptyStateView.setRefreshListener(createEmptyStateRetryListener());
        emptyStateView.showProgress(false);

        actionButton = findViewById(R.id.button);
        actionButton.setOnClickListener(this::onActionButtonClicked);

        // handleIntent runs last, so the adapter, the overlay and the button it can affect through
        // the presenter already exist. The login listener registered here is removed in onDestroy.
        handleIntent(getIntent());
        UserLoggedInBinder.registerListener(this);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private ClickListener createEmptyStateRetryListener() {
        return view -> onEmptyStateRetry(view);
    }

    private void onEmptyStateRetry(View view) {
        // A retry always passes true as the second argument, whatever isSourceCrystal was.
        presenter.fetchTab(tabId, true);
    }

    private View.OnClickListener createOrderDetailsClickListener() {
        return this::onOrderDetailsClicked;
    }

    private void onOrderDetailsClicked(View view) {
        // Sends the analytics event with the fields read from the intent and the fixed label
        // "Order Details" before opening chat for this tab.
        CrystalAnalytics.INSTANCE.sendJumboEvent(eventName, tabId, resId, orderStatus,
                unkeyedValue, deeplink, "Order Details", "","");
        OrderUtils.openChat(this, "crystal", tabId);
    }

    private void onActionButtonClicked(View view) {
        if (presenter == null) {
            return;
        }
        presenter.reorder();
    }

    private void handleIntent(Intent intent) {
        // Without an intent or extras, no field is set and nothing is fetched.
        if (intent != null && intent.getExtras() != null) {
            tabId = intent.getExtras().getString("tabId");
            resId = intent.getExtras().getString("resId");
            orderStatus = intent.getExtras().getString("orderStatus");
            eventName = intent.getExtras().getString("event_name");
            unkeyedValue = intent.getExtras().getString("");
            deeplink = intent.getExtras().getString("deeplink");
            isSourceCrystal = intent.getExtras().getBoolean("is_source_crystal",false);
            // The flag is inverted here: an ordinary launch passes true, and a launch with
            // is_source_crystal set passes false.
            presenter.fetchTab(tabId,!isSourceCrystal);
        }
    }

    private void retryLoad() {
        // Offline, nothing is toggled and only the no-internet toast appears. Online, the adapter
        // flips first, so the row changes before the presenter is told.
        if (NetworkUtils.isNetworkConnected(this)) {
            getOrderAdapter().toggleFavorite();
            presenter.toggleFavorite();
        } else {
            Toast.makeText(this, ResourceUtils.getString3(R.string.emptycases_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private OrderSummaryAdapter getOrderAdapter() {
        // The cast relies on onCreate having installed an OrderSummaryAdapter.
        return (OrderSummaryAdapter) recyclerView.getAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserLoggedInBinder.unregisterListener(this);
    }

    private void onCallRequested(String phoneNumber, int resId, boolean requiresMasking) {

        // A masked call does not dial now: it waits for showMaskedNumber to receive a number
        // fetched by the presenter.
        if (requiresMasking) {
            presenter.fetchMaskedNumber(tabId, phoneNumber, MaskCallType.RESTAURANT.name());
            return;
        }

        // An unmasked call dials the given number directly, with the numeric res id.
        maskedCallDialog = new PhoneDialer(this, phoneNumber, resId);
        showMaskedCallDialog();
    }

    private void showMaskedCallDialog() {
        // The null is cast to DialCallback to pick that overload of dialWithCallback.
        maskedCallDialog.dialWithCallback((DialCallback) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 6 is handled. A grant replays the stored call, turning resId back into
        // an int with parseResId, for example "42" into 42.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCallRequested(phoneNumber, parseResId(resId), pendingMaskedCall);
            } else if (permissions.length > 0) {
                PermissionDialogs.requestPermission(
                        new PermissionHelper.PermissionInfo(permissions[0], this),
                        this, requestCode, true, null);
            }
        }
    }

    @Override
    public void setEmptyStateVisible(boolean visible) {
        // No-content is hidden first. This method only turns progress on and never off, so hiding
        // progress relies on showFinish or showTab.
        emptyStateView.showNoContent(false);
        if (visible) {
            emptyStateView.showProgress(true);
        }
    }

    @Override
    public void showFinish() {
        // Progress stops and the no-content view is shown.
        emptyStateView.showProgress(false);
        emptyStateView.showNoContent(true);
    }

    @Override
    public void showTab(ZTab tab) {
        // Hides the overlay before the adapter rebuilds its rows from the tab.
        emptyStateView.setVisible(false);
        getOrderAdapter().buildItems(tab);
    }

    @Override
    public void setActionButton(boolean reorderAvailable, String reorderButtonLabel, String orderDate) {
        // The button is shown even when reorder is unavailable, only disabled. The sub text is set
        // only for a non-empty date, so an empty date leaves any earlier sub text in place.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setEnabled(reorderAvailable);
        actionButton.setButtonPrimaryText(reorderButtonLabel);
        if (!TextUtils.isEmpty(orderDate))
            actionButton.setButtonSubText(orderDate);
    }

    @Override
    public void showError() {
        // A second toggleFavorite reverses the flip that retryLoad made, and the toast text then
        // depends on connectivity.
        getOrderAdapter().toggleFavorite();
        Toast.makeText(this, NetworkUtils.isNetworkConnected(this) ?
                        ResourceUtils.getString3(R.string.error_try_again) :
                        ResourceUtils.getString3(R.string.emptycases_no_internet),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTaxesAndChargesDialog(ArrayList<OrderItem> taxes) {
        // Both buttons only close the dialog, and setCancelable(false) on the shown dialog blocks
        // closing it by back press or an outside tap.
        new ItemListDialog.Builder(this)
                .setItems(taxes)
                .setTitle(getString(R.string.order_taxes_and_charges))
                .setPositiveTextRes(R.string.ordersdk_close)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog customDialog) {
                        customDialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog customDialog) {
                        customDialog.cancel();
                    }
                })
                .show()
                .setCancelable(false);

    }

    @Override
    public void showOrderItemsDialog(ArrayList<OrderItem> items, String title) {
        // Follows the same pattern as the taxes dialog, with the caller's items and title.
        new OrderItemsDialog.Builder(this)
                .setItems(items)
                .setTitle(title)
                .setPositiveTextRes(R.string.ordersdk_close)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog customDialog) {
                        customDialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog customDialog) {
                        customDialog.cancel();
                    }
                })
                .show()
                .setCancelable(false);
    }

    @Override
    public void showMaskedNumber(MaskedNumberApiResponse maskedCall) {
        // A non-empty masked number is dialed right away, with resId parsed back into an int.
        if (maskedCall != null && !TextUtils.isEmpty(maskedCall.getMaskedNumber())) {
            maskedCallDialog = new PhoneDialer(this, maskedCall.getMaskedNumber(), parseResId(resId));
            showMaskedCallDialog();
        } else {
            // When there is no masked number: offline, a dialog offers to fetch it again through
            // the presenter; online, the stored original number is dialed instead.
            if (!NetworkUtils.isNetworkConnected(this)) {
                new CustomDialog.Builder(this)
                        .setMessage(getString(R.string.otof_no_network_dialog_title))
                        .setPositiveText(getString(R.string.data_kit_try_again))
                        .setNegativeTextRes(R.string.cancel)
                        .setListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog customDialog) {
                                presenter.fetchMaskedNumber(tabId, phoneNumber,  MaskCallType.RESTAURANT.name());
                                // The null check guards the dismiss call, since the listener only
                                // receives the dialog as a parameter.
                                if (customDialog != null) customDialog.dismiss();
                            }

                            @Override
                            public void onNegative(CustomDialog customDialog) {
                                if (customDialog != null) customDialog.dismiss();
                            }
                        }).show();
            } else {
                maskedCallDialog = new PhoneDialer(this, phoneNumber, parseResId(resId));
                showMaskedCallDialog();
            }
        }
    }

    /**
     * Integer.parseInt throws on null or non-numeric input, so callers always get an int: "42"
     * gives 42, while "abc" or null gives -1.
     */
    private int parseResId(String resIdString) {
        try{
            return Integer.parseInt(resIdString);
        }catch (Exception e){
            return -1;
        }
    }

    @Override
    public void launchOrderSdkForResult(Bundle args, int requestCode) {
        // Marks the menu for bottom-sheet mode and sets the interaction source before the result
        // intent is attached.
        args.putBoolean("IS_BOTTOM_SHEET_MODE", true);
        args.putString("key_interaction_source", "key_interaction_source_crystal");
        Intent intent = buildOrderSdkIntent(requestCode);
        // The deeplink handler's intent for requestCode travels inside args under
        // Intent.EXTRA_INTENT rather than being started here.
        args.putParcelable(Intent.EXTRA_INTENT, intent);
        OrderSDK.startMenu(this, args, null, "Order_Summary");
    }

    private Intent buildOrderSdkIntent(int requestCode) {
        return DeeplinkRegistry.INSTANCE.getHandler().buildIntent(this, requestCode);
    }

    @Override
    public void setButtonLoading(boolean loading) {
        actionButton.setLoading(loading);
    }

    @Override
    public void showGenericError() {
        // The message depends on connectivity, and the toast is skipped when the chosen string
        // resolves to empty.
        String toastText = NetworkUtils.isNetworkConnected(this) ?
                ResourceUtils.getString3(R.string.something_went_wrong_generic)
                : ResourceUtils.getString3(R.string.no_internet_message);
        if (!TextUtils.isEmpty(toastText)) {
            Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String label) {
        Toast.makeText(this, label, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void savePhoneDetails(String phone, boolean isVerified, int countryId) {
        // An empty phone leaves the stored number untouched, while the verified flag and the
        // country id are written every time.
        if(!TextUtils.isEmpty(phone)) AppPreferences.setString("phone", phone);
        AppPreferences.setBoolean("is_phone_verified", isVerified);
        AppPreferences.setInt("phone_country_id", countryId);
    }

    @Override
    public void showDialog(String message, String positiveText,
                           String negativeText, CustomDialog.DialogListener listener) {
        // The caller's listener decides what each button does, and setCancelable(false) blocks
        // closing the dialog by back press or an outside tap.
        new CustomDialog.Builder(this)
                .setMessage(message)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setListener(listener)
                .show()
                .setCancelable(false);
    }

    @Override
    public void launchOrderSdk(Bundle args) {
        // Opens the menu without waiting for a result and closes this screen, unlike
        // launchOrderSdkForResult, which keeps it open.
        OrderSDK.startMenu(this, args, null, "Order_Summary");
        finish();
    }
}
