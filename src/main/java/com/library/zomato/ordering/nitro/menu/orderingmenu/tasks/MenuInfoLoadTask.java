/*
 * Loads a restaurant's menu in the background and hands it to a subclass, together with any saved
 * cart order that is still fresh. readArguments copies values from a Bundle into fields, then
 * starts the task on the thread pool, and onPreExecute calls onLoadStarted. loadInBackground
 * checks the restaurant id, settles pickup mode against the saved cart, gathers location
 * parameters and calls the menu API synchronously. handleResult then either restores the saved
 * cart and calls onMenuLoaded, or calls onLoadFailed, which is delayed when the server reported an
 * error.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.tasks;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.library.zomato.ordering.actions.OrderApi;
import com.library.zomato.ordering.actions.ResponseParser;
import com.library.zomato.ordering.data.Order;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An AsyncTask that calls the menu API
 * and returns the information to caller
 */
public abstract class MenuInfoLoadTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Must be at least 1; otherwise loadInBackground returns false without sending any request.
     */
    private int resId;
    private boolean checkForSavedCart;
    private Order availableOrder;
    private boolean inProgress;
    private SavedCart savedCart;
    /**
     * When above zero, this is used as the location id in place of the address id from
     * LocationKit.
     */
    private int selectedAddressId;

    /**
     * If this is still null at request time, an empty HashMap is sent in its place.
     */
    Map<String, String> requestParams = null;
    String placeId = null;
    Integer locationId = null;
    String source = "";

    private ZMenuInfo menuInfo = new ZMenuInfo();
    private String preferredMode = "delivery";
    private boolean isPreAddress = false;
    private int eventId = 0;
    private String trackingId = "";
    private boolean isCaching = false;
    private boolean isPickup = false;
    private boolean isPickupEnforced = false;
    /**
     * Set from the menu response; handleResult checks it to choose the delayed failure path.
     */
    private boolean hasNetworkError = false;


    protected abstract void onLoadStarted();

    protected abstract void onMenuLoaded(ZMenuInfo menuInfo, Order availableOrder);

    protected abstract void onLoadFailed();


    @Override
    protected Boolean doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        handleResult(success);
    }


    // Read the arguments
    public void readArguments(Bundle arguments) {
        // With null arguments or a locked cart, nothing is read and the task never starts, so none
        // of the callbacks fire. Each key is read only when present, so an absent key leaves its
        // field at the default.
        if (arguments != null && !MenuSingleton.getInstance().isCartLocked()) {
            if (arguments.containsKey("resId")) {
                resId = arguments.getInt("resId", 0);
            }

            if (arguments.containsKey("mPreferredMode")) {
                // The default applies only when the key exists with a null value, since absence
                // was already checked.
                preferredMode = arguments.getString("mPreferredMode", "delivery");
            }

            if (arguments.containsKey("isPreAddress")) {
                isPreAddress = arguments.getBoolean("isPreAddress");
            }

            if (arguments.containsKey("userSelectedAddress")) {
                selectedAddressId = arguments.getInt("userSelectedAddress");
            }

            if (arguments.containsKey("checkForSavedCart")) {
                checkForSavedCart = arguments.getBoolean("checkForSavedCart");
            }

            // Check for an available saved cart in saved state
            if (arguments.containsKey("availableOrder")) {
                availableOrder = (Order) arguments.getSerializable("availableOrder");
            }

            // Check for an event Id
            if (arguments.containsKey("event_id")) {
                eventId = arguments.getInt("event_id");
            }

            if(arguments.containsKey(OrderUtils.queryParams)){
                trackingId = arguments.getString(OrderUtils.queryParams);
            }

            if(arguments.containsKey("isCaching")) {
                isCaching = arguments.getBoolean("isCaching", false);
            }

            if (arguments.containsKey("is_pickup")){
                isPickup = arguments.getBoolean("is_pickup");
            }

            if (arguments.containsKey("is_pickup_enforced")){
                isPickupEnforced = arguments.getBoolean("is_pickup_enforced");
            }

            if (arguments.containsKey(OrderUtils.contextualMenuItemKey)){
                source = arguments.getString(OrderUtils.contextualMenuItemKey);
            }

            // This call comes last because the background thread reads the fields set above.
            startExecution();
        }
    }

    private void startExecution() {
        try {
            // An AsyncTask runs only once, so a second call throws IllegalStateException, which
            // the catch below only logs.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }
    }

    // Before task starts
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        inProgress = true;
        onLoadStarted();
    }

    // Load menu
    protected Boolean loadInBackground(Void... params) {
        if (resId < 1) {
            return false;
        }

        // Find out if the saved cart is eligible for this order
        boolean useMaybeSavedCart = checkForSavedCart;
        // useMaybeSavedCart starts as checkForSavedCart and may be turned on or off below.
        if (checkForSavedCart) {
            try {
                // get saved cart and set isPickupCompatible status
                savedCart = OrderUtils.getSavedCart();
                // The cart counts as compatible when a saved cart exists for this same restaurant
                // and is itself a pickup cart.
                boolean isPickupCompatible = savedCart != null && savedCart.getResId() == resId && savedCart.isPickup();

                //flipping the savedCart's pickup mode
                if (isPickup && isPickupEnforced && isPickupCompatible) {
                    // Example: with isPickup false, isPickupEnforced false and a pickup cart for
                    // this resId, the third branch runs, so the request is sent with pickup 1 and
                    // the cart is reused. Any combination that matches no branch, such as isPickup
                    // true but not enforced, leaves both flags unchanged.
                    isPickup = true;
                    useMaybeSavedCart = true;
                } else if (!isPickup && isPickupEnforced && isPickupCompatible) {
                    isPickup = false;
                    useMaybeSavedCart = false;
                } else if (!isPickup && !isPickupEnforced && isPickupCompatible) {
                    isPickup = true;
                    useMaybeSavedCart = true;
                } else if (isPickup && isPickupEnforced && !isPickupCompatible) {
                    isPickup = true;
                    useMaybeSavedCart = false;
                }
            }catch (Exception e){
                ZCrashLogger.logException(e);
            }
        }


        // Get the location params
        if (!isPreAddress) {
            // Reached only outside pre-address mode; in that mode the location check is skipped
            // and requestParams stays null.
            if (selectedAddressId > 0) {
                locationId = selectedAddressId;
            } else {
                locationId = LocationKit.Companion.getAddressId();
            }
            placeId = LocationKit.Companion.getPlaceSelection() != null ? LocationKit.Companion.getPlaceSelection().getPlaceId() : null;
            requestParams = LocationKit.Companion.getLocationParams();
            if (!hasValidLocation()) {
                // Returning null rather than false still counts as failure in handleResult; no
                // request was made, so hasNetworkError is false and onLoadFailed runs at once.
                return null;
            }
        }

        // Fetch the menu
        Call<ZMenuInfo> menuCall = RetrofitServiceFactory.createService(OrderApi.class)
                .getMenu(
                        resId,
                        0,
                        NetworkUtils.buildLanguageParamMap(),
                        preferredMode,
                        "all",
                        0, null,
                        requestParams == null ? new HashMap() : requestParams,
                        MenuSingleton.getInstance().getPromoCode(),
                        eventId,
                        isPickup ? 1 : 0, 0, null
                );
        try {
            Response<ZMenuInfo> response = menuCall.execute();
            // Recorded before the success check so that a failed response can still select the
            // delayed failure path.
            hasNetworkError = NetworkUtils.isRetrofitServerError(response);

            if (response.isSuccessful()) {
                menuInfo = response.body();
                ResponseParser.populateMenuInfo(menuInfo);
                if (checkForSavedCart && useMaybeSavedCart) {
                    // The saved cart is read again only when both flags allow it; otherwise it is
                    // cleared so handleResult cannot restore it.
                    savedCart = OrderUtils.getSavedCart();
                } else {
                    savedCart = null;
                }
            } else {
                throw new Exception("Error " + response.message());
            }

        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return false;
        }

        // All done
        return true;
    }

    private boolean hasValidLocation() {
        // Example: placeId null and locationId 0 give false, while a non-empty placeId alone is
        // enough.
        return !TextUtils.isEmpty(placeId) || locationId > 0;
    }

    // Call back to parent after loading
    protected void handleResult(Boolean success) {
        super.onPostExecute(success);
        // The null check comes first because loadInBackground may return null, which would throw
        // on unboxing.
        if (success != null && success) {
            boolean showedDefaultTip = false;
            boolean showedAutoZCredit = false;
            inProgress = false;
            // Check if available order was found valid
            if (savedCart != null && savedCart.getResId() == resId && savedCart.getOrder() != null
                    && savedCart.getOrder().getDishes() != null
                    && savedCart.getOrder().getDishes().size() > 0) {
                // Still don't use it if there's more than 60 minutes difference
                long max_difference_allowed = 1000 * 60 * 60;
                // The limit is 1000 * 60 * 60 = 3,600,000 ms, one hour. A cart saved 59 minutes
                // ago is restored and one saved 61 minutes ago is not; in that case availableOrder
                // keeps whatever came from the arguments.
                if (System.currentTimeMillis() - savedCart.getTimestamp() < max_difference_allowed) {
                    availableOrder = savedCart.getOrder();
                    showedDefaultTip = savedCart.isDefaultTipTracked();
                    showedAutoZCredit =  savedCart.isAutoZCreditTracked();
                }
            }

            // These flags are written on every success, so they reset to false when no cart was
            // restored.
            MenuSingleton.getInstance().setDefaultTipTracked(showedDefaultTip);
            MenuSingleton.getInstance().setAutoZCreditTracked(showedAutoZCredit);

            onMenuLoaded(menuInfo, availableOrder);

        } else if (hasNetworkError) {
            // After 2500 ms on the main looper, retryLoad runs; it only calls onLoadFailed and
            // sends no new request.
            new Handler(Looper.getMainLooper()).postDelayed(this::retryLoad, 2500);
        } else {
            onLoadFailed();
        }
    }

    private void retryLoad() {
        onLoadFailed();
    }

}
