/*
 * Turns JSON response streams into the ordering data models using the inherited gson instance,
 * then fills each model's flat lists from the wrapper containers Gson produced. Most parse methods
 * unwrap an outer container and return its payload. Menu info goes through populateMenuInfo, which
 * builds menus, reference menus, charges, taxes, items, subzones and followed users, and then
 * resolves categories whose items may point at reference menu items by id. Tab and order responses
 * reuse populateTab, which re-enters populateMenuInfo for a restaurant's delivery info.
 */
package com.library.zomato.ordering.actions;

import android.text.TextUtils;

import com.library.zomato.ordering.data.AppConfig;
import com.library.zomato.ordering.data.CartCategory;
import com.library.zomato.ordering.data.GsonGenericAccessUuidResponse;
import com.library.zomato.ordering.data.GsonGenericFavOrderResponse;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.OrderPrerequisites;
import com.library.zomato.ordering.data.OrderPrerequisitesResponse;
import com.library.zomato.ordering.data.ReferenceMenuItem;
import com.library.zomato.ordering.data.ReferralPromoAppliedResponse;
import com.library.zomato.ordering.data.TabPollingResponse;
import com.library.zomato.ordering.data.User;
import com.library.zomato.ordering.data.ZMenu;
import com.library.zomato.ordering.data.ZMenuCategory;
import com.library.zomato.ordering.data.ZMenuCharge;
import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.data.ZMenuTax;
import com.library.zomato.ordering.data.ZNotificationCollection;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.data.ZTabsCollection;
import com.library.zomato.ordering.nitro.menu.orderingmenu.AddToWishlistResponse;
import com.library.zomato.ordering.utils.OrderUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.paymentdetails.PaymentMethodsCollection;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ResponseParser extends com.zomato.commons.network.ResponseParser {

    /**
     * Reader form of fromJson2: returns null on malformed JSON or an IO error.
     */
    private static <T> T fromJson2(Reader reader, Class<T> clazz) {
        // Only Gson's JSON and IO exceptions are turned into null; any other runtime exception
        // still reaches the caller.
        try {
            return gson.fromJson(reader, clazz);
        } catch (JsonIOException | JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AppConfig parseAppConfig(InputStream stream){
        // InputStreamReader without a charset uses the platform default, unlike isSuccessResponse,
        // which forces UTF-8.
        InputStreamReader responseReader = new InputStreamReader(stream);
        AppConfig.OuterContainer container= fromJson2(responseReader, AppConfig.OuterContainer.class);
        return container.getAppConfigObject();
    }

    /**
     * Reads the whole stream into one string, dropping line breaks, which JSON tolerates. It
     * returns true only when response.status is exactly "success". Every exception, including a
     * missing response object, is logged and leaves the result false. Example:
     * {"response":{"status":"Success"}} gives false because equals is case-sensitive.
     */
    public static boolean isSuccessResponse(InputStream stream){
        boolean success = false;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            JSONObject resp = new JSONObject(sb.toString());
            if(resp.getJSONObject("response") != null){
                JSONObject response = resp.getJSONObject("response");

                // Scanning the keys first means a response with no status key leaves success false
                // instead of throwing from getString. The loop stops at the first match.
                for(Iterator<String> iter = response.keys(); iter.hasNext();) {
                    String key = iter.next();
                    if("status".equals(key)){
                        success = "success".equals(response.getString("status"));
                        break;
                    }
                }
            }
        }catch (Exception e){
            ZCrashLogger.logException(e);
        }

        return success;
    }

    /**
     * Unwraps the polling payload from its container.
     */
    public static TabPollingResponse parseTabPollingResponse(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        TabPollingResponse.Container container = fromJson2(inputReader, TabPollingResponse.Container.class);
        return container.getPollingResponse();
    }

    /**
     * Unwraps the referral promo payload from its container.
     */
    public static ReferralPromoAppliedResponse parseReferralPromoAppliedResponse(InputStream stream) {
        InputStreamReader inputReader = new InputStreamReader(stream);
        ReferralPromoAppliedResponse.Container container = fromJson2(inputReader, ReferralPromoAppliedResponse.Container.class);
        return container.getReferralPromoAppliedResponse();
    }

    /**
     * Returns the flattened locations. When the wrapper list is absent, it returns whatever a
     * freshly built OrderOuterContainer reports from getLocations.
     */
    public static ArrayList<ZLocation> parseLocations(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        ZLocation.OrderOuterContainer container = fromJson2(inputReader, ZLocation.OrderOuterContainer.class);

        if(container != null && container.getLocationContainers() != null){
            ArrayList<ZLocation> locations = new ArrayList<ZLocation>();
            // Each wrapper's location is added even if it is null, so the list keeps one entry per
            // wrapper in response order.
            for(ZLocation.OrderContainer locationContainer : container.getLocationContainers()){
                locations.add(locationContainer.getLocation());
            }
            // Storing the list back on the container is what makes the getLocations call below
            // return it.
            container.setLocations(locations);
        }else{
            container = new ZLocation.OrderOuterContainer();
        }

        return container.getLocations();
    }

    /**
     * Unwraps the user info from its container.
     */
    public static User parseUser(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        User.Container container = fromJson2(inputReader, User.Container.class);
        return container.getUserInfo();
    }

    public static OrderPrerequisites parseOrderPrerequisites(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);

        OrderPrerequisites orderPrerequisites =
                fromJson2(inputReader, OrderPrerequisitesResponse.class)
                        .getOrderPrerequisites();

         // Null wrappers are skipped, but a null location inside a non-null wrapper is still
         // added. This differs from populateDeliverySubzones, which drops those too.
         if( orderPrerequisites!=null && orderPrerequisites.getDeliverySubzoneContainers()!=null){
             ArrayList<ZLocation> subzoneList = new ArrayList<>();
             for(ZLocation.OrderContainer container : orderPrerequisites.getDeliverySubzoneContainers()){
                 if(container!=null)
                    subzoneList.add(container.getLocation());
             }

             orderPrerequisites.setDeliverySubzonesList(subzoneList);

         }

        return orderPrerequisites;
    }

    /**
     * After unwrapping, each tab list is built only when its wrapper list exists. Both lists pass
     * through populateTab, so orders and restaurant menus inside tabs are resolved too.
     */
    public static ZTabsCollection parseTabsCollection(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        ZTabsCollection tabsCollection = fromJson2(inputReader, ZTabsCollection.Response.class).getTabsCollection();
        if(tabsCollection != null){
            if(tabsCollection.getOrderingTabContainers() != null)
                populateOrderingTabs(tabsCollection);

                if(tabsCollection.getUnratedTabContainers() != null)
                populateUnratedTabs(tabsCollection);
        }
        return tabsCollection;
    }

    /**
     * Each wrapper's tab is populated when present. Null tabs are still added, so the ordering
     * list keeps one entry per wrapper in order.
     */
    public static void populateOrderingTabs(ZTabsCollection tabsCollection){
        if(tabsCollection != null && tabsCollection.getOrderingTabContainers() != null){
            ArrayList<ZTab> tabs = new ArrayList<ZTab>();
            for(ZTab.Container tabContainer : tabsCollection.getOrderingTabContainers()){
                ZTab tempTab = tabContainer.getZtab();
                if(tempTab != null){
                    populateTab(tempTab);
                }
                tabs.add(tempTab);
            }
            tabsCollection.setOrderingTabs(tabs);
        }
    }

    /**
     * Same steps as populateOrderingTabs, but it reads the unrated containers and stores the
     * result as the unrated tabs.
     */
    public static void populateUnratedTabs(ZTabsCollection tabsCollection){
        if(tabsCollection != null && tabsCollection.getUnratedTabContainers() != null){
            ArrayList<ZTab> tabs = new ArrayList<ZTab>();
            for(ZTab.Container tabContainer : tabsCollection.getUnratedTabContainers()){
                ZTab tempTab = tabContainer.getZtab();
                if(tempTab != null){
                    populateTab(tempTab);
                }
                tabs.add(tempTab);
            }
            tabsCollection.setUnratedTabs(tabs);
        }
    }


    /**
     * The list always starts with a category whose id is 0, followed by the response's categories
     * in order. Example: containers [A, B] give [id 0, A, B]. The list is stored only when cart
     * category containers exist, so a response without them keeps whatever cart categories it
     * already had.
     */
    public static void addDefaultCartCategory(ZMenuInfo menuInfo) {
        ArrayList<CartCategory> cartCategories = new ArrayList<>();
        CartCategory defaultCatTemp = new CartCategory();
            defaultCatTemp.setCategoryId(0);
        cartCategories.add(defaultCatTemp);

        if (menuInfo!=null && menuInfo.getCartCategoriesContainers()!=null) {
            for (CartCategory.cartCategoryContainer container : menuInfo.getCartCategoriesContainers()) {
                cartCategories.add(container.getCartCategory());
            }

            menuInfo.setCartCategories(cartCategories);
        }
    }

    /**
     * The order of steps matters. Reference menus get their categories and items first, and the
     * regular menus' categories are resolved last. This lets findReferenceMenuItem search
     * reference items that have already been built.
     */
    public static void populateMenuInfo(ZMenuInfo menuInfo) {
        if (menuInfo != null) {
            // The restaurant's delivery info is itself a ZMenuInfo and is populated recursively
            // with these same steps.
            if ( ( menuInfo.getRestaurant() != null ) && ( menuInfo.getRestaurant().getDeliveryInfo() != null ) )
                populateMenuInfo(menuInfo.getRestaurant().getDeliveryInfo());


            addDefaultCartCategory(menuInfo);


            //populate menus
            ArrayList<ZMenu> menus = new ArrayList<ZMenu>();
            // Menus are copied from their wrappers as-is, nulls included; their categories are
            // filled in later.
            for (ZMenu.Container menuContainer : menuInfo.getMenuContainers()) {
                ZMenu tempMenu = menuContainer.getMenu();
                menus.add(tempMenu);
            }
            menuInfo.setMenus(menus);
                //populate reference menus
                ArrayList<ZMenu> referenceMenus = new ArrayList<ZMenu>();
                // Reference menus are flattened the same way, then each one's categories, items
                // and prices are built below.
                for (ZMenu.Container menuContainer : menuInfo.getReferenceMenuContainers()) {
                    ZMenu tempMenu = menuContainer.getMenu();
                    referenceMenus.add(tempMenu);
                }
                menuInfo.setReferenceMenus(referenceMenus);
                if (menuInfo.getReferenceMenus() != null) {
                    for (ZMenu menu : menuInfo.getReferenceMenus()) {
                        if (menu != null) {
                            populateMenuCategories(menu);
                        }
                        // menu is checked again here because it may be null.
                        if (menu != null && menu.getCategories() != null) {
                            for (ZMenuCategory category : menu.getCategories()) {
                                if (category != null) {
                                    populateCategoryItems(menuInfo, category);
                                    populateItemPrices(category.getItems(), menuInfo);
                                }
                            }
                        }
                    }
                }


            //populate charges
            ArrayList<ZMenuCharge> charges = new ArrayList<ZMenuCharge>();
            // Null charges are still added to the list.
            for (ZMenuCharge.Container chargeContainer : menuInfo.getChargeContainers()) {
                ZMenuCharge tempCharge = chargeContainer.getCharge();
                // A charge whose type matches "extra" case-insensitively and whose value is above
                // zero sets the extra-charge minimum order. If several match, the last one wins.
                // Example: [{EXTRA, 50}, {extra, 0}] sets 50, because 0 fails the > 0.0 test.
                if(tempCharge != null && !TextUtils.isEmpty(tempCharge.getType()) &&
                        tempCharge.getType().equalsIgnoreCase("extra")
                        && tempCharge.getValue()> 0.0){
                    menuInfo.setExtraChargeMinOrder(tempCharge.getValue());
                }
                charges.add(tempCharge);
            }
            menuInfo.setCharges(charges);
            //populate taxes
            ArrayList<ZMenuTax> taxes = new ArrayList<>();
            for (ZMenuTax.Container taxContainer : menuInfo.getTaxContainers()) {
                ZMenuTax tempTax = taxContainer.getTax();
                // Only the service_charge and service_tax types, matched case-insensitively, set
                // the dedicated fields, and a later match overwrites an earlier one. Every tax,
                // null or not, still goes into the list.
                if(tempTax != null && !TextUtils.isEmpty(tempTax.getTaxType())){
                    if(tempTax.getTaxType().equalsIgnoreCase("service_charge")){
                        menuInfo.setServiceCharge(tempTax.getTaxValue());
                    }else if(tempTax.getTaxType().equalsIgnoreCase("service_tax")){
                        menuInfo.setServiceTax(tempTax.getTaxValue());
                    }
                }
                taxes.add(tempTax);
            }
            menuInfo.setTaxes(taxes);
            //populate menuItems
            ArrayList<ZMenuItem> items = new ArrayList<ZMenuItem>();
            for (ZMenuItem.Container itemContainer : menuInfo.getItemContainers()) {
                ZMenuItem tempItem = itemContainer.getMenuItem();
                // Groups are resolved before the null check; populateItemGroups ignores a null
                // item.
                populateItemGroups(menuInfo, tempItem);
                if (tempItem != null) {
                    // populate priceDisplay
                    if (TextUtils.isEmpty(tempItem.getPriceDisplayText())) {
                        tempItem.setPriceDisplayText(OrderUtils.formatPrice(menuInfo.getCurrency(), tempItem.getMinPrice(), menuInfo.isCurrencySuffix()));
                    }
                    items.add(tempItem);
                }
            }
            menuInfo.setItems(items);

            if (menuInfo != null) {
                populateDeliverySubzones(menuInfo);
                populateFollowedUsers(menuInfo);
            }

            //populate categories
            if( menuInfo != null
                    && menuInfo.getMenus() != null){
                // The regular menus' categories are resolved here, after the reference menus, so
                // their reference item ids can be looked up.
                for (ZMenu menu : menuInfo.getMenus()) {
                    if(menu != null){
                        populateMenuCategories(menu);
                    }
                    if (menu != null && menu.getCategories() != null) {
                        for (ZMenuCategory category : menu.getCategories()) {
                            if (category != null) {
                                populateCategoryItems(menuInfo, category);
                                populateItemPrices(category.getItems(), menuInfo);
                            }
                        }
                    }
                }
            }

            if( menuInfo != null
                    && menuInfo.getPaymentMethodsCollection() != null) {
                // The payment methods are handed to PaymentMethodsCollection's static setter, so
                // parsing a menu changes state shared beyond this ZMenuInfo.
                PaymentMethodsCollection.setPaymentMethodCollectionData(menuInfo.getPaymentMethodsCollection());
            }

        }
    }

    /**
     * A parse failure yields null, which populateMenuInfo ignores, so null is returned.
     */
    public static ZMenuInfo parseMenuInfo(InputStream stream) {
        InputStreamReader inputReader = new InputStreamReader(stream);
        ZMenuInfo menuInfo = fromJson2(inputReader, ZMenuInfo.class);
        populateMenuInfo(menuInfo);
        return menuInfo;
    }

    /**
     * Null wrappers are skipped, but a wrapper's null user info is still added. The list replaces
     * the old one only when followed user containers exist.
     */
    public static void populateFollowedUsers(ZMenuInfo menuInfo) {
        ArrayList<User> followedUsers = new ArrayList<User>();

        if (menuInfo != null && menuInfo.getFollowedUserContainers() != null) {
            for (User.Container followedUserContainer : menuInfo.getFollowedUserContainers()) {
                if (followedUserContainer != null) {
                    followedUsers.add(followedUserContainer.getUserInfo());
                }
            }
            menuInfo.setFollowedUsers(followedUsers);
        }
    }

    /**
     * The menuInfo argument must be non-null. Null wrappers and null locations are both dropped.
     */
    public static void populateDeliverySubzones(ZMenuInfo menuInfo) {
        ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers = menuInfo
                .getDeliverySubzoneContainers();

        if( deliverySubzoneContainers!=null){
            ArrayList<ZLocation> subzoneList = new ArrayList<ZLocation>();
            for(ZLocation.OrderContainer container : deliverySubzoneContainers){
                if(container!=null) {
                    ZLocation loc = container.getLocation();
                    if(loc!=null)
                        subzoneList.add(loc);
                }
            }

            menuInfo.setDeliverySubzones(subzoneList);
        }
    }

    /**
     * Null categories are dropped. The categories are replaced only when the menu has category
     * containers.
     */
    public static void populateMenuCategories(ZMenu menu){
        if(menu != null && menu.getCategoryContainers() != null){
            ArrayList<ZMenuCategory> categories = new ArrayList<ZMenuCategory>();
            for(ZMenuCategory.Container container : menu.getCategoryContainers()){
                ZMenuCategory category = container.getMenuCategory();
                if(category != null){
                    categories.add(category);
                }
            }
            menu.setCategories(categories);
        }
    }

    /**
     * The category's own items come first, with their option groups resolved. They are followed by
     * reference items, looked up by id in the order listed, and ids that match nothing are
     * skipped. Example: own items [X, Y] and references [r1 found, r2 missing] give [X, Y, r1's
     * item].
     */
    public static void populateCategoryItems(ZMenuInfo menuInfo, ZMenuCategory category){
        if(category != null){
            ArrayList<ZMenuItem> items = new ArrayList<ZMenuItem>();
            if(category != null
                    && category.getItemContainers() != null){
                for(ZMenuItem.Container itemContainer: category.getItemContainers()){
                    ZMenuItem item = itemContainer.getMenuItem();

                    populateItemGroups(menuInfo, item);

                    if(item != null){
                        items.add(item);
                    }
                }
            }
            if (category.getReferenceMenuItems() != null) {
                for (ReferenceMenuItem referenceMenuItem : category.getReferenceMenuItems()) {
                    // The found item is the same object held by the reference menu, so changes to
                    // it show in both places.
                    ZMenuItem tempItem = findReferenceMenuItem(menuInfo, referenceMenuItem.getReferenceMenuItemId());
                    if (tempItem != null) {
                        items.add(tempItem);
                    }
                }
            }
            category.setItems(items);
        }
    }

    /** Resolves item groups without reference menu item lookups. */
    @Deprecated
    public static void populateItemGroupsLegacy(ZMenuItem item){
        // Same steps as populateItemGroups, but nested groups go through populateGroupItemsLegacy,
        // so reference menu items are never added.
        if(item != null){
            ArrayList<ZMenuGroup> groups = new ArrayList<>();
            for(ZMenuGroup.Container groupContainer : item.getGroupContainers()){
                ZMenuGroup group = groupContainer.getMenuGroup();
                populateGroupItemsLegacy(group);
                groups.add(group);
            }
            item.setGroups(groups);
        }
    }

    /**
     * Every group is added, including null ones, and populateGroupItems ignores a null group.
     */
    public static void populateItemGroups(ZMenuInfo menuInfo, ZMenuItem item){
        if(item != null){
            ArrayList<ZMenuGroup> groups = new ArrayList<>();
            for(ZMenuGroup.Container groupContainer : item.getGroupContainers()){
                ZMenuGroup group = groupContainer.getMenuGroup();
                populateGroupItems(menuInfo, group);
                groups.add(group);
            }
            item.setGroups(groups);
        }
    }

    /**
     * Searches the reference menus, then their categories, then their items, in order. The first
     * item whose id equals the given id is returned, or null if none matches. Each lookup walks
     * every reference item until it finds a match.
     */
    private static ZMenuItem findReferenceMenuItem(ZMenuInfo menuInfo, String referenceMenuItemId) {
        ZMenuItem tempItem = null;
        for (ZMenu menu : menuInfo.getReferenceMenus()) {
            for (ZMenuCategory category : menu.getCategories()) {
                for (ZMenuItem item : category.getItems()) {
                    if (item.getId().equals(referenceMenuItemId)) {
                        return item;
                    }
                }
            }
        }
        return tempItem;
    }

    /** Resolves group items without reference menu item lookups. */
    @Deprecated
    public static void populateGroupItemsLegacy(ZMenuGroup group){
        // Recurses into an item's own groups only when its groups list is already non-null; there
        // is no lookup of reference items.
        if(group != null){
            ArrayList<ZMenuItem> items = new ArrayList<ZMenuItem>();
            for(ZMenuItem.Container itemContainer : group.getItemContainers()){
                ZMenuItem tempItem = itemContainer.getMenuItem();
                if(tempItem != null){
                    if(tempItem.getGroups() != null){
                        populateItemGroupsLegacy(tempItem);
                    }
                    items.add(tempItem);
                }
            }
            group.setItems(items);
        }
    }

    /**
     * Builds a group's items from its wrappers, then appends the resolved reference items. Null
     * items and unresolved ids are dropped.
     */
    public static void populateGroupItems(ZMenuInfo menuInfo, ZMenuGroup group){
        if(group != null){
            ArrayList<ZMenuItem> items = new ArrayList<ZMenuItem>();
            if (group.getItemContainers() != null) {
                for (ZMenuItem.Container itemContainer : group.getItemContainers()) {
                    ZMenuItem tempItem = itemContainer.getMenuItem();
                    if (tempItem != null) {
                        // Nested option groups are resolved only when the item already holds a
                        // non-null groups list; otherwise its group containers are left
                        // unflattened.
                        if (tempItem.getGroups() != null) {
                            populateItemGroups(menuInfo, tempItem);
                        }
                        items.add(tempItem);
                    }
                }
            }
            if (group.getReferenceMenuItems() != null) {
                for (ReferenceMenuItem referenceMenuItem : group.getReferenceMenuItems()) {
                    ZMenuItem tempItem = findReferenceMenuItem(menuInfo, referenceMenuItem.getReferenceMenuItemId());
                    if (tempItem != null) {
                        items.add(tempItem);
                    }
                }
            }
            group.setItems(items);
        }
    }

    /**
     * Sets every item's total price back to its base price and fills empty display text from the
     * minimum price. It then recurses into each group's items. Example: an item priced 200 with
     * options priced 20 and 30 ends with totals 200, 20 and 30; nothing is summed here.
     */
    public static void populateItemPrices(ArrayList<ZMenuItem> items, ZMenuInfo menuInfo){
        if(items != null){
            for(ZMenuItem item : items){
                if(item!=null){
                    // Set base item price
                    item.setTotalPrice(item.getPrice());
                    // populate priceDisplay
                    if(TextUtils.isEmpty(item.getPriceDisplayText())){
                        item.setPriceDisplayText(
                                OrderUtils.formatPrice(menuInfo.getCurrency(), item.getMinPrice(), menuInfo.isCurrencySuffix()));
                    }
                }
                if( item.getGroups() != null ){
                    // populate prices of group items
                    ArrayList<ZMenuGroup> groups = item.getGroups();
                    if(groups != null ){
                        for( ZMenuGroup group: groups){
                            if(group!=null){
                                populateItemPrices(group.getItems(), menuInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as parseTabsCollection: unwrap, then build the ordering and unrated tab lists
     * when their containers exist.
     */
    public static ZTabsCollection parseTabsCollectionResponse(InputStream stream) {
        InputStreamReader inputReader = new InputStreamReader(stream);
        ZTabsCollection tabsCollection = fromJson2(inputReader, ZTabsCollection.Response.class).getTabsCollection();
        if(tabsCollection != null){
            if(tabsCollection.getOrderingTabContainers() != null)
                populateOrderingTabs(tabsCollection);
            if(tabsCollection.getUnratedTabContainers() != null)
                populateUnratedTabs (tabsCollection);
        }
        return tabsCollection;
    }

    public static ZNotificationCollection parseNotificationCollection(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        // Parsed directly with no outer container; malformed JSON gives null.
        ZNotificationCollection response = fromJson2(inputReader, ZNotificationCollection.class);
        return response;
    }

    /**
     * Unwraps the wishlist payload from its container.
     */
    public static AddToWishlistResponse parseAddToWishlistResponse(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        AddToWishlistResponse addToWishlistResponse =
                fromJson2(inputReader, AddToWishlistResponse.Container.class)
                .getResponse();
        return addToWishlistResponse;
    }

    /**
     * Once unwrapped, the response's tab goes through populateTab, and the order's item lists are
     * built.
     */
    public static MakeOnlineOrderResponse parseMakeOnlineOrderResponse(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        MakeOnlineOrderResponse orderResponse = fromJson2(inputReader, MakeOnlineOrderResponse.Container.class).getMakeOnlineOrderResponse();
        if(orderResponse!=null){
            if(orderResponse.getTab() != null){
                populateTab(orderResponse.getTab());
            }
            if(orderResponse.getOrder()!=null){
                orderResponse.getOrder().populateItemLists();
            }
        }
        return orderResponse;
    }

    /**
     * Unwraps the favourite order payload from its container.
     */
    public static GsonGenericFavOrderResponse parseFavOrderResponse(InputStream stream){
        InputStreamReader inputReader = new InputStreamReader(stream);
        GsonGenericFavOrderResponse favOrderResponse = fromJson2(inputReader, GsonGenericFavOrderResponse.GsonGenericFavOrderResponseContainer.class).getFavOrderResponse();
        return favOrderResponse;
    }

    /**
     * Builds the order's item lists, then populates the restaurant's delivery info as menu info. A
     * null delivery info is ignored by populateMenuInfo.
     */
    public static void populateTab(ZTab tab){
        if(tab !=null){
            if(tab.getOrder() != null){
                tab.getOrder().populateItemLists();
            }
            if( tab.getRestaurant() != null){
                populateMenuInfo(tab.getRestaurant().getDeliveryInfo());
            }
        }
    }
    /**
     * Unwraps the access uuid payload from its container.
     */
    public static GsonGenericAccessUuidResponse parseAccessUuidResponse(InputStream stream) {
        InputStreamReader inputReader = new InputStreamReader(stream);
        GsonGenericAccessUuidResponse uuidResponse = fromJson2(inputReader,GsonGenericAccessUuidResponse.GsonGenericAccessUuidResponseContainer.class).getAccessUuidResponse();
        return uuidResponse;
    }
}
