/*
 * Requests a cart calculation from the server and hands the parsed result to subclasses through
 * onCartLoaded. requestCart adds the promo postback parameter and calls onRequestStart. It then
 * cancels any call still in flight and enqueues a new one with language and location parameters.
 * On success, parseCart runs and posts its cart, or an empty CalculateCart if parsing fails, to
 * getMainHandler. A failure that was not a cancellation passes an empty cart to onCartLoaded
 * directly.
 */
package com.library.zomato.ordering.order.cart;

import android.os.Handler;
import android.text.TextUtils;

import com.library.zomato.ordering.actions.OrderApi;
import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.BackgroundApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentHeaders;

import java.util.Map;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseCartFetcher {

    /**
     * Static, so a new request from any subclass instance cancels the previous one.
     */
    private static Call<CalculateCart.Container> pendingCall;

    public void requestCart(FormBody.Builder form, String orderJson) {
        // Banner text takes precedence over the promo code for postback_params; with neither, the
        // field is left out.
        if (TextUtils.isEmpty(MenuSingleton.getInstance().getBannerText())) {
            if (!TextUtils.isEmpty(MenuSingleton.getInstance().getPromoCode()))
                form.add("postback_params", MenuSingleton.getInstance().getPromoCode());
        } else {
            form.add("postback_params", MenuSingleton.getInstance().getBannerText());
        }

        onRequestStart();

        BackgroundApiCallback<CalculateCart.Container> callback =
                new BackgroundApiCallback<CalculateCart.Container>(response ->
                        parseCart(orderJson, response)) {
        @Override
        public void onFailureImpl(Call<CalculateCart.Container> call, Throwable t) {
            ZCrashLogger.logException(t);

            // A call cancelled by a newer request delivers nothing, leaving onCartLoaded to the
            // later request.
            if (!call.isCanceled())
                onCartLoaded(new CalculateCart(), orderJson);
        }
        };

        if (pendingCall != null)
            pendingCall.cancel(); // In-case another call is already pending

        Map<String, String> params = NetworkUtils.buildLanguageParamMap();
        // Location parameters are added only when a location is known.
        if (LocationKit.Companion.getZomatoLocation() != null)
            params.putAll(LocationKit.Companion.getZomatoLocation().getLocationParams());

        pendingCall = RetrofitServiceFactory.create(OrderApi.class)
                              .newCart(params, form.build(), PaymentHeaders.getHeaders());
        pendingCall.enqueue(callback);
    }

    private Boolean parseCart(String orderJson, Response<CalculateCart.Container> response) {
        CalculateCart cart = new CalculateCart();

        try {
            // A missing body throws here before assignment, so the empty cart above is delivered.
            // If populating the order throws, the partly filled cart is kept.
            cart = response.body().getCart();

            cart.getOrder().populateItemLists();
            cart.setOrderJson(orderJson);

        } catch (Exception e) {
            ZCrashLogger.logException(e);
            // Covers getCart returning null, which then fails on getOrder.
            if (cart == null) cart = new CalculateCart();
        }

        CalculateCart finalCart = cart;
        getMainHandler().post(() -> deliverCart(finalCart, orderJson));
        return true;
    }

    private void deliverCart(CalculateCart finalCart, String orderJson) {
        onCartLoaded(finalCart, orderJson);
    }

    protected abstract Handler getMainHandler();

    protected abstract void onRequestStart();

    protected abstract void onCartLoaded(CalculateCart cart, String orderJson);
}
