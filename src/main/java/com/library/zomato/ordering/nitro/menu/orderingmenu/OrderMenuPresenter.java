/*
 * Connects an ordering-menu view to the shared MenuSingleton state. onCreate registers the
 * presenter as cart and order-event listener, resets tip state and loads the menu from the saved
 * bundle; the load callbacks then build header data, filtered menus and per-menu filter counts for
 * the view. Cart count changes come back through onCartCountChanged into updateTotals, which
 * chooses the price summary and minimum-order message. Item increments and decrements change both
 * the menu item's quantity and the cart through MenuSingleton, then send analytics. Activity
 * results, order events and location changes can replace the user address or saved location and
 * request a fresh menu. Many view calls check isActive first, which turns false in onDestroy when
 * the view reference is cleared.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.OrderListener;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse;
import com.library.zomato.ordering.data.NonAvailableOrderItem;
import com.library.zomato.ordering.data.Order;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.data.ZMenu;
import com.library.zomato.ordering.data.ZMenuCategory;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.ZomatoLocationListener;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.location.search.LocationSearchSource;
import com.library.zomato.ordering.location.search.ResultType;
import com.library.zomato.ordering.location.search.SearchType;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.DeliveryDetailsRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PickupDetailsRVData;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.customisation.ComboCustomisationActivity;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageHeaderVHData;
import com.library.zomato.ordering.order.address.v2.AddressResultModel;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.library.zomato.ordering.utils.AnalyticsEvents;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.ui.android.analytics.AnalyticsHelper;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fab.MenuFab;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.response.Place;
import com.zomato.zdatakit.restaurantModals.PickupAddress;
import com.zomato.zdatakit.restaurantModals.ZLocation;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * One object fills five roles: order-event listener, location listener, menu-load callback, cart
 * listener and popup view. It is passed as `this` to MenuSingleton, OrderEvents and LocationKit,
 * and onDestroy removes it from each.
 */
public class OrderMenuPresenter implements OrderListener,
        ZomatoLocationListener,
        MenuSingleton.MenuCallback,
        MenuSingleton.CartListener,
        MenuPopupView {

    /**
     * Format string with one placeholder. buildHeaderData fills it with the result of
     * fetchDeliveryTime and passes it to DeliveryDetailsRvData.
     */
    String deliveryTimeFormat = ResourceUtils.getString(R.string.order_delivery_time_browse_valid_places);
    /**
     * These delivery fields are rewritten by buildHeaderData only when menus exist, so they keep
     * their last values between header rebuilds.
     */
    String deliveryTimeText;
    /**
     * Starts empty and is overwritten only by a non-empty delivery info string, so an empty value
     * from a later menu leaves the earlier text in place.
     */
    String deliveryInfoText = "";
    String deliveryAddressText;
    boolean isDeliveryAvailable;
    boolean isEnabledFlag = false;
    protected Bundle savedState;
    protected OrderSDK orderSdk;
    private OrderingMenuView view;
    /**
     * Holds the same bundle as savedState. loadMenu does nothing while this is null, so a
     * presenter created without saved state never starts a menu load.
     */
    private Bundle savedArguments;
    /**
     * Set true in the constructor and false in onDestroy. isActive returns it, and view callbacks
     * check it before touching the view.
     */
    private boolean isAttached = false;
    /**
     * Set by onRequestChanged. The next onLoadError or onLoadComplete notifies it and then clears
     * it, so each stored listener is notified at most once.
     */
    private MenuSingleton.RequestListener pendingDialogCallback;

    /**
     * Set by updateTotals to the count it last received. trackCartViewed reports it, so it stays 0
     * until a cart count change arrives.
     */
    private int selectedTipType = 0;
    /**
     * The formatted total most recently shown: the discounted string when a discounted price was
     * shown, otherwise the plain total. It stays empty until updateTotals runs.
     */
    private String lastDisplayedTotal = "";
    /**
     * Latches true on the first add with a positive quantity, so trackAddToCart fires its
     * first-dish events once per presenter.
     */
    private boolean hasTrackedAddToCart = false;
    /**
     * Read from the GO_TO_CART key by restoreState. When true, updateHeader shows the fab and ends
     * the refresh after a delay instead of at once.
     */
    private boolean shouldScrollToCart = false;
    /**
     * Only ever assigned here, so it stays empty. It is passed as the page source to the dish
     * added and removed analytics calls.
     */
    private String pageSource = "";

    private HashSet<String> pendingItemIds = new HashSet<>(); // Item ids, reported as one comma separated list

    /**
     * The constructor shows the refresh state straight away. Listener registration and the menu
     * load wait for onCreate.
     */
    public OrderMenuPresenter(OrderingMenuView view) {
        this.view = view;
        this.isAttached = true;
        view.setRefreshing(true);
    }


    //region configuration
    @Override
    public void onDestroy() {
        // Pending impressions are flushed before the listeners are removed and the view is
        // dropped.
        flushPendingItemIds();

        // Unregisters from the singleton, location kit and event bus, so later menu, cart,
        // location and order events stop reaching this presenter.
        MenuSingleton.getInstance().removeListener(this);
        MenuSingleton.getInstance().clearMenuCallback(null);
        LocationKit.Companion.getInstance().removeZomatoLocationListener(this);
        OrderEvents.removeListener(this);
        this.isAttached = false;
        // After this, any code path that calls view without an isActive or null check would fail.
        // finishLoading checks for null for this reason.
        this.view = null;
    }

    @Override
    public void onCreate(Bundle savedState) {
        // Tracked with the pickup flag before any state is reset or loaded.
        OrderAnalyticsTracker.trackViewMenu(
                MenuSingleton.getInstance().isPickupFlow()
        );
        // The payment source is set to "DELIVERY" with no branch on the pickup flow.
        PaymentSession.getInstance().setSource("DELIVERY");
        this.savedState = savedState;
        MenuSingleton.getInstance().addListener(this);
        orderSdk = OrderSDK.getInstance();
        // Tip state on the shared singleton is reset every time the screen is created, so totals
        // start without a tip: the runnr tip, the tip item and the cart's tip list are all
        // cleared.
        MenuSingleton.getInstance().setRunnrTip(null);
        MenuSingleton.getInstance().setTipItem(null);
        MenuSingleton.getInstance().getCart().getTip().clear();

        this.savedArguments = savedState;
        // restoreState must run before loadMenu, so shouldScrollToCart is already set when
        // onLoadComplete reaches updateHeader.
        restoreState(savedState);
        // Only order events are subscribed here. The location listener is added separately through
        // registerLocationListener.
        OrderEvents.addListener(this);
        loadMenu();
    }

    //endregion

    //region Menu Loading
    void loadMenu(){
        // The saved bundle is handed to the singleton with this presenter as callback. Progress
        // comes back through onLoadStart, onLoadError and onLoadComplete.
        if(savedArguments != null){
            MenuSingleton.getInstance().loadMenu(savedArguments , this);
        }
    }

    @Override
    public void onLoadStart() {
        if(isActive())
            view.setRefreshing(true);
    }

    @Override
    public void onLoadError(int error) {
        // On error the pending request listener receives onRequestEnd and is then dropped, so a
        // later load cannot notify it again.
        if (pendingDialogCallback != null) {
            pendingDialogCallback.onRequestEnd();
            pendingDialogCallback = null;
        }

        if(isActive()){
            // Error code 1 maps to a second argument of 0, and any other code to 1. In both cases
            // the cart is made visible.
            if(error == 1){
                view.setCartVisible(true , 0);
            } else {
                view.setCartVisible(true , 1);
            }
        }
    }

    @Override
    public void onLoadComplete() {
        // On success the pending request listener receives onRequestStart and is then cleared, the
        // same one-shot handling as the error path.
        if (pendingDialogCallback != null) {
            pendingDialogCallback.onRequestStart();
            pendingDialogCallback = null;
        }

        // The header is rebuilt before the two page-view events, so the events read the same
        // loaded menu info.
        if(isActive()) {
            updateHeader();
            trackMenuPageViewed(getMenuInfo());
            trackMenuViewed();
        }
    }

    @Override
    public void showToast(String message) {
        if(isActive())
            view.showTitle(message);
    }
    //endregion

    //region UI
    public void updateHeader(){

        // Two halves. The first builds the header, menus and video for a valid restaurant. The
        // second sends the content-view event and the login prompt and runs on every call. A
        // missing restaurant, or one with id 0 or less, only makes the header visible. For
        // example, id 0 skips the first half entirely.
        ZMenuInfo menu = getMenuInfo();
        if (menu == null || menu.getRestaurant() == null || menu.getRestaurant().getId() <= 0) {
            if(isActive())
                view.setHeaderVisible(true);
        } else {
            // User details feed the selection popup. An alias of only spaces becomes "", because
            // it trims to length 0.
            if (getMenuInfo().getUser() != null) {
                String cachedHeading = getMenuInfo().getUser().getDeliveryAlias() != null && getMenuInfo().getUser().getDeliveryAlias().trim().length() > 0
                        ? getMenuInfo().getUser().getDeliveryAlias() : "";
                String cachedSubHeading;
                int countryId;

                // A blank phone gives an empty subheading and country id 0, and phone verification
                // is still read from the user.
                if (getMenuInfo().getUser().get_phone() != null && getMenuInfo().getUser().get_phone().trim().length() > 0) {
                    cachedSubHeading = getMenuInfo().getUser().get_phone();
                    countryId = getMenuInfo().getUser().getPhoneCountryId();
                } else {
                    cachedSubHeading = "";
                    countryId = 0;
                }

                boolean isVerified = getMenuInfo().getUser().isPhoneVerified();

                if(isActive()){
                    view.showSelectionPopup(cachedHeading , cachedSubHeading , countryId , isVerified);
                }
            }

            // When the restaurant has order-menu video data, playVideo receives it, and stopVideo
            // receives a NetworkVideoData filled from the same data with setFrom.
            if(isActive()){
                // play video if its video data is present
                if (getMenuInfo().getRestaurant().getOrderMenuVideoData() != null)
                    view.playVideo(menu.getRestaurant().getOrderMenuVideoData());

                if (getMenuInfo().getRestaurant().getOrderMenuVideoData() != null) {
                    NetworkVideoData video = new NetworkVideoData();
                    video.setFrom(menu.getRestaurant().getOrderMenuVideoData());

                    view.stopVideo(video);
                }

                if(getMenuInfo().getRestaurant()!=null)
                    view.showError(getMenuInfo().getRestaurant().getName());


                // buildHeaderData also updates the delivery fields and the singleton's updating
                // flag, so it must run before updateHeaderView uses the header.
                MenuPageHeaderVHData headerData = buildHeaderData();
                updateHeaderView(headerData);
                // The cart categories are synced and any pending customisation result is applied
                // only after the view has its menus, so the re-added item finds its row.
                MenuSingleton.getInstance().refreshCartCategoriesOrderSync();
                applyCustomisationResult();
            }

            // This branch runs without an isActive check. With shouldScrollToCart set, the refresh
            // ends 500 ms later through finishLoading; otherwise it ends here.
            if (shouldScrollToCart) {
                view.setFabVisible(true);
                new Handler().postDelayed(this::finishLoading, 500);
            } else {
                view.setRefreshing(false);
                view.showEmptyState();
            }
        }


        // Reads the restaurant from the singleton directly, so getMenuInfo() must not be null even
        // when the first half found no restaurant.
        Restaurant res = MenuSingleton.getInstance().getMenuInfo().getRestaurant();
        if (res != null) {
            // Content-view event keyed by restaurant id. The id is also sent as a string content
            // id.
            final HashMap<String, Object> fbMap = new HashMap<>();
            fbMap.put("res_id", getRestaurantId());
            fbMap.put("fb_content_type", "product");
            fbMap.put("fb_content_id", "" + getRestaurantId());

            AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                    .setEventName("fb_mobile_content_view")
                    .setEventData(fbMap)
                    .setFirebaseEnabled(true)
                    .build());

            // Uses the same image selection as the header: featured image, then obp url, then the
            // bundled drawable.
            String logoUrl = getHeaderImageUrl(res);

            if(isActive()){
                view.showLoginPrompt(
                        MenuSingleton.getInstance().canUseOrderMode(),
                        logoUrl,
                        res.getExclusiveZomatoText(),
                        res.getOpenTimingString(),
                        MenuSingleton.getInstance().isPickupFlow()
                );

                view.showProgress();
                view.showSnackbar(res.getName());

                if (res.isUserWishlist())
                    view.onRetry();

                // The empty state is hidden only when the menu's payment test flag is false.
                if (!menu.getPaymentTestFlag()) {
                    view.hideEmptyState();
                }
            }
        } else if (isActive()) {
            view.setHeaderVisible(true);
        }
    }

    /**
     * Runs from the delayed Handler post. The view can be nulled by onDestroy during the 500 ms
     * delay, so it is checked here instead of relying on isAttached.
     */
    private void finishLoading() {
        if (view != null) {
            view.setRefreshing(false);
            view.showEmptyState();
        }
    }

    /**
     * Sends the menus filtered by filterMenusWithItems, the header data, the tag ids, the two
     * filter flags read from isFirstOrder and isRepeatOrder, the collapsible and loading flags and
     * the menu error message. Fab entries come from buildFabList, and search is enabled only when
     * menus exist.
     */
    private void updateHeaderView(MenuPageHeaderVHData headerData) {
        view.setMenus(MenuSingleton.filterMenusWithItems(getMenus()),
                headerData,
                getItemTags(),
                MenuSingleton.getInstance().isFirstOrder(),
                MenuSingleton.getInstance().isRepeatOrder(),
                isCollapsibleMenu(),
                isMenuLoading(),
                MenuSingleton.getInstance().getMenuInfo().getMenuErrorMessage());
        view.setFabItems(buildFabList());
        view.showReviewsBanner(getMenuInfo().getFakeReviewsHeaderBanner());
        view.setSearchEnabled(hasMenus());
    }

    /**
     * One entry per menu, counting items that pass matchesFilter across all its categories. For
     * example, a menu with 3 items of which 2 carry a selected tag gives label count "2" while the
     * veg filter is on. Menus with a count of 0 get no entry.
     */
    private List<MenuFab.FabListData> buildFabList() {
        List<MenuFab.FabListData> list = new ArrayList<>();

        ArrayList<ZMenu> menus = getMenus();
        if (menus != null) {
            for (ZMenu menu : menus) {
                int count = 0;
                if (!ListUtils.isEmpty(menu.getCategories())) {
                    for (ZMenuCategory category : menu.getCategories()) {
                        if (!ListUtils.isEmpty(category.getItems())) {
                            for (ZMenuItem item : category.getItems()) {
                                if (matchesFilter(item)) count++;
                            }
                        }
                    }
                }

                // The count becomes a string label, and the menu id lets the fab identify the
                // chosen menu.
                if (count > 0) list.add(new MenuFab.FabListData(menu.getName(), Integer.toString(count), menu.getId()));
            }
        }
        return list;
    }

    /**
     * With no filter active every item passes, even null. Otherwise the item's comma-separated tag
     * ids are trimmed and compared, ignoring case, with each integer tag id from the menu info. If
     * that list is empty, no item passes while a filter is on. For example, tags {1} and item "3,
     * 1" match on "1".
     */
    protected boolean matchesFilter(ZMenuItem item) {
        boolean isVegOnly = isVegOnly();
        boolean isEggOnly = isEggOnly();

        int[] tagIds = getItemTags();
        // The egg filter applies only while the veg filter is also on. For example, veg off and
        // egg on counts as no filter, so every item passes.
        boolean applyEggFilter = isVegOnly() ? isEggOnly : false;

        // No filter selected
        if (!isVegOnly && !applyEggFilter) return true;
        if (item == null)   return false;

        String[] itemTags = item.getTagIds().split(",");

        // In egg mode an item tagged "24" passes in addition to the menu tag matches, but only
        // when the tag id list has at least one entry, because the check sits inside that loop.
        if (applyEggFilter) {
            for (int  tag : tagIds)
                for (String itemTag : itemTags) {
                    if(itemTag.trim().equalsIgnoreCase(String.valueOf(24)) ||
                            itemTag.trim().equalsIgnoreCase(String.valueOf(tag)))
                        return true;
                }
        }
        else {
            for (int  tag : tagIds)
                for (String itemTag : itemTags)
                    if (itemTag.trim().equalsIgnoreCase(String.valueOf(tag))) return true;
        }

        return false;
    }

    /**
     * Returns null when the menu info or restaurant is missing. Otherwise it fills restaurant
     * display fields and gates cuisine, photos, reviews and rating on their "should hide" flags
     * being 0. The delivery or pickup details are added only when menus exist.
     */
    private MenuPageHeaderVHData buildHeaderData() {
        MenuPageHeaderVHData headerData = new MenuPageHeaderVHData();

        ZMenuInfo menuInfo = getMenuInfo();
        if (menuInfo == null || menuInfo.getRestaurant() == null)
            return null;

        Restaurant r = menuInfo.getRestaurant();
        setHeaderImage(headerData, r);

        headerData.setLoyaltyText(r.getLoyaltyText());
        headerData.setLoyaltyImg(r.getLoyaltyImage());

        headerData.setRestaurantTitle(r.getName());
        headerData.setPureVeg(r.getIsPureVeg());

        if (menuInfo.getShouldHideCuisine() == 0) {
            headerData.setRestaurantSubtitle(r.getCuisines());
        }

        headerData.setRestOpenTimingText(r.getOpenTimingString());
        headerData.setRestOpenTimingColorText(r.getOpenTimingsStringTextColor());
        headerData.setRestOpenTimingBackgroundColor(r.getOpenTimingsStringBgColor());

        headerData.setBrandLogoUrl(r.getBrandLogo());

        headerData.setHygieneRatings(r.getHygieneRatings());

        // Side effect on the singleton. The cooking-instructions value must parse as an integer;
        // "1" sets updating to true and any other number sets it to false.
        MenuSingleton.getInstance().setUpdating(Integer.parseInt(r.getDisableCookingInstructions()) == 1);

        // Falls back to white. Color.parseColor throws IllegalArgumentException on a malformed
        // string such as "#12345", which is logged while white is kept.
        int brandColor = ResourceUtils.getColor(R.color.color_white);
        try {
            if (!TextUtils.isEmpty(r.getBrandColor())) {
                brandColor = Color.parseColor(r.getBrandColor());
            }
        } catch (IllegalArgumentException e) {
            ZCrashLogger.logException(e);
        }
        headerData.setBrandColor(brandColor);
        headerData.setTamperProof(r.getTamperProofDetails());

        int photosCount = r.getPhotosCount();
        int reviewCount = r.getReviewsCount();
        UserRating rating = r.getUserRating();

        // The one photo/review flag controls both the photo count and the review count.
        if (menuInfo.getShouldHidePhotoReview() == 0) {
            headerData.setPhotosCount(photosCount);
        }

        if (menuInfo.getShouldHidePhotoReview() == 0) {
            headerData.setReviewCount(reviewCount);
        }

        if (menuInfo.getShouldHideRating() == 0) {
            headerData.setRating(rating);
        }

        headerData.setLastRatingClasses(menuInfo.getPrevOrdersRating());

        // The mute button needs both video data and the restaurant delivering now.
        headerData.setShowMuteButton(r.getOrderMenuVideoData() != null && r.isDeliveringNow());

        headerData.setExclusiveText(r.getExclusiveZomatoText());

        headerData.setAllActiveOffers(r.getAllActiveOffers());

        if(!TextUtils.isEmpty(r.getExclusiveZomatoText())) {
            headerData.setZomatoExclusive(true);
        } else {
            headerData.setZomatoExclusive(false);
        }

        // Everything below depends on menus being present, including the rewrite of the
        // presenter's delivery fields.
        if(hasMenus()){
            headerData.setPiggyTopRowImage(r.getLoyaltyTopImage());
            headerData.setPiggyTopRowTextColor(r.getLoyaltyTopTextColor());
            headerData.setPiggyTopRowText(r.getLoyaltyTopText());

            // The applied state of the veg and egg filters comes from the same singleton flags
            // that isVegOnly and isEggOnly read, so header chips and fab counts stay in step.
            headerData.setShowVegFilters(menuInfo.isShowVegFilter());
            headerData.setShowEggFilters(MenuSingleton.getInstance().getMenuInfo().getShouldShowEggFlag() == 1);
            headerData.setVegFilterApplied(MenuSingleton.getInstance().isFirstOrder());
            headerData.setEggFilterApplied(MenuSingleton.getInstance().isRepeatOrder());

            deliveryAddressText = MenuSingleton.getInstance().getDeliveryAddressLabel();
            isDeliveryAvailable = fetchDeliveryFlag();
            deliveryTimeText = fetchDeliveryTime();
            // Only a non-empty string replaces the stored delivery info.
            if (!TextUtils.isEmpty(menuInfo.getResDeliverInfoString()))
                this.deliveryInfoText = menuInfo.getResDeliverInfoString();

            if (r.getOffer() != null) {
                headerData.setOfferText(r.getOffer().getOfferText());
                headerData.setOfferImage(r.getOffer().getOfferImage());
            }

            if (r.getCuisines() != null) {
                headerData.setCuisines(r.getCuisines());
            }

            // Pickup details are used only for a pickup-flow restaurant that has a pickup address;
            // otherwise delivery details are built. A missing pickup direction becomes "".
            if (r.getIsPickupFlow() && r.getPickupAddress() != null) {
                PickupAddress address = r.getPickupAddress();
                PickupDetailsRVData pickupData = new PickupDetailsRVData(address.getTitle(),
                        address.getAddress(),
                        address.getDistanceText(),
                        address.getPickupTime(),
                        address.getPickupDirection() == null ? "" : address.getPickupDirection().getText(),
                        "");

                pickupData.setBackgroundColor(address.getBackgroundColor());
                pickupData.setSeparatorColor(address.getSeparatorColor());
                pickupData.setTitleColor(address.getTitleColor());

                headerData.setPickupDetailsRVData(pickupData);
            } else {
                // The fifth argument is deliveryTimeFormat filled with fetchDeliveryTime(), the
                // same value stored in deliveryTimeText.
                DeliveryDetailsRvData deliveryData = new DeliveryDetailsRvData(
                        deliveryAddressText,
                        deliveryInfoText,
                        isDeliveryAvailable,
                        deliveryTimeText,
                        String.format(deliveryTimeFormat, fetchDeliveryTime()),
                        MenuSingleton.getInstance().isOrderLocationSelected());

                headerData.setDeliveryDetailsRvData(deliveryData);
            }
        }

        return headerData;
    }

    /**
     * Assumes getMenuInfo() is not null. Both a null list and an empty list count as no menus.
     */
    private boolean hasMenus() {
        ZMenuInfo menuInfo = getMenuInfo();
        return menuInfo.getMenus() != null && !menuInfo.getMenus().isEmpty();
    }

    /**
     * Returns the singleton's display address string. Callers use it as the delivery time text.
     */
    private String fetchDeliveryTime(){
        return MenuSingleton.getInstance().getDisplayAddress();
    }

    private boolean fetchDeliveryFlag(){

        return MenuSingleton.getInstance().isRestaurantDeliveryAvailable();
    }

    private void setHeaderImage(MenuPageHeaderVHData headerData, Restaurant r) {
        headerData.setImageUrl(getHeaderImageUrl(r));
    }

    /**
     * Priority order: a featured image that is non-empty and not "false" (any case), then a
     * non-empty obp url, then a drawable URI built from the resource id. For example, featured
     * "FALSE" with an empty obp url gives the drawable URI.
     */
    private String getHeaderImageUrl(Restaurant r) {
        String imageUrl = "drawable"
                + "://"
                + R.drawable.obp_image;
        // The string "false" is treated the same as no featured image.
        if (!TextUtils.isEmpty(r.getO2FeaturedImage()) && !"false".equalsIgnoreCase(r.getO2FeaturedImage())) {
            imageUrl = r.getO2FeaturedImage();
        } else if (!TextUtils.isEmpty(r.getObpUrl())) {
            imageUrl = r.getObpUrl();
        }

        return imageUrl;
    }

    /**
     * The argument is the cart count from onCartCountChanged. The total is the first subtotal
     * entry minus any plan item cost.
     */
    private void updateTotals(int newType){
        if(isActive() &&  getMenuInfo() != null){

            String taxString = getMenuInfo().getTaxDisplayString();
            double total = getSubtotal();
            String formattedTotal = OrderUtils.formatPrice(getCurrency(), total , isCurrencySuffix());
            // A percentage offer takes precedence over the dish discount. The percentage is a
            // fraction: total 500 with 0.2 gives 400. Without it, the dishes discount total is
            // subtracted instead.
            double discountedTotal = 0.0;
            if (getOfferDiscountPercent() > 0.0) {
                discountedTotal = total * (1 - getOfferDiscountPercent());
            } else {
                discountedTotal = total - MenuSingleton.getInstance().getDishesDiscountTotal();
            }
            String discountedTotalStr = OrderUtils.formatPrice(getCurrency(), discountedTotal , isCurrencySuffix());

            String minOrder = OrderUtils.formatPrice(getCurrency(), getMenuInfo().getMinOrder() , isCurrencySuffix());
            // Shortfall to the offer minimum. For example, offer minimum 300 and total 250 give
            // the formatted amount 50.
            String offerSubText = OrderUtils.formatPrice(getCurrency(), (getOfferMinAmount() - total) , isCurrencySuffix());

            // Stored before any view call, so trackCartViewed reports the latest count even if the
            // message logic changes.
            selectedTipType = newType;

            // Discount branch: chooses between the minimum-order shortfall, the offer shortfall
            // and a plain discounted summary.
            if (getOfferDiscountPercent() > 0.0 || MenuSingleton.getInstance().getDishesDiscountTotal() > 0.0) {
                // Below a minimum order that is not waived, the minimum-order message shows. The
                // discounted price appears only if the total still reaches the offer minimum.
                if (total < getMenuInfo().getMinOrder() && !getMenuInfo().isAcceptBelowMinOrder()) {
                    view.showMinOrderMessage(getMinOrderMessage(minOrder), 0);
                    if (total < getOfferMinAmount()) {
                        view.setPriceSummary(newType, formattedTotal, taxString, "");
                        lastDisplayedTotal = formattedTotal;
                    } else {
                        view.setPriceSummary(newType, formattedTotal, taxString, discountedTotalStr);
                        lastDisplayedTotal = discountedTotalStr;
                    }
                } else if (total < getOfferMinAmount()) {
                    // Below the offer minimum the shortfall message shows and the undiscounted
                    // total is kept.
                    view.showMinOrderMessage(getMinOrderMessage(offerSubText), 0);
                    view.setPriceSummary(newType, formattedTotal, taxString, "");
                    lastDisplayedTotal = formattedTotal;
                } else {
                    // getMinOrderMessage returns "" at once for an empty amount, so no message
                    // text is shown here.
                    view.showMinOrderMessage(getMinOrderMessage(""), 0);
                    view.setPriceSummary(newType, formattedTotal, taxString, discountedTotalStr);
                    lastDisplayedTotal = discountedTotalStr;
                }
            } else {
                // No discount: the plain total is always shown. Only the message varies, and the
                // second argument is 1 only for the minimum-order case.
                view.setPriceSummary(newType, formattedTotal, taxString, "");
                lastDisplayedTotal = formattedTotal;
                // getMinOrderMessage works out the thresholds again itself. When both minimums are
                // met, the amount passed in is ignored and only a below-minimum delivery charge
                // name can come back.
                if (total < getMenuInfo().getMinOrder() && !getMenuInfo().isAcceptBelowMinOrder()) {
                    view.showMinOrderMessage(getMinOrderMessage(minOrder), 1);
                } else if (total < getOfferMinAmount()) {
                    view.showMinOrderMessage(getMinOrderMessage(offerSubText), 0);
                } else {
                    view.showMinOrderMessage(getMinOrderMessage(formattedTotal), 0);
                }
            }

            // The tip row shows only when the count is positive and the subtotal after the plan
            // deduction is above 0.
            if (isTipEligible(newType)) {
                view.setTipVisible(true);
            } else {
                view.setTipVisible(false);
            }
        }
    }

    private boolean isTipEligible(int newType) {
        return newType > 0 && getSubtotal() > 0.0;
    }

    /**
     * Reads index 0 with no guard, so the subtotal list must be non-empty. For example, cost 600
     * with a plan item of 100 gives 500.
     */
    private double getSubtotal() {
        return getCart().getSubtotal2().get(0).getTotal_cost()-getCouponDiscount();
    }

    /**
     * The plan item's cost counts as a coupon deduction only when the singleton has a plan item;
     * otherwise it is 0.
     */
    private double getCouponDiscount() {
        return MenuSingleton.getInstance().hasPlanItem() ? MenuSingleton.getInstance().getPlanItem().getTotal_cost() : 0.0;
    }

    /**
     * Order matters: the minimum order is checked first, then the offer minimum, then the
     * below-minimum delivery charge. For example, minimum 200 and total 150 give the minimum-order
     * string with the given amount.
     */
    private String getMinOrderMessage(String amount){
        if(TextUtils.isEmpty(amount))
            return "";

        // Guards the index-0 read in getSubtotal: a missing or empty subtotal list yields "".
        if (getMenuInfo() == null || getCart() == null || getCart().getSubtotal2() == null || getCart().getSubtotal2().size() < 1)
            return "";
        double total = getSubtotal();
        if(total < getMenuInfo().getMinOrder() && !getMenuInfo().isAcceptBelowMinOrder()){
            return ResourceUtils.getFormattedString(R.string.min_order_string, amount);
        }
        else if (total < getOfferMinAmount()) {
            // The offer message embeds both the amount and the offer's sub text.
            return ResourceUtils.getFormattedString(R.string.order_minimum_order_for_discount, amount , getOfferSubText());
        }
        else if(total < getMenuInfo().getMinDeliveryAmount() && !getMenuInfo().isAlwaysApplyDeliveryCharges()){
            // Applies only when delivery charges are not always applied, an extra charge above 0
            // is configured and the below-minimum entry has a name. That name is returned as the
            // message.
            if (getMenuInfo().getExtraDeliveryChargeAmount() > 0.0
                    && getMenuInfo().getExtraDeliveryChargeBelowMin() != null
                    && getMenuInfo().getExtraDeliveryChargeBelowMin().getName() != null) {
                return getMenuInfo().getExtraDeliveryChargeBelowMin().getName();
            }
        }
        return "";
    }

    /**
     * Returns 0 without a restaurant or offer. Unlike getOfferMinAmount, it assumes the menu info
     * itself is not null.
     */
    double getOfferDiscountPercent() {
        if (MenuSingleton.getInstance().getMenuInfo().getRestaurant() == null || MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOffer() == null)
            return 0.0;
        return MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOffer().getDiscountPercentage();
    }

    /**
     * Also tolerates null menu info, so updateTotals comparisons treat a missing offer as a
     * minimum of 0.
     */
    double getOfferMinAmount() {
        if (MenuSingleton.getInstance().getMenuInfo() == null || MenuSingleton.getInstance().getMenuInfo().getRestaurant() == null || MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOffer() == null)
            return 0.0;
        return MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOffer().getMinOrderAmount();
    }

    String getOfferSubText() {
        if (MenuSingleton.getInstance().getMenuInfo().getRestaurant() == null || MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOffer() == null)
            return "";
        return MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOffer().getSubText();
    }
    //endregion
    //region Action Listener

    private ZMenuItem getAutoAddItem() {
        return MenuSingleton.getInstance().getAutoAddItem();
    }

    public void refreshCart() {
        MenuSingleton.getInstance().rebuildDishes();
    }

    private ArrayList<OrderItem> getBogoItems() {
        return MenuSingleton.getInstance().getBogoItems();
    }

    /**
     * Both cart helpers are called back to back with arguments (0, 1, true) on every removal path.
     * One calls updateCartItemQuantity and the other updateDishQuantity.
     */
    private boolean applyCartItem(OrderItem item, int oldQuantity, int newQuantity, boolean silent) {
        return MenuSingleton.getInstance().updateCartItemQuantity(item, oldQuantity, newQuantity, silent);
    }

    private boolean removeCartItem(OrderItem item, int oldQuantity, int newQuantity, boolean silent) {
        return MenuSingleton.getInstance().updateDishQuantity(item, oldQuantity, newQuantity, silent);
    }

    public void updateItemInCart(ZMenuItem item) {
        MenuSingleton.getInstance().syncMenuItemQuantity(item);
    }

    public void notifyCartChanged() {
        MenuSingleton.getInstance().sortBogoItems();
    }

    /**
     * The only place the location listener is added. openLocationSearch and onDestroy remove it.
     */
    public void registerLocationListener() {
        LocationKit.Companion.getInstance().addZomatoLocationListener(this);
    }

    private Order getCart() {
        return MenuSingleton.getInstance().getCart();
    }

    private ArrayList<ZMenu> getMenus() {
        return MenuSingleton.getInstance().getMenuInfo().getMenus();
    }

    private ZMenuInfo getMenuInfo() {
        return MenuSingleton.getInstance().getMenuInfo();
    }

    public boolean isMenuLoading() {
        return MenuSingleton.getInstance().isPreAddress();
    }

    public boolean canShowTip(int type) {
        return isTipEligible(type);
    }

    private int getRestaurantId() {
        return MenuSingleton.getInstance().getResId();
    }

    /**
     * Reads only the GO_TO_CART key. A null bundle or a missing key leaves shouldScrollToCart
     * false.
     */
    public void restoreState(Bundle savedInstanceState){
        if(savedInstanceState != null && savedInstanceState.containsKey(OrderSDK.GO_TO_CART)){
            shouldScrollToCart = savedInstanceState.getBoolean(OrderSDK.GO_TO_CART);
        }
    }

    private UserAddress getUserAddress() {
        return MenuSingleton.getInstance().getUserAddress();
    }

    private boolean isSameItem(OrderItem item1, OrderItem item2) {
        return MenuSingleton.getInstance().isSameItem(item1, item2);
    }

    /**
     * Counts the distinct variants of this item in the cart by comparing each entry with the same
     * id to the previous match, using isSameItem. It stops as soon as a second variant appears.
     * For example, two identically customised entries count as 1, while two differently customised
     * entries count as 2 and show the dialog.
     */
    public void removeFromCart(ZMenuItem item) {
        OrderItem cmpItem = new OrderItem();

        int similarItemCount = 0;
        for (OrderItem orderItem : getCart().getDishes()) {
            if (orderItem.getItem_id().equals(item.getId())) {
                if (similarItemCount == 0 || !isSameItem(orderItem, cmpItem)) {
                    similarItemCount++;
                }

                if (similarItemCount > 1) {
                    break;
                } else {
                    cmpItem = orderItem;
                }
            }
        }

        // With several variants a confirm dialog is shown; confirming only hides the fab and
        // tracks checkout, and the cart is not changed here.
        if (similarItemCount > 1) {
            if (!isActive()) return;

            view.showConfirmDialog(
                    ResourceUtils.getString(R.string.remove_customizations_message),
                    ResourceUtils.getString(R.string.view_cart),
                    ResourceUtils.getString(R.string.cancel),
                    new CustomDialog.DialogListener() {
                        @Override
                        public void onPositive(CustomDialog dialog) {
                            OrderMenuPresenter.this.onRemoveConfirmed();
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    });

        } else if (similarItemCount == 1) {
            // The first entry with a matching id is removed. A count of 1 guarantees a match, so
            // the empty placeholder OrderItem is always replaced.
            OrderItem toRemove = new OrderItem();

            // search again
            for (OrderItem orderItem : getCart().getDishes()) {
                if (orderItem.getItem_id().equals(item.getId())) {
                    toRemove = orderItem;
                    break;
                }
            }

            // The cart is updated first, then the menu item's own quantity is lowered and synced.
            // Bogo and free items are then reapplied and the cart categories and totals are
            // recalculated last, so totals reflect the removal.
            removeCartItem(toRemove, 0, 1, true);
            applyCartItem(toRemove, 0, 1, true);

            item.setQuantity(item.getQuantity() - 1);

            updateItemInCart(item);
            notifyItemChanged(item);

            removeBogoItem(toRemove);

            MenuSingleton.getInstance().applyBogoAndFree();
            MenuSingleton.getInstance().refreshCartCategories();
            MenuSingleton.getInstance().recalculateCart();
        }

    }

    private void resetCart() {
        MenuSingleton.getInstance().markBogoDishTypes();
    }

    /**
     * Runs from the dialog's positive button, which can fire after detach, hence the isActive
     * check.
     */
    private void onRemoveConfirmed() {
        if(isActive()) {
            view.setFabVisible(false);
            trackCheckout();
        }
    }

    @Override
    public boolean isActive(){
        return isAttached;
    }

    /**
     * A null item is ignored. When ordering is blocked, the restaurant's open timing text is shown
     * with no isActive check, so this must not be called after onDestroy.
     */
    public void decrementItem(final ZMenuItem item) {
        if (item == null)
            return;

        if (!MenuSingleton.getInstance().canUseOrderMode()) {
            view.showConfirmDialog(MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOpenTimingString(),
                    ResourceUtils.getString(R.string.ok),
                    "",
                    null);
            return;
        }

        // Items without groups are removed directly; items with groups go through removeFromCart,
        // which handles variants.
        if (ListUtils.isEmpty(item.getGroups())) {
            if (item.getQuantity() > 0) {
                // Special case for the last unit under a treats subscription with removal popup
                // text. A free treats dish, or a plan while the auto-add item is in the cart, goes
                // to view.removeItem instead of being removed here.
                if (MenuSingleton.getInstance().hasTreatsSubscription() && item.getQuantity()==1 && !TextUtils.isEmpty(item.getRemovePopupText())) {
                    if (item.isTreatsFreeDish() || (item.isPlan() && getAutoAddItem() != null && getAutoAddItem().getQuantity() > 0)) {
                        if(isActive()){
                            view.removeItem(item);
                        }
                        if (item.isPlan()) {
                            OrderAnalytics.trackTreatsPlanCartToggle(false, getRestaurantId());
                        }
                    } else {
                        trackItemRemoved(item);
                        removeItemFromCart(item);
                    }
                } else {
                    trackItemRemoved(item);
                    removeItemFromCart(item);
                }
            }
        } else {
            // Grouped items are removed before the removal is tracked, the reverse of the
            // ungrouped path.
            if (item.getQuantity() > 0) {
                removeFromCart(item);
                trackItemRemoved(item);
            }
        }
    }

    /**
     * Builds an OrderItem from the menu item with toOrderItem(item, true) and updates the cart
     * through both helpers. It then lowers and syncs the menu quantity, handles bogo only when
     * active and reapplies free items only for the "free_dish" type. Categories and totals are
     * refreshed last.
     */
    private void removeItemFromCart(ZMenuItem item) {
        OrderItem orderItem = MenuSingleton.getInstance().toOrderItem(item, true);
        removeCartItem(orderItem, 0, 1, true);
        applyCartItem(orderItem, 0, 1, true);

        item.setQuantity(item.getQuantity() - 1);

        MenuSingleton.getInstance().syncMenuItemQuantity(item);
        notifyItemChanged(item);

        if (orderItem.isBogoActive()) {
            removeBogoItem(orderItem);
        }

        if ("free_dish".equals(orderItem.getItemType())) {
            MenuSingleton.getInstance().applyBogoAndFree();
        }

        MenuSingleton.getInstance().refreshCartCategories();
        MenuSingleton.getInstance().recalculateCart();
    }

    /**
     * A null item is ignored, and a blocked ordering mode shows the open timing text as in
     * decrementItem.
     */
    public void incrementItem(final ZMenuItem item) {
        if (item == null)
            return;

        if (!MenuSingleton.getInstance().canUseOrderMode()) {
            view.showConfirmDialog(MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOpenTimingString(),
                    ResourceUtils.getString(R.string.ok),
                    "",
                    null);
            return;
        }

        // A plan item is capped at one unit: a further increment while one is present does
        // nothing.
        if (item.isPlan() && item.getQuantity() > 0)
            return;

        // Items without groups gain one unit and go straight into the cart. Grouped items either
        // repeat an existing cart entry through the view or open customisation when none exists.
        if (ListUtils.isEmpty(item.getGroups())) {
            item.setQuantity(item.getQuantity() + 1);

            notifyItemChanged(item);
            updateItemInCart(item);

            // For a plan item with an auto-add item that has a non-empty id, that item's row is
            // refreshed and a plan toggle-on event is tracked.
            MenuSingleton.getInstance().addMenuItemToCart(item, true);
            if (item.isPlan()) {
                if (hasPlanItem()) {
                    notifyItemChanged(getAutoAddItem());
                    OrderAnalytics.trackTreatsPlanCartToggle(true, getRestaurantId());
                }
            }
            trackItemAdded(item);
            trackAddToCart(item);
        } else {
            // If item is present in cart
            if (MenuSingleton.getInstance().getCart().containsMenuItem(item.getId())) {
                view.repeatItem(item);
            } else {
                openItemCustomisation(item);
            }
        }
    }

    /**
     * Fires once per presenter, only for a non-null item with quantity above 0. Quick meal means
     * the cart is locked. For example, pickup on an unlocked cart gives "Pickup_Menu". Combo items
     * always become "Delivery_Combo_Menu", even in pickup.
     */
    private void trackAddToCart(ZMenuItem item) {
        if (!hasTrackedAddToCart && item != null && item.getQuantity() > 0) {
            hasTrackedAddToCart = true;
            boolean isPickup = MenuSingleton.getInstance().isPickupFlow();
            boolean isQuickMeal = MenuSingleton.getInstance().isCartLocked();
            String pageType = "";
            if (isQuickMeal) {
                pageType = isPickup ? "Pickup_Quick_Meals_Menu" : "Quick_Meals_Menu";
            } else {
                pageType = isPickup ? "Pickup_Menu" : "Delivery_Menu";
            }

            if (item.getComboDetails() != null) {
                pageType = "Delivery_Combo_Menu";
            }

            OrderAnalyticsTracker.trackFirstDishAdded(
                    isPickup,
                    MenuSingleton.getInstance().getResId(),
                    item.getId(),
                    isQuickMeal,
                    TextUtils.isEmpty(item.getCategoryName()) ? "" : item.getCategoryName(),
                    item.getDishCategoryRank(),
                    pageSource,
                    pageType
            );

            final HashMap<String, Object> fbMap = new HashMap<>();
            fbMap.put("item_id", item.getId());
            fbMap.put("fb_content_type", "product");
            fbMap.put("fb_content_id", "" + getRestaurantId());

            AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                    .setEventName("fb_mobile_add_to_cart")
                    .setEventData(fbMap)
                    .setFirebaseEnabled(true)
                    .build());
        }
    }


    /**
     * Runs on every add, unlike trackAddToCart. It uses the same page type rules, then sends a
     * CleverTapHelper event whose price has the offer discount applied.
     */
    private void trackItemAdded(ZMenuItem item) {
        getMenuInfo();

        MenuSingleton.getInstance().trackItemEvent(item, "OrderMenu");

        boolean isQuickMeal = MenuSingleton.getInstance().isCartLocked();
        boolean isPickup = MenuSingleton.getInstance().isPickupFlow();
        String pageType = "";

        if (isQuickMeal) {
            pageType = isPickup ? "Pickup_Quick_Meals_Menu" : "Quick_Meals_Menu";
        } else {
            pageType = isPickup ? "Pickup_Menu" : "Delivery_Menu";
        }

        if (item.getComboDetails() != null) {
            pageType = "Delivery_Combo_Menu";
        }

        OrderAnalyticsTracker.trackSdkRoutedMirroredCheckoutEvent(
                isPickup,
                MenuSingleton.getInstance().getResId(),
                item.getId(),
                isQuickMeal,
                TextUtils.isEmpty(item.getCategoryName()) ? "" : item.getCategoryName(),
                item.getDishCategoryRank(),
                pageSource,
                pageType
        );

        // The event name switches on the pickup flag; the properties describe the item and its
        // display, such as image, customisations and description.
        CleverTapHelper.INSTANCE.pushEvent(
                OrderAnalyticsTracker.createCleverTapEvent(
                        MenuSingleton.getInstance().isPickupFlow() ? "PU_Menu_Page_Item_Added" : "O2_Menu_Page_Item_Added"
                )
                        .addProperty("Item_ID", item.getId())
                        .addProperty("Item_Name", item.getName())
                        .addProperty("Price", MenuSingleton.getInstance().applyOfferDiscount(item.getTotalPrice()))
                        .addProperty("Veg", item.isVeg())
                        .addProperty("Pre_Discount_Price", item.getMinPrice())
                        .addProperty("Category_ID", item.getCategoryId())
                        .addProperty("Category_Name", item.getCategoryName())
                        .addProperty("Category_Rank", item.getCategoryRank())
                        .addProperty("Dish_Category_Rank", item.getDishCategoryRank())
                        .addProperty("Image_Displayed", !TextUtils.isEmpty(item.getImageUrl()))
                        .addProperty("Customizations_Available", !ListUtils.isEmpty(item.getGroups()))
                        .addProperty("Description_Displayed", !TextUtils.isEmpty(item.getDesc()))
        );
    }

    /**
     * Mirror of trackItemAdded for removals, with the same page type rules.
     */
    private void trackItemRemoved(ZMenuItem item) {
        getMenuInfo();

        boolean isQuickMeal = MenuSingleton.getInstance().isCartLocked();
        boolean isPickup = MenuSingleton.getInstance().isPickupFlow();

        String pageType = "";

        if (isQuickMeal) {
            pageType = isPickup ? "Pickup_Quick_Meals_Menu" : "Quick_Meals_Menu";
        } else {
            pageType = isPickup ? "Pickup_Menu" : "Delivery_Menu";
        }

        if (item.getComboDetails() != null) {
            pageType = "Delivery_Combo_Menu";
        }

        OrderAnalyticsTracker.trackSdkRoutedReversedCheckoutEvent(
                isPickup,
                MenuSingleton.getInstance().getResId(),
                item.getId(),
                isQuickMeal,
                TextUtils.isEmpty(item.getCategoryName()) ? "" : item.getCategoryName(),
                item.getDishCategoryRank(),
                pageSource,
                pageType
        );

        // Here Description_Displayed is true for any non-null description, including an empty one,
        // unlike the add event, which needs non-empty text.
        CleverTapHelper.INSTANCE.pushEvent(
                OrderAnalyticsTracker.createCleverTapEvent(
                        MenuSingleton.getInstance().isPickupFlow() ? "PU_Menu_Page_Item_Removed" : "O2_Menu_Page_Item_Removed"
                )
                        .addProperty("Item_ID", item.getId())
                        .addProperty("Item_Name", item.getName())
                        .addProperty("Price", MenuSingleton.getInstance().applyOfferDiscount(item.getTotalPrice()))
                        .addProperty("Veg", item.isVeg())
                        .addProperty("Pre_Discount_Price", item.getMinPrice())
                        .addProperty("Category_ID", item.getCategoryId())
                        .addProperty("Category_Name", item.getCategoryName())
                        .addProperty("Category_Rank", item.getCategoryRank())
                        .addProperty("Dish_Category_Rank", item.getDishCategoryRank())
                        .addProperty("Image_Displayed", !TextUtils.isEmpty(item.getImageUrl()))
                        .addProperty("Customizations_Available", !ListUtils.isEmpty(item.getGroups()))
                        .addProperty("Description_Displayed", item.getDesc() != null)
        );
    }

    /**
     * Combos are handed to showComboCustomisation. Other items are serialized whole into the
     * bundle with currency, discount, restaurant id and the auto-select flag.
     */
    public void showCustomisation(ZMenuItem item, boolean autoOpen) {
        if(item.getComboDetails()!=null){
            showComboCustomisation(item,autoOpen);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("currency", getCurrency());
            bundle.putBoolean("isCurrencySuffix", isCurrencySuffix());
            bundle.putSerializable("selectedItem", item);
            bundle.putDouble("discount_percentage", getOfferDiscountPercent());
            bundle.putInt("resId", getRestaurantId());
            bundle.putBoolean("auto_select", autoOpen);

            if(isActive())
                view.openWithArgs(bundle);
        }
    }

    /**
     * The combo bundle carries only the item id, under ComboCustomisationActivity.itemIdKey, plus
     * the tax string, and it is delivered through view.saveState.
     */
    public void showComboCustomisation(ZMenuItem item, boolean autoCustomise) {

        Bundle bundle = new Bundle();
        bundle.putString("currency", getCurrency());
        bundle.putBoolean("isCurrencySuffix", isCurrencySuffix());
        bundle.putDouble("discount_percentage", getOfferDiscountPercent());
        bundle.putInt("resId", getRestaurantId());
        bundle.putBoolean("auto_select", autoCustomise);
        bundle.putString(ComboCustomisationActivity.itemIdKey, item.getId());
        bundle.putString("tax_string", getMenuInfo().getTaxDisplayString());

        // Only the view call is skipped when detached; the bundle is still built.
        if(isActive())
            view.saveState(bundle);

    }

    public void openItemCustomisation(ZMenuItem item) {
        showCustomisation(item,false);
    }

    /**
     * Reports the restaurant id, the last count and the last shown total, so updateTotals must
     * have run first; otherwise 0 and "" are sent.
     */
    public void trackCartViewed() {
        OrderAnalyticsTracker.trackSdkRoutedIdEvent(MenuSingleton.getInstance().getResId(),
                selectedTipType,
                lastDisplayedTotal);
        trackCheckout();
    }

    /**
     * Consumes one-shot customisation data from the singleton. Data for another restaurant is
     * cleared and ignored. Without menu info or a restaurant it returns without clearing, so the
     * data waits for a later call.
     */
    private void applyCustomisationResult() {
        MenuSingleton.MenuCustomizationActivityData data = MenuSingleton.getInstance().getCustomizationData();

        if (data == null) return;
        try {
            if (getMenuInfo() == null || getMenuInfo().getRestaurant() == null)
                return;

            // The null test repeats the early return above. The restaurant id check is what
            // matters.
            if (data != null && data.getResId() != getRestaurantId()) {
                MenuSingleton.getInstance().clearCustomizationData();
                return;
            }

            ZMenuItem selectedItem = data.getSelectedItem(); // Clones will be made
            if (selectedItem != null) selectedItem = (ZMenuItem) selectedItem.clone();

            ZMenuItem originalItem = data.getOriginalItem();
            if (originalItem != null) originalItem = (ZMenuItem) originalItem.clone();

            if (selectedItem != null && originalItem != null) {
                originalItem.setQuantity(originalItem.getQuantity() + selectedItem.getQuantity()); // Update original item
                notifyItemChanged(originalItem);
                updateItemInCart(originalItem);
                MenuSingleton.getInstance().addMenuItemToCart(selectedItem, true); // Add newly taken item
                trackItemAdded(selectedItem);
                trackAddToCart(selectedItem);
            }
            // Cleared even when either item was null, so a partial result is not applied again
            // later.
            MenuSingleton.getInstance().clearCustomizationData();
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * Request code 9999 applies a customisation result, 977 handles address and location results
     * and 121 handles the follow-up screen. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9999) {
            if (resultCode == Activity.RESULT_OK) {
                applyCustomisationResult();
            }
        } else if (requestCode == 977) {
            // RESULT_OK with an address result: an address with a new id, or an address when none
            // was set, replaces the current one and requests the menu.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getSerializableExtra("extra_user_address") != null) {
                    AddressResultModel addressResultModel = (AddressResultModel) data.getSerializableExtra("extra_user_address");
                    UserAddress selectedAddress = addressResultModel.getUserAddress();
                    if (MenuSingleton.getInstance().isCartLocked() && selectedAddress != null) {
                        OrderAnalytics.trackQuickMealsAddressChanged(selectedAddress.getAddressText(), selectedAddress.getId());
                    }

                    UserAddress currentAddress = MenuSingleton.getInstance().getUserAddress();
                    // The menu is reloaded when an address is selected and there was none, or the
                    // selected address has a different id. Picking the same address again changes nothing.
                    if (selectedAddress != null && (currentAddress == null || currentAddress.getId() != selectedAddress.getId())) {
                        MenuSingleton.getInstance().setUserAddress(selectedAddress);
                        MenuSingleton.getInstance().requestMenu(this);
                        trackAddressChange(false, "JumboEnameO2ChangeAddressMenuClickNewAddress");
                    } else if (selectedAddress == null && addressResultModel.getZomatoLocation() != null) {
                        // No address but a location: the address is cleared and the location saved
                        // before requesting the menu.
                        MenuSingleton.getInstance().setUserAddress(null);
                        MenuSingleton.getInstance().setSavedLocation(addressResultModel.getZomatoLocation());
                        MenuSingleton.getInstance().requestMenu(this);
                    }
                }
            } else if (resultCode == 102) {
                // Result code 102 only sends the quick meals location-change event for a locked
                // cart with a location id above 0; no menu reload happens.
                Bundle extras = data.getExtras();
                if (extras != null && extras.containsKey("BUNDLE_KEY_LOCALITY_ID") && extras.containsKey("BUNDLE_KEY_SELECTED_LOCATION")) {
                    if (extras.getSerializable("BUNDLE_KEY_SELECTED_LOCATION") != null && extras.getSerializable("BUNDLE_KEY_SELECTED_LOCATION") instanceof ZLocation) {
                        ZLocation selectedLocation = (ZLocation) extras.getSerializable("BUNDLE_KEY_SELECTED_LOCATION");
                        if (selectedLocation != null && selectedLocation.getId() > 0 && MenuSingleton.getInstance().isCartLocked()) {
                            OrderAnalytics.trackQuickMealsLocationChanged(selectedLocation.getFullName(), selectedLocation.getId());
                        }
                    }
                }
            }
        } else if (requestCode == 121) {
            // A locked cart finishes the screen whatever the result code, before the result itself
            // is handled.
            if (MenuSingleton.getInstance().isCartLocked()) {
                view.finishScreen();
            }
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("killParent") && data.getExtras().getBoolean("killParent", false)) {
                    if (isActive()) {
                        view.showFinish();
                    }
                }
            } else if (resultCode == 3 || resultCode == -99) {
                // Result codes 3 and -99 reload the menu from the saved bundle.
                loadMenu();
            }
        }
    }

    /**
     * Skipped while the pre-address flag is set, or, outside a locked cart, when menu info or the
     * restaurant is missing.
     */
    public void openLocationSearch() {

        if (isMenuLoading() || (!MenuSingleton.getInstance().isCartLocked() && (getMenuInfo() == null || getMenuInfo().getRestaurant() == null))) {
            return;
        }

        // Positional configuration: the restaurant id, the hint and title strings and a source
        // that depends on cart lock are the only values taken from state.
        LocationSearchActivityStarterConfig locationSearchActivityStarterConfig = new LocationSearchActivityStarterConfig(
                SearchType.INVALID,
                true,
                false,
                true,
                true,
                null,
                MenuSingleton.getInstance().getResId(),
                ResourceUtils.getString(R.string.location_search_city_hint),
                "",
                MenuSingleton.getInstance().isCartLocked() ? LocationSearchSource.QUICK_MEALS_MENU : LocationSearchSource.ORDER_MENU,
                ResourceUtils.getString(R.string.select_address),
                false,
                false,
                false,
                true,
                ResultType.EXTERNAL,
                true,
                null,
                null,
                false,
                null,
                false,
                null
        );

        if(isActive()){
            // The location listener is removed before the search opens, so location changes no
            // longer reach onZomatoLocationChanged until registerLocationListener runs again.
            LocationKit.Companion.getInstance().removeZomatoLocationListener(this);
            view.openLocationSearch(locationSearchActivityStarterConfig);
        }

        // Analytics tracking
        OrderAnalyticsTracker.trackSdkRoutedPairEvent(
                LocationKit.Companion.getZomatoLocation() == null ? "" : LocationKit.Companion.getZomatoLocation().getEntityName(),
                LocationKit.Companion.getPlaceSelection() == null ? "" : LocationKit.Companion.getPlaceSelection().getPlaceId(),
                MenuSingleton.getInstance().isPickupFlow()
        );
        // Analytics are sent even when detached, with preChange true for the old-address event.
        trackAddressChange(true, "JumboEnameO2ChangeAddressMenuClickOldAddress");

        // The page name puts pickup before quick meals, then delivery.
        OrderAnalyticsTracker.trackDeliveryAddressCardTapped(getMenuInfo() != null ? getMenuInfo().getRestaurant() : null,
                MenuSingleton.getInstance().isPickupFlow()?"Pickup_Menu":MenuSingleton.getInstance().isCartLocked()?"Quick_Meals_Menu":"Delivery_Menu",
                MenuSingleton.getInstance().getUserAddress() != null && MenuSingleton.getInstance().getUserAddress().isRestaurantDelivers());
    }

    private boolean hasAddress() {
        return MenuSingleton.getInstance().getUserAddress() != null;
    }

    /**
     * With no address it returns 0, so onEvent's address id comparisons then match events carrying
     * 0.
     */
    private int getAddressId() {
        MenuSingleton singleton = MenuSingleton.getInstance();
        return hasAddress() ? singleton.getUserAddress().getId() : 0;
    }

    /**
     * Sends the restaurant id, whether an address exists, its id and the restaurant delivery flag.
     */
    private void trackAddressChange(boolean preChange, String eventName) {
        OrderAnalytics.trackDynamicEvent(preChange, eventName, getRestaurantId(), hasAddress(), getAddressId(), fetchDeliveryFlag());
    }

    //endregion

    //region Header Functions
    public int[] getItemTags() {
        return getMenuInfo().getItemTags();
    }

    /**
     * isVegOnly and isEggOnly read the singleton's isFirstOrder and isRepeatOrder flags as they
     * stand.
     */
    public boolean isVegOnly() {
        return MenuSingleton.getInstance().isFirstOrder();
    }

    public boolean isEggOnly() { return MenuSingleton.getInstance().isRepeatOrder(); }

    public boolean isCollapsibleMenu() {
        return getMenuInfo().isCollapsibleMenuAvailable();

    }

    //endregion

    //region utility methods
    private boolean isCurrencySuffix() {
        // Both currency helpers fall back to defaults (false and "") when menu info is missing.
        if (getMenuInfo() == null)
            return false;
        return getMenuInfo().isCurrencySuffix();
    }

    private String getCurrency() {
        if (getMenuInfo() == null)
            return "";
        return getMenuInfo().getCurrency();
    }

    /**
     * A changed menu item reaches the view through addItem, and only while attached.
     */
    private void notifyItemChanged(ZMenuItem item) {
        if(isActive())
            view.addItem(item);
    }

    /**
     * Only for an active bogo item. The first bogo entry with the same item id is removed by
     * index, and the method returns immediately, so the loop never continues over the changed
     * list.
     */
    private void removeBogoItem(OrderItem toRemove) {
        if (toRemove.isBogoActive()) {
            int index = 0;
            for (OrderItem orderItem : getBogoItems()) {
                // After the removal: sort the bogo items, mark the bogo dish types, rebuild the
                // dishes, then reapply bogo and free items.
                if (orderItem.getItem_id().equals(toRemove.getItem_id())) {
                    getBogoItems().remove(index);
                    notifyCartChanged();
                    resetCart();
                    refreshCart();
                    MenuSingleton.getInstance().applyBogoAndFree();
                    return;
                }
                index++;
            }
        }
    }
    //endregion

    //region CART LISTENER
    @Override
    public void onCartCountChanged(int count){
        // The cart count becomes the tip type and drives the whole totals refresh.
        updateTotals(count);
    }

    @Override
    public void onItemQuantityChanged(OrderItem item, int oldQuantity){
        if(isActive())
            view.updateOrderItemQuantity(item,oldQuantity);
    }

    @Override
    public void onItemUnavailable(NonAvailableOrderItem item){
        if(isActive())
            view.showNonAvailableItem(item);
    }
    //endregion

    @Override
    public void onCartRefreshed() {
        // A refreshed cart reloads the menu from the saved bundle, only while attached.
        if(isActive())
            loadMenu();
    }

    /**
     * The callback is stored before requesting, so the load that this request starts is the one
     * that notifies it.
     */
    @Override
    public void onRequestChanged(MenuSingleton.RequestListener callback) {
        pendingDialogCallback = callback;
        MenuSingleton.getInstance().requestMenu(this);
    }

    /**
     * True only when an auto-add item exists with a non-empty id.
     */
    private boolean hasPlanItem() {
        return getAutoAddItem() == null || TextUtils.isEmpty(getAutoAddItem().getId()) ? false : true;
    }

    //region OrderEvents
    @Override
    public void onEvent(int eventType, int eventSubType, int targetId, Object eventObject, int number, boolean value, String title, String message) {
        // Events are ignored once detached.
        if (!isActive())
            return;

        // For event types 600 and 601, a true value for the current restaurant is ignored. A true
        // value for another restaurant refreshes the menu, and a false value triggers onRetry. For
        // example, number 42 with restaurant 42 and value true does nothing.
        if (eventType == 600 || eventType == 601) {
            if (!value || number != getRestaurantId()) {
                if (value) {
                    view.refreshMenu();
                } else {
                    view.onRetry();
                }
                if (!TextUtils.isEmpty(title)) {
                    view.showTitle(title);
                }
            }
        } else if (eventType == 2403 && isOrderMenuSource(message) && value && number == getAddressId()
                && eventObject instanceof GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer) {
            // Event 2403 from a menu source, for the current address id, replaces the address from
            // the response container and requests the menu, but only when the container holds an
            // address.
            GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer container = (GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer) eventObject;
            if (container.getResponseContainer() != null && container.getResponseContainer().getUserAddress() != null) {
                MenuSingleton.getInstance().setUserAddress(container.getResponseContainer().getUserAddress());
                MenuSingleton.getInstance().requestMenu(this);
            }
        } else if (eventType == 1801 && isOrderMenuSource(message) && value && targetId == getAddressId()) {
            // Event 1801 from a menu source whose target is the current address clears the address
            // and requests the menu.
            MenuSingleton.getInstance().setUserAddress(null);
            MenuSingleton.getInstance().requestMenu(this);
        }
    }

    /**
     * The message must equal one of the two menu source strings; a null message is false because
     * equals is called on the constants.
     */
    private boolean isOrderMenuSource(String source) {
        return LocationSearchSource.ORDER_MENU.getSource().equals(source) || LocationSearchSource.QUICK_MEALS_MENU.getSource().equals(source);
    }

    @Override
    public void onSimpleEvent(int eventType, int eventSubType, String message, Object extras){
        //not required
    }
    //endregion

    //region Analytics
    private void trackMenuViewed() {
        // Restaurant details, photo count and review count are added only when a restaurant
        // exists.
        final HashMap<String, Object> map = new HashMap<>();

        if (getMenuInfo() != null && getMenuInfo().getRestaurant() != null) {
            Restaurant rest = getMenuInfo().getRestaurant();
            map.putAll(AnalyticsHelper.buildRestaurantDetailsMap(rest));
            map.putAll(OrderSDK.getRestaurantAnalytics(rest));
            map.put("NoOfPhotos", rest.getPhotosCount());
            map.put("NoOfReviews", rest.getReviewsCount());
        }
        String subzoneId = OrderUtils.getCurrentPlaceId();
        String subzoneName = OrderUtils.getCurrentPlaceName();

        // Subzone fields are included only when non-empty.
        if (!TextUtils.isEmpty(subzoneId))
            map.put("DeliverySubzoneID", subzoneId);
        if (!TextUtils.isEmpty(subzoneName))
            map.put("DeliverySubzone", subzoneName);

        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("O2MenuViewed")
                .setEventData(map)
                .setFirebaseEnabled(true)
                .setAppsflyerEnabled(true)
                .build());
    }

    public void trackCheckout() {
        // ItemCount is the number of dish entries, not the sum of their quantities.
        int count = getCart().getDishes().size();
        // Uses the raw first subtotal entry, without the plan deduction applied in getSubtotal,
        // and needs that list to be non-empty.
        double total = getCart().getSubtotal2().get(0).getTotal_cost();

        final HashMap<String, Object> map = new HashMap<>();
        map.put("CartValue", PaymentUtils.formatAmountWithSymbol(getCurrency(), total, isCurrencySuffix()));
        map.put("ItemCount", count);
        // An address counts as selected only with an id above 0 and a restaurant that delivers
        // there.
        map.put("IsAddressSelected", getUserAddress() != null && getUserAddress().getId() > 0 && getUserAddress().isRestaurantDelivers());
        map.put("IsPhoneVerified", AppPreferences.getBoolean("is_phone_verified", false));

        if (getMenuInfo() != null && getMenuInfo().getRestaurant() != null) {
            map.putAll(AnalyticsHelper.buildRestaurantDetailsMap(getMenuInfo().getRestaurant()));
        }

        String subzoneId = OrderUtils.getCurrentPlaceId();
        String subzoneName = OrderUtils.getCurrentPlaceName();

        if (!TextUtils.isEmpty(subzoneId))
            map.put("DeliverySubzoneID", subzoneId);
        if (!TextUtils.isEmpty(subzoneName))
            map.put("DeliverySubzone", subzoneName);

        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("O2InitiateCheckout")
                .setEventData(map)
                .setFirebaseEnabled(true)
                .setAppsflyerEnabled(true)
                .build());
    }

    /**
     * A null menu info or restaurant gives defaults: id -1, empty strings, false, rating 0.0 and
     * MOQ 0.0.
     */
    private void trackMenuPageViewed(ZMenuInfo data) {
        Restaurant r = null != data ? data.getRestaurant() : null;
        double rating = r != null && r.getUserRating() != null ? r.getUserRating().getAggregateRatingNumber() : 0.0;

        CleverTapHelper.INSTANCE.pushEvent(
                OrderAnalyticsTracker.createCleverTapEvent(
                        r != null && r.getIsPickupFlow() ? "PU_Menu_Page_Viewed" : "O2_Menu_Page_Viewed"
                )
                        .addProperty("Restaurant_ID", r != null ? r.getId() : -1)
                        .addProperty("Restaurant_Name", r != null ? r.getName() : "")
                        .addProperty("Rating", rating)
                        .addProperty("Exclusive", r != null && !TextUtils.isEmpty(r.getExclusiveZomatoText()))
                        .addProperty("Logistics_Partner", r != null && r.getO2Runnerobject() != null)
                        .addProperty("Piggybank_Partner", r != null && r.getLoyalty() != null)
                        .addProperty("DDT", r != null ? r.getAverageDeliveryTimeDisplay() : "")
                        .addProperty("Cuisines", r != null ? r.getCuisines() : "")
                        .addProperty("Offer_Running", r != null && r.getOffer() != null ? r.getOffer().getSubText() : "")
                        .addProperty("Cost_Per_Person", r != null ? r.getCostPerPerson() : "")
                        .addProperty("Page_Source", MenuSingleton.getInstance().getPageSource())
                        .addProperty("Food_Hygiene",
                                r != null && r.getHygieneRatings() != null ? String.valueOf(r.getHygieneRatings().getRating()) : "")
                        .addProperty("Delivering_To_Selected_Address",
                                MenuSingleton.getInstance().getUserAddress() != null && MenuSingleton.getInstance().getUserAddress().isRestaurantDelivers())
                        .addProperty("Restaurant_Closed", r != null && r.isPermanentlyClosedFlag())
                        .addProperty("Restaurant_Closed", r != null && r.isDeliveringNow())
                        .addProperty("MOQ", r != null ? r.getMinOrder() : 0.0)
        );
    }
    //endregion


    public void flushPendingItemIds() {
        // An empty set returns early, which keeps deleteCharAt from running on an empty builder.
        if (pendingItemIds.isEmpty()) return;

        // Builds "a,b,c," and then drops the trailing comma. The id order follows HashSet
        // iteration, which is unspecified.
        final StringBuilder commaSeparatedIds = new StringBuilder();
        for (String token : pendingItemIds) {
            commaSeparatedIds.append(token).append(",");
        }

        // Pickup impressions go through AnalyticsEvents, and delivery impressions through
        // OrderAnalytics.
        if (MenuSingleton.getInstance().isPickupFlow()) {
            AnalyticsEvents.trackMenuItemsImpression(
                    MenuSingleton.getInstance().getResId(),
                    commaSeparatedIds.deleteCharAt(commaSeparatedIds.length() - 1).toString()
            );
        } else {
            OrderAnalytics.trackMenuItemsImpression(
                    MenuSingleton.getInstance().getResId(),
                    commaSeparatedIds.deleteCharAt(commaSeparatedIds.length() - 1).toString()
            );
        }
    }

    //region Zomato location listener
    @Override
    public void onZomatoLocationChanged(ZomatoLocation zomatoLocation) {
        // The current address is kept when its id equals the new location's address id, or when
        // the saved and new locations share a non-empty place id.
        UserAddress currentAddress = MenuSingleton.getInstance().getUserAddress();

        boolean isDeliverable = currentAddress != null && MenuSingleton.getInstance().getUserAddress().getId() == zomatoLocation.getAddressId();

        Place prevPlace = MenuSingleton.getInstance().getSavedLocation() != null ? MenuSingleton.getInstance().getSavedLocation().getPlace() : null;
        Place newPlace = zomatoLocation.getPlace();

        // For example, saved place "p1" and new place "p2" do not match, so unless the address ids
        // match, the menu is reloaded.
        boolean isPlaceMatch = prevPlace != null && newPlace != null && !TextUtils.isEmpty(prevPlace.getPlaceId()) &&
                !TextUtils.isEmpty(newPlace.getPlaceId()) && prevPlace.getPlaceId().equals(newPlace.getPlaceId());

        // Otherwise the address is cleared, the new location is saved and the menu is requested
        // for it.
        if (!isDeliverable && !isPlaceMatch) {
            MenuSingleton.getInstance().setUserAddress(null);
            MenuSingleton.getInstance().setSavedLocation(zomatoLocation);
            MenuSingleton.getInstance().requestMenu(this);
        }
    }

    @Override
    public void onZomatoLocationFailed() {
    }
    //endregion
}
