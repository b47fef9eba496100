/*
 * Fetches one booking's details over Retrofit and reports them to a LifecycleListener. load maps
 * "MEDIO" to "medio" and "MEZZO" to "zmezzo", case-insensitively, and any other mode sends no
 * request and calls no callback. A request calls onStart, then onResult with the details on
 * success or onStop on failure. Before delivering, it flags the restaurant by its provider name.
 * detach drops the listener so a late response is ignored, and cancel stops the request in flight.
 */
package com.zomato.android.book.fetch;

import com.zomato.android.book.api.BookingApi;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.Restaurant;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.zdatakit.callbacks.LifecycleListener;

import retrofit2.Call;
import retrofit2.Response;

public class BookingDetailsLoader {
    private LifecycleListener listener;
    private Call<BookingDetails.ResponseContainer> call;
    private String orderId = "";

    public void load(String orderId, String mode, LifecycleListener listener) {
        setOrderId(orderId);
        this.listener = listener;
        // mode must not be null, since equalsIgnoreCase is called on it.
        if (mode.equalsIgnoreCase("MEDIO")) {
            fetchDetails("medio");
        } else if (mode.equalsIgnoreCase("MEZZO")){
            fetchDetails("zmezzo");
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private void fetchDetails(String mode) {
        if (listener != null) {
            listener.onStart();
        }
        // The uid comes from preferences and defaults to 0, so a missing value is sent as "0".
        call = RetrofitServiceFactory
                .create(BookingApi.class).getBookingDetails(mode, orderId, String.valueOf(BookPreferences.getInt("uid", 0)), NetworkUtils.buildLanguageParamMap());
        call.enqueue(new ApiCallback<BookingDetails.ResponseContainer>() {
            @Override
            public void onResponseImpl(Call<BookingDetails.ResponseContainer> call, Response<BookingDetails.ResponseContainer> response) {
                // A failed HTTP status, an empty body or missing details all go to the failure
                // path below.
                if (response.isSuccessful() && response.body() != null && response.body().getBookingDetails() != null) {
                    BookingDetails bookingDetails = response.body().getBookingDetails();
                    Restaurant restaurant = bookingDetails.getRestaurant();
                    if (restaurant != null) {
                        // Without a provider name the details are delivered unchanged.
                        if (restaurant.getMezzoProvider() == null) {
                            if (listener != null) {
                                listener.onResult(bookingDetails);
                            }
                            return;
                        }
                        // Flag the restaurant by the provider that handles its bookings
                        switch (restaurant.getMezzoProvider()) {
                            case "ZOMATO_BOOK":
                                restaurant.setZomatoBookRes(true);
                                break;
                            case "DIMMI":
                                restaurant.setDimmiRes(true);
                                break;
                            // An unrecognised provider clears both flags.
                            default:
                                restaurant.setZomatoBookRes(false);
                                restaurant.setDimmiRes(false);
                                break;
                        }
                        bookingDetails.setRestaurant(restaurant);
                    }
                    if (listener != null) {
                        listener.onResult(bookingDetails);
                    }
                } else {
                    // The unusable response is handed to the callback's onFailure with an empty
                    // Throwable.
                    onFailure(call, new Throwable());
                }
            }

            @Override
            public void onFailureImpl(Call<BookingDetails.ResponseContainer> call, Throwable t) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        });
    }

    /**
     * The request keeps running; only its callbacks are skipped. Use cancel to stop the request
     * itself.
     */
    public void detach() {
        listener = null;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
