/*
 * Restores a saved cart into the shared MenuSingleton state while acting as a menu presenter.
 * onCreate resets MenuSingleton and registers this object as a listener. selectMenuInfo locks the
 * cart, then either adopts and loads the given menu or reports a restaurant conflict. CartLoadTask
 * reads the saved cart in the background, keeps it only if it passes deliverCart's checks, and
 * rebuilds the cart state when a menu is already held.
 */
package com.library.zomato.ordering.nitro.home.cart;

import android.os.AsyncTask;
import android.os.Bundle;

import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.OrderMenuPresenter;
import com.library.zomato.ordering.nitro.menu.orderingmenu.OrderingMenuView;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.util.ArrayList;
import java.util.List;

public class CartRestorer extends OrderMenuPresenter {

    /**
     * Set only by CartLoadTask when a saved cart passes its checks; while null, the menu loads
     * without a prior order.
     */
    private SavedCart savedCart;
    /**
     * The menu adopted by the first selectMenuInfo call; kept until discardSavedCart clears it.
     */
    private ZMenuInfo menuInfo;
    private CartLoadTask loadTask;

    public CartRestorer(OrderingMenuView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Shared state is cleared before this object registers, the same order discardSavedCart
        // uses.
        MenuSingleton.getInstance().resetInstance();
        this.savedState = savedInstanceState;
        MenuSingleton.getInstance().addListener(this);
        this.orderSdk = OrderSDK.getInstance();
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Locks the cart on every call. The first call keeps the menu, builds the cart state and
     * proceeds. Later calls keep the first menu and compare restaurant ids: with held id 10 and
     * given id 12, onConflict gets the held menu, while 10 and 10 just proceed without reloading.
     */
    public void selectMenuInfo(ZMenuInfo menuInfo, boolean isReStart, RestoreListener callback) {
        MenuSingleton.getInstance().setCartLocked(true);
        if (this.menuInfo == null) {
            this.menuInfo = menuInfo;
            buildFabList();
            callback.onProceed();
            return;
        }
        if (this.menuInfo.getRestaurant().getId() != menuInfo.getRestaurant().getId()) {
            callback.onConflict(this.menuInfo);
        } else {
            callback.onProceed();
        }
    }

    public void fetchDeliveryFlag() {
        // Passes the current cart's dish count to canShowTip and drops the saved cart when it
        // returns false.
        if (!canShowTip(MenuSingleton.getInstance().getCart().getDishes().size())) {
            discardSavedCart();
        }
    }

    /**
     * Resets the shared menu state, re-registers as listener and drops the saved cart and menu.
     */
    public void discardSavedCart(){
        MenuSingleton.getInstance().resetInstance();
        MenuSingleton.getInstance().addListener(this);
        OrderUtils.clearSavedCart();
        savedCart = null;
        menuInfo = null;
    }

    /**
     * Needs a non-null menuInfo; it loads that menu with the kept order, if any, then sets the
     * address and refreshes the cart.
     */
    private void buildFabList() {
        MenuSingleton.getInstance().setResId(menuInfo.getRestaurant().getId());
        MenuSingleton.getInstance().setFreeDishEligible(true);
        UserAddress userSelectedAddress = menuInfo.getUserSelectedAddress();
        if (userSelectedAddress != null) {
            // Mark the address as deliverable if the restaurant serves its subzone
            for (ZLocation zLocation : menuInfo.getDeliverySubzones()) {
                // Stops at the first matching subzone id; with no match, the address's deliverable
                // flag is left unchanged.
                if (userSelectedAddress.getDeliverySubzoneIdFromPlace() == zLocation.getId()) {
                    userSelectedAddress.setRestaurantDelivers(true);
                    break;
                }
            }
        }
        // buildHeaderData returns this presenter, so the presenter itself is passed as the header
        // data.
        MenuSingleton.getInstance().onMenuLoaded(menuInfo, savedCart == null ? null : savedCart.getOrder(), buildHeaderData());
        MenuSingleton.getInstance().setUserAddress(userSelectedAddress);
        refreshCart();
    }

    /**
     * Zeroes both the row quantity and its underlying item's quantity for each menu item row,
     * changing the items in place, and returns every item in its original order in a new list.
     */
    public List<AdapterItem> resetQuantities(List<AdapterItem> items) {
        List<AdapterItem> resetItems = new ArrayList<>();
        for (AdapterItem item : items) {
            if (item instanceof MenuPageMenuItemRvData) {
                MenuPageMenuItemRvData menuItem = (MenuPageMenuItemRvData) item;
                menuItem.setQuantity(0);
                menuItem.getData().setQuantity(0);
            }
            resetItems.add(item);
        }
        return resetItems;
    }

    private CartRestorer buildHeaderData(){
        return this;
    }

    class CartLoadTask extends AsyncTask<RestoreListener, Void, SavedCart> {

        CartRestorer owner = CartRestorer.this;
        RestoreListener callback;

        /**
         * Keeps only the first listener; calling it with no listeners throws
         * ArrayIndexOutOfBoundsException.
         */
        protected SavedCart loadSavedCart(RestoreListener... callback) {
            this.callback = callback[0];
            return OrderUtils.getSavedCart();
        }

        protected void deliverCart(SavedCart cart) {
            super.onPostExecute(cart);
            // Only restore a non-empty cart for the same restaurant saved within the last hour
            if (cart != null && ((owner.menuInfo == null) || (cart.getResId() == owner.menuInfo.getRestaurant().getId())) &&
                    cart.getOrder() != null && cart.getOrder().getDishes() != null &&
                    cart.getOrder().getDishes().size() > 0 && (System.currentTimeMillis() - cart.getTimestamp()) < 3600000L) {
                // One hour is 3600000 ms, so a cart saved 59 minutes ago is kept and one saved 61
                // minutes ago is dropped; while menuInfo is null, a cart from any restaurant
                // passes.
                owner.savedCart = cart;
            }
            // With no menu yet, building waits for the first selectMenuInfo, which then sees the
            // kept cart.
            if (owner.menuInfo != null) {
                owner.buildFabList();
            }
            // Called whether or not the cart was kept.
            callback.onProceed();
        }

        /**
         * Runs on a worker thread; onPostExecute then calls deliverCart on the main thread.
         */
        @Override
        protected SavedCart doInBackground(RestoreListener... restoreListeners) {
            return loadSavedCart(restoreListeners);
        }

        @Override
        protected void onPostExecute(SavedCart cart) {
            deliverCart(cart);
        }
    }

    /**
     * onProceed continues with the current menu; onConflict receives the menu already held when a
     * different restaurant's menu is offered.
     */
    public interface RestoreListener {
        void onProceed();

        void onConflict(ZMenuInfo menuInfo);
    }


}
