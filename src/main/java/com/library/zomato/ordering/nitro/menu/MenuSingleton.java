/*
 * Keeps one shared ordering session for a restaurant: the loaded menu, the cart (an Order of
 * dishes, tip, taxes and charges), the per-category cart lists shown on screen, the list of single
 * BOGO units, address and contact details, and flags that several screens read. loadMenu copies a
 * Bundle into fields and starts a MenuLoadTask. The loaded result goes to onMenuLoaded, which
 * resets cart state and calls applyMenuInfo to restore an earlier order, add always-shown and
 * auto-add items, and copy taxes and charges. Adding an item runs addMenuItemToCart, then
 * rebuildDishes, applyBogoAndFree, refreshCartCategories and recalculateCart in that order.
 * recalculateCart reports the item count to every registered CartListener.
 */
package com.library.zomato.ordering.nitro.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.ResponseParser;
import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.data.CalculateCartExtra;
import com.library.zomato.ordering.data.CartCategory;
import com.library.zomato.ordering.data.CartRecommendation;
import com.library.zomato.ordering.data.NonAvailableOrderItem;
import com.library.zomato.ordering.data.Order;
import com.library.zomato.ordering.data.OrderGroup;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.SpecialInstructions;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.data.ZMenu;
import com.library.zomato.ordering.data.ZMenuCategory;
import com.library.zomato.ordering.data.ZMenuCharge;
import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.data.ZMenuTax;
import com.library.zomato.ordering.data.ZOffer;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;
import com.library.zomato.ordering.nitro.menu.customisation.ComboCustomisationHost;
import com.library.zomato.ordering.nitro.menu.orderingmenu.tasks.MenuInfoLoadTask;
import com.library.zomato.ordering.nitro.payment.PaymentMethodOption;
import com.library.zomato.ordering.order.cart.BaseCartFetcher;
import com.library.zomato.ordering.utils.NumberToWords;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.ui.android.analytics.AnalyticsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;

/**
 * getPaymentType2, getWallet and setPreferred are inherited from PaymentMethodOption, so the
 * payment choice lives on the same shared object as the cart.
 */
public class MenuSingleton extends PaymentMethodOption {

    /**
     * Free dishes are recognised by OrderItem.getItemType(). The dish and bogo_dish markers, and
     * the grand_total and savings summary lines, are matched against getType() instead.
     */
    private static final String ITEM_TYPE_FREE_DISH = "free_dish";
    private static final String ITEM_TYPE_DISH = "dish";
    private static final String ITEM_TYPE_BOGO_DISH = "bogo_dish";
    private static final String ITEM_TYPE_GRAND_TOTAL = "grand_total";
    private static final String ITEM_TYPE_SAVINGS = "savings";

    /**
     * Created eagerly when the class loads. resetInstance swaps in a new object, so code that kept
     * a reference to the old one still sees the old state.
     */
    private static MenuSingleton instance = new MenuSingleton();

    private OrderSDK orderSdk = OrderSDK.getInstance();

    private ZMenuInfo menuInfo;
    private UserAddress userAddress;
    private Order availableOrder;
    /**
     * Bound to the main looper. submitOrder hands it to each BaseCartFetcher through
     * getMainHandler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the latest menu request. requestMenu replaces it with a new task on every call.
     */
    private MenuLoadTask menuLoader;
    private String authKey;
    private String type;
    private int resId;
    private boolean customisationFlagEnabled;
    private int vendorId;
    private int eventId;
    private boolean preAddress;
    /**
     * restoreFromBundle sets this to false when the bundle carries an availableOrder and to true
     * otherwise. requestMenu forwards it as checkForSavedCart.
     */
    private boolean checkForSavedCart;
    private String postbackKey;
    /**
     * Starts true on each new instance. applyMenuInfo sets it false when the restaurant is not
     * delivering now, and after that only setAllowCheckout or a fresh instance turns it back on.
     */
    private boolean allowCheckout = true;
    private String orderMode;
    /**
     * Both fields are refreshed by every restoreFromBundle. isPickup takes the bundle's is_pickup
     * value (false when missing), and isPickupEnforced is true whenever the key is present, even
     * if its value is false.
     */
    private boolean isPickup = false;
    private boolean isPickupEnforced = false;

    private ZomatoLocation savedLocation;
    private ZMenuItem autoAddItem;

    /**
     * Turns null or empty into "", so callers never get null here.
     */
    public String getSearchQuery() {
        return TextUtils.isEmpty(searchQuery) ? "" : searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * restoreFromBundle clears this to "" on every load, so a search never carries over to a newly
     * opened menu.
     */
    private String searchQuery;

    private ZMenuItem selectedCustomizationItem;

    private String deliveryAlias;
    private String userPhone;
    private String userPhoneCountryCode;
    private int userPhoneCountryId;
    private boolean phoneVerified;

    private boolean cartLocked;
    private RunnrTip runnrTip;
    private boolean promoApplied;
    private String orderDate;
    private String orderTime;
    private ImageProperties restaurantImage;

    /**
     * When set, recalculateCart leaves treats free dishes out of the item count it reports to
     * listeners.
     */
    private boolean isFreeDishEligible;

    /**
     * resetInstance copies this onto the new instance, so a customisation screen open at that
     * moment keeps its items.
     */
    MenuCustomizationActivityData customizationData;
    /**
     * addListener skips duplicates, and every notify method skips null entries, so each listener
     * is called once per event.
     */
    private ArrayList<CartListener> listeners = new ArrayList<>();
    /**
     * Holds one quantity-one entry per BOGO unit in the cart. It is kept sorted by unit cost and
     * tagged alternately dish and bogo_dish, and rebuildDishes rebuilds the BOGO lines of the cart
     * dishes from it.
     */
    ArrayList<OrderItem> bogoItems = new ArrayList<>();
    ArrayList<OrderItem> pendingItems = new ArrayList<>();
    /**
     * Holds the cart lines grouped for display. The methods here add clones of the same lines that
     * go into getCart().getDishes(), so quantities are changed in both places.
     */
    private List<CartCategory> cartCategories;

    /**
     * Returns the value stored by the last computeSavings call, or 0.0 if it has never run.
     */
    public double getSavingsTotal() {
        return savingsTotal;
    }

    private double savingsTotal = 0.0;

    /**
     * Package-private twin of getMenuInfo. updateRecommendations and applyMenuInfo read the menu
     * through it.
     */
    ZMenuInfo getCurrentMenuInfo() {
        return menuInfo;
    }

    public List<CartCategory> getCartCategoriesList() {
        return getCartCategories();
    }

    /**
     * Delegates the conversion to OrderUtils.toOrderItem. addMenuItemToCart passes isCustom
     * through here, and applyMenuInfo passes true only to read the item type.
     */
    public OrderItem toOrderItem(ZMenuItem item, boolean isCartItem) {
        return OrderUtils.toOrderItem(item, isCartItem);
    }

    private String addressLabel;
    private boolean defaultTipTracked;
    private boolean autoZCreditTracked;
    /**
     * Both start as "". resetInstance also clears them, and pageSource is sent with the
     * routed-order analytics event in applyMenuInfo.
     */
    private String pageSource = "";
    private String trackingId = "";
    private SpecialInstructions specialInstructions;
    /**
     * Both fields are only written by setGrandTotalFromItems, from the first line of type
     * grand_total.
     */
    double grandTotal = 0.0;
    String displayCost = "";
    /**
     * applyMenuInfo resets this to true on each load. rebuildCartCategories sets it to false when
     * it restores an earlier order into the cart.
     */
    boolean showAllItems = true;
    /**
     * resetPairCount starts the counter at 1, not 0.
     */
    private int pairCount;
    /**
     * Points to the single tip line in the cart's tip list. getTipAmount reads it, and clearTip
     * sets it to null.
     */
    private OrderItem tipItem;
    List<CalculateCartExtra> cartExtras;
    private boolean updating = false;
    /**
     * Filled from the bundle's postback_params in restoreFromBundle and replaced by the menu's
     * post-back params in onMenuLoaded.
     */
    private String promoCode;
    private String bannerText;
    /**
     * Stored by loadMenu. notifyBogoToast and the plan auto-add path in addMenuItemToCart show
     * their toasts through it.
     */
    private MenuCallback menuCallback;
    /**
     * applyMenuInfo stores the veg-filter preference in firstOrder and the egg-filter preference
     * in repeatOrder.
     */
    private boolean firstOrder;
    private boolean repeatOrder;

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public boolean isFreeDishEligible() {
        return isFreeDishEligible;
    }

    public void setFreeDishEligible(boolean freeDishEligible) {
        isFreeDishEligible = freeDishEligible;
    }

    public boolean isFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(boolean firstOrder) {
        this.firstOrder = firstOrder;
    }

    public boolean isRepeatOrder() {
        return repeatOrder;
    }

    /**
     * Whether a menu item's own show_customisation flag says if it can be customised; when off,
     * an item is customisable when it has groups.
     */
    public boolean isCustomisationFlagEnabled() {
        return customisationFlagEnabled;
    }

    public void setRepeatOrder(boolean repeatOrder) {
        this.repeatOrder = repeatOrder;
    }

    /**
     * Walks menus, then categories, then items, and returns the first item flagged as a treats
     * free dish, or null. menuInfo must already be loaded, because it is not null-checked here.
     */
    public ZMenuItem getFreeDishItem() {
        for (ZMenu menu : menuInfo.getMenus()) {
            for (ZMenuCategory category : menu.getCategories()) {
                for (ZMenuItem item : category.getItems()) {
                    if (item.isTreatsFreeDish()) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sorts the BOGO list by unit cost using OrderUtils.clampedDifference. markBogoDishTypes
     * depends on this order, because it pairs neighbouring entries.
     */
    public void sortBogoItems() {

        Collections.sort(getBogoItems(), (oi1, oi2) -> OrderUtils.clampedDifference(oi1.getUnit_cost(), oi2.getUnit_cost()));

    }

    /**
     * For each BOGO-active line in the cart categories, counts the bogo_dish entries in bogoItems
     * with the same selection and treats that many units as free. Example: a dish at 200 with
     * quantity 3 has three entries tagged dish, bogo_dish, dish, so one unit is free and its cost
     * after BOGO is 200 × (3 − 1) = 400.
     */
    public void applyBogoToCart(){
        if (!ListUtils.isEmpty(getCartCategories())) {
            for (CartCategory category : getCartCategories()) {
                if (category != null && !ListUtils.isEmpty(category.getOrderItems())) {
                    for (OrderItem item : category.getOrderItems()) {
                        if (item.isBogoActive()) {
                            int bogoItemsMatched = 0;
                            if (getBogoItems()!=null) {
                                bogoItemsMatched = countBogoDishes(item, getBogoItems());
                            }
                            item.setQuantityCalculatedFreeAfterBogo(bogoItemsMatched);
                            item.setCostAfterApplyingBogo(item.getUnit_cost()*(item.getQuantity()-bogoItemsMatched));
                        }
                    }
                }
            }
        }
    }

    /**
     * For each line whose item type is free_dish, works out how many units are free among the
     * lines of that same category and stores cost = unit cost × (quantity − free units).
     * recalculateCart later reads that stored cost.
     */
    void applyFreeDishToCart() {
        if (!ListUtils.isEmpty(getCartCategories())) {
            for (CartCategory category : getCartCategories()) {
                if (category != null && !ListUtils.isEmpty(category.getOrderItems())) {
                    for (OrderItem item : category.getOrderItems()) {
                        if (ITEM_TYPE_FREE_DISH.equals(item.getItemType())) {
                            int quantityCalculatedFree = countFreeDishQuantity(item, category.getOrderItems());
                            item.setQuantityCalculatedFree(quantityCalculatedFree);
                            item.setCostAfterFree(item.getUnit_cost() * (item.getQuantity() - quantityCalculatedFree));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares one free allowance among all lines of the same dish id. Lines are ordered by price,
     * and each line gets what is left after the quantities of the lines before it. Example with an
     * allowance of 2: a plain line at 100 with quantity 1 gets min(1, 2) = 1. A customised line at
     * 150 with quantity 3 gets min(3, 2 − 1) = 1, so it costs 150 × 2 = 300.
     */
    private int countFreeDishQuantity(OrderItem freeDishItem, List<OrderItem> orderItems) {

        List<OrderItem> duplicateList = new ArrayList<OrderItem>();
        for (OrderItem item : orderItems) {
            if (item.getItem_id().equals(freeDishItem.getItem_id())) {
                duplicateList.add(item);
            }
        }

        // Cheapest first, so earlier (cheaper) lines of the same dish use up the free allowance
        // before later ones.
        Collections.sort(duplicateList, (oi1, oi2) -> Double.compare(oi1.getUnit_cost(), oi2.getUnit_cost()));

        int q = 0;
        for (OrderItem anItem : duplicateList) {
            // Matches by reference, not by equals. If the line is not found in the list, the
            // fallback below gives it the whole allowance, capped at its quantity.
            if (freeDishItem == anItem) {
                if (freeDishItem.getFreedishQuantity() - q > 0) {
                    return Math.min(freeDishItem.getQuantity(), freeDishItem.getFreedishQuantity() - q);
                } else {
                    return 0;
                }
            } else {
                q += anItem.getQuantity();
            }
        }
        return Math.min(freeDishItem.getFreedishQuantity(), freeDishItem.getQuantity());
    }

    /**
     * Counts only entries with the same selection that are tagged bogo_dish. Entries tagged dish
     * are the paid half of each pair and are not counted.
     */
    private int countBogoDishes(OrderItem bogoItem, ArrayList<OrderItem> bogoItems) {
        int bogoItemsMatchInOrder = 0;
        for (OrderItem itemInBogo : bogoItems) {
            if (isSameItem(itemInBogo, bogoItem)) {
                if (!TextUtils.isEmpty(itemInBogo.getType()) && itemInBogo.getType().equals(ITEM_TYPE_BOGO_DISH)) {
                    bogoItemsMatchInOrder++;
                }
            }
        }
        return bogoItemsMatchInOrder;
    }

    /**
     * Keeps every non-BOGO dish as it is and drops all BOGO-active lines. It then rebuilds those
     * lines from bogoItems: each entry adds one unit to a matching rebuilt line, or becomes a
     * quantity-one clone. Example: three entries of the same burger become one line with quantity
     * 3. The BOGO costs on these lines must then be recomputed by applyBogoToDishes.
     */
    public void rebuildDishes() {
        ArrayList<OrderItem> cartItems = new ArrayList<>();
        if (getCart() != null) {
            ArrayList<OrderItem> cartDishes = getCart().getDishes();
            if (cartDishes != null) {
                for (OrderItem item : cartDishes) {
                    if (!item.isBogoActive()) {
                        cartItems.add(item);
                    }
                }
            }
        }

        // This local shadows the field but refers to the same list returned by the getter.
        ArrayList<OrderItem> bogoItems = getBogoItems();

        for (OrderItem bogoMenuItem : bogoItems) {
            boolean isMatchFound = false;
            for (OrderItem cartItem : cartItems) {
                if (isSameItem(bogoMenuItem, cartItem)) {
                    cartItem.setQuantity(cartItem.getQuantity() + 1);
                    isMatchFound = true;
                    break;
                }
            }
            if (!isMatchFound) {
                OrderItem matchedCartItemFromBogo = (OrderItem) bogoMenuItem.clone();
                matchedCartItemFromBogo.setQuantity(1);
                cartItems.add(matchedCartItemFromBogo);
            }
        }

        getCart().setDishes(cartItems);

    }

    /**
     * Tags the sorted list alternately dish and bogo_dish, so the second entry of each
     * neighbouring pair is the free one. Example: five entries become dish, bogo_dish, dish,
     * bogo_dish, dish, which gives two free units and leaves one unpaired.
     */
    public void markBogoDishTypes() {

        boolean isFirstItemInPairAndTypeSet = false;
        for (OrderItem item : getBogoItems()) {
            if (!isFirstItemInPairAndTypeSet) {
                item.setType(ITEM_TYPE_DISH);
                isFirstItemInPairAndTypeSet = true;
            } else {
                item.setType(ITEM_TYPE_BOGO_DISH);
                isFirstItemInPairAndTypeSet = false;
            }
        }

    }

    /**
     * Only BOGO-active items are added. After adding, the list is re-sorted and re-tagged so the
     * pairs stay correct. Callers pass a quantity-one clone for each unit. The toast text is
     * returned only when asked for; otherwise the result is "".
     */
    public String addBogoItem(OrderItem item, final boolean isActionToBeShown) {
        if (getBogoItems() == null) {
            getInstance().setBogoItems(new ArrayList<OrderItem>());
        }
        if (item.isBogoActive()) {
            getBogoItems().add(item);
            sortBogoItems();
            markBogoDishTypes();
            if (isActionToBeShown) {
                return getBogoToastMessage();
            }
        }
        return "";
    }

    /**
     * Drops every BOGO entry with the item's id, whatever its customisation. Returns at once for a
     * null item.
     */
    public void removeUnavailableItem(NonAvailableOrderItem item) {
        if (item == null) {
            return;
        }
        if (getBogoItems() == null) {
            getInstance().setBogoItems(new ArrayList<OrderItem>());
        }
        Iterator<OrderItem> iterator = getBogoItems().iterator();
        while (iterator.hasNext()) {
            OrderItem itemInBogo = iterator.next();
            if (itemInBogo.getItem_id().equals(item.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * An even entry count means a pair has just been completed. The toast then names the number of
     * pairs (entries ÷ 2) in words, with the first letter upper-cased, and picks a random
     * exclamation. An odd count means a pair has just been started and uses the fixed first-item
     * text.
     */
    public String getBogoToastMessage() {
        if (getBogoItems() != null) {
            String toastMessage;
            if ((getBogoItems().size()) % 2 == 0) {
                Random random = new Random();
                int randomNumber = random.nextInt(getBogoToastTexts().length);
                String sweetxpressionOfJoy;
                if (randomNumber < getBogoToastTexts().length) {
                    sweetxpressionOfJoy = getBogoToastTexts()[randomNumber];
                } else {
                    sweetxpressionOfJoy = "Superb!";
                }
                String numberString = NumberToWords.convert((getBogoItems().size()) / 2);
                if (numberString.length() > 1) {
                    numberString = numberString.substring(0, 1).toUpperCase() + numberString.substring(1);
                }

                // Exactly one pair uses the single-pair string. Two or more pairs use the plural
                // string, with the same two format arguments.
                if (((getBogoItems().size()) / 2) == 1) {
                    //Single BOGO pair.
                    toastMessage = String.format(ResourceUtils.getString(R.string.bogo_toast_on_bogo_completing_bogo_pair),
                            sweetxpressionOfJoy, numberString);
                } else {
                    //Multiple BOGO in the same order.
                    toastMessage = String.format(ResourceUtils.getString(R.string.bogo_toast_on_bogo_completing_multiple_bogo_pairs),
                            sweetxpressionOfJoy, numberString);
                }
            } else {
                toastMessage = ResourceUtils.getString(R.string.first_bogo_item_added_toast);
            }
            return toastMessage;
        }
        return "";
    }

    /**
     * Removes only the first entry with a matching selection, which is one unit. The break is
     * needed because removing inside a for-each loop and then continuing would throw
     * ConcurrentModificationException.
     */
    public void removeBogoItem(OrderItem item) {
        for (OrderItem itemInBogo : getBogoItems()) {
            if (isSameItem(itemInBogo, item)) {
                getBogoItems().remove(itemInBogo);
                break;
            }
        }
    }

    /**
     * Every match between lines in this class goes through OrderUtils.isSameSelection: merging
     * duplicates, finding cart lines, BOGO counting and containsDish.
     */
    public boolean isSameItem(OrderItem item1, OrderItem item2) {
        return OrderUtils.isSameSelection(item1, item2);
    }

    public String[] getBogoToastTexts() {
        return bogoToastTexts;
    }

    /**
     * Built from string resources when the instance is created, including the static instance at
     * class load, so ResourceUtils must be usable by then.
     */
    public String[] bogoToastTexts = {ResourceUtils.getString(R.string.bogo_sweet),
            ResourceUtils.getString(R.string.bogo_super),
            ResourceUtils.getString(R.string.bogo_woohoo),
            ResourceUtils.getString(R.string.bogo_awesome),
            ResourceUtils.getString(R.string.bogo_congrats)};

    public ArrayList<OrderItem> getBogoItems() {
        return bogoItems;
    }

    public void setBogoItems(ArrayList<OrderItem> bogoItems) {
        this.bogoItems = bogoItems;
    }

    // newQuantity: 1 adds, 0 removes, any other value only looks the item up
    public boolean updateCartItemQuantity(final OrderItem item, int newQuantity, int quantityOfItemToBeUpdated, boolean isCustom) {
        if (getCartCategories() == null) {
            // Categories are null here, so this call does nothing, and the method reports that no
            // line was found.
            getInstance().clearCartCategories();
            return false;
        } else {
            if (isCustom) {
                quantityOfItemToBeUpdated = 1;
            }
            for (CartCategory category : getCartCategories()) {
                List<OrderItem> items = category.getOrderItems();
                for (OrderItem it : items) {
                    if (isSameItem(it, item)) {
                        if (newQuantity == 1) {
                            it.setQuantity(it.getQuantity() + quantityOfItemToBeUpdated);
                        } else if (newQuantity == 0) {
                            if (it.getQuantity() <= 1 || (it.getQuantity() - quantityOfItemToBeUpdated <= 0)) {
                                it.setQuantity(0);
                                if (!it.isAlways_show_on_checkout() || ITEM_TYPE_FREE_DISH.equals(it.getItemType())) {
                                    items.remove(it);
                                }
                            } else {
                                it.setQuantity(it.getQuantity() - quantityOfItemToBeUpdated);
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Applies the same add and remove rules as updateCartItemQuantity, but to the flat dish list
     * of the cart. addMenuItemToCart calls both methods so the two lists stay equal.
     */
    public boolean updateDishQuantity(final OrderItem item, int newQuantity, int quantityOfItemToBeUpdated, boolean isCustom) {
        if (isCustom) {
            quantityOfItemToBeUpdated = 1;
        }
        for (OrderItem it : getCart().getDishes()) {
            if (isSameItem(it, item)) {
                if (newQuantity == 1) {
                    it.setQuantity(it.getQuantity() + quantityOfItemToBeUpdated);
                } else if (newQuantity == 0) {
                    if (it.getQuantity() <= 1 || (it.getQuantity() - quantityOfItemToBeUpdated <= 0)) {
                        it.setQuantity(0);
                        if (!it.isAlways_show_on_checkout() || ITEM_TYPE_FREE_DISH.equals(it.getItemType())) {
                            getCart().getDishes().remove(it);
                        }
                    } else {
                        it.setQuantity(it.getQuantity() - quantityOfItemToBeUpdated);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Does the same BOGO costing as applyBogoToCart for the flat dish list. recalculateCart totals
     * the cost after BOGO from this list.
     */
    public void applyBogoToDishes() {
        if (getCart() != null && getCart().getDishes() != null) {
            for (OrderItem item : getCart().getDishes()) {
                if (item.isBogoActive()) {
                    int bogoItemsMatched = 0;
                    if (getBogoItems()!=null) {
                        bogoItemsMatched = countBogoDishes(item, getBogoItems());
                    }
                    item.setQuantityCalculatedFreeAfterBogo(bogoItemsMatched);
                    item.setCostAfterApplyingBogo(item.getUnit_cost()*(item.getQuantity()-bogoItemsMatched));
                }
            }
        }
    }

    /**
     * Shares the free allowance across the whole dish list, whereas applyFreeDishToCart shares it
     * only within one category.
     */
    public void applyFreeDishToDishes() {
        if (getCart() != null && getCart().getDishes() != null) {
            for (OrderItem item : getCart().getDishes()) {
                if (ITEM_TYPE_FREE_DISH.equals(item.getItemType())) {
                    int quantityCalculatedFree = countFreeDishQuantity(item, getCart().getDishes());
                    item.setQuantityCalculatedFree(quantityCalculatedFree);
                    item.setCostAfterFree(item.getUnit_cost() * (item.getQuantity() - quantityCalculatedFree));
                }
            }
        }
    }

    /**
     * The same dish can appear in several menus or categories, so every copy with the id gets the
     * new quantity, not just the first.
     */
    public void syncMenuItemQuantity(ZMenuItem updatedItem) {

        if (getMenuInfo() == null || getMenuInfo().getMenus() == null) {
            return;
        }

        for (ZMenu menu : getMenuInfo().getMenus()) {
            for (ZMenuCategory category : menu.getCategories()) {
                for (ZMenuItem item : category.getItems()) {
                    if (item.getId().equals(updatedItem.getId())) {
                        item.setQuantity(updatedItem.getQuantity());
                    }
                }
            }
        }
    }

    /**
     * Creates the list again if it was nulled, and uses contains, so adding the same listener
     * twice has no effect.
     */
    public void addListener(CartListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeListener(CartListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Passes the item count that recalculateCart computed on to every listener.
     */
    public void updateStatus(final int newCount) {

        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        for (CartListener listener : listeners) {
            if (listener != null) {
                listener.onCartCountChanged(newCount);
            }
        }
    }

    /**
     * The int goes to the listener's adapterPosition parameter. rebuildCartCategories passes 2 for
     * each whole line, and refreshCartCategoriesOrderSync passes 1 once per unit.
     */
    public void notifyItemChanged(OrderItem item, int direction) {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        for (CartListener listener : listeners) {
            if (listener != null) {
                listener.onItemQuantityChanged(item, direction);
            }
        }
    }

    public void notifyRequest(RequestListener requestListener) {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        for (CartListener listener : listeners) {
            if (listener != null) {
                listener.onRequestChanged(requestListener);
            }
        }
    }

    public void notifyUnavailableItem(NonAvailableOrderItem item) {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        for (CartListener listener : listeners) {
            if (listener != null) {
                listener.onItemUnavailable(item);
            }
        }
    }

    /**
     * Private, so getInstance and resetInstance are the only ways to get an object. Each new
     * object starts with no listeners and no customisation host.
     */
    private MenuSingleton() {
        if (listeners == null) {
            listeners = new ArrayList<>();
            customizationCallback = null;
        } else {
            listeners.clear();
            customizationCallback = null;
        }
    }

    /**
     * Returns whichever object is current. Code that calls this after resetInstance gets the new
     * object.
     */
    public static MenuSingleton getInstance() {
        return instance;
    }

    public ZMenuInfo getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(ZMenuInfo menuInfo) {
        this.menuInfo = menuInfo;
    }

    public Order getAvailableOrder() {
        return availableOrder;
    }

    public void setAvailableOrder(Order availableOrder) {
        this.availableOrder = availableOrder;
    }

    /**
     * Null until a menu has loaded, unless it is set from outside. Callers such as recalculateCart
     * check for null, but the always-shown branch of addMenuItemToCart reads its size directly.
     */
    public List<CartCategory> getCartCategories() {
        return cartCategories;
    }

    public void setCartCategories(List<CartCategory> cartCategories) {
        this.cartCategories = cartCategories;
    }

    /**
     * Empties the existing list in place, so everyone holding that list sees it empty. It does
     * nothing when the list is null.
     */
    public void clearCartCategories() {
        if (cartCategories != null) {
            cartCategories.clear();
        }
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * Only ever assigned a new Order, here and in onMenuLoaded, so getCart does not return null.
     */
    private Order cart = new Order();

    public Order getCart() {
        return cart;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Uses the menu's city when it is positive. Otherwise, for example before a menu loads, it
     * falls back to the city from LocationKit.
     */
    public int getCityId() {
        if (menuInfo != null && menuInfo.getCityId() > 0) {
            return menuInfo.getCityId();
        } else {
            return LocationKit.Companion.getCityId();
        }
    }

    /**
     * Adds the order fields to the form body using the inherited payment type, and the wallet
     * type, or "" when no wallet is chosen.
     */
    public void appendOrderParams(Bundle params, FormBody.Builder builder) {
        OrderEvents.makeOrder(params, builder, getPaymentType2(),
                getWallet() == null ? "" : getWallet().getmWalletType());
    }

    /**
     * Swaps in a fresh instance and carries over only the customisation data. The new instance
     * already starts with empty page source and tracking id; the two setters below clear them on
     * the object this method was called on.
     */
    public void resetInstance() {
        MenuCustomizationActivityData customizationData = getCustomizationData();
        instance = new MenuSingleton();
        instance.setCustomizationData(customizationData);
        setPageSource("");
        setTrackingId("");
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setPreAddress(boolean preAddress) {
        this.preAddress = preAddress;
    }

    public boolean isCheckForSavedCart() {
        return checkForSavedCart;
    }

    public void setCheckForSavedCart(boolean checkForSavedCart) {
        this.checkForSavedCart = checkForSavedCart;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getPostbackKey() {
        return postbackKey;
    }

    public void setPostbackKey(String postbackKey) {
        this.postbackKey = postbackKey;
    }

    public boolean isAllowCheckout() {
        return allowCheckout;
    }

    public void setAllowCheckout(boolean allowCheckout) {
        this.allowCheckout = allowCheckout;
    }

    public ZomatoLocation getSavedLocation() {
        return savedLocation;
    }

    public void setSavedLocation(ZomatoLocation savedLocation) {
        this.savedLocation = savedLocation;
    }

    public ZMenuItem getAutoAddItem() {
        return autoAddItem;
    }

    public void setAutoAddItem(ZMenuItem autoAddItem) {
        this.autoAddItem = autoAddItem;
    }

    public ZMenuItem getSelectedCustomizationItem() {
        return selectedCustomizationItem;
    }

    public void setSelectedCustomizationItem(ZMenuItem selectedCustomizationItem) {
        this.selectedCustomizationItem = selectedCustomizationItem;
    }

    /**
     * Sends the form to url through a one-off BaseCartFetcher, which gets its handler from
     * mainHandler. A loaded cart and its postback URL go to cartCallback when it is non-null.
     * Nothing is done when the request starts.
     */
    public void submitOrder(final FormBody.Builder params, final String url, final CalculateCallback cartCallback) {
        new BaseCartFetcher() {

            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onCartLoaded(CalculateCart cart, String postbackUrl) {
                if (cartCallback != null) {
                    cartCallback.onSuccess(cart, postbackUrl);
                }
            }

            @Override
            protected android.os.Handler getMainHandler() {
                return mainHandler;
            }
        }.requestCart(params, url);
    }

    public interface CalculateCallback {

        void onSuccess(CalculateCart cart, String postbackURl);

        void onError();
    }

    /**
     * Counts as subscribed when the menu says the user is subscribed, or when a plan item with
     * positive quantity is in the cart. So adding a plan makes treats free-dish pricing apply at
     * once.
     */
    public boolean hasTreatsSubscription() {
        return (menuInfo != null && menuInfo.isTreatsUserSubscribed()) || hasPlanItem();
    }

    public boolean hasPlanItem(){
        if(getCart() == null || getCart().getDishes() == null){
            return false;
        }
        for(OrderItem item : getCart().getDishes()){
            if(item.isPlanItem() && (item.getQuantity() > 0)){
                return true;
            }
        }
        return false;
    }

    /**
     * Applies sumDiscounts to the cart dishes of the current instance, so it fails if the dish
     * list is null.
     */
    public double getDishesDiscountTotal()
    {
        return sumDiscounts(getInstance().getCart().getDishes());
    }

    /**
     * Returns the first plan line with positive quantity, the same test hasPlanItem uses, or null.
     */
    public OrderItem getPlanItem(){
        if(getCart() == null || getCart().getDishes() == null){
            return null;
        }
        for(OrderItem item : getCart().getDishes()){
            if(item.isPlanItem() && (item.getQuantity() > 0)){
                return item;
            }
        }
        return null;
    }

    public void notifyItemUpdated(OrderItem updatedItem, int adapterPosition) {
        notifyItemChanged(updatedItem,adapterPosition);
    }

    public interface CartListener {
        void onCartCountChanged(int count);

        void onItemQuantityChanged(OrderItem updatedItem, int adapterPosition);

        void onRequestChanged(RequestListener requestListener);

        void onItemUnavailable(NonAvailableOrderItem item);

        void onCartRefreshed();
    }

    public interface RequestListener {
        void onRequestStart();

        void onRequestEnd();

    }

    /**
     * Totals the cart after BOGO and free-dish costs have been set on the dishes. It drops spent
     * lines, writes the new subtotal into the first subtotal2 line, and reports the item count to
     * listeners. It must run after applyBogoAndFree, because it reads their stored costs instead
     * of recomputing them.
     */
    public void recalculateCart() {

        ArrayList<OrderItem> itemsToRemove = new ArrayList<>();
        ArrayList<OrderItem> originalItems = new ArrayList<OrderItem>();

        // Collects every always-shown customisable line whose item id occurs more than once among
        // the dishes. Each such line finds at least two matches, so all of them are collected, and
        // the ones at zero quantity are removed below.
        for (OrderItem customizableItem : getCart().getDishes()) {
            int count = 0;
            if (customizableItem.isAlways_show_on_checkout() && isCustomizable(customizableItem)) {
                for (OrderItem item : getCart().getDishes()) {
                    if (item.getItem_id().equals(customizableItem.getItem_id())) {
                        count++;
                        if (count > 1) {
                            itemsToRemove.add(customizableItem);
                            break;
                        }
                    }
                }
            }
        }

        int totalQuantity = 0;
        double newTotal = 0.0;
        for (int i = 0; i < getCart().getDishes().size(); i++) {
            OrderItem item = getCart().getDishes().get(i);
            // When isFreeDishEligible is set, treats free dishes still add to the total but are
            // left out of the count.
            if (!isFreeDishEligible() || !item.isTreatsFreeDish()) {
                totalQuantity = totalQuantity + item.getQuantity();
            }
            if (item.isBogoActive()) {
                //If item is BOGO Active
                newTotal += item.getCostAfterApplyingBogo();
            } else if (item.isTreatsFreeDish() && hasTreatsSubscription()) {
                //If item is Free Dish and treats subscription is purchased.
                if (item.getQuantity() > 1 && item.getQuantity() > 1) {
                    // With a subscription, the first unit of a treats free dish is free. Example:
                    // unit 120 and quantity 3 add 120 × 2 = 240, while a single unit adds nothing.
                    newTotal += item.getUnit_cost() * (item.getQuantity() - 1);
                }
            } else if (ITEM_TYPE_FREE_DISH.equals(item.getItemType())) {
                //If item is Free Dish with quantity free
                newTotal += item.getCostAfterFree();
            } else {
                newTotal += item.getTotal_cost();
            }

            // A line with quantity below 1 is dropped, from the dishes and from any category
            // holding it, if it is a collected duplicate, is not always shown, or is a free dish.
            // Always-shown lines otherwise stay at zero so the checkout can still offer them.
            if ((item.isPresentInThisList(itemsToRemove) || !item.isAlways_show_on_checkout() || ITEM_TYPE_FREE_DISH.equals(item.getItemType())) &&
                    item.getQuantity() < 1) {
                originalItems.add(item);
                if (getCartCategories() != null)
                    for (CartCategory category : getCartCategories()) {
                        if (category.getOrderItems() != null) {
                            if (category.containsOrderItem(item)) {
                                category.getOrderItems().remove(item);
                            }
                        }
                    }
                continue;
            }

        }

        // Removal waits until after the index loop so the indexes stay valid while the loop runs.
        if (originalItems.size() > 0)
            getCart().getDishes().removeAll(originalItems);


        // Writes the computed subtotal only when a first subtotal line exists. getSubtotal reads
        // it back from there.
        if (getCart().getSubtotal2() != null && getCart().getSubtotal2().size() > 0) {
            if (getCart().getSubtotal2().get(0) != null) {
                getCart().getSubtotal2().get(0).setTotal_cost(newTotal);
                getCart().getSubtotal2().get(0).setUnit_cost(newTotal);
            }
        }

        updateStatus(totalQuantity);

    }

    public double getGrandTotal() {
        return grandTotal;
    }

    /**
     * Takes the first line of type grand_total. When the list is null or has no such line, the
     * previous total and display cost are kept.
     */
    public void setGrandTotalFromItems(ArrayList<OrderItem> subtotal) {
        if (subtotal != null) {
            for (OrderItem item : subtotal) {
                if (!TextUtils.isEmpty(item.getType()) && item.getType().equals(ITEM_TYPE_GRAND_TOTAL)) {
                    grandTotal = item.getTotal_cost();
                    displayCost = item.getDisplay_cost();
                    break;
                }
            }
        }
    }

    public String getDisplayCost(){
        return displayCost;
    }

    public HashMap<Integer, Boolean> getCustomizationStates() {
        return customizationStates;
    }

    /**
     * Creates the map again if it is null, then stores or overwrites the state for that key.
     */
    public void putCustomizationState(int key, boolean state) {
        if (customizationStates == null) {
            customizationStates = new HashMap<>();
        }
        customizationStates.put(key, state);
    }

    private HashMap<Integer, Boolean> customizationStates = new HashMap<>();

    public List<CalculateCartExtra> getCartExtras() {
        return cartExtras;
    }

    public void setCartExtras(List<CalculateCartExtra> cartExtras) {
        this.cartExtras = cartExtras;
    }

    /**
     * Saves the cart to persistent storage only while it holds something worth keeping; otherwise
     * it clears the saved cart for this restaurant. Nothing happens while the cart is locked, and
     * a pre-address session always clears.
     */
    public void updateSavedCart() {

        if (isCartLocked()) return;

        if (getCart() != null && !ListUtils.isEmpty(getCart().getDishes()) && !instance.isPreAddress()) {

            // check free dish
            boolean shouldSave = false;
            ArrayList<OrderItem> dishes = getCart().getDishes();
            // A free_dish line counts as worth saving once the user has more units than are free.
            for (OrderItem dish : dishes) {
                if (ITEM_TYPE_FREE_DISH.equals(dish.getItemType())) {
                    if (dish.getQuantity() > 0 && dish.getQuantity() > dish.getQuantityCalculatedFree()) {
                        shouldSave = true;
                        break;
                    }
                }
            }

            if (!shouldSave) {
                for (OrderItem dish : dishes) {
                    // Any other line counts when it has quantity, is not the single free unit of a
                    // subscribed treats dish, and is not auto-added; an auto-added line counts
                    // only above quantity 1. Example: a cart holding only an auto-added item with
                    // quantity 1 is not saved, so any saved cart is cleared.
                    if ((dish.getQuantity() > 0 && (!hasTreatsSubscription() || !dish.isTreatsFreeDish() || dish.getQuantity() != 1) && !dish.isAutoAdd) ||
                            (dish.isAutoAdd && dish.getQuantity() > 1)) {
                        if (!ITEM_TYPE_FREE_DISH.equals(dish.getItemType())) {
                            shouldSave = true;
                            break;
                        }
                    }
                }
            }

            if (shouldSave) {
                SavedCart savedCart = new SavedCart();
                // Needs a loaded menu with a restaurant. Only the restaurant's id, name and
                // thumbnail are saved with the order.
                Restaurant restaurant = getMenuInfo().getRestaurant();
                savedCart.setResId(restaurant.getId());
                savedCart.setResName(restaurant.getName());
                savedCart.setResThumbImage(restaurant.getThumbimage());
                savedCart.setOrder(getCart());
                // The address is saved only when it has a positive id. A bare or unsaved address
                // is left out.
                if (getUserAddress() != null && getUserAddress().getId() > 0) {
                    savedCart.setUserAddress(getUserAddress());
                }
                savedCart.setPickup(isPickupFlow());
                savedCart.setTimestamp(System.currentTimeMillis());
                savedCart.setDefaultTipTracked(isDefaultTipTracked());
                savedCart.setAutoZCreditTracked(isAutoZCreditTracked());
                OrderUtils.saveCart(savedCart);
            } else {
                clearSavedCart();
            }
        } else {
            clearSavedCart();
        }
    }

    /**
     * Clears the saved cart only when it belongs to the loaded restaurant, so a cart saved for
     * another restaurant survives. A loaded menu is required.
     */
    public void clearSavedCart() {
        SavedCart savedCart = OrderUtils.getSavedCart();
        if (savedCart != null && savedCart.getResId() == getMenuInfo().getRestaurant().getId()) {
            OrderUtils.clearSavedCart();
        }
    }

    /**
     * Returns 0 when the item is absent, 1 when all its lines have the same selection, and 2 as
     * soon as two lines differ; the count never goes above 2. The starting dupItem is never
     * compared, because the first matching line always counts.
     */
    public int countItemInCart(ZMenuItem item) {
        OrderItem dupItem = new OrderItem();
        int totalItemQuantity = 0;
        for (OrderItem orderItem : getCart().getDishes()) {
            if (orderItem.getItem_id().equals(item.getId())) {
                if (totalItemQuantity == 0 || !isSameItem(orderItem, dupItem)) {
                    totalItemQuantity += 1;
                }

                if (totalItemQuantity > 1) {
                    break;
                }

                dupItem = orderItem;
            }
        }
        return totalItemQuantity;
    }

    public void notifyCartRefreshed() {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        for (CartListener listener : listeners) {
            if (listener != null) {
                listener.onCartRefreshed();
            }
        }
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }


    public boolean isUpdating() {
        return updating;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    /**
     * Drops the stored callback, so later BOGO and auto-add toasts are not shown. The argument is
     * not compared with the stored callback.
     */
    public void clearMenuCallback(MenuCallback callback) {
        this.menuCallback = null;
    }

    public boolean isPromoApplied() {
        return promoApplied;
    }

    public void setPromoApplied(boolean promoApplied) {
        this.promoApplied = promoApplied;
    }

    /**
     * Whether the cart shows its promo section: the last cart calculation's should_show_promo_field.
     */
    private boolean promoEnabled;
    /** While set, the cart keeps its list in view during a recalculation instead of the loader. */
    private boolean loaderDisabled;
    /** Set while the ordering cart screen is open. */
    private boolean cartActive;
    /** Set when the cart screen changed the cart, so the menu it returns to can refresh. */
    private boolean cartModified;
    private boolean refreshMenu;

    public boolean isPromoEnabled() {
        return promoEnabled;
    }

    public void setPromoEnabled(boolean promoEnabled) {
        this.promoEnabled = promoEnabled;
    }

    public boolean isLoaderDisabled() {
        return loaderDisabled;
    }

    public void setLoaderDisabled(boolean loaderDisabled) {
        this.loaderDisabled = loaderDisabled;
    }

    public boolean isCartActive() {
        return cartActive;
    }

    public void setCartActive(boolean cartActive) {
        this.cartActive = cartActive;
    }

    public boolean isCartModified() {
        return cartModified;
    }

    public void setCartModified(boolean cartModified) {
        this.cartModified = cartModified;
    }

    public boolean isRefreshMenu() {
        return refreshMenu;
    }

    public void setRefreshMenu(boolean refreshMenu) {
        this.refreshMenu = refreshMenu;
    }

    public ImageProperties getRestaurantImage() {
        return restaurantImage;
    }

    public void setRestaurantImage(ImageProperties restaurantImage) {
        this.restaurantImage = restaurantImage;
    }

    /**
     * Sets the restaurant id on the recommendation and fills item prices from the current menu.
     * Null or empty recommendation lists are left untouched.
     */
    public void updateRecommendations(CartRecommendation recommendation) {
        if (recommendation != null && !ListUtils.isEmpty(recommendation.getRecommendations())) {
            recommendation.setResId(getResId());
            ResponseParser.populateItemPrices(recommendation.getRecommendations(), getCurrentMenuInfo());
        }
    }

    /**
     * True when either the chosen address or, without one, the saved location has the
     * order-location flag set to 1.
     */
    public boolean isOrderLocationSelected() {
        return (getUserAddress() != null && getUserAddress().getIsOrderLocation() == 1)
                || (getSavedLocation() != null && getSavedLocation().isOrderLocation() == 1);
    }

    /**
     * Keeps only weak references, so a pending request does not stop the screen's callback or the
     * singleton from being garbage-collected.
     */
    private static class MenuLoadTask extends MenuInfoLoadTask {
        WeakReference<MenuCallback> callbackRef;
        WeakReference<MenuSingleton> singletonRef;

        public MenuLoadTask(MenuCallback callback, MenuSingleton singleton) {
            this.callbackRef = new WeakReference<>(callback);
            this.singletonRef = new WeakReference<>(singleton);
        }

        @Override
        protected void onLoadStarted() {
            if (callbackRef.get() != null)
                callbackRef.get().onLoadStart();
        }

        @Override
        protected void onLoadFailed() {
            // Load failures report code 2, the no-data code, and not the network code.
            if (callbackRef.get() != null)
                callbackRef.get().onLoadError(2);
        }

        @Override
        protected void onMenuLoaded(ZMenuInfo menuInfo, Order order) {
            MenuSingleton menuSingleton = singletonRef.get();
            MenuCallback callback = callbackRef.get();

            // If either reference has already been collected, the result is dropped and
            // onLoadComplete is not called. Both references are cleared afterwards, so the task
            // delivers at most once.
            if (menuSingleton != null && callback != null) {
                menuSingleton.onMenuLoaded(menuInfo, order, callback);
                callback.onLoadComplete();
            }

            callbackRef = null;
            singletonRef = null;
        }
    }

    // Error codes: 1 when there is no network, 2 when there is no data
    public interface MenuCallback {
        void onLoadStart();

        void onLoadError(int errorCode);

        void showToast(String toast);

        void onLoadComplete();
    }

    /**
     * Order matters here: the callback is stored first so toasts raised during applyMenuInfo can
     * reach it, then the bundle fills the fields that requestMenu reads, and the crash logger is
     * tagged with the restaurant id before the request starts. A null bundle with a callback
     * reports error 2.
     */
    public void loadMenu(Bundle params, MenuCallback callback) {
        if (params == null && callback != null) {
            callback.onLoadError(2);
            return;
        }

        menuCallback = callback;
        restoreFromBundle(params);
        ZCrashLogger.setRestaurantId(getCurrentResId());
        requestMenu(callback);
    }

    /**
     * Copies each key only when it is present, so missing keys keep values from an earlier
     * session. The exceptions are checkForSavedCart, orderMode, isPickup, isPickupEnforced and
     * searchQuery, which are written on every call.
     */
    public void restoreFromBundle(Bundle params) {

        if (params == null) {
            return;
        }
        // A new promo from the caller also clears the banner text.
        if (params.containsKey("postback_params")) {
            getInstance().setBannerText(null);
            getInstance().setPromoCode(params.getString("postback_params", null));
        }
        if (params.containsKey("is_pre_address")) {
            getInstance().setPreAddress(params.getBoolean("is_pre_address", false));
        }
        if (params.containsKey("auth_key")) {
            getInstance().setAuthKey(params.getString("auth_key", ""));
        }
        if (params.containsKey("vendor_id")) {
            getInstance().setVendorId(params.getInt("vendor_id"));
        }
        if (params.containsKey("type")) {
            getInstance().setType(params.getString("type", ""));
        }
        if (params.containsKey("res_id")) {
            getInstance().setResId(params.getInt("res_id"));
        }
        // A full selectedAddress takes priority over addressId. addressId only builds an empty
        // UserAddress carrying that id, which requestMenu then sends.
        if (params.containsKey("selectedAddress")) {
            getInstance().setUserAddress((UserAddress) params.getSerializable("selectedAddress"));
            if (getUserAddress() != null && getUserAddress().getId() > 0) {
                getUserAddress().setIsSelected(true);
            }
        } else if (params.containsKey("addressId")) {
            getInstance().setUserAddress(new UserAddress());
            getUserAddress().setId(params.getInt("addressId"));
        }
        if (params.containsKey("availableOrder")) {
            getInstance().setCheckForSavedCart(false);
            getInstance().setAvailableOrder((Order) params.getSerializable("availableOrder"));
        } else {
            getInstance().setCheckForSavedCart(true);
        }
        if (params.containsKey("event_id")) {
            getInstance().setEventId(params.getInt("event_id"));
        }
        if (params.containsKey(OrderUtils.queryParams)) {
            getInstance().setPostbackKey(params.getString(OrderUtils.queryParams));
        }

        orderMode = params.getString(OrderUtils.contextualMenuItemKey, "");
        isPickup = params.getBoolean("is_pickup", false);
        isPickupEnforced = params.containsKey("is_pickup");
        searchQuery = "";
    }

    private int getCurrentResId() {
        return getInstance().getResId();
    }

    private boolean shouldCheckSavedCart() {
        return getInstance().isCheckForSavedCart();
    }

    /**
     * Reports error 1 and sends nothing when there is no network. Otherwise it packs the current
     * fields into the argument Bundle read by MenuInfoLoadTask. With no address the id is sent as
     * 0, and the postback key is sent only when it is non-empty.
     */
    public void requestMenu(MenuCallback callback) {

        if (!NetworkUtils.isNetworkConnected(orderSdk.getContext())) {
            callback.onLoadError(1);
            return;
        }

        Bundle params = new Bundle();
        params.putInt("resId", getCurrentResId());
        params.putBoolean("isPreAddress", isPreAddress());
        UserAddress address = getUserAddress();
        params.putInt("userSelectedAddress", address == null ? 0 : address.getId());
        params.putBoolean("checkForSavedCart", shouldCheckSavedCart());
        params.putSerializable("availableOrder", getAvailableOrder());
        params.putInt("event_id", getEventId());
        params.putBoolean("is_pickup", isPickup);
        params.putBoolean("is_pickup_enforced", isPickupEnforced);
        params.putString(OrderUtils.contextualMenuItemKey, orderMode);
        if (!TextUtils.isEmpty(getPostbackKey())) {
            params.putString(OrderUtils.queryParams, getPostbackKey());
        }

        menuLoader = new MenuLoadTask(callback, this);
        menuLoader.readArguments(params);
    }

    /**
     * A null result reports error 2 and leaves the current cart untouched. Otherwise the cart,
     * categories and BOGO list are replaced before anything is applied, so no lines from a
     * previous menu remain. It also stores the restaurant footer text as the order date and the
     * footer image as the order time, exactly as those setters are called.
     */
    public void onMenuLoaded(final ZMenuInfo menuInfo, Order availableOrder, final MenuCallback callback) {

        if (menuInfo == null) {
            callback.onLoadError(2);
            return;
        }

        cart = new Order();
        cartCategories = new ArrayList<>();
        if(bogoItems!=null) {
            bogoItems.clear();
        }

        getInstance().setBannerText(null);
        getInstance().setPromoCode(menuInfo.getPostBackParams());
        getInstance().setMenuInfo(menuInfo);
        getInstance().setAvailableOrder(availableOrder);

        getInstance().setResId(menuInfo.getRestaurant().getId());
        getInstance().setOrderDate(menuInfo.getRestaurant().getFooterText());
        getInstance().setOrderTime(menuInfo.getRestaurant().getFooterImage());

        Restaurant restaurant = menuInfo.getRestaurant();
        if (restaurant != null) {
            // The restaurant's flag for promos with vendor cash on delivery is passed to the
            // inherited setPreferred.
            getInstance().setPreferred(restaurant.isEnablePromosForVendorCOD());
        }

        applyMenuInfo(getMenuInfo(), getAvailableOrder());
    }

    /**
     * Does nothing at all unless the menu has a restaurant with a positive id and at least one
     * menu. In that case taxes, charges, the recalculation and tracking are skipped too. The order
     * of steps matters: the earlier order is restored, always-shown and auto-add items are added,
     * categories are sorted, address and user details are copied, taxes and charges are added, and
     * finally recalculateCart sets totals and the count.
     */
    private void applyMenuInfo(ZMenuInfo info, Order order) {

        if (info == null || info.getRestaurant() == null || info.getRestaurant().getId() <= 0 ||
                info.getMenus() == null || info.getMenus().isEmpty()) {
            return;
        }

        MenuSingleton singleton = getInstance();
        singleton.setMenuInfo(info);
        singleton.setAvailableOrder(order);

        // The veg preference is stored only when the menu has not already applied an item filter
        // and shows the veg filter. The egg preference is stored on every load.
        if (!info.isItemsFilterApplied() && info.isShowVegFilter()) {
            singleton.setFirstOrder(OrderPreferences.isVegFilterApplied());
        }
        singleton.setRepeatOrder(OrderPreferences.isEggFilterApplied());
        setBannerText(null);

        setShowAllItems(true);
        // A restaurant that is not delivering now blocks checkout. This also stops the auto-add
        // and treats items below from being added to the cart.
        if (getMenuInfo().getRestaurant() != null &&
                getMenuInfo().getRestaurant().getId() > 0 &&
                !getMenuInfo().getRestaurant().isDeliveringNow()) {
            singleton.setAllowCheckout(false);
        }

        singleton.setPromoApplied(info.getPaymentTestFlag());
        singleton.setCartCategories(getMenuInfo().getCartCategories());

        // Restores the items of the previously available order
        rebuildCartCategories();

        List<CartCategory> categories = singleton.getCartCategoriesList();

        // All extra items are added only when the menu has cart categories, since they are placed
        // into those lists.
        if (!ListUtils.isEmpty(categories)) {

            ArrayList<ZMenuItem> freeCartItems = new ArrayList<>();
            if (getMenuInfo() != null) {
                for (ZMenu menu : getMenus()) {
                    if (menu == null) continue;
                    for (ZMenuCategory category : menu.getCategories()) {
                        if (category == null) continue;
                        for (ZMenuItem item : category.getItems()) {
                            // Skips items already in the cart and items already collected. An
                            // always-shown item without groups is collected as it is, unless it is
                            // a treats free dish, which becomes the auto-add item instead. An item
                            // with groups is collected as its default customisation from
                            // selectCustomization.
                            if (getCartOrder() != null && item != null && getCartOrder().containsMenuItem(item.getId())) {
                                continue;
                            }
                            if (item == null || !item.isAlwaysShowOnCheckout() || item.isPresentInThisMenu(freeCartItems)) {
                                continue;
                            }
                            if (item.getGroups() == null || item.getGroups().isEmpty()) {
                                if (item.isTreatsFreeDish()) {
                                    singleton.setAutoAddItem(item);
                                } else {
                                    freeCartItems.add(item);
                                }
                            } else {
                                freeCartItems.add(selectCustomization(item));
                            }
                        }
                    }
                }
            }

            // Handle auto added item
            if (getMenuInfo() != null) {
                for (ZMenu menu : getMenus()) {
                    for (ZMenuCategory category : menu.getCategories()) {
                        for (ZMenuItem menuItem : category.getItems()) {
                            // An auto-add item is added only when no dish with its id is in the
                            // cart yet, using its default customisation when it has groups.
                            if (menuItem.isAutoAdd()) {
                                boolean isAutoAddNeeded = true;
                                for (OrderItem orderItem : getCart().getDishes()) {
                                    if (orderItem.getItem_id().equals(menuItem.getId())) {
                                        isAutoAddNeeded = false;
                                    }
                                }
                                if (isAutoAddNeeded) {
                                    ZMenuItem item = menuItem;
                                    if (item.getGroups() != null && !item.getGroups().isEmpty()) {
                                        item = selectCustomization(menuItem);
                                    }
                                    // A temporary OrderItem is built only to read the item type.
                                    if(ITEM_TYPE_FREE_DISH.equals(
                                            getInstance().toOrderItem(item, true).getItemType())){
                                        // A free dish with no quantity starts at its free
                                        // allowance. Any other auto-add item starts at its
                                        // auto-add quantity, or 1 when that is not positive.
                                        // Example: quantity 0 and auto-add quantity 0 give 1.
                                        if (item.getQuantity() <= 0) {
                                            item.setQuantity(item.getFreedishQuantity());
                                        }
                                        syncMenuItemQuantity(item);
                                        addMenuItemToCart(item, false);
                                    }else{
                                        if (item.getQuantity() <= 0) {
                                            if(item.getAutoAddQuantity() > 0){
                                                item.setQuantity(item.getAutoAddQuantity());
                                            }else {
                                                item.setQuantity(1);
                                            }
                                        }
                                        syncMenuItemQuantity(item);
                                        addMenuItemToCart(item, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A treats free dish in the menu replaces any auto-add item chosen above.
            ZMenuItem freeDish = getFreeDishItem();
            if (freeDish != null && !TextUtils.isEmpty(freeDish.getId())) {
                singleton.setAutoAddItem(freeDish);
            }

            // The auto-add item is queued only when checkout is allowed and the free dish is not
            // in the cart yet.
            if (getInstance().getAutoAddItem() != null && !TextUtils.isEmpty(getInstance().getAutoAddItem().getId()) && (freeDish == null || !getCartOrder().containsMenuItem(freeDish.getId()))) {
                if (getInstance().isAllowCheckout()) {
                    freeCartItems.add(getInstance().getAutoAddItem());
                }
            }

            if (freeCartItems.size() > 0) {
                CartCategory freeCartCategory = new CartCategory();
                // The id equals the current category count, for example 3 when three categories
                // exist. That makes it the last list, which is the list addMenuItemToCart fills
                // for always-shown items.
                freeCartCategory.setCategoryId(categories.size()); // dummy ID for last category always
                categories.add(freeCartCategory);
                for (ZMenuItem freeCartItem : freeCartItems) {

                    if (freeCartItem.isTreatsFreeDish()) {
                        // With a subscription and the dish not yet in the cart, the treats dish
                        // starts at quantity 1. Otherwise its quantity is left as it is, and every
                        // copy in the menu is synced.
                        if (shouldAddFreeItem(freeCartItem.getId())) {
                            freeCartItem.setQuantity(1);
                        } else {
                            freeCartItem.setQuantity(freeCartItem.getQuantity());
                        }
                        syncMenuItemQuantity(freeCartItem);
                    }

                    if (!(getCart().containsMenuItem(freeCartItem.getId()))) {
                        addMenuItemToCart(freeCartItem, false);
                    }
                }
            }

            refreshCartCategories();
        }

        if (getMenuInfo() != null) {

            // An address chosen on the server wins and clears the saved location. Without one, the
            // delivery subzone becomes the saved location and the address is cleared.
            if (getMenuInfo().getUserSelectedAddress() != null) {
                singleton.setUserAddress(getMenuInfo().getUserSelectedAddress());
                if (getUserAddress() != null && getUserAddress().getId() > 0) {
                    getUserAddress().setIsSelected(true);
                    singleton.setSavedLocation(null);
                }
            } else if (getMenuInfo().getUserDeliverySubzone() != null) {
                singleton.setSavedLocation(getMenuInfo().getUserDeliverySubzone());
                singleton.setUserAddress(null);
            }

            if (getCurrentMenuInfo().getUser() != null) {
                // A delivery alias that is already set is kept. Phone number, country and
                // verification are overwritten on each load. When the user has no country code,
                // the restaurant's country ISD code and country id are used instead.
                if(TextUtils.isEmpty(deliveryAlias)){
                    deliveryAlias = getCurrentMenuInfo().getUser().getDeliveryAlias();
                }
                userPhone = getCurrentMenuInfo().getUser().getPhone();
                userPhoneCountryCode = getCurrentMenuInfo().getUser().getPhoneCountryCode();
                userPhoneCountryId = getCurrentMenuInfo().getUser().getPhoneCountryId();
                phoneVerified = getMenuInfo().getUser().isPhoneVerified();
                if (TextUtils.isEmpty(userPhoneCountryCode)) {
                    userPhoneCountryCode = Integer.toString(getCurrentMenuInfo().getRestaurant().getCountryISDCode());
                    userPhoneCountryId = getCurrentMenuInfo().getRestaurant().getCountryID();
                }
            }
        }

        // Taxes and charges become OrderItems on the fresh Order created by onMenuLoaded, keeping
        // id, name, value, type and the percentage flag.
        for (ZMenuTax tax : getMenuInfo().getTaxes()) {
            OrderItem taxItem = new OrderItem();
            taxItem.item_id = tax.getTaxId();
            taxItem.item_name = tax.getTaxName();
            taxItem.value = tax.getTaxValue();
            taxItem.type = tax.getTaxType();
            taxItem.is_percentage = tax.isPercentage();
            getCartOrder().getTaxes().add(taxItem);
        }
        for (ZMenuCharge charge : getMenuInfo().getCharges()) {
            OrderItem chargeItem = new OrderItem();
            chargeItem.item_id = charge.getId();
            chargeItem.item_name = charge.getName();
            chargeItem.value = charge.getValue();
            chargeItem.type = charge.getType();
            chargeItem.is_percentage = charge.isPercentage();
            getCartOrder().getCharges().add(chargeItem);
        }

        singleton.recalculateCart();

        // Tracking is skipped while the cart is locked. The order-mode flag is sent as 1 or 0,
        // along with the number of menus.
        if(!isCartLocked()) {
            OrderAnalyticsTracker.trackSdkRoutedOrderItemEvent(
                    getResId(),
                    pageSource,
                    LocationKit.Companion.getPlaceSelection() == null ? "" : LocationKit.Companion.getPlaceSelection().getPlaceId(),
                    canUseOrderMode() ? 1 : 0,
                    ListUtils.isEmpty(getMenuInfo().getMenus()) ? 0 : getMenuInfo().getMenus().size(),
                    isPickupFlow());
        }
    }

    /**
     * Replays the earlier order to listeners. A plain dish is announced once with 2; a
     * customisable dish is announced once with 1 for each unit. Example: a customised dish with
     * quantity 3 gives three calls.
     */
    public void refreshCartCategoriesOrderSync(){
        if (getAvailableOrder() != null && !ListUtils.isEmpty(getAvailableOrder().getDishes())) {
            for (OrderItem item : getAvailableOrder().getDishes()) {
                if(!isCustomizable(item)){
                    getInstance().notifyItemUpdated(item, 2);
                }else{
                    for (int i = 0; i < item.getQuantity(); i++) {
                        getInstance().notifyItemUpdated(item, 1);
                    }
                }
            }
        }
    }

    /**
     * Only a zero-quantity line that stays on the checkout gets its customisation copied back onto
     * the menu items.
     */
    void restoreZeroQuantityItem(OrderItem dish) {
        if(dish.getQuantity() == 0 && dish.isAlways_show_on_checkout()) {
            addMatchingMenuItems(dish);
        }
    }

    /**
     * Finds every menu item sharing the dish id, including copies in other categories, and marks
     * their sub-items selected to match the dish.
     */
    void addMatchingMenuItems(OrderItem dish) {

        ArrayList<ZMenuItem> matchingMenuItems = new ArrayList<>();

        if (getMenuInfo() == null || getMenuInfo().getMenus() == null) {
            return;
        }

        for (ZMenu menu : getMenuInfo().getMenus()) {
            for (ZMenuCategory category : menu.getCategories()) {
                for (ZMenuItem item : category.getItems()) {
                    if (item.getId().equals(dish.getItem_id())) {
                        matchingMenuItems.add(item);
                    }
                }
            }
        }

        for (ZMenuItem menuItem : matchingMenuItems) {
            markSelectedItems(menuItem, dish);
        }
    }

    /**
     * Moves BOGO-active lines to the front, ordered by unit cost; the other lines keep their order
     * and null entries are dropped. Example: [A, B bogo, C, D bogo] becomes [B and D by cost, A,
     * C]. The category gets a new list, so any reference to the old list no longer matches it.
     */
    public void sortCategoryItems(CartCategory category) {

        ArrayList<OrderItem> validItems = new ArrayList<>();
        ArrayList<OrderItem> deletedItems = new ArrayList<>();

        if (category != null) {
            for (OrderItem item : category.getOrderItems()) {
                if (item == null || item.isBogoActive()) {
                    if (item != null) {
                        deletedItems.add(item);
                    }
                } else {
                    validItems.add(item);
                }
            }
            if (!ListUtils.isEmpty(deletedItems)) {
                sortByUnitCost(deletedItems);
                validItems.addAll(0, deletedItems);
            }
            category.setOrderItems(validItems);
        }
    }

    /**
     * Uses the same comparator as sortBogoItems, so cart display order and pairing order agree.
     */
    public void sortByUnitCost(ArrayList<OrderItem> bogoItems) {
        Collections.sort(bogoItems, (oi1, oi2) -> OrderUtils.clampedDifference(oi1.getUnit_cost(), oi2.getUnit_cost()));
    }

    /**
     * BOGO costs are set in both lists before free-dish costs. Call this after rebuildDishes,
     * which resets the BOGO lines it rebuilds.
     */
    public void applyBogoAndFree(){
        applyBogoToCart();
        applyBogoToDishes();
        applyFreeDishToCart();
        applyFreeDishToDishes();
    }

    private void clearDishes() {
        Order order = getCartOrder();
        // Clears the dish list of the current instance's cart in place.
        order.getDishes().clear();
    }

    private ArrayList<ZMenu> getMenus() {
        return getInstance().getMenuInfo().getMenus();
    }

    private Order getCartOrder() {
        return getInstance().getCart();
    }

    /**
     * Restores the dishes of a previously available order into a cleared cart, taking current
     * flags and texts from the loaded menu. Lines whose item is no longer on the menu, or whose
     * quantity is below 1, are skipped. Does nothing when there is no earlier order or it has no
     * dishes.
     */
    public void rebuildCartCategories() {

        if (getAvailableOrder() == null || ListUtils.isEmpty(getAvailableOrder().getDishes())) {
            return;
        }

        setShowAllItems(false);

        ArrayList<OrderItem> orderItems = getAvailableOrder().getDishes();

        clearDishes();

        OrderItem treatsItem = new OrderItem();
        ArrayList<OrderItem> isAlwaysShowOnCheckoutItem = new ArrayList<>();

        // Some stored lines carry free_dish as their type. Moving it to the item type lets the
        // free-dish checks, which read the item type, recognise them.
        for (OrderItem dupCartItem : orderItems) {
            if (ITEM_TYPE_FREE_DISH.equals(dupCartItem.getType())) {
                dupCartItem.setType(ITEM_TYPE_DISH);
                dupCartItem.setItemType(ITEM_TYPE_FREE_DISH);
            }
        }

        // remove duplicate items
        mergeDuplicateItems(orderItems);

        for (OrderItem orderItem : orderItems) {

            ZMenuItem menuItem = findMenuItem(orderItem);

            if (menuItem == null || orderItem.getQuantity() < 1) {
                continue;
            }

            // Works on a clone and copies the menu's current BOGO, treats, always-shown, free-dish
            // and text fields onto it, so the restored line follows the menu that is loaded now.
            final OrderItem autoAddItem = (OrderItem) orderItem.clone();

            autoAddItem.setIsBogoActive(menuItem.isBogoActive());
            autoAddItem.setType(ITEM_TYPE_DISH);
            autoAddItem.setIsTreatsFreeDish(menuItem.isTreatsFreeDish());
            autoAddItem.always_show_on_checkout = menuItem.isAlwaysShowOnCheckout();
            autoAddItem.setItemType(menuItem.getItemType());
            autoAddItem.setFreedishQuantity(menuItem.getFreedishQuantity());
            autoAddItem.setAddedBottomText(menuItem.getAddedBottomText());
            autoAddItem.setNotAddedBottomText(menuItem.getNotAddedBottomText());
            autoAddItem.setMaxQuantity(menuItem.getMaxQuantity());
            autoAddItem.setTopTag(menuItem.getTopTag());
            autoAddItem.setSubText(menuItem.getSubText());
            autoAddItem.setDesc(menuItem.getDesc());
            autoAddItem.setItem_metadata(menuItem.getItem_metadata());

            // Only one treats line is held aside; a later one replaces an earlier one. It is added
            // at the end only when checkout is allowed.
            if (autoAddItem.isTreatsFreeDish()) {
                //If it is a treats free dish
                treatsItem = autoAddItem;
                continue;
            } else {
                if (autoAddItem.isAlways_show_on_checkout() && !ITEM_TYPE_FREE_DISH.equals(autoAddItem.getItemType())) {
                    isAlwaysShowOnCheckoutItem.add(autoAddItem);
                } else {

                    getInstance().notifyItemUpdated(autoAddItem, 2);

                    // Each unit is pushed into the BOGO list as its own quantity-one clone, with
                    // no toast, so the pairing matches the restored quantity.
                    if (autoAddItem.isBogoActive()) {
                        int quantity = autoAddItem.getQuantity();
                        for (int i = 0; i < quantity; i++) {
                            final OrderItem singleItem = (OrderItem) autoAddItem.clone();
                            singleItem.setQuantity(1);
                            notifyBogoToast(singleItem, false);
                        }
                    }

                    // add to dish
                    getCartOrder().getDishes().add(autoAddItem);

                    // clone an item before adding it to the categories
                    OrderItem item = (OrderItem) autoAddItem.clone();

                    // Step 2 only looks the line up without changing it. If no category holds it,
                    // the line goes to the category of its parent menu.
                    if (!updateCartItemQuantity(item, 2, autoAddItem.getQuantity(), false)) {
                        // add to its menu's category if an existing item is not found
                        addItemToCategory(item);
                    }
                }
            }
        }

        // treatsItem starts as an empty OrderItem, so an empty id means no treats line was found.
        if (treatsItem != null && !TextUtils.isEmpty(treatsItem.getItem_id()) && getInstance().isAllowCheckout()) {
            isAlwaysShowOnCheckoutItem.add(treatsItem);
        }

        if (isAlwaysShowOnCheckoutItem.size() > 0 && getCartCategories() != null) {
            CartCategory freeCartCategory = new CartCategory();
            freeCartCategory.setCategoryId(getCartCategories().size()); // dummy ID for last category always
            getCartCategories().add(freeCartCategory);
            for (OrderItem item : isAlwaysShowOnCheckoutItem) {

                getInstance().notifyItemUpdated(item, 2);

                if (item.isBogoActive()) {
                    int quantity = item.getQuantity();
                    for (int i = 0; i < quantity; i++) {
                        final OrderItem singleItem = (OrderItem) item.clone();
                        singleItem.setQuantity(1);
                        notifyBogoToast(singleItem, false);
                    }
                }

                getCartOrder().getDishes().add(item);

                OrderItem orderItem = (OrderItem) item.clone();
                // A line not found in any category is added to the extra category just appended at
                // the end.
                if (!updateCartItemQuantity(orderItem, 2, item.getQuantity(), false)) {
                    freeCartCategory = getCartCategories().get(getCartCategories().size() - 1);
                    freeCartCategory.getOrderItems().add(orderItem);
                }
            }
        }

        // rebuildDishes replaces the BOGO lines using the restored BOGO list. Costs, ordering and
        // totals then follow in the usual order.
        rebuildDishes();
        applyBogoAndFree();
        refreshCartCategories();

        getInstance().recalculateCart();
    }

    /**
     * Flattens all nested sub-items of both the menu item and the cart line, clears every menu
     * selection, and then selects the menu sub-items whose id appears in the line. Selection is by
     * id, so the same id at different depths is selected everywhere.
     */
    public void markSelectedItems(ZMenuItem matchingItem, OrderItem cartItem) {

        List<ZMenuItem> milestones = collectSubItems(new ArrayList<ZMenuItem>(), matchingItem);
        List<OrderItem> stones = collectOrderSubItems(new ArrayList<OrderItem>(), cartItem);

        for (ZMenuItem milestone : milestones) {
            milestone.setIsSelected(false);
        }

        for (OrderItem stone : stones) {
            for (ZMenuItem milestone : milestones) {
                if (stone.getItem_id().equals(milestone.getId())) {
                    milestone.setIsSelected(true);
                }
            }
        }
    }

    /**
     * Depth-first: each group's items are added before their own sub-groups are walked. An item
     * with null groups ends its branch.
     */
    List<ZMenuItem> collectSubItems(ArrayList<ZMenuItem> total, ZMenuItem item) {

        ArrayList<ZMenuGroup> groups = item.getGroups();

        if (groups == null) {
            return total;
        }

        for (ZMenuGroup group : groups) {
            ArrayList<ZMenuItem> items = group.getItems();
            if (items != null) {
                total.addAll(items);
                for (ZMenuItem subItem : items) {
                    collectSubItems(total, subItem);
                }
            }
        }

        return total;
    }

    /**
     * Mirrors collectSubItems for order lines, but expects getGroups to be non-null at every
     * level.
     */
    List<OrderItem> collectOrderSubItems(ArrayList<OrderItem> total, OrderItem item) {
        for (OrderGroup group : item.getGroups()) {
            ArrayList<OrderItem> items = group.getItems();
            if (items != null) {
                total.addAll(items);
                for (OrderItem subItem : items) {
                    collectOrderSubItems(total, subItem);
                }
            }
        }
        return total;
    }

    /**
     * Folds each line into the next later line with the same selection and removes the earlier
     * one, so the last copy carries the total. Example: [A qty 1, B, A qty 2] becomes [B, A qty
     * 3]. Removal goes through the iterator, which is what lets the list shrink during the walk.
     */
    List<OrderItem> mergeDuplicateItems(List<OrderItem> orderItems) {
        Iterator<OrderItem> iterator = orderItems.iterator();
        while (iterator.hasNext()) {
            OrderItem item = iterator.next();
            int idx = orderItems.indexOf(item);

            for (int i = idx + 1; i < orderItems.size(); i++) {
                if (isSameItem(item, orderItems.get(i))) {
                    orderItems.get(i).setQuantity(orderItems.get(i).getQuantity() + item.getQuantity());
                    iterator.remove();
                    break;
                }
            }
        }
        return orderItems;
    }

    /**
     * Returns the first menu item with the line's id, or null when the menu or its menus are
     * missing or nothing matches.
     */
    private ZMenuItem findMenuItem(OrderItem orderItem) {

        if (getMenuInfo() == null || getMenuInfo().getMenus() == null) {
            return null;
        }

        for (ZMenu menu : getMenuInfo().getMenus()) {
            for (ZMenuCategory category : menu.getCategories()) {
                for (ZMenuItem menuItem : category.getItems()) {
                    if (menuItem.getId().equals(orderItem.getItem_id())) {
                        return menuItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * When a callback is stored it always gets showToast, even with "" for non-BOGO items or when
     * no toast was asked for.
     */
    public void notifyBogoToast(OrderItem dishToBeAdded, boolean toShowToast) {
        String toastMessage = getInstance().addBogoItem(dishToBeAdded, toShowToast);
        if (menuCallback != null) {
            menuCallback.showToast(toastMessage);
        }

    }

    /**
     * Looks up the menu item by id, then adds the line to the first cart category whose id equals
     * the cart category id of the item's parent menu. If nothing matches, nothing is added.
     */
    private void addItemToCategory(OrderItem orderItem) {
        if (getMenuInfo() != null) {
            for (ZMenu menu : getMenus()) {
                for (ZMenuCategory category : menu.getCategories()) {
                    for (ZMenuItem item : category.getItems()) {
                        if (item.getId().equals(orderItem.getItem_id())) {
                            // add to the correct category
                            if (getCartCategories() != null) {
                                for (int i = 0; i < getCartCategories().size(); i++) {
                                    for (ZMenu zMenu : getMenus()) {
                                        if (zMenu.getId().equals(item.getParentMenuId()) && getCartCategories().get(i).getCategoryId() == zMenu.getCartCategoryId()) {
                                            getCartCategories().get(i).getOrderItems().add(orderItem);
                                            return;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    public void refreshCartCategories() {
        if (getCartCategories() != null) {
            for (CartCategory category : getCartCategories()) {
                if (category != null)
                    sortCategoryItems(category);
            }
        }
    }

    /**
     * True only with a subscription and no cart line for this item id yet.
     */
    private boolean shouldAddFreeItem(String itemId) {
        return getInstance().hasTreatsSubscription() && (getCartOrder() == null || !getCartOrder().containsMenuItem(itemId));
    }

    /**
     * Adds a menu item to the cart or raises the quantity of an existing line, keeping the dish
     * list and the category lists in step. Custom additions always add one unit; others add the
     * menu item's quantity. A BOGO item feeds its units into the BOGO list with toasts. Every path
     * except the ignored plan case ends with rebuildDishes, applyBogoAndFree,
     * refreshCartCategories and recalculateCart.
     */
    public void addMenuItemToCart(final ZMenuItem menuItem, final boolean isCustom) {

        OrderItem autoAddItem = getInstance().toOrderItem(menuItem, isCustom);
        autoAddItem.setAutoAdd(menuItem.isAutoAdd());

        if(!isCustom){
            autoAddItem.setQuantity(menuItem.getQuantity());
        }else{
            autoAddItem.setQuantity(1);
        }

        // if the item is not already in the list, add it
        if (!containsDish(autoAddItem)) {
            getCartOrder().getDishes().add(autoAddItem);

            // handle free items
            OrderItem orderItem = (OrderItem) autoAddItem.clone();
            // Always-shown items that are neither treats dishes nor plans use the special
            // placement below. Free-dish and auto-add lines go to their menu's category; any
            // others go to the last, extra category. The categories list must be non-null here.
            if (orderItem.isAlways_show_on_checkout() &&
                    getCartCategories().size() > 0 && !orderItem.isTreatsFreeDish() && !orderItem.isPlanItem()) {
                if (ITEM_TYPE_FREE_DISH.equals(orderItem.getItemType()) || orderItem.isAutoAdd()) {
                    addItemToMatchingCategory(menuItem, orderItem);
                } else {
                    // add it to last category
                    CartCategory freeCartCategory = getCartCategories().get(getCartCategories().size() - 1);
                    freeCartCategory.getOrderItems().add(orderItem);
                    if (isCustomizable(autoAddItem)) {
                        restoreZeroQuantityItem(autoAddItem);
                    }
                }
            } else {
                // add it to the category same as the menu
                addItemToMatchingCategory(menuItem, orderItem);
                // A customised item also copies its chosen sub-items back onto the matching menu
                // items.
                if (!ListUtils.isEmpty(menuItem.getGroups())) {
                    addMatchingMenuItems(autoAddItem);
                }
            }

        } else {

            // A line that already exists is increased in both lists by the same step. For custom
            // additions the step is 1.
            if(!menuItem.isPlan()) {
                //For the existing items when added in cart
                updateCartItemQuantity(autoAddItem, 1, autoAddItem.getQuantity(), isCustom);
                updateDishQuantity(autoAddItem, 1, autoAddItem.getQuantity(), isCustom);
            }else if(menuItem.isPlan()){

                // A plan asked for with quantity above 1 is ignored entirely, including the
                // recalculation at the end.
                if(autoAddItem.getQuantity() > 1){
                    //Do nothing
                    return;
                }else if(autoAddItem.getQuantity() == 1){
                    updateCartItemQuantity(autoAddItem, 1, autoAddItem.getQuantity(), isCustom);
                    updateDishQuantity(autoAddItem, 1, autoAddItem.getQuantity(), isCustom);
                    // Adding a single plan also adds the auto-add item once if it is not in the
                    // cart yet. It recurses as a custom addition so exactly one unit is added, and
                    // shows the item's added or already-added toast.
                    if (getAutoAddItem() != null && !TextUtils.isEmpty(getAutoAddItem().getId())) {
                        if (getAutoAddItem().getQuantity() == 0) {
                            getAutoAddItem().setQuantity(1);
                            addMenuItemToCart(getAutoAddItem(), true);
                            if (!TextUtils.isEmpty(getAutoAddItem().getItemAutoAddToastMessage())) {
                                if (menuCallback != null) {
                                    menuCallback.showToast(getAutoAddItem().getItemAutoAddToastMessage());
                                }
                            }
                        } else if (getAutoAddItem().getQuantity() > 0) {
                            if (!TextUtils.isEmpty(getAutoAddItem().getItemAutoAlreadyAddedToastMessage())) {
                                if (menuCallback != null) {
                                    menuCallback.showToast(getAutoAddItem().getItemAutoAlreadyAddedToastMessage());
                                }
                            }
                        }
                    }
                }
            }
        }

        // A non-custom addition pushes one BOGO unit per unit of quantity, each with a toast and a
        // rebuild. Example: quantity 2 gives two toasts, and the second reports a completed pair.
        if (menuItem.isBogoActive()) {
            if (!isCustom) {
                int quantity = autoAddItem.getQuantity();
                for (int i = 0; i < quantity; i++) {
                    final OrderItem singleItem = (OrderItem) autoAddItem.clone();
                    singleItem.setQuantity(1);
                    notifyBogoToast(singleItem, true);
                    rebuildDishes();
                    applyBogoAndFree();
                }
            } else {
                final OrderItem singleItem = (OrderItem) autoAddItem.clone();
                singleItem.setQuantity(1);
                notifyBogoToast(singleItem, true);
                rebuildDishes();
                applyBogoAndFree();
            }
        } else {
            rebuildDishes();
            applyBogoAndFree();
        }

        refreshCartCategories();

        getInstance().recalculateCart();
    }

    /**
     * Compares by selection, so the same dish with a different customisation counts as a new line.
     */
    private boolean containsDish(final OrderItem orderItem) {
        for (OrderItem dish : getCartOrder().getDishes()) {
            if (isSameItem(dish, orderItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The outer loop runs over categories, so the first category that matches wins. While the cart
     * is locked the parent-menu check is skipped, and the line goes to the first category that
     * belongs to any menu.
     */
    private void addItemToMatchingCategory(ZMenuItem menuItem, OrderItem orderItem) {
        if (getCartCategories() != null) {
            for (int i = 0; i < getCartCategories().size(); i++) {
                boolean isItemAdded = false;
                if (getMenuInfo() != null) {
                    for (ZMenu menu : getMenus()) {
                        if (cartLocked || menu.getId().equals(menuItem.getParentMenuId())) {
                            if (getCartCategories().get(i).getCategoryId() == menu.getCartCategoryId()) {
                                getCartCategories().get(i).getOrderItems().add(orderItem);
                                isItemAdded = true;
                                break;
                            }
                        }
                    }
                }
                if (isItemAdded) {
                    break;
                }
            }
        }
    }

    /**
     * Builds a new ZMenuItem from the item, stores it as the shared selected customisation item,
     * marks it selected and fills its required groups. The result is that shared item, so the next
     * call replaces it.
     */
    private ZMenuItem selectCustomization(final ZMenuItem item) {
        getInstance().setSelectedCustomizationItem(new ZMenuItem(item, 0, true));
        if (getSelectedCustomizationItem() != null && getSelectedCustomizationItem().getGroups() != null && getSelectedCustomizationItem().getGroups().size() > 0) {
            getSelectedCustomizationItem().setIsSelected(true);
            selectRequiredGroups(getSelectedCustomizationItem());
        }

        return getSelectedCustomizationItem();
    }

    /**
     * Walks selected items that have an id and groups. In an optional group it only descends into
     * the items. In a group with a minimum it selects default items, then the cheapest unselected
     * items, until the minimum is met, and descends into the selected ones. Prices of selected
     * items in every group, at every depth, are added to the top selected customisation item's
     * total. Example: minimum 2, no defaults, prices 30, 10 and 20: it picks 10 and 20 and adds
     * 30.
     */
    private void selectRequiredGroups(ZMenuItem item) {
        if (item != null && !TextUtils.isEmpty(item.getId()) && item.getGroups() != null && item.getIsSelected()) {
            for (ZMenuGroup group : item.getGroups()) {
                if (group.getItems() != null && !group.getItems().isEmpty()) {
                    if (group.getMin() == 0) {
                        for (ZMenuItem grpItem : group.getItems()) {
                            selectRequiredGroups(grpItem);
                        }
                    } else {
                        int selectedCount = 0;

                        for (ZMenuItem grpitem : group.getItems()) {
                            if (grpitem.getIsSelected()) {
                                selectedCount++;
                            }
                        }

                        // Pick the default checked items
                        if (selectedCount < group.getMin()) {
                            // Every default item is selected, even if that goes past the minimum.
                            for (ZMenuItem grpitem : group.getItems()) {
                                if (grpitem.isDefault()) {
                                    grpitem.setIsSelected(true);
                                    selectedCount++;
                                }
                            }

                            // Pick the cheapest items from the list if it can't be satisfied by the default items
                            if (selectedCount < group.getMin()) {
                                // Sorts a copy, so the group's own item order on screen stays
                                // unchanged.
                                ArrayList<ZMenuItem> minHeightList = (ArrayList<ZMenuItem>) group.getItems().clone();

                                Collections.sort(minHeightList, (ZMenuItem item1, ZMenuItem item2) -> {
                                    if (item1.getPrice() > item2.getPrice()) {
                                        return 1;
                                    } else if (item1.getPrice() <= item2.getPrice()) {
                                        return -1;
                                    }
                                    return 0;
                                });

                                // The sorted copy is matched back to the group's own objects by
                                // id, so the selection flag is set on those objects.
                                for (ZMenuItem menuItem : minHeightList) {
                                    for (ZMenuItem grpitem : group.getItems()) {
                                        if (menuItem.getId().equals(grpitem.getId())) {
                                            if (!grpitem.getIsSelected()) {
                                                grpitem.setIsSelected(true);
                                                selectedCount++;
                                                break;
                                            }
                                        }
                                    }
                                    if (group.getMin() == selectedCount) {
                                        break;
                                    }
                                }
                            }
                        }

                        for (ZMenuItem grpItem : group.getItems()) {
                            if (grpItem.getIsSelected()) {
                                selectRequiredGroups(grpItem);
                            }
                        }
                    }

                    for (ZMenuItem grpItem : group.getItems()) {
                        if (grpItem.getIsSelected()) {
                            getSelectedCustomizationItem().setTotalPrice(getSelectedCustomizationItem().getTotalPrice() + grpItem.getPrice());
                        }
                    }
                }
            }
        }
    }

    /**
     * True as soon as any group offers more than one item. Otherwise the first sub-item that has
     * groups decides the result through recursion. Single-choice groups with no deeper groups give
     * false.
     */
    public static boolean isOrderItemCustomizable(OrderItem order) {
        for (OrderGroup group : order.getGroups()) {
            if (group.getItems().size() > 1) {
                return true;
            }
            for (OrderItem groupItem : group.getItems()) {
                if (!groupItem.getGroups().isEmpty()) {
                    return isOrderItemCustomizable(groupItem);
                }
            }
        }
        return false;
    }

    /**
     * Applies the same rule as isOrderItemCustomizable, but to menu items and their groups.
     */
    public static boolean isMenuItemCustomizable(ZMenuItem item) {
        for (ZMenuGroup group : item.getGroups()) {
            if (group.getItems().size() > 1) {
                return true;
            }
            for (ZMenuItem subItem : group.getItems()) {
                if (!subItem.getGroups().isEmpty()) {
                    return isMenuItemCustomizable(subItem);
                }
            }
        }
        return false;
    }

    public void trackEmptyItemEvent(ZMenuItem item, String pageName) {
    }

    public void trackItemEvent(ZMenuItem item, String pageName) {

        // A null item, for example when findMenuItem finds no match, is ignored.
        if (item == null) {
            return;
        }

        buildTrackingParams(item, pageName);
    }

    /**
     * Looks up the menu item by the line's id before handing it on, so a line whose item is not on
     * the menu ends as null.
     */
    public void trackAddItem(OrderItem item,String pageName) {
        if(item != null) {
            trackItemEvent(findMenuItem(item), pageName);
        }
    }

    public void trackRemoveItem(OrderItem item,String pageName) {
        if(item != null) {
            trackEmptyItemEvent(findMenuItem(item), pageName);
        }
    }

    /**
     * Builds the event from the restaurant fields plus the delivery subzone id and name, each only
     * when non-empty. It is sent as O2ViewCart with Firebase and AppsFlyer enabled.
     */
    public void trackViewCart() {

        HashMap<String, Object> eventParams = new HashMap<>();

        if (getMenuInfo() != null && getMenuInfo().getRestaurant() != null) {
            Restaurant r = getMenuInfo().getRestaurant();
            eventParams.putAll(AnalyticsHelper.buildRestaurantMap(r));
        }

        String id = OrderUtils.getCurrentPlaceId();
        String name = OrderUtils.getCurrentPlaceName();

        if (!TextUtils.isEmpty(id))
            eventParams.put("DeliverySubzoneID", id);

        if (!TextUtils.isEmpty(name))
            eventParams.put("DeliverySubzone", name);

        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("O2ViewCart")
                .setEventData(eventParams)
                .setFirebaseEnabled(true)
                .setAppsflyerEnabled(true)
                .build());
    }



    /**
     * Merges restaurant fields, item fields, the page name and the subzone id and name. Later keys
     * replace earlier ones with the same name.
     */
    private HashMap<String, Object> buildTrackingParams(ZMenuItem item, String pageName) {

        HashMap<String, Object> eventParams = new HashMap<>();

        if (getMenuInfo() != null && getMenuInfo().getRestaurant() != null) {
            Restaurant r = getMenuInfo().getRestaurant();
            eventParams.putAll(AnalyticsHelper.buildRestaurantMap(r));
        }

        eventParams.putAll(buildItemParams(item));

        eventParams.put("Page", pageName);

        String id = OrderUtils.getCurrentPlaceId();
        String name = OrderUtils.getCurrentPlaceName();

        if (!TextUtils.isEmpty(id))
            eventParams.put("DeliverySubzoneID", id);

        if (!TextUtils.isEmpty(name))
            eventParams.put("DeliverySubzone", name);

        return eventParams;
    }

    /**
     * The price is the item's total price, formatted with the menu's currency and suffix setting,
     * so a loaded menu is required. The category is added only when findItemCategory finds one.
     */
    private HashMap<String, Object> buildItemParams(ZMenuItem item) {

        String itemName = item.getName();
        boolean hasCustomisations = item.getGroups() != null && !item.getGroups().isEmpty();
        double itemPriceD = item.getTotalPrice();

        HashMap<String, Object> eventParams = new HashMap<>();

        if (!TextUtils.isEmpty(itemName))
            eventParams.put("ItemName", itemName);

        eventParams.put("HasCustomizations", hasCustomisations);
        eventParams.put("ItemPrice",
                PaymentUtils.formatAmountWithSymbol(getMenuInfo().getCurrency(),
                        itemPriceD, getMenuInfo().isCurrencySuffix()));
        eventParams.put("HasImage", !TextUtils.isEmpty(item.getImageUrl()));

        String category = findItemCategory(item);
        if (!TextUtils.isEmpty(category))
            eventParams.put("ItemCategory", category);

        return eventParams;
    }

    /**
     * Returns the name of the first category containing an item with that id, or "" when the menu
     * is missing or the item is not found.
     */
    private String findItemCategory(ZMenuItem item) {

        String name = "";
        if (getMenuInfo() == null || getMenus() == null || getMenus().isEmpty()) {
            return name;
        }

        for (ZMenu menu : getMenus()) {
            for (ZMenuCategory category : menu.getCategories()) {
                for (ZMenuItem menuItem : category.getItems()) {
                    if (menuItem.getId().equals(item.getId())) {
                        return category.getName();
                    }
                }
            }
        }

        return name;
    }

    public String getDeliveryAlias() {
        return deliveryAlias;
    }

    public void setDeliveryAlias(String deliveryAlias) {
        this.deliveryAlias = deliveryAlias;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhoneCountryCode() {
        return userPhoneCountryCode;
    }

    public int getUserPhoneCountryId() {
        return userPhoneCountryId;
    }

    public void setUserPhoneCountryId(int userPhoneCountryId) {
        this.userPhoneCountryId = userPhoneCountryId;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    /**
     * Replaces the whole tip list with one line whose unit and total cost are the amount and whose
     * quantity is 0, and remembers it as tipItem.
     */
    public void setTip(final int tipAmount) {
        ArrayList<OrderItem> tips = getCart().getTip();
        tips.clear();
        OrderItem tip = new OrderItem();
        tip.setQuantity(0);
        tip.setTotal_cost(tipAmount);
        tip.setUnit_cost(tipAmount);
        tip.setType("tip");
        tip.setItem_name("Order Tip");
        tips.add(tip);
        tipItem = tip;
    }

    /**
     * The zero-amount tip line stays in the cart list, but tipItem becomes null, so getTipAmount
     * returns 0.
     */
    public void clearTip() {
        setTip(0);
        tipItem = null;
    }

    /**
     * Without a tip configuration the tip list is emptied. With one, its default amount becomes
     * the tip.
     */
    private void resetTipFromRunnr() {
        if (runnrTip == null) {
            getCart().getTip().clear();
            tipItem = null;
        } else {
            setTip(runnrTip.getDefaultTipAmount());
        }
    }

    /**
     * Casts the stored total to int, so any fraction is dropped.
     */
    public int getTipAmount() {
        return tipItem == null ? 0 : (int) tipItem.getTotal_cost();
    }

    public void setTipItem(OrderItem tipItem) {
        this.tipItem = tipItem;
    }

    public RunnrTip getRunnrTip() {
        return runnrTip;
    }

    /**
     * Setting the configuration also resets the tip at once, which overwrites any amount the user
     * chose.
     */
    public void setRunnrTip(RunnrTip runnrTip) {
        this.runnrTip = runnrTip;
        resetTipFromRunnr();
    }

    public boolean isCartLocked() {
        return cartLocked;
    }

    public void setCartLocked(boolean cartLocked) {
        this.cartLocked = cartLocked;
    }

    /**
     * Both pickup getters read the restaurant directly, so a loaded menu is required.
     */
    public boolean hasPickup() {
        return getMenuInfo().getRestaurant().getHasPickup();
    }

    public boolean isPickupFlow() {
        if (getMenuInfo() != null && getMenuInfo().getRestaurant() != null) {
            return getMenuInfo().getRestaurant().getIsPickupFlow();
        } else {
            return false;
        }
    }

    public boolean isPickupAvailable() {
        return getMenuInfo().getRestaurant().getIsPickupAvailable();
    }

    /**
     * A delivery session can order when checkout is allowed. A pickup session can order when the
     * restaurant offers pickup and pickup is available now.
     */
    public boolean canUseOrderMode() {
        return (isAllowCheckout() && !isPickupFlow()) || (isPickupFlow() && hasPickup() && isPickupAvailable());
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public SpecialInstructions getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(SpecialInstructions specialInstructions) {
        this.specialInstructions = specialInstructions;
    }


    /**
     * Starts from the place name, or the delivery subzone name when there is no place. An alias
     * wraps it: alias A with address text T and place P gives "A (T, P)", and without text "A
     * (P)". With no alias the base name is returned, and with no address the result is "".
     */
    public String getDeliveryAddressLabel() {
        String label = "";

        UserAddress address = getUserAddress();

        if (address != null) {
            if (address.getPlace() == null) {
                label = address.getDeliverySubzoneName();
            } else {
                label = address.getPlace().getPlaceName();
            }

            String alias = address.getAlias();
            if (!TextUtils.isEmpty(alias) && !TextUtils.isEmpty(address.getAddressText())) {
                label = alias + " (" + address.getAddressText() + ", " + label + ")";
            } else if (!TextUtils.isEmpty(alias)) {
                label = alias + " (" + label + ")";
            }
        }

        return label;
    }

    /**
     * The address's own flag decides when there is an address. Otherwise the saved place's
     * serviceability decides, and false is returned when neither exists.
     */
    public boolean isRestaurantDeliveryAvailable() {
        if (getUserAddress() != null) {
            return getUserAddress().isRestaurantDelivers();
        } else if ((getSavedLocation() != null) && (getSavedLocation().getPlace() != null) ){
            return getSavedLocation().getPlace().isO2Serviceablity();
        }
        return false;
    }

    /**
     * Returns the sum of the items' total costs; an empty or null list gives 0.
     */
    public double sumTotalCost(ArrayList<OrderItem> items) {

        double total = 0.0;
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                OrderItem item = items.get(i);
                total += item.getTotal_cost();
            }
        }
        return total;
    }

    /**
     * Sums the total costs of the cart's voucher discount lines.
     */
    public double getVoucherDiscount() {
        return sumTotalCost(getCart().getVoucher_discounts());
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(final String source) {
        this.pageSource = source;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(final String id) {
        this.trackingId = id;
    }


    public boolean isShowAllItems() {
        return showAllItems;
    }

    public void setShowAllItems(final boolean showAllItems) {
        this.showAllItems = showAllItems;
    }

    public boolean isPreAddress() {
        return preAddress;
    }

    /**
     * Reads the first subtotal line that recalculateCart writes, or 0.0 when there is none.
     */
    public double getSubtotal() {
        return !ListUtils.isEmpty(getCart().getSubtotal2()) ? getCart().getSubtotal2().get(0).getTotal_cost() : 0.0;
    }

    /**
     * Takes the first line of type savings, or 0.0 when there is none or the list is null, and
     * stores it for getSavingsTotal.
     */
    public double computeSavings(ArrayList<OrderItem> items) {
        ArrayList<OrderItem> charges = items;
        savingsTotal = 0.0;
        if ((charges != null)) {
            for (OrderItem item : charges) {
                if (!TextUtils.isEmpty(item.getType()) && item.getType().equals(ITEM_TYPE_SAVINGS)) {
                    savingsTotal = item.getTotal_cost();
                    break;
                }
            }
        }
        return savingsTotal;
    }

    public void resetPairCount() {
        pairCount = 1;
    }

    public void incrementPairCount() {
        ++pairCount;
    }

    public int getPairCount() {
        return pairCount;
    }

    /**
     * Multiplies by one minus the offer's discount percentage, so the percentage is a fraction.
     * Example: 0.2 on 500 gives 400. Without a menu, restaurant or offer the total is returned
     * unchanged.
     */
    public double applyOfferDiscount(double total) {
        ZOffer offer = getInstance().getMenuInfo() != null && getInstance().getMenuInfo().getRestaurant() != null ?
                getInstance().getMenuInfo().getRestaurant().getOffer() : null;
        if (offer != null) {
            total *= (1 - offer.getDiscountPercentage());
        }
        return total;
    }


    /**
     * Copies menus and categories, keeping only some fields. Categories with no items are dropped,
     * and so are menus left without categories. Each item list is a new list holding the same item
     * objects. Null or empty input gives an empty list.
     */
    public static ArrayList<ZMenu> filterMenusWithItems(final List<ZMenu> menusWithItems) {

        ArrayList<ZMenu> filteredMenu = new ArrayList<>();

        if (ListUtils.isEmpty(menusWithItems)) {
            return filteredMenu;
        }

        for (ZMenu menu : menusWithItems) {
            ZMenu copyMenu = copyMenu(menu);
            ArrayList<ZMenuCategory> filteredCategories = new ArrayList<>();

            for (ZMenuCategory category : menu.getCategories()) {
                ZMenuCategory filteredCategory = copyCategory(category);
                ArrayList<ZMenuItem> filteredItems = new ArrayList<>(category.getItems());

                if (!ListUtils.isEmpty(filteredItems)) {
                    filteredCategory.setItems(filteredItems);
                    filteredCategories.add(filteredCategory);
                }
            }

            if (!filteredCategories.isEmpty()) {
                copyMenu.setCategories(filteredCategories);
                filteredMenu.add(copyMenu);
            }
        }

        return filteredMenu;
    }

    private static ZMenu copyMenu(final ZMenu menu) {
        ZMenu copyMenu = new ZMenu();
        copyMenu.setId(menu.getId());

        copyMenu.setDescription(menu.getDescription());
        copyMenu.setName(menu.getName());
        copyMenu.setCartCategoryId(menu.getCartCategoryId());
        // The copy stores the expanded flag as 1 or 0.
        copyMenu.setIsExpanded(menu.isExpanded() ? 1 : 0);

        return copyMenu;
    }

    private static ZMenuCategory copyCategory(final ZMenuCategory category) {
        ZMenuCategory copyCategory = new ZMenuCategory();
        copyCategory.setId(category.getId());
        copyCategory.setName(category.getName());
        return copyCategory;
    }

    /**
     * Returns "" unless the loaded user has a non-empty email.
     */
    public String getUserEmail() {
        if (getMenuInfo() != null && getMenuInfo().getUser() != null && !TextUtils.isEmpty(getMenuInfo().getUser().getEmail())) {
            return getMenuInfo().getUser().getEmail();
        }
        return "";
    }

    /**
     * Works like findMenuItem but takes a raw id. A missing menu gives null.
     */
    public ZMenuItem findMenuItemById(String id) {

        if (getMenuInfo() == null) {
            return null;
        }

        for (ZMenu menu : getMenus()) {
            for (ZMenuCategory category : menu.getCategories()) {
                for (ZMenuItem menuItem : category.getItems()) {
                    if (menuItem.getId().equals(id)) {
                        return menuItem;
                    }
                }
            }
        }

        return null;
    }

    public boolean isDefaultTipTracked() {
        return defaultTipTracked;
    }

    public void setDefaultTipTracked(boolean defaultTipTracked) {
        this.defaultTipTracked = defaultTipTracked;
    }

    public ComboCustomisationHost getCustomizationCallback() {
        return customizationCallback;
    }

    public void setCustomizationCallback(ComboCustomisationHost customizationCallback) {
        this.customizationCallback = customizationCallback;
    }

    private ComboCustomisationHost customizationCallback;

    public boolean isAutoZCreditTracked() {
        return autoZCreditTracked;
    }

    public void setAutoZCreditTracked(boolean autoZCreditTracked) {
        this.autoZCreditTracked = autoZCreditTracked;
    }

    /**
     * Uses the address alias, or its subzone name when there is no alias. Without an address it
     * uses the saved location's text, then its place name, then its entity name. Returns "" when
     * none of these is set.
     */
    public String getDisplayAddress() {

        String displayAddress = "";

        UserAddress userAddress = getUserAddress();
        if (userAddress != null) {
            String alias = userAddress.getAlias();
            if (!TextUtils.isEmpty(alias)) {
                displayAddress = alias;
            } else {
                displayAddress = userAddress.getDeliverySubzoneName();
            }
        } else if (getSavedLocation() != null){
            if (!TextUtils.isEmpty(getSavedLocation().getSavedLocationText())){
                displayAddress = getSavedLocation().getSavedLocationText();
            } else if (getSavedLocation().getPlace() != null && !TextUtils.isEmpty(getSavedLocation().getPlace().getPlaceName())){
                displayAddress = getSavedLocation().getPlace().getPlaceName();
            } else if (!TextUtils.isEmpty(getSavedLocation().getEntityName())){
                displayAddress = getSavedLocation().getEntityName();
            }
        }

        return displayAddress;
    }

    /**
     * Accepts either an OrderItem or a ZMenuItem. Any other type, null, or an item without groups
     * gives false.
     */
    public static boolean isCustomizable(Object ITEM) {
        boolean customizable = false;
        if (ITEM instanceof OrderItem) {
            OrderItem orderItem = (OrderItem) ITEM;
            if (orderItem != null && orderItem.getGroups() != null && !orderItem.getGroups().isEmpty()) {
                customizable = isOrderItemCustomizable(orderItem);
            }
        } else if (ITEM instanceof ZMenuItem) {
            ZMenuItem menuItem = (ZMenuItem) ITEM;
            if (menuItem != null && menuItem.getGroups() != null && !menuItem.getGroups().isEmpty()) {
                customizable = isMenuItemCustomizable(menuItem);
            }
        }
        return customizable;
    }

    /**
     * Discount types are matched ignoring case. A percentage discount uses total cost × value; an
     * amount discount uses quantity × value; any other type adds nothing. Example: total 300 at
     * 0.1 gives 30, and an amount of 25 with quantity 2 gives 50. A null list throws.
     */
    public static double sumDiscounts(ArrayList<OrderItem> items)
    {
        double discountAmount = 0.0;
        for (OrderItem item : items)
        {
            if (!TextUtils.isEmpty(item.getDiscountType()))
            {
                if( item.getDiscountType().equalsIgnoreCase("percentage"))
                {
                    discountAmount += item.getTotal_cost() * item.getDiscountValue();
                }

                else if( item.getDiscountType().equalsIgnoreCase("amount"))
                {
                    discountAmount += item.getQuantity() * item.getDiscountValue();
                }
            }
        }
        return discountAmount;
    }

    /**
     * Gives the same result as applyOfferDiscount applied to getSubtotal, through the current
     * instance.
     */
    public static double getDiscountedSubtotal()
    {
        double subtotal = MenuSingleton.getInstance().getSubtotal();
        ZOffer offer = MenuSingleton.getInstance().getMenuInfo() != null && MenuSingleton.getInstance().getMenuInfo().getRestaurant() != null ?
                MenuSingleton.getInstance().getMenuInfo().getRestaurant().getOffer() : null;
        if(offer != null)
        {
            subtotal *= (1 - offer.getDiscountPercentage());
        }

        return subtotal;
    }

    /**
     * Holds what a customisation screen needs: the item as it appears on the menu, the item with
     * the current choices, and the restaurant id. resetInstance keeps it across a reset.
     */
    public static class MenuCustomizationActivityData{
        ZMenuItem originalItem;
        ZMenuItem selectedItem;
        int resId;

        public ZMenuItem getOriginalItem() {
            return originalItem;
        }

        public ZMenuItem getSelectedItem() {
            return selectedItem;
        }

        public int getResId() {
            return resId;
        }


        public MenuCustomizationActivityData(ZMenuItem originalItem, ZMenuItem selectedItem, int resId){
            this.originalItem = originalItem;
            this.selectedItem = selectedItem;
            this.resId = resId;
        }
    }

    /**
     * Replaces any stored data with a new holder built from the three values.
     */
    public void setCustomizationData(ZMenuItem originalItem, ZMenuItem selectedItem, int resId){
        customizationData = new MenuCustomizationActivityData(originalItem, selectedItem, resId);
    }

    public MenuCustomizationActivityData getCustomizationData(){
        return customizationData;
    }

    public void setCustomizationData(MenuCustomizationActivityData data){
        customizationData = data;
    }

    public void clearCustomizationData(){
        customizationData = null;
    }

}
