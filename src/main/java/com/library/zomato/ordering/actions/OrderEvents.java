/*
 * Runs the ordering actions (favorite orders, wishlist changes, placing an order, and saving,
 * switching or removing addresses) and reports each outcome to every registered OrderListener
 * through numeric event codes. A single static listener list is shared by all methods. Raw HTTP
 * posts run in AsyncTasks on the thread pool, and address calls use Retrofit callbacks. Results
 * are fanned out on the callback or onPostExecute side. The wishlist flow also publishes request
 * and response events on DataChangeObservable. setAppContext must be called before any task that
 * shows a toast or reads resources through appContext.
 */
package com.library.zomato.ordering.actions;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse;
import com.library.zomato.ordering.data.GsonGenericFavOrderResponse;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.AddToWishlistResponse;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.response.ApiResponse2;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.snippets.network.observable.NetworkResponseEvent;
import com.zomato.ui.android.snippets.network.observable.DataChangeObservable;
import com.zomato.ui.android.snippets.network.observable.NetworkRequestEvent;
import com.zomato.zdatakit.response.Place;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Response;

public class OrderEvents {

    /**
     * Copy-on-write, so the notify loops iterate over a snapshot and a listener may add or remove
     * itself during a callback without breaking the loop.
     */
    private static CopyOnWriteArrayList<OrderListener> listeners = new CopyOnWriteArrayList();
    /**
     * Null until setAppContext runs. The tasks use it directly for toasts, string resources and
     * the connectivity check.
     */
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * The contains check keeps each listener registered once, so it is not notified twice per
     * event.
     */
    public static void addListener(OrderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(OrderListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners get an immediate onSimpleEvent (1701 when action is 1, 1702 for any other value)
     * before the request starts. The task later sends onEvent with the same code.
     */
    public static void toggleFavoriteOrder(String tabId, int action, ZTab tab) {
        for (OrderListener listener : listeners)
            listener.onSimpleEvent(action == 1 ? 1701: 1702, 0, tabId, null);
        // The argument order must match the casts in requestFavoriteOrder: tabId as String, action
        // autoboxed to Integer, then the ZTab.
        new FavoriteOrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tabId,action,tab);
    }
    public static void toggleWishlist(boolean wishlisted, int restaurantId){
        // Publishes 600 for wishlisted and 601 otherwise, before the request. Only two task
        // arguments are passed, so sourceId and suggId fall back to "".
        DataChangeObservable.getInstance().publish(new NetworkRequestEvent(wishlisted?600:601, restaurantId, "", null));
        new WishlistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, restaurantId,wishlisted?1:0);
    }

    public static void makeOrder(Bundle bundleParams, FormBody.Builder properties, String paymentMethodType,
                                 String walletType) {

        // The menu's banner text is added as postback_params only when it is non-empty. The
        // caller's builder is mutated and is built later on the background thread.
        if (!TextUtils.isEmpty(MenuSingleton.getInstance().getBannerText())) {
            properties.add("postback_params", MenuSingleton.getInstance().getBannerText());
        }
        new MakeOrderTask(bundleParams, properties, paymentMethodType, walletType).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    // Location related stuff
    public static void updateLocation(final int id, final String requestTag) {
        // Calls removeUserAddress for the id. LocationKit updates its location source only on
        // success, but listeners hear about every outcome.
        RetrofitServiceFactory.create(OrderApi.class).removeUserAddress
                (NetworkUtils.buildLanguageParamMap(), id).enqueue(new ApiCallback<ApiResponse2>() {
            @Override
            public void onResponseImpl(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // Success needs an HTTP success, a body and an inner response whose status is not
                // "failed" (ignoring case). Any other status, even an unexpected one, counts as
                // success.
                boolean didSucceed = response.isSuccessful() && response.body()!=null
                        && response.body().getResponse()!=null &&
                        !response.body().getResponse().getStatus().equalsIgnoreCase("failed");
                if(didSucceed){
                    LocationKit.Companion.getInstance().updateLocationSource(id, requestTag);
                }
                for (OrderListener listener : listeners) {
                    // Event 1801 carries the uid preference (0 if unset), the id as resId, as pos
                    // and as a string, and a body that may be null.
                    listener.onEvent(1801, AppPreferences.getInt("uid", 0), id, response.body(),
                            id, didSucceed, id+"", requestTag);
                }
            }

            @Override
            public void onFailureImpl(Call<ApiResponse2> call, Throwable t) {
                // Transport failures report 1801 with null data and success false.
                notifyLocationUpdate(id, requestTag, false);
            }
        });
    }

    public static void addAddress(String address, String city, String phoneNumber,
                                  String addressLine2, String lat, final String lng, final String addressId,
                                  final String nameTag, String zipcode, String mAddress, Place mPlace,
                                  boolean mIsUserMovingMap, String flat, String user_address_line_2,
                                  String user_state, String user_country, String user_address_line_1_objective,
                                  String user_address_line_2_objective, final boolean makeDefaultAddress,
                                  final boolean fromPOIReq, final boolean skip_serviceability,
                                  final boolean makeBillingAddr) {

        final Map<String, String> props;
        // Place parameters are sent when a place is given, otherwise an empty map.
        props = mPlace == null ? new HashMap<String, String>() : mPlace.getPlaceParams();
        RetrofitServiceFactory.create(OrderApi.class).uploadUserAddress(nameTag,
                addressLine2, lat, address, phoneNumber, city, props,
                lng, addressId, zipcode, mAddress, mIsUserMovingMap?1:0, 1,
                flat, user_address_line_2, user_state, user_country, user_address_line_1_objective,
                user_address_line_2_objective, makeDefaultAddress,
                skip_serviceability, fromPOIReq, makeBillingAddr).enqueue(new ApiCallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>()
        {
            @Override
            public void onResponseImpl(Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> call,
                                       Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> response) {
                handleAddAddressResponse(response, parseId(), nameTag);
            }

            // Converts addressId to an int, for example "42" to 42. Null or non-numeric input such
            // as "abc" gives 0.
            private int parseId() {
                int id = 0;
                try {
                    id = Integer.parseInt(addressId);
                } catch (Exception ignored) {
                }
                return id;
            }

            @Override
            public void onFailureImpl(Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> call, Throwable t) {
                // A null response makes handleAddAddressResponse take its failure path with code
                // 0.
                handleAddAddressResponse(null, parseId(), nameTag);
            }
        });
    }



    public static void notifyLocationUpdate(final int id, String requestTag, boolean didSucceed) {
        for (OrderListener listener : listeners) {
            listener.onEvent(1801, AppPreferences.getInt("uid", 0), id, null, id, didSucceed,
                    id+"", requestTag);
        }
    }

    /**
     * Sends event 2403 with resId and pos fixed at 0. The addrId argument is what the caller
     * passes, and handleAddAddressResponse passes the HTTP status code.
     */
    private static void notifyAddAddressFailure(String requestTag, Object response, int addrId) {
        for (OrderListener listener : listeners) {
            listener.onEvent(2403, OrderPreferences.getInt("uid", 0), 0,
                    response, 0, false, String.valueOf(addrId), requestTag);
        }
    }

    private static void handleAddAddressResponse(final Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> response, int addrId,
                                                 String mAddress) {
        // Unlike updateLocation, success here requires the status to equal "success" (ignoring
        // case). Any other value, or a missing body or container, is a failure.
        boolean didSucceed = response!=null && response.body()!=null && response.body().getResponseContainer()!=null &&
                ("success".equalsIgnoreCase(response.body().getResponseContainer().getStatus()));
        if(!didSucceed) {
            // Listeners get the body when one exists, otherwise "". The string slot holds the HTTP
            // code, or "0" when there was no response. mAddress carries the nameTag from
            // addAddress.
            notifyAddAddressFailure(mAddress, response!=null && response.body()!=null?response.body():"",
                    response!=null?response.code():0);
        }else{
            for (OrderListener listener : listeners) {
                // On success, resId and the string slot carry the server's address id, and pos
                // carries the id parsed from the request.
                listener.onEvent(2403, OrderPreferences.getInt("uid", 0),
                        response.body().getResponseContainer().getAddressId(), response.body(),
                        addrId, true,
                        response.body().getResponseContainer().getAddressId()+"", mAddress);
            }
        }
    }

    public static void removeAddress(int addId, String reqTag) {
        // Makes no network call. It clears the source in LocationKit and reports event 2408 as a
        // success straight away.
        LocationKit.Companion.getInstance().clearLocationSource(addId, reqTag);
        for (OrderListener listener : listeners) {
            listener.onEvent(2408, AppPreferences.getInt("uid", 0), addId,
                    null, addId, true, addId+"", reqTag);
        }
    }

    //Tasks and their result handlers

    private static class FavoriteOrderTask extends AsyncTask<Object, Void, Object[]> {

        /**
         * Assigned in doInBackground and read in onPostExecute. AsyncTask orders these steps so
         * the main thread sees the values.
         */
        String tabId;
        int eventType;
        /**
         * Replaced by the caller's tab in requestFavoriteOrder, so the same object the caller
         * holds is the one updated.
         */
        ZTab tab = new ZTab();

        @Override
        protected Object[] doInBackground(Object... params) {
            return requestFavoriteOrder(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            notifyFavoriteResult(result);
        }

        /**
         * The result layout is [status, message, tab]. It starts as "failed" with the
         * could_not_connect text and a Boolean false, and is overwritten only as the response is
         * read.
         */
        protected Object[] requestFavoriteOrder(Object... params) {

            tabId = (String) params[0];
            eventType = ((Integer) params[1] == 1 ? 1701 : 1702);
            String action = (Integer) params[1] == 1 ? "set" : "unset";
            tab = (ZTab) params[2];

            Object[] result = new Object[]{
                    "failed",
                    appContext.getResources().getString(R.string.could_not_connect),
                    false
            };

            try {
                // The uuid query value is the app_id preference, or "" if it is unset.
                String url = NetworkClient.getBaseUrl() + "favorite_order.json?uuid=" + AppPreferences.getString("app_id", "");
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("tab_id", tabId);
                formBuilder.add("action", action);

                GsonGenericFavOrderResponse gsonResponse = ResponseParser.parseFavOrderResponse(
                        NetworkUtils.openDecodedStream(HttpRequests.post(url, formBuilder.build()))
                );
                result[0] = gsonResponse.getStatus();
                result[1] = gsonResponse.getMessage();
                // Only an isFavourite of 1 marks the tab as a favorite. Any other value clears it.
                if (gsonResponse.getIsFavourite() == 1) {
                    tab.setFavorite(true);
                } else {
                    tab.setFavorite(false);
                }
                result[2] = tab;
            } catch (Exception e) {
                // On an exception, the entries already written stay and the rest keep their
                // defaults. With no entries written, it is reported as a failure.
                ZCrashLogger.logException(e);
            }

            return result;
        }

        protected void notifyFavoriteResult(Object[] result) {
            // The comparison is an exact, case-sensitive match on "failed", and the toast shows
            // either the server message or the default text. The instanceof check skips the
            // default Boolean false in slot 2.
            if (result[0].equals("failed")) {
                Toast.makeText(appContext, (String) result[1], Toast.LENGTH_SHORT).show();
            } else if (result[2] != null && result[2] instanceof ZTab) {
                tab.setFavorite(((ZTab) result[2]).isFavorite());
            }
            for (OrderListener orderListener : listeners){
                // Success means any status other than "failed". tabId goes in the requestTag slot
                // and the reason is "".
                orderListener.onEvent(eventType, AppPreferences.getInt("uid", 0), 0, tab, 0, !result[0].equals("failed"), tabId, "");
            }
        }
    }

    /**
     * status, message and restaurant carry the outcome from the background thread to
     * notifyWishlistResult.
     */
    private static class WishlistTask extends AsyncTask<Object, Void, Void> {
        int eventType;

        protected String status;
        protected String message;
        protected Restaurant restaurant;
        int restaurantId;

        /**
         * Starting with empty strings keeps status and message non-null before the background step
         * runs.
         */
        public WishlistTask() {
            status = "";
            message = "";
        }

        protected Void doInBackground(Object... params) {
            return sendWishlistRequest(params);
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            notifyWishlistResult(aVoid);
        }

        protected Void sendWishlistRequest(Object... params) {
            // Failure defaults are set first and are replaced only when a response is parsed.
            status = "failed";
            message = ResourceUtils.getString(R.string.could_not_connect);
            // params[0] must be an Integer. A value of 1 in params[1] means "set" with event 600,
            // and any other value means "unset" with 601.
            restaurantId = (int) params[0];
            eventType = (((Integer) params[1] == 1 ? 600 : 601));
            String action = (Integer) params[1] == 1 ? "set" : "unset";
            // The third and fourth arguments are optional and default to "" when they are not
            // supplied.
            String sourceId = params.length >= 3 ? (String) params[2] : "";
            String suggId = params.length >= 4 ? (String) params[3] : "";

            try {
                final String url = NetworkClient.getBaseUrl() + "wishlist.json?";
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("res_id", Integer.toString(restaurantId));
                formBuilder.add("action", action);

                if (!sourceId.equals("")) {
                    formBuilder.add("source_id", sourceId);
                }

                // Both optional fields are added only when sourceId is non-empty. source_type
                // takes its value from suggId.
                if (!sourceId.equals("")) {
                    formBuilder.add("source_type", suggId);
                }

                AddToWishlistResponse gsonResponse = ResponseParser.parseAddToWishlistResponse(
                        NetworkUtils.openDecodedStream(HttpRequests.post(
                                url, formBuilder.build()
                                )
                        )
                );
                // A null parse result keeps the failure defaults and leaves restaurant null.
                if(gsonResponse != null) {
                    message = gsonResponse.getMessage();
                    status = gsonResponse.getStatus();
                    restaurant = gsonResponse.getRestaurant();
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return null;
        }

        protected void notifyWishlistResult(Void empty){
            super.onPostExecute(empty);
            // Only a status equal to "success" (ignoring case) counts, so the "failed" default or
            // any other status is reported as a failure.
            boolean didSucceed = status.equalsIgnoreCase("success");
            DataChangeObservable.getInstance().publish(new NetworkResponseEvent(eventType, OrderPreferences.getInt("uid", 0),
                    restaurantId, restaurant, 0, didSucceed, message));
            // Listeners get aStatus 0, restaurantId in the pos slot and the message in the
            // requestTag slot.
            dispatchEvent(eventType, 0, 0, restaurant, restaurantId, didSucceed, message);
        }

    }

    private static class MakeOrderTask extends AsyncTask<Void, Void, Boolean> {

        int code;
        String message = "";
        int pendingCount = 0;
        String paymentMethodType;
        /**
         * Starts as an empty object and is replaced by whatever the parser returns, which may be
         * null.
         */
        MakeOnlineOrderResponse response = new MakeOnlineOrderResponse();
        /**
         * Set on the background thread when the server reports an error. handleResult reads it on
         * the main thread to decide whether to delay.
         */
        private boolean shouldDelay = false;
        String walletType;

        public MakeOrderTask(Bundle bundleParams, FormBody.Builder properties, String paymentMethodType,
                             String walletType) {
            this.bundleParams = bundleParams;
            paymentBuilder = properties;
            this.paymentMethodType = paymentMethodType;
            this.walletType = walletType;
        }

        Bundle bundleParams = null;
        FormBody.Builder paymentBuilder;
        @Override
        protected Boolean doInBackground(Void... voids) {
            return sendMakeOrderRequest(voids);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            handleResult(aBoolean);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request. It emits simple event 2100 and stores
            // elapsedRealtime under the initiated_order_make_call_timestamp preference.
            for (OrderListener listener : listeners)
                listener.onSimpleEvent(2100, 0, "", null);
            AppPreferences.setLong("initiated_order_make_call_timestamp", SystemClock.elapsedRealtime());
            super.onPreExecute();
        }

        protected Boolean sendMakeOrderRequest(Void... params) {
            boolean result = false;
            try {
                OrderUtils.logBundle(bundleParams);
                String url = NetworkClient.getBaseUrl() + "order/make.json?" +
                        NetworkUtils.buildLanguageParams() + "&random_uuid=" + OrderUtils.generateUuid();
                okhttp3.Response httpResponse = HttpRequests.post(url, paymentBuilder.build());

                InputStream stream = NetworkUtils.openDecodedStream(httpResponse);
                // The server-error check uses the raw HTTP response, so it is set even when
                // parsing later fails.
                shouldDelay = NetworkUtils.isServerError(httpResponse);
                try {
                    // A parse failure is logged, and response keeps whatever it held before, which
                    // the status check below then judges.
                    response = ResponseParser.parseMakeOnlineOrderResponse(stream);
                } catch (Exception ex) {
                    ZCrashLogger.logException(ex);
                }

                // The call counts as completed when the status is non-blank, whatever its text.
                // Code, message and request details are then attached to the response.
                if (response != null && response.getStatus() != null &&
                        response.getStatus().trim().length() > 0) {
                    code = response.getCode();
                    message = response.getMessage();
                    response.setBundleParams(bundleParams);
                    response.setPaymentMethodType(paymentMethodType);
                    response.setWalletType(walletType);
                    try {
                        // The analytics use the menu's restaurant name and id, or "" and 0 when no
                        // menu is loaded. A tracking exception is logged and does not change the
                        // result.
                        Restaurant res = MenuSingleton.getInstance().getMenuInfo() != null ?
                                MenuSingleton.getInstance().getMenuInfo().getRestaurant() : null;
                        OrderAnalyticsTracker.trackCharged(com.zomato.commons.network.ResponseParser.getGson().toJson(response),
                                res != null ? res.getName() : "", res != null ? res.getId() : 0);
                    } catch (Exception e) {
                        ZCrashLogger.logException(e);
                    }
                    result = true;
                } else {
                    // When no status comes back, the failure is logged with -1 if the device is
                    // connected and -2 if it is offline.
                    if (NetworkUtils.isNetworkConnected(appContext))
                        reportOrderFailure(-1);
                    else
                        reportOrderFailure(-2);
                }

            } catch (Exception e) {
                // Exceptions from the post or the stream leave the result false.
                ZCrashLogger.logException(e);
            }

            return result;
        }

        // On a server error the result is delivered after a short delay
        protected void handleResult(Boolean aBoolean) {
            // After a server error, the result is posted to the main looper 2500 ms later.
            // Otherwise it is shown at once.
            if (shouldDelay) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        showResultDelayed(aBoolean);
                    }
                }, 2500L);
            } else {
                showResult(aBoolean);
            }
        }

        private void showResultDelayed(Boolean aBoolean) {
            showResult(aBoolean);
        }

        private void showResult(Boolean aBoolean) {
            // On failure, an err_occurred toast is shown. On success, the saved cart is cleared.
            // Either way, listeners then get event 2100 with the response, which may be null.
            if (!aBoolean) {
                Toast.makeText(appContext, appContext.getResources().getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
            } else {
                OrderUtils.clearSavedCart();
            }
            for (OrderListener orderListener : listeners)
                orderListener.onEvent(2100, AppPreferences.getInt("uid", 0), 0, response, 0, aBoolean, "", "");
        }
    }

    //Misc helper methods

    private static void reportOrderFailure(int code) {
        // Records an O2PlaceOrderFailed event whose value is the code as a string, for example
        // "-2".
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("O2PlaceOrderFailed").setValue(String.valueOf(code)).build());
    }

    /**
     * Forwards to every listener with the given arguments and an empty reason.
     */
    public static void dispatchEvent(int eventType, int aStatus, int aResId, Object object, int pos, boolean aBoolean, String requestTag) {
        if (listeners != null) {
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                ((OrderListener) iter.next()).onEvent(eventType, aStatus,
                        aResId, object, pos, aBoolean, requestTag, "");
            }
        }
    }
}
