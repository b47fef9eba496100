/*
 * Loads restaurant combo offers page by page and turns them into adapter rows for a ComboView.
 * onCreate parses the query string into request parameters, shows loading and calls fetchCombos.
 * The first reply is kept in combosResponse, and later pages requested by hasMenus overwrite its
 * combo list before rows are rebuilt on an AsyncTask and published through items. Location changes
 * and some activity results go through resetAndLoad, which drops the stored response and
 * MenuSingleton state before fetching again. isLoading stops overlapping page requests, and
 * isClickEnabled limits item taps to one per half second.
 */
package com.library.zomato.ordering.nitro.combo;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import com.library.zomato.ordering.actions.ResponseParser;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.data.ZMenu;
import com.library.zomato.ordering.data.ZMenuCategory;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.ZomatoLocationListener;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.nitro.combo.api.CombosApi;
import com.library.zomato.ordering.nitro.combo.api.data.CombosResponse;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboDeliveryData;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboMenuItemVHData;
import com.library.zomato.ordering.nitro.home.cart.CartRestorer;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.order.address.v2.AddressResultModel;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.zdatakit.response.Place;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * CartRestorer's onCreate, onActivityResult and registerLocationListener run first; the overrides
 * here then add their own handling.
 */
public class ComboPresenter extends CartRestorer implements ZomatoLocationListener {

    private ComboView comboView;
    /**
     * Reply to the first page of the current load. While it is null, the next reply is treated as
     * a fresh first page. Later pages are written into this same object, and its processed
     * restaurant ids go out with each follow-up request.
     */
    private CombosResponse combosResponse;
    /**
     * True while the reply being handled is a follow-up page; in that case no delivery header is
     * built and the view appends rows rather than replacing them.
     */
    private boolean isRefreshing = false;
    /**
     * Set when a request starts and cleared on failure or when built rows are applied; hasMenus
     * won't fetch another page while it is true.
     */
    private boolean isLoading = false;
    /**
     * Kept from the launch bundle and parsed again into parameters on every fetch.
     */
    private String queryString;
    /**
     * Rows from the latest applied result, returned by fetchDeliveryTime; null until a result is
     * applied.
     */
    List<AdapterItem> items;
    /**
     * Cleared by a combo tap and restored 500 ms later.
     */
    private boolean isClickEnabled =true;

    public ComboPresenter(ComboView comboView) {
        super(comboView);
        this.comboView = comboView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        queryString = bundle.getString(OrderUtils.queryParams, null);
        PaymentSession.getInstance().setSource("DELIVERY");
        HashMap<String, String> couponParameters = getCouponDiscount();
        comboView.setLoading(true);
        fetchCombos(couponParameters, LocationKit.Companion.getLocationParams());
        // Registers this presenter with the shared menu state and locks the cart while the combos
        // load.
        MenuSingleton.getInstance().addListener(this);
        MenuSingleton.getInstance().setCartLocked(true);


    }

    /**
     * Turns "a=1&b=2" into {a=1, b=2}; a pair without a value maps to an empty string, and a repeated
     * key keeps the last value.
     */
    private HashMap<String, String> getCouponDiscount() {
        HashMap<String, String> couponDiscount= new HashMap<>();
        String[] couponParams = queryString.split("&");
        for(String couponParam: couponParams){
            // split drops everything past a second '=', so "a=b=c" maps a to b.
            String[] paramKeyValue = couponParam.split("=");
            couponDiscount.put(paramKeyValue[0],paramKeyValue.length > 1 ? paramKeyValue[1] : "");
        }
        return couponDiscount;
    }

    public void loadCombos() {
        loadCombos(true);
    }

    private void fetchCombos(HashMap<String, String> couponDiscount, Map<String, String> locationParams) {
        isLoading = true;
        CombosApi combosApi = RetrofitServiceFactory.create(CombosApi.class);

        // Processed restaurant ids are sent only once a response is stored; for the first page,
        // that argument is null.
        combosApi.fetchCombos(
                couponDiscount,
                null,
                (combosResponse == null) ? null : combosResponse.getProcessedResIds(),
                locationParams)
                .enqueue(new ApiCallback<CombosResponse>() {
            @Override
            public void onResponseImpl(Call<CombosResponse> call, Response<CombosResponse> response) {
                // A null stored response marks this reply as the first page. It is stored, and an
                // empty combo list ends handling here with the reply's empty message, or the
                // no_combo text if that is blank, so no rows are built.
                if (combosResponse == null) {
                    isRefreshing = false;
                    combosResponse = response.body();
                    if (combosResponse.getRestaurantsCombos() != null && !combosResponse.getRestaurantsCombos().isEmpty()) {
                        comboView.showMessage(false, combosResponse.getEmptyMessage(),true);
                        comboView.showFavourite(combosResponse.getFavourite());
                    }else{
                        String msg= ResourceUtils.getString(R.string.no_combo);
                        if(!TextUtils.isEmpty(combosResponse.getEmptyMessage()))
                            msg=combosResponse.getEmptyMessage();
                        buildHeaderData();
                        comboView.showMessage(true, msg, true);
                        return;
                    }
                } else {
                    // Any later reply is a follow-up page and is merged on the background thread
                    // below.
                    isRefreshing = true;
                }
                // Snapshot of the stored response that this task reads and writes.
                final CombosResponse storedResponse = combosResponse;
                new AsyncTask<CombosResponse, Void, CombosResponse>() {

                    private List<AdapterItem> builtItems;

                    @Override
                    protected CombosResponse doInBackground(CombosResponse... params) {
                        return processInBackground(params);
                    }

                    @Override
                    protected void onPostExecute(CombosResponse combosResponse) {
                        handleResult(combosResponse);
                    }

                    protected CombosResponse processInBackground(CombosResponse... params) {
                        CombosResponse newCombosResponse = params[0];
                        // A follow-up page overwrites the stored combo list, processed ids and
                        // has-more flag, so the rows built below cover only the new page's
                        // restaurants.
                        if (isRefreshing) {
                            storedResponse.setRestaurantsCombos(newCombosResponse.getRestaurantsCombos());
                            storedResponse.setProcessedResIds(newCombosResponse.getProcessedResIds());
                            storedResponse.setHasMore(newCombosResponse.getHasMore());
                        }
                        // Marks the stored address as one the restaurants deliver to, then gives
                        // every restaurant menu the same user, postback params, address and
                        // delivery location before ResponseParser fills it in.
                        UserAddress userAddress = storedResponse.getAddress();
                        if (userAddress != null) {
                            userAddress.setRestaurantDelivers(true);
                        }

                        if (storedResponse.getRestaurantsCombos() != null) {
                            for (ZMenuInfo zMenuInfo : storedResponse.getRestaurantsCombos()) {
                                zMenuInfo.setUser(storedResponse.getUser());
                                zMenuInfo.setPostBackParams(storedResponse.getPostBackParams());
                                zMenuInfo.setUserSelectedAddress(userAddress);
                                zMenuInfo.setUserDeliverySubzone(storedResponse.getDeliveryLocation());
                                ResponseParser.populateMenuInfo(zMenuInfo);
                            }
                        }
                        // Rows are built off the main thread and held in the task until
                        // onPostExecute applies them; the task returns the raw new reply, not the
                        // merged one.
                        builtItems = buildAdapterItems(storedResponse);
                        return newCombosResponse;
                    }

                    protected void handleResult(CombosResponse combosResponse) {
                        super.onPostExecute(combosResponse);
                        // Identity check: if resetAndLoad nulled or replaced the stored response
                        // while this task ran, the late result is dropped without touching items
                        // or the loading state.
                        if (storedResponse != ComboPresenter.this.combosResponse) {
                            return;
                        }
                        items = builtItems;
                        isLoading = false;
                        comboView.setLoading(false);
                        // The first page replaces the content; a follow-up page is shown as
                        // appended rows.
                        if (!isRefreshing) {
                            comboView.showContent();
                        } else {
                            comboView.showAppendedItems();
                        }
                    }
                }.execute(response.body());
            }

            @Override
            public void onFailureImpl(Call<CombosResponse> call, Throwable t) {
                // Clearing the flag lets hasMenus try again; the generic error is shown without
                // the find-restaurants option.
                isLoading = false;
                comboView.setLoading(false);
                comboView.showMessage(true, ResourceUtils.getString(R.string.something_went_wrong_generic), false);
            }
        });
    }

    /**
     * Appends one row for each eligible item in a restaurant's menus, skipping treats free dishes
     * and items whose isMrpItem is 1. Line limits and the customisation flag are computed once per
     * restaurant, so all its rows share the same heights. Positions start at 0 for each restaurant
     * and count only the rows added. The restaurant's getOffer must be non-null here.
     */
    void addMenuItems(List combos, ZMenuInfo menuInfo, Restaurant restaurant){
        int[] menuEnhancerFactors= trackMenuPageViewed(menuInfo);
        int descCountFactor= menuEnhancerFactors[0];
        int titleCountFactor= menuEnhancerFactors[1];
        int removeCustomisation= menuEnhancerFactors[2];
        int counterr=0;
        for(ZMenu menu: menuInfo.getMenus()){
            for(ZMenuCategory zMenuCategory: menu.getCategories()){
                for(ZMenuItem zMenuItem : zMenuCategory.getItems()) {
                    if(!zMenuItem.isTreatsFreeDish() && zMenuItem.isMrpItem()!=1) {
                        ComboMenuItemVHData comboMenuItemVHData=new ComboMenuItemVHData();
                        double offer= restaurant.getOffer().getDiscountPercentage();
                        comboMenuItemVHData.setCurrency(restaurant.getCurrency());
                        comboMenuItemVHData.setData(zMenuItem, offer);
                    int position= counterr++;
                    comboMenuItemVHData.setPosition(position);
                        comboMenuItemVHData.setServeText(zMenuItem.getServes());
                        comboMenuItemVHData.setType(3);
                        comboMenuItemVHData.setDeliveringNow(restaurant.isDeliveringNow());
                        comboMenuItemVHData.setMenuInfo(menuInfo);
                        comboMenuItemVHData.setMaxDescriptionLines(descCountFactor);
                        comboMenuItemVHData.setMaxTitleLines(titleCountFactor);
                        comboMenuItemVHData.setRemoveCustomizationText(removeCustomisation==1? true: false);
                        combos.add(comboMenuItemVHData);
                    }
                }
            }
        }
    }

    // Returns the max description lines, the max title lines and whether the customisation text can be removed (1) or not (0).
    private int[] trackMenuPageViewed(ZMenuInfo menuInfo) {
        // Repeats the eligibility test of addMenuItems so both walk the same items. Descriptions
        // are measured against half the screen width, and titles against half the width minus
        // twice the side padding. The largest line count of each wins; with no eligible items,
        // both stay 0.
        int descCount=0;
        int titleCount=0;
        int removeCustomisation=0;
        for(ZMenu menu: menuInfo.getMenus()){
            for(ZMenuCategory zMenuCategory: menu.getCategories()){
                for(ZMenuItem zMenuItem : zMenuCategory.getItems()) {

                    if(!zMenuItem.isTreatsFreeDish() && zMenuItem.isMrpItem()!=1) {
                        TextPaint descText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        descText.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Regular));
                        descText.setTextSize((int) Math.ceil(ResourceUtils.getDimension(R.dimen.textview_bodysubtext)));

                        TextPaint title = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        title.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
                        title.setTextSize((int) Math.ceil(ResourceUtils.getDimension(R.dimen.textview_basebody)));

                        int flag=0;
                        // Once any eligible item shows customisation, the flag becomes 1 and stays
                        // 1, since 0 is kept only while it is already 0 and the item hides
                        // customisation.
                        if(removeCustomisation == 0 && !zMenuItem.isShowCustomisation()){
                            flag=0;
                        }else flag=1;
                        removeCustomisation= flag;

                        int desc = Strings.countLines(zMenuItem.getDesc(), ViewUtils.getScreenWidth() / 2, descText);
                        int titleC = Strings.countLines(zMenuItem.getName(), (ViewUtils.getScreenWidth() / 2) - (2 * ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)), title);
                        descCount = Math.max(descCount, desc);
                        titleCount = Math.max(titleCount, titleC);
                    }
                }
            }
        }
        int []menuEnhancers= new int[3];
        menuEnhancers[0]= descCount;
        menuEnhancers[1]= titleCount;
        // XOR with 1 inverts the flag, so the result is 1 only when no eligible item shows
        // customisation; for items that hide, hide, then show, the flag goes 0, 0, 1 and index 2
        // becomes 0.
        menuEnhancers[2]= (removeCustomisation)^1;
        return menuEnhancers;
    }

    private List<AdapterItem> buildAdapterItems() {
        return buildAdapterItems(this.combosResponse);
    }

    /**
     * A follow-up page gets no delivery header, and a null response yields an empty list.
     */
    private List<AdapterItem> buildAdapterItems(CombosResponse combosResponse) {
        List<AdapterItem>items3= new ArrayList<>();

        if (combosResponse != null) {

            if (!isRefreshing) {
                addDeliveryHeader(items3);
            }
            if (combosResponse.getRestaurantsCombos() != null) {
                for (ZMenuInfo menuInfo : combosResponse.getRestaurantsCombos()) {
                    addMenuItems(items3,menuInfo,menuInfo.getRestaurant());
                }
            }
        }
       new AdapterItem().setType(7);
        return items3;
    }

    private void addDeliveryHeader(List<AdapterItem> items3) {

        // Without a current location, no header row is added. A missing place selection falls back
        // to an empty place id and name, and the last flag is true only when isOrderLocation
        // returns 1.
        if(LocationKit.Companion.getZomatoLocation()==null) return;
        ComboDeliveryData comboDeliveryData= new ComboDeliveryData(LocationKit.Companion.getZomatoLocation().getEntityName(),""
                , true, LocationKit.Companion.getPlaceSelection()!=null?LocationKit.Companion.getPlaceSelection().getPlaceId():"",
                String.format(ResourceUtils.getString(R.string.order_delivery_time_browse_valid_places),
                        LocationKit.Companion.getPlaceSelection()!=null?LocationKit.Companion.getPlaceSelection().getPlaceName():""),
                LocationKit.Companion.getZomatoLocation().isOrderLocation() == 1);
        items3.add(comboDeliveryData);
    }

    /**
     * Builds a list holding at most the delivery header, from current location state alone.
     */
    public List<AdapterItem> buildHeaderData() {
        ArrayList<AdapterItem> items = new ArrayList<>();
        addDeliveryHeader(items);
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result for request 9999 only resets the stored response and menu state; no
        // request is made.
        if (requestCode == 9999
                && resultCode != Activity.RESULT_OK) {
            loadCombos(false);
        }

        if (requestCode == 977
                || requestCode == OrderUtils.defaultRequestCode) {

            // An OK address result that carries a location restarts loading from scratch.
            if (resultCode == Activity.RESULT_OK && data.getSerializableExtra("extra_user_address") != null) {

                AddressResultModel addressEntry = (AddressResultModel) data.getSerializableExtra("extra_user_address");
                if (addressEntry.getZomatoLocation() != null) {
                    resetAndLoad(true, addressEntry.getZomatoLocation().getLocationParams());
                }
            }
        } else if (requestCode == 121 && resultCode == 3) {
            // Request 121 returning result code 3 reloads from scratch.
            loadCombos(true);
        }
    }

    /**
     * The steps run in order. The header is hidden and the saved cart discarded. Setting
     * combosResponse to null makes the next reply count as a first page and makes any running task
     * drop its result. MenuSingleton is then reset, and this presenter is added again as its
     * listener.
     */
    private void resetAndLoad(boolean load, Map<String, String> locationParam) {
        comboView.setHeaderVisible(false);
        discardSavedCart();
        this.combosResponse = null;
        MenuSingleton.getInstance().resetInstance();
        MenuSingleton.getInstance().addListener(this);
        if (load) {
            comboView.setLoading(true);
            fetchCombos(getCouponDiscount(), LocationKit.Companion.getLocationParams());
        }
    }

    private void loadCombos(boolean load) {
        resetAndLoad(load, LocationKit.Companion.getLocationParams());
    }

    /**
     * Used for paging: the spinner is hidden first, then the next page is fetched only when a
     * first response exists, its has-more flag is 1 and no request is in flight.
     */
    public void hasMenus() {
        comboView.setLoading(false);
        if (combosResponse != null && combosResponse.getHasMore() == 1 && !isLoading) {
            comboView.showLoadingMore();

            fetchCombos(getCouponDiscount(),LocationKit.Companion.getLocationParams());
        }
    }

    @Override
    public void registerLocationListener() {
        super.registerLocationListener();
        // Reloads from scratch only when the stored response's location no longer matches the
        // current one.
        if (hasLocationChanged())
            loadCombos(true);
    }

    /**
     * Checks run in priority order, using the first pair whose values are present. A response with
     * neither address nor delivery location counts as changed, and a stored address compares its
     * id with LocationKit's address id. Otherwise the delivery location is compared by location
     * id, then place id, then entity id and type. With nothing stored, or no comparable pair, it
     * reports no change.
     */
    private boolean hasLocationChanged() {
        boolean locationChanged = false;
        if (combosResponse != null) {
            Place currentLocation = LocationKit.Companion.getPlaceSelection();
            if (this.combosResponse.getAddress() == null && this.combosResponse.getDeliveryLocation() == null) {
                locationChanged = true;
            } else if (this.combosResponse.getAddress() != null) {
                locationChanged = this.combosResponse.getAddress().getId() != LocationKit.Companion.getAddressId();

            } else if (this.combosResponse.getDeliveryLocation() != null && this.combosResponse.getDeliveryLocation().getLocationId() != null && LocationKit.Companion.getZomatoLocation() != null) {
                locationChanged = !this.combosResponse.getDeliveryLocation().getLocationId().equals(LocationKit.Companion.getZomatoLocation().getLocationId());
            } else if (this.combosResponse.getDeliveryLocation() != null && this.combosResponse.getDeliveryLocation().getPlace() != null && currentLocation != null) {
                locationChanged = !this.combosResponse.getDeliveryLocation().getPlace().getPlaceId().equals(currentLocation.getPlaceId());
            } else if (this.combosResponse.getDeliveryLocation() != null && LocationKit.Companion.getZomatoLocation() != null) {
                ZomatoLocation zomatoLocation = LocationKit.Companion.getZomatoLocation();
                locationChanged = !(zomatoLocation.getEntityId() == this.combosResponse.getDeliveryLocation().getEntityId() &&
                        zomatoLocation.getEntityType().equals(this.combosResponse.getDeliveryLocation().getEntityType()));
            }
        }
        return locationChanged;
    }

    public void onComboItemClicked(ComboMenuItemVHData comboMenuItemVHData, ImageProperties imageProperties) {
        // A tap while clicks are disabled is ignored, so a second tap within 500 ms cannot open
        // another item.
        if(!isClickEnabled)
            return;
        MenuSingleton.getInstance().setRestaurantImage(imageProperties);
        comboView.onMenuItemSelected(comboMenuItemVHData.getData(), comboMenuItemVHData.getMenuInfo());
        isClickEnabled = false;
        // The Handler calls getCart after the delay, which only re-enables clicks.
        new Handler().postDelayed(() -> getCart(), 500);
    }

    private void getCart() {
        isClickEnabled=true;
    }

    /**
     * Returns the last applied rows, or null before any result has been applied.
     */
    public List<AdapterItem> fetchDeliveryTime() {
        return items;
    }

}
