/*
 * Loads the user's order history a page of ten at a time, keeps the latest page in tabContainers
 * and turns it into adapter items, and handles repeat-order requests. loadFromBundle reads the
 * history type and requests the first page; each successful loadPage stores the tabs and hasMore
 * flag, advances offset by ten, updates the view and sets MQTT channel subscriptions. loadMore
 * requests the next page while hasMore is set, and reload starts over at offset zero. Reloads are
 * also triggered by matching order events and by messages on the order status channel. onDestroy
 * cancels the pending request and drops both listeners.
 */
package com.library.zomato.ordering.order.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.actions.OrderApi;
import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.OrderListener;
import com.library.zomato.ordering.actions.ResponseParser;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.crystal.network.CrystalOrderApi;
import com.library.zomato.ordering.data.GsonGenericReorderResponse;
import com.library.zomato.ordering.data.Order;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.order.history.recyclerview.data.NoContentViewCardData;
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.mqtt.ConnectionOptions;
import com.zomato.commons.mqtt.SubscriptionRequest;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.mqtt.Credentials;
import com.zomato.mqtt.MessageHandler;
import com.zomato.mqtt.Subscription;
import com.zomato.mqtt.ZMqttClient;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.emptyStates.EmptyStateData;
import com.zomato.ui.android.mvp.BasePresenter;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.EmptyStateImages;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class OrderHistoryPresenter implements OrderListener, MessageHandler, BasePresenter {

    /**
     * Tab containers from the most recent page response only; each successful load replaces the
     * list rather than appending to it.
     */
    ArrayList<ZTab.Container> tabContainers;
    OrderHistoryView view;
    /**
     * Start of the next page to request; reset to 0 on load or reload and raised by 10 after each
     * successful page.
     */
    int offset;
    /**
     * Copied from the latest response; gates loadMore and decides whether buildItems adds the
     * progress footer.
     */
    boolean hasMore;
    /**
     * Set by loadFromBundle and onResume and cleared by onDestroy; view updates guarded by
     * isActive are skipped while false.
     */
    boolean active;
    /**
     * Latest history request, kept so a newer request or onDestroy can cancel it.
     */
    private Call<OrderHistoryResponse> apiCall;
    private OrderHistoryType orderHistoryType;
    /**
     * Nulled in onDestroy, so later response callbacks skip all subscription work.
     */
    private ZMqttClient mqttClient;


    public OrderHistoryPresenter(OrderHistoryView view, ZMqttClient client) {
        this.mqttClient = client;
        this.view = view;
        tabContainers = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // The failure handler in loadPage ignores canceled calls, so cancelling here leaves the
        // view untouched.
        if (apiCall != null) {
            apiCall.cancel();
        }
        active = false;
        OrderEvents.removeListener(this);
        // Unsubscribing before dropping the reference stops MQTT messages from triggering reload
        // after the screen is gone.
        if(mqttClient !=null) {
            mqttClient.unsubscribe(this);
        }
        mqttClient = null;
    }

    @Override
    public void loadFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        offset = 0;
        // active is set before the check below, so the loading indicator is always shown for the
        // first page.
        active = true;
        OrderHistoryConfig args = OrderHistoryArguments.fromBundle(bundle);
        // loadPage sends orderHistoryType.getType() with the request, so the type must be set
        // before the first load.
        orderHistoryType = args.getType();

        if (isActive())
            view.setLoading(true);
        loadPage(offset);
        // The event listener is registered only after the first request has been queued, and only
        // when a bundle was given.
        OrderEvents.addListener(this);
    }

    @Override
    public void onEvent(int eventId, int resId, int resType, Object object, int errorCode, boolean isSuccessful,
                        String errorMessage, String activityInfo) {
        // Events 1701 and 1702 reload only the favorites list, 2100 reloads either list;
        // unsuccessful events are ignored.
        switch (eventId) {
            case 1701:
            case 1702:
                if (isSuccessful) {
                    if (orderHistoryType == OrderHistoryType.FAVORITES)
                        reload();
                }
                break;

            case 2100:
                if (isSuccessful) {
                    reload();
                }
                break;
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void onResume() {
        active = true;
    }

    /**
     * Restarts from the first page, which on success turns refreshing on and re-runs the
     * first-page subscription replacement.
     */
    private void reload() {
        offset = 0;
        view.setLoading(true);
        loadPage(offset);
    }

    /**
     * Requests from the current offset, which a successful page has already advanced; e.g. after
     * the first page offset is 10, so this asks for items 10 to 19.
     */
    void loadMore() {
        if (hasMore) {
             loadPage(offset);
        }
    }

    /**
     * Returns a fresh list: an optional header of view type 5 titled by history type, one order
     * card per stored tab, a no-content card when the list is empty and offset is 0, then the
     * loader footer if more pages exist. A null tabContainers gives an empty list without header
     * or footer.
     */
    ArrayList<AdapterItem> buildItems(boolean withHeader) {
        ArrayList<AdapterItem> items = new ArrayList<>();
        if (tabContainers == null) {
            return items;
        }
        String title = ResourceUtils.getString(orderHistoryType.equals(OrderHistoryType.ALL) ?
                R.string.your_orders : R.string.favorite_orders);
        if (withHeader) {
            SectionHeaderItem sectionHeaderItem = new SectionHeaderItem(title,"");
            sectionHeaderItem.setType(5);
            items.add(sectionHeaderItem);
        }

        for (ZTab.Container tabContainer : tabContainers) {
            items.add(new OrderItemCardData(tabContainer.getZtab()));
        }

        if (tabContainers.isEmpty() && offset == 0) {
            EmptyStateData emptyStateData = new EmptyStateData();
            // Image and message both follow the history type: the order-history pair for ALL, the
            // favorites pair for any other type.
            emptyStateData.setImage(orderHistoryType.equals(OrderHistoryType.ALL) ? EmptyStateImages.noOrderHistoryIconRes : EmptyStateImages.noFavoriteOrderIconRes);
            emptyStateData.setMessage(orderHistoryType.equals(OrderHistoryType.ALL) ? ResourceUtils.getString(R.string.no_order_history) :
                    ResourceUtils.getString(R.string.ncv_no_favourite_order));
            NitroOverlayData nitroOverlayData = new NitroOverlayData();
            nitroOverlayData.setNcvType(-1);
            nitroOverlayData.setSizeType(3);
            nitroOverlayData.setOverlayType(1);
            nitroOverlayData.setNoContentViewData(emptyStateData);
            items.add(new NoContentViewCardData(4, nitroOverlayData, null));
        }
        addFooter(items);
        return items;
    }

    private void addFooter(ArrayList<AdapterItem> items) {
        if (hasMoreItems()) {
            // An item of view type 1 with no data marks the loading footer.
            AdapterItem progressLoader = new AdapterItem(1);
            items.add(progressLoader);
        }
    }

    private boolean hasMoreItems() {
        return hasMore;
    }

    /**
     * Records a card tap, as opposed to the repeat-order button tap recorded by reorder.
     */
    void trackOrderTap(int position, OrderItemCardData orderItemCardData) {
        trackEvent(false, position, orderItemCardData);
    }

    /**
     * Requests a reorder of the given tab. A missing body or reorder object goes to the failure
     * path; otherwise the tab is parsed when present, its card removed from the view, and the
     * result handed to handleReorderResponse. The tap is tracked right after the request is
     * queued, without waiting for the reply.
     */
    public void reorder(int position, final OrderItemCardData data) {
        RetrofitServiceFactory.create(CrystalOrderApi.class).reorder(data.getTabId(),
                NetworkUtils.buildLanguageParamMap()).enqueue(new ApiCallback<GsonGenericReorderResponse.GsonGenericReorderResponseContainer>() {
            @Override
            public void onResponseImpl(Call<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> call, Response<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> response) {
                if (response == null || response.body() == null ||
                        response.body().getReorderResponseObj() == null) {
                    handleFailure(call);
                } else {
                    final GsonGenericReorderResponse container = Objects.requireNonNull(response.body()).getReorderResponseObj();
                    if (container.getTab() != null) {
                        ResponseParser.populateTab(container.getTab());
                    } else {
                        handleFailure(call);
                    }

                    view.removeTab(data.getTabId());

                    handleReorderResponse(container.getTab(), container.getCode(), container.getMessage(), container.getCanProceedOnCode2(), container.getStatus());
                }
            }

            private void handleFailure(Call<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> call) {
                onFailureImpl(call, new Throwable("Failed"));
            }

            @Override
            public void onFailureImpl(Call<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> call, Throwable t) {
                // Failure calls onSecondaryClick and then marks the tab as failed in the view,
                // only while a view is attached.
                if (view != null) {
                    view.onSecondaryClick();
                    view.showReorderFailure(data.getTabId());
                }
            }
        });

        trackEvent(true, position, data);

    }

    /**
     * Sends one analytics event whose name depends on whether the repeat button or the card was
     * tapped, with the card's restaurant, order, amount and tab details as properties.
     */
    private void trackEvent(boolean buttonClicked, int position, OrderItemCardData orderItemCardData) {

        String eventName = buttonClicked ? "Your_Orders_Page_Repeat_Order_Button_Tapped" :"Your_Orders_Page_Order_Card_Tapped";
       // The Position property is one less than the position passed in, e.g. a card at position 3
       // is sent as 2; getItems fills both item-count properties and getOrderedOnDetails fills
       // both date and time.
       CleverTapHelper.INSTANCE.pushEvent(
               OrderAnalyticsTracker.createCleverTapEvent(eventName)
                       .addProperty("Restaurant_Name", orderItemCardData.getRestaurantName())
                       .addProperty("Restaurant_ID", orderItemCardData.getResId())
                       .addProperty("Count_Of_Unique_Items_Added", orderItemCardData.getItems())
                       .addProperty("Order_Date", orderItemCardData.getOrderedOnDetails())
                       .addProperty("Order_Rating", orderItemCardData.getOrderRating())
                       .addProperty("Order_Status", orderItemCardData.getOrderStatusText())
                       .addProperty("OrderTime", orderItemCardData.getOrderedOnDetails())
                       .addProperty("Total_Amount", orderItemCardData.getTotalCostText())
                       .addProperty("TAB_ID", orderItemCardData.getTabId())
                       .addProperty("Count_Of_Items_Added", orderItemCardData.getItems())
                       .addProperty("Position", --position)
       );
    }


    /**
     * With no tab only the message is shown. Otherwise phone details are saved, then: status
     * success (any case) with a non-blank tab id and a code other than 2 or 3 goes straight to the
     * cart; code 3 asks for confirmation first; code 2 goes to the cart only when
     * canProceedOnCode2 is true and always shows the message; anything else just shows the
     * message. E.g. status success, code 2, flag false shows the message only.
     */
    private void handleReorderResponse(final ZTab tab, final int code, final String message, boolean canProceedOnCode2, final String status) {
        if (tab == null) {
            if (view != null)
                view.showMessage(message);
            return;
        }
        if (view != null)
            savePhoneInfo(tab.getUserPhone(), tab.isUserPhoneVerified(), tab.getUserPhoneCountryId());
        if ("success".equalsIgnoreCase(status) && tab.getId().trim().length() > 0 && code != 2 && code != 3) {
            startReorder(tab);
        } else if (code == 3) {
            final OrderHistoryView currentView = view;
            if (currentView != null) {
                currentView.showDialog(message,
                        ResourceUtils.getString(R.string.ordersdk_continue_to_place_order),
                        ResourceUtils.getString(R.string.cancel).toUpperCase(),
                        new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog dialog) {

                                // Confirming continues to the cart with the same tab; cancelling
                                // only closes the dialog.
                                startReorder(tab);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {

                                dialog.dismiss();

                            }
                        });
            }
        } else if (code == 2) {
            if (canProceedOnCode2)
                startReorder(tab);
            if(view != null) view.showMessage(message);
        } else {
            if(view != null) view.showMessage(message);
        }
    }

    /**
     * An empty or null phone leaves the saved phone unchanged, while the verified flag and country
     * id are always overwritten.
     */
    private void savePhoneInfo(String phone, boolean phoneVerified, int phoneCountryId) {
        if (!TextUtils.isEmpty(phone))
            AppPreferences.setString("phone", phone);
        AppPreferences.setBoolean("is_phone_verified", phoneVerified);
        AppPreferences.setInt("phone_country_id", phoneCountryId);
    }

    /**
     * Packs the tab's restaurant, delivery, address and currency details into the bundle the cart
     * screen reads, marks it as a reorder and asks to open the cart directly. Tab, restaurant,
     * delivery info, user address and order are all dereferenced, so none may be null.
     */
    private void startReorder(ZTab tab) {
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

        // is_pickup is only ever set to true, and only for a takeaway delivery mode; other modes
        // leave it absent.
        if ("takeaway".equalsIgnoreCase(tab.getDeliveryMode()))
            bundle.putBoolean("is_pickup", true);
        // filter unavailable
        Order order = new Order();
        // Dishes flagged as unavailable, or whose customizations are unavailable, are dropped;
        // e.g. three dishes with one unavailable leave two in the cart order.
        for (OrderItem item : tab.getOrder().getDishes()) {
            if (!item.isCustomizations_unavailable() && !item.isItem_unavailable())
                order.getDishes().add(item);
        }
        bundle.putSerializable("availableOrder", order);
        bundle.putBoolean(OrderSDK.GO_TO_CART, true);
        if (view != null)
            view.navigateToCart(bundle);
    }

    /**
     * Requests one page of ten online orders at the given offset for the current history type. The
     * parameter shadows the offset field, so callbacks see the offset this page was asked for
     * while the field is advanced separately.
     */
    private void loadPage(final int offset) {
        // A previous request that is executing and not yet canceled is canceled, so only the
        // newest page's reply updates the screen.
        if (apiCall != null && !apiCall.isCanceled()) {
            if (apiCall.isExecuted()) {
                apiCall.cancel();
            }
        }

        apiCall = RetrofitServiceFactory
                .create(OrderApi.class)
                .getOrderHistory("ONLINE_ORDER", offset, 10, orderHistoryType.getType());


        apiCall
                .enqueue(new ApiCallback<OrderHistoryResponse>() {
                    @Override
                    public void onResponseImpl(Call<OrderHistoryResponse> call,
                                               Response<OrderHistoryResponse> response) {
                        // A failed status, empty body or empty response is handled like a network
                        // failure, with the HTTP code in the message.
                        if (!response.isSuccessful() || response.body() == null || response.body().getResponse() == null) {
                            onFailureImpl(call, new Throwable("Invalid response " + response.code()));
                            return;
                        }

                        tabContainers = response.body().getResponse().getOrderingTabContainers();
                        hasMore = response.body().getResponse().isHasMore();

                        // Refreshing is set true for the first page and false for later ones, and
                        // the empty state is hidden; both only while active.
                        if (isActive()) {
                            view.setRefreshing(offset == 0);
                            view.showEmptyState(false);
                        }

                        // The field, not the parameter, advances here, so the next loadMore asks
                        // for the page after this one.
                        OrderHistoryPresenter.this.offset += 10;
                        // Unlike the calls above, this runs whether or not the presenter is
                        // active.
                        view.setLoading(false);

                        SubscriptionRequest subscriptionRequest =  response.body().getResponse().getSubscriberChannel();

                        // Subscriptions are only touched when the reply carries a channel request
                        // with credentials; the same username, password and keep-alive are used
                        // for every channel.
                        if (subscriptionRequest != null && subscriptionRequest.hasCredentials()) {
                            ConnectionOptions connectionOptions = subscriptionRequest.getClient();
                            Credentials credentials = new Credentials(connectionOptions.getUsername(), connectionOptions.getPassword(), connectionOptions.getKeepAlive());
                            // SUBSCRIPTION
                            if (offset==0) {
                                // On the first page the channel set is replaced: no names drops
                                // all of this presenter's subscriptions, otherwise diffSubscribe
                                // gets the full list built from the names, each with the request's
                                // qos and time.
                                if(ListUtils.isEmpty(subscriptionRequest.getNames())) {
                                    if(mqttClient !=null) {
                                        mqttClient.unsubscribe(OrderHistoryPresenter.this);
                                    }
                                } else {
                                    ArrayList<Subscription> subscriptionList = new ArrayList<>(subscriptionRequest.getNames().size());
                                    for (String channel : subscriptionRequest.getNames()) {
                                        subscriptionList.add(new Subscription(channel,subscriptionRequest.getQos(),subscriptionRequest.getTime()));
                                    }

                                    if (mqttClient != null) {
                                        mqttClient.diffSubscribe(subscriptionList, OrderHistoryPresenter.this, credentials);
                                    }
                                }

                            } else {
                                // On later pages an empty name list changes nothing, and any names
                                // are added through subscribe without removing existing channels.
                                if(ListUtils.isEmpty(subscriptionRequest.getNames())) {
                                    return;
                                }

                                ArrayList<Subscription> subscriptionList = new ArrayList<>(subscriptionRequest.getNames().size());
                                for (String channel : subscriptionRequest.getNames()) {
                                    subscriptionList.add(new Subscription(channel,subscriptionRequest.getQos(),subscriptionRequest.getTime()));
                                }

                                if (mqttClient !=null) {
                                    mqttClient.subscribe(subscriptionList, OrderHistoryPresenter.this, credentials);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailureImpl(Call<OrderHistoryResponse> call, Throwable t) {
                        // A canceled call, from a newer request or onDestroy, leaves the view
                        // untouched. Otherwise a failed first page stops the loader and shows the
                        // empty state, and a failed later page reports onLoadMoreFailed.
                        if (!call.isCanceled()) {
                            if (offset == 0) {
                                view.setLoading(false);
                                view.showEmptyState(true);
                            } else view.onLoadMoreFailed();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    @Override
    public void onMessage(String channel, String message) {
        // Any message on the order status channel, whatever its body, restarts the list from the
        // first page.
        if("order_status_updated".equalsIgnoreCase(channel)) {
            reload();
        }
    }

    @Override
    public void onSimpleEvent(int eventId, int eventType, String error, Object dataObject) {

    }
}
