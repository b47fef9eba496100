/*
 * Presenter for an order summary screen. fetchTab loads a tab from the API, stores it in the tab
 * field and hands it to a weakly held view. The later actions read that stored tab: the pop-up
 * dialogs, the delivery-mode launch, favorite toggling and reorder. Reorder posts the tab id, and
 * handleReorderResult picks a path from the returned status and code. openCheckout then packs the
 * restaurant, the address and the still-available dishes into a Bundle that starts the order flow.
 * Favorite toggling registers this presenter with OrderEvents and unregisters on the first event
 * it receives.
 */
package com.library.zomato.ordering.order.ordersummary;

import com.library.zomato.ordering.R;
import android.os.Bundle;

import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.OrderListener;
import com.library.zomato.ordering.actions.ResponseParser;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.crystal.network.CrystalOrderApi;
import com.library.zomato.ordering.data.GsonGenericReorderResponse;
import com.library.zomato.ordering.data.Order;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.TabResponse;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.dialogs.CustomDialog;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

class OrderSummaryPresenter implements OrderListener {

    /**
     * Held weakly so pending network callbacks do not keep the view alive; every callback re-reads
     * the reference and does nothing to the view once it has been cleared.
     */
    private WeakReference<OrderSummaryView> viewRef;
    /**
     * Set only by a successful fetchTab response and null before that; every later action reads
     * it.
     */
    private ZTab tab;

    OrderSummaryPresenter(OrderSummaryView orderSummaryView) {
        this.viewRef = new WeakReference<>(orderSummaryView);
    }

    /**
     * The showLoading flag is passed straight to the empty-state visibility before the request
     * starts. A response without a usable tab, or a network failure, ends in showFinish instead of
     * showTab.
     */
    void fetchTab(String tabId, boolean showLoading) {
        OrderSummaryView view = viewRef.get();
        if (view != null) {
            view.setEmptyStateVisible(showLoading);
        }

        CrystalOrderApi api = RetrofitServiceFactory.create(CrystalOrderApi.class);
        api.getTab(tabId).enqueue(new ApiCallback<TabResponse>() {
            @Override
            public void onResponseImpl(Call<TabResponse> call, Response<TabResponse> response) {
                OrderSummaryView view = viewRef.get();
                if (view != null) {
                    // All three checks must pass; an unsuccessful status, an empty body or a body
                    // without a tab all fall to showFinish.
                    if (response.isSuccessful() && response.body() != null && response.body().getZtab() != null) {
                        tab = response.body().getZtab();
                        // The tab is populated before showTab so that the view receives the parsed
                        // data.
                        ResponseParser.populateTab(tab);
                        view.showTab(tab);
                        Restaurant restaurant = tab.getRestaurant();
                        if (restaurant != null && tab.isShowReorderButton()) {
                            // When the restaurant is delivering now, the button is enabled with
                            // the repeat-order label and the next-step tooltip. Otherwise it is
                            // passed false, the closed label and an empty tooltip.
                            String buttonLabel = restaurant.isDeliveringNow() ? ResourceUtils.getString(R.string.repeat_order) : ResourceUtils.getString(R.string.order_closed_online);
                            String tooltipLabel = restaurant.isDeliveringNow() ? ResourceUtils.getString(R.string.view_cart_on_next_step) : "";
                            view.setActionButton(restaurant.isDeliveringNow(), buttonLabel, tooltipLabel);
                        }
                    } else {
                        view.showFinish();
                    }
                }
            }

            @Override
            public void onFailureImpl(Call<TabResponse> call, Throwable t) {
                OrderSummaryView view = viewRef.get();
                if (view != null) {
                    view.showFinish();
                }
            }
        });
    }

    /**
     * Every outcome without a masked number reaches showMaskedNumber(null): a network failure, an
     * unsuccessful status, an empty body or a body without a number. The view must therefore
     * handle null.
     */
    void fetchMaskedNumber(String orderId, String latitude, String longitude) {
        final OrderSummaryView view = viewRef.get();
        CrystalOrderApi api = RetrofitServiceFactory.create(CrystalOrderApi.class);
        api.requestMaskedNumber(orderId, latitude, longitude).enqueue(new ApiCallback<MaskedNumberApiResponse>() {
            @Override
            public void onResponseImpl(Call<MaskedNumberApiResponse> call, Response<MaskedNumberApiResponse> response) {
                OrderSummaryView view = viewRef.get();
                if (view != null) {
                    if (response.isSuccessful() && response.body() != null && response.body().getMaskedNumber() != null) {
                        view.showMaskedNumber(response.body());
                    } else {
                        view.showMaskedNumber(null);
                    }
                }
            }

            @Override
            public void onFailureImpl(Call<MaskedNumberApiResponse> call, Throwable t) {
                OrderSummaryView view = viewRef.get();
                if (view != null) {
                    view.showMaskedNumber(null);
                }
            }
        });
    }

    /**
     * The listener is added before the request so that the resulting event reaches onEvent. The
     * flag sent is the opposite of the current state: a tab that is not a favorite sends 1, and a
     * favorite sends 0.
     */
    void toggleFavorite() {
        OrderEvents.addListener(this);
        OrderEvents.toggleFavoriteOrder(tab.getId(), !tab.isFavorite() ? 1 : 0, tab);
    }

    @Override
    public void onEvent(int eventType,
                        int type,
                        int pos1,
                        Object object,
                        int pos2,
                        boolean status,
                        String message,
                        String tag) {
        // The listener is removed first, so one toggle produces one callback. Only a false status
        // shows an error; a successful toggle changes nothing here.
        OrderEvents.removeListener(this);
        try {
            OrderSummaryView view = viewRef.get();
            if (!status && view != null) {
                view.showError();
            }
        } catch (Exception ex) {
            // Exceptions raised while updating the view are logged here and do not propagate into
            // OrderEvents.
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * Simple events are ignored by this presenter.
     */
    @Override
    public void onSimpleEvent(int TypeInt, int ResId, String Message, Object payload) {
    }

    /**
     * Nothing is shown when the view, the tab, its order or the pop-up item list is missing or
     * empty.
     */
    public void showPopUpItems() {
        final OrderSummaryView view = viewRef.get();
        if (view != null
                && tab != null
                && tab.getOrder() != null
                && !ListUtils.isEmpty(tab.getOrder().getPopUpItems())) {
            view.showTaxesAndChargesDialog(tab.getOrder().getPopUpItems());
        }
    }

    public void showCancellationCharges() {
        final OrderSummaryView view = viewRef.get();
        if (view != null
                && tab != null
                && tab.getOrder() != null
                && !ListUtils.isEmpty(tab.getOrder().getCancellationPopUpItems())) {
            // The same guard applies as for the taxes dialog; the cancellation list is shown under
            // the cancellation-charges title.
            view.showOrderItemsDialog(tab.getOrder().getCancellationPopUpItems(), ResourceUtils.getString(R.string.cancellation_charges));
        }
    }

    public void openDeliveryMode() {
        OrderSummaryView view = viewRef.get();

        // A restaurant id of zero or less stops the launch, so no Bundle is built.
        if (view != null && tab != null && tab.getRestaurant() != null && tab.getRestaurant().getId() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("res_id", tab.getRestaurant().getId());
            bundle.putString("preferred_mode", "delivery");
            bundle.putInt("REQUEST_CODE", 1901);
            // The match is case-insensitive, so "TAKEAWAY" also sets is_pickup; for other modes
            // the key is left out rather than set to false.
            if ("takeaway".equalsIgnoreCase(tab.getDeliveryMode())) {
                bundle.putBoolean("is_pickup", true);
            }

            view.launchOrderSdkForResult(bundle, tab.getRestaurant().getId());
        }
    }

    /**
     * The button stays in its loading state until a response or failure arrives; both paths turn
     * loading off. The request is only sent while the view exists.
     */
    void reorder() {
        if ((viewRef != null && viewRef.get() != null)) {
            final OrderSummaryView view = viewRef.get();
            view.setButtonLoading(true);
            CrystalOrderApi api = RetrofitServiceFactory.create(CrystalOrderApi.class);
            api.reorder(tab.getId(), NetworkUtils.buildLanguageParamMap()).enqueue(new ApiCallback<GsonGenericReorderResponse.GsonGenericReorderResponseContainer>() {
                @Override
                public void onResponseImpl(Call<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> call, Response<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> response) {
                    // A missing body or missing reorder object goes through onFailureImpl, which
                    // stops loading and shows the generic error.
                    if (response == null || response.body() == null || response.body().getReorderResponseObj() == null) {
                        notifyFailure(call);
                    } else {
                        GsonGenericReorderResponse responseData = response.body().getReorderResponseObj();
                        // The tab is populated before handleReorderResult uses its phone,
                        // restaurant and order data.
                        if (responseData.getTab() != null) {
                            ResponseParser.populateTab(responseData.getTab());
                        } else {
                            // After this failure the flow continues below, so handleReorderResult
                            // also runs with a null tab and shows the message as a toast.
                            notifyFailure(call);
                        }

                        if (viewRef != null && viewRef.get() != null) {
                            // The view captured at request time is used, but only while the weak
                            // reference still holds it.
                            view.setButtonLoading(false);
                        }
                        handleReorderResult(responseData.getTab(), responseData.getCode(), responseData.getMessage(), responseData.getCanProceedOnCode2(), responseData.getStatus());
                    }
                }

                private void notifyFailure(Call<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> call) {
                    onFailureImpl(call, new Throwable("Failed"));
                }

                @Override
                public void onFailureImpl(Call<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> call, Throwable t) {
                    if (viewRef != null && viewRef.get() != null) {
                        view.setButtonLoading(false);
                    }
                    if (viewRef != null && viewRef.get() != null) {
                        view.showGenericError();
                    }
                }
            });
        }
    }

    /**
     * The tab parameter is the reorder response tab and hides the field. With a null tab only the
     * message toast is shown. Otherwise the phone details are saved and the status and code choose
     * the next step.
     */
    private void handleReorderResult(final ZTab tab, int code, String message, boolean canProceedOnCode2, String status) {
        if (tab == null) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().showToast(message);
            }
            return;
        }

        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().savePhoneDetails(tab.getUserPhone(), tab.isUserPhoneVerified(), tab.getUserPhoneCountryId());
        }

        // code 3 asks the user to confirm first; code 2 proceeds only when allowed and still shows the message
        if ("success".equalsIgnoreCase(status) && tab.getId().trim().length() > 0 && code != 2 && code != 3) {
            // Reached, for example, with status "SUCCESS", id " 42 " and code 0. An id that is
            // blank after trimming, a non-success status, or code 2 or 3 takes the else branch.
            openCheckout(tab);
        } else {
            // Code 3 shows the dialog whatever the status is. Positive opens checkout and then
            // dismisses the dialog; negative only dismisses it.
            if (code == 3) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showDialog(message,
                            ResourceUtils.getString(R.string.ordersdk_continue_to_place_order), ResourceUtils.getString(R.string.cancel).toUpperCase(), new CustomDialog.DialogListener() {

                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    openCheckout(tab);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else if (code == 2) {
                // With the flag set, checkout opens and the toast is still shown; without it, only
                // the toast appears.
                if (canProceedOnCode2) {
                    openCheckout(tab);
                }
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showToast(message);
                }
            } else {
                // Every other code reaches this toast, including a non-success status or a blank
                // id.
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showToast(message);
                }
            }
        }
    }

    /**
     * Reads the restaurant, its delivery info, the user address and the order without null checks,
     * so all of them must be present in the reorder tab. isReordering marks the launch as a
     * reorder.
     */
    private void openCheckout(ZTab tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("res_id", tab.getRestaurant().getId());
        bundle.putInt("city_id", tab.getCityId());
        bundle.putInt("country_isd_code", tab.getRestaurant().getCountryISDCode());
        bundle.putInt("country_id", tab.getRestaurant().getCountryID());
        bundle.putInt("restaurant_city_id", tab.getRestaurant().getCityId());
        bundle.putInt("addressId", tab.getUserAddress().getId());
        bundle.putBoolean("has_online_payment", tab.getRestaurant().getDeliveryInfo().hasOnlinePayment());
        bundle.putBoolean("show_mode_screen", tab.getRestaurant().getDeliveryInfo().isShowDeliveryModeScreen());
        bundle.putString("preferred_mode", tab.getRestaurant().getDeliveryInfo().getPreferredMode());
        bundle.putBoolean("has_pickup_mode", tab.getRestaurant().getDeliveryInfo().hasPickupMode());
        bundle.putBoolean("has_delivery_mode", tab.getRestaurant().getDeliveryInfo().hasDeliveryMode());
        bundle.putFloat("delivery_time", tab.getRestaurant().getDeliveryInfo().getAvgDeliveryTime());
        bundle.putFloat("pick_up_time", tab.getRestaurant().getDeliveryInfo().getAvgPickupTime());
        bundle.putDouble("minOrderAmount", tab.getRestaurant().getDeliveryInfo().getMinOrder());
        bundle.putString("res_name", tab.getRestaurant().getName());
        bundle.putString("res_address", tab.getRestaurant().getAddress());
        bundle.putDouble("res_latitude", tab.getRestaurant().getLatitude());
        bundle.putDouble("res_longitude", tab.getRestaurant().getLongitude());
        bundle.putSerializable("selectedAddress", tab.getUserAddress());
        bundle.putString("currency", tab.getCurrency());
        bundle.putBoolean("isCurrencySuffix", tab.isCurrencySuffix());
        bundle.putBoolean("isReordering", true);
        if ("takeaway".equalsIgnoreCase(tab.getDeliveryMode())) {
            bundle.putBoolean("is_pickup", true);
        }

        // only items that are still available go into the new cart
        Order availableCartData = new Order();
        // For example, with three dishes where one is marked item-unavailable and one
        // customizations-unavailable, availableOrder holds just the remaining dish.
        for (OrderItem orderItem : tab.getOrder().getDishes()) {
            if (!orderItem.isCustomizations_unavailable() && !orderItem.isItem_unavailable())
                availableCartData.getDishes().add(orderItem);
        }

        bundle.putSerializable("availableOrder", availableCartData);
        // GO_TO_CART asks the order flow to open directly on the cart built from availableOrder.
        bundle.putBoolean(OrderSDK.GO_TO_CART, true);
        // If the view is gone by now, the Bundle is built but nothing is launched.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().launchOrderSdk(bundle);
        }
    }
}
