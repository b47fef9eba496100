/*
 * Static helpers for the ordering flow. They turn a menu dish and its selected choices into a cart
 * order item and a text summary, compare two items' choice selections, format prices and dates,
 * keep the saved cart and its item count, open the order tracking screen after an order, and read
 * login, session and location state. toOrderItem and getChoiceText use up the dish's selection
 * state: once they run, the dish's choices are unselected with quantity 0, so a second call on the
 * same dish yields no groups. The saved-cart methods share one cache entry keyed "SAVED_CART" and
 * synchronize on the class so their reads and writes do not interleave.
 */
package com.library.zomato.ordering.utils;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.zomato.chat.ChatInitHelper;
import com.library.zomato.ordering.actions.RequestCache;
import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.OrderGroup;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2;
import com.library.zomato.ordering.nitro.cart.recyclerview.CartRecyclerCallbacks;
import com.zomato.commons.common.CommonsHost;
import com.zomato.commons.events.DefaultEventBus;
import com.zomato.commons.events.Event;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.ui.android.aerobar.AeroBarUtils;
import com.zomato.zdatakit.accessibility.LoginHelper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

public class OrderUtils {

    /**
     * Resolved once, when the class loads, so resources must be reachable the first time any
     * member here is touched.
     */
    public static final int headerImageHeight = (int) ResourceUtils.getDimension(R.dimen.header_image_height);
    /**
     * Drops zero fractions, so 250.0 prints as "250" and 99.5 as "99.5". formatPrice uses it only
     * for whole values.
     */
    private static final NumberFormat integerFormat = new DecimalFormat("0.##");
    /**
     * Always prints two decimals, so 99.5 becomes "99.50".
     */
    private static final NumberFormat decimalFormat = new DecimalFormat("0.00");

    public static void startOrderSdk(Activity activity, Bundle data) {
        OrderSDK.getInstance().openWithBundle(activity, data);
    }

    public static int defaultRequestCode = 978;
    public static String queryParams = "queryParams";
    /**
     * Starts with '&', so it can only be appended to a URL that already has a query string.
     */
    public static String o2AdParam = "&is_o2_ad=1";
    public static String contextualMenuItemKey = "contextual_menu_item";

    /**
     * Copies the dish's display, tax, offer and tracking fields into a new OrderItem. Quantity is
     * the dish quantity, or 1 when useQuantityZeroIsOne is set. Total cost is quantity times unit
     * cost, so 2 at 150 gives 300.
     */
    public static OrderItem toOrderItem(ZMenuItem dish, boolean useQuantityZeroIsOne) {
        OrderItem item = new OrderItem();
        item.item_id = dish.getId();
        item.item_name = dish.getName();

        if (!useQuantityZeroIsOne) {
            item.quantity = dish.getQuantity();
        } else {
            // Forcing 1 keeps total_cost equal to the unit cost even while the dish quantity is
            // still 0.
            item.quantity = 1;
        }

        item.unit_cost = dish.getTotalPrice();
        item.setTotal_cost(item.quantity * item.unit_cost);
        item.type = "dish";
        item.tax_id = dish.taxId;
        item.is_mrp_item = dish.isMrpItem();
        item.is_tax_inclusive = dish.isTaxInclusive();
        item.tagIds = dish.tagIds;
        item.contents = dish.getContents();
        item.serves = dish.getServes();
        item.always_show_on_checkout = dish.isAlwaysShowOnCheckout();

        item.itemTagImageUrl = dish.getItemTagImageUrl();

        item.setImageUrl(dish.getImageUrl());
        item.setIsBogoActive(dish.isBogoActive());

        item.setGoldApplicable(dish.isGoldApplicable());
        item.addedBottomText = dish.getAddedBottomText();
        item.notAddedBottomText = dish.getNotAddedBottomText();
        item.setIsTreatsFreeDish(dish.isTreatsFreeDish());
        item.duration_id = dish.getDurationId();
        item.is_plan = dish.isPlan();
        item.removePopupTitle = dish.getRemovePopupTitle();
        item.removePopupText = dish.getRemovePopupText();
        item.itemAutoAddToastMessage = dish.getItemAutoAddToastMessage();
        item.desc = dish.getDesc();
        item.plan_not_added_cart_bottom_text = dish.getPlanNotAddedCartBottomText();
        item.item_auto_already_added_toast_message = dish.getItemAutoAlreadyAddedToastMessage();
        item.sub_desc = dish.getSubDesc();
        item.price_display_text = dish.getPriceDisplayText();
        item.setCartItemBackground(dish.getCartItemBackground());
        item.setSuperAddOnTag(dish.getSuperAddonTag());
        item.setSubText(dish.getSubText());
        item.setFreedishQuantity(dish.getFreedishQuantity());
        item.setItemType(dish.getItemType());
        item.setMaxQuantity(dish.getMaxQuantity());
        item.setTopTag(dish.getTopTag());
        item.setDesc(dish.getDesc());
        item.setFbSlug(dish.getFbSlug());
        item.setAutoAdd(dish.isAutoAdd());
        item.setAutoAddQuantity(dish.getAutoAddQuantity());
        item.setCategoryId(
                dish.getCategoryId());
        item.setCategoryName(dish.getCategoryName());
        item.setRecommendedItem(dish.isRecommendedItem());
        item.setVeg(dish.isVeg());
        item.setDishCategoryRank(dish.getDishCategoryRank());
        item.setItem_metadata(dish.getItem_metadata());
        // Appends into item.getGroups(), so a new OrderItem must start with a non-null group list.
        // It also clears the dish's selections, so anything that reads those selections must run
        // before this line.
        copySelectedGroups(dish, item);
        item.setDiscountType(dish.getDiscountType());
        item.setDiscountValue(dish.getDiscountValue());
        item.setDiscountString(dish.getDiscountString());

        if ( dish.getzMenuDishRating() != null ){
            item.setRating(dish.getzMenuDishRating().getValue());
        }

        // The choice text is set only when at least one group kept a selected choice.
        if (item.getGroups() != null && !item.getGroups().isEmpty())
            item.setChoice_text(buildGroupSummary(item));

        item.setAutoAdd(dish.isAutoAdd());
        item.setTrackingDishType(dish.getTrackingDishType());

        item.setComboType(dish.getComboType());
        item.setWeight(dish.getTotalWeight());
        return item;
    }

    /**
     * Builds a throwaway item with quantity 1 just for its summary; as a side effect the dish's
     * selected choices are reset.
     */
    public static String getChoiceText(ZMenuItem dish) {
        return buildGroupSummary(toOrderItem(dish, true));
    }

    /**
     * Writes one line per group as "label : name, name"; for example, Size with Large and Toppings
     * with Olive and Onion give "Size : Large\nToppings : Olive, Onion".
     */
    private static String buildGroupSummary(OrderItem dishItem) {
        StringBuilder summary = new StringBuilder();

        for (OrderGroup group : dishItem.getGroups()) {
            String gSummary = "";
            if (group.getItems() == null || group.getItems().isEmpty())
                gSummary = "";
            else {
                gSummary = group.getLabel() + " : ";
                StringBuilder items = new StringBuilder();
                for (OrderItem item : group.getItems()) {
                    // Skips names that are null or only whitespace; a comma goes in only once
                    // something is already there, so no line starts with one.
                    if (item.getItem_name() != null && item.getItem_name().trim().length() > 0) {
                        if (items.toString().trim().length() > 0) {
                            items.append(", ");
                            items.append(item.getItem_name());
                        } else {
                            items.append(item.getItem_name());
                        }
                    }
                }
                gSummary += items.toString();
            }

            // While the summary is still blank, the builder is replaced rather than appended to,
            // so no leading newline appears. After that, each group adds a newline, even when its
            // own segment is empty.
            if (summary.toString().trim().length() > 0) {
                try {
                    summary.append('\n');
                    summary.append(gSummary);
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                    summary.append(", ");
                    summary.append(gSummary);
                }
            } else {
                summary = new StringBuilder(gSummary);
            }
        }

        return summary.toString();
    }

    /**
     * Walks the dish's groups depth first. Each group becomes an OrderGroup with only its selected
     * choices, and choices that carry their own groups add those as further flat entries on the
     * same top-level item, right after the parent group.
     */
    private static void copySelectedGroups(ZMenuItem item, OrderItem dishItem) {
        if (item.getGroups() == null || item.getGroups().isEmpty()) return;
        for (ZMenuGroup group : item.getGroups()) {
            OrderGroup groupItem = new OrderGroup();
            groupItem.id = group.getId();
            groupItem.name = group.getName();
            groupItem.label = group.getLabel();
            groupItem.group_metadata = group.getGroup_metadata();
            groupItem.setItems(new ArrayList<OrderItem>());

            dishItem.getGroups().add(groupItem);

            for (ZMenuItem sItem : group.getItems()) {
                // Only selected choices are copied, and each copied source choice is reset
                // afterwards, which returns the menu model to an unselected state.
                if (sItem.getIsSelected()) {
                    OrderItem choiceItem = new OrderItem();
                    choiceItem.item_id = sItem.getId();
                    choiceItem.item_name = sItem.getName();
                    choiceItem.tax_id = sItem.getTaxId();
                    choiceItem.itemTagImageUrl = sItem.getItemTagImageUrl();
                    choiceItem.setItem_metadata(sItem.getItem_metadata());
                    choiceItem.setQuantity(sItem.getQuantity());

                    // A choice gets its own price only for box combo dishes; otherwise its unit
                    // cost is left unset.
                    if (MenuCartHelper2.INSTANCE.isBoxComboItem(item)) {
                        choiceItem.unit_cost = sItem.getPrice();
                    }

                    groupItem.getItems().add(choiceItem);

                    // The nested groups go onto dishItem, not into the choice, so the cart keeps a
                    // single flat group list.
                    copySelectedGroups(sItem, dishItem);

                    sItem.setIsSelected(false);
                    sItem.setQuantity(0);
                }
            }
            // drop the group just added when none of its choices were selected
            if (groupItem.getItems().size() <= 0) {
                // The last index is always this group: recursion only runs for selected choices,
                // and this branch only runs when no choice was selected.
                dishItem.getGroups().remove(dishItem.getGroups().size() - 1);
            }
        }
    }

    /**
     * Returns false when either item is null or the ids differ. Otherwise it flattens the choices
     * of every group on both sides and compares their ids as multisets, ignoring group and order,
     * so [A,B] matches [B,A] but [A] does not match [A,A]. Quantities are not compared.
     */
    public static boolean isSameSelection(OrderItem oldItem, OrderItem newItem) {
        if (oldItem == null || newItem == null) return false;
        // oldItem's id must be non-null; a null id on newItem just gives false.
        if (!oldItem.getItem_id().equals(newItem.getItem_id())) return false;
        ArrayList<OrderGroup> newGroups = newItem.getGroups();
        ArrayList<OrderGroup> oldGroups = oldItem.getGroups();
        ArrayList<OrderItem> flatOldItems = new ArrayList<>();
        ArrayList<OrderItem> flatNewItems = new ArrayList<>();
        for (OrderGroup newGroup : newGroups) {
            flatOldItems.addAll(newGroup.getItems());
        }
        for (OrderGroup oldGroup : oldGroups) {
            flatNewItems.addAll(oldGroup.getItems());
        }

        if (flatOldItems.size() != flatNewItems.size())
            return false;

        // The sizes are already equal here, so this branch is reached only when both are empty,
        // and then it returns true.
        if (!(flatOldItems.size() > 0 && flatNewItems.size() > 0)) {
            return flatOldItems.size() == 0 && flatNewItems.size() == 0;
        } else {
            return hasSameItemIds(flatOldItems, flatNewItems);
        }
    }

    /**
     * Sorts the two id arrays and compares them element by element, so duplicates count. Ids must
     * be non-null because sorting compares them.
     */
    public static boolean hasSameItemIds(ArrayList<OrderItem> items, ArrayList<OrderItem> newItems) {
        String a[] = new String[items.size()], b[] = new String[newItems.size()];

        for (int i = 0; i < a.length; i++) {
            a[i] = items.get(i).getItem_id();
        }

        for (int i = 0; i < b.length; i++) {
            b[i] = newItems.get(i).getItem_id();
        }

        Arrays.sort(a);
        Arrays.sort(b);

        return Arrays.equals(a, b);
    }

    /**
     * Expects options from a bounds-only decode, with outWidth and outHeight filled in. For a
     * 4000x3000 image and a 500x500 request, the halves are 2000x1500; the size goes 1 to 2 to 4,
     * and stops because 500 is not greater than 500, so it returns 4 and the image decodes at
     * 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Copies each element through its public clone() found by reflection. Object.clone is
     * protected, so only classes that make it public can be copied. Null elements and elements
     * whose clone fails are left out, and failures are logged. Null input is returned as null.
     */
    public static <T> ArrayList<T> cloneList(ArrayList<T> items) {
        ArrayList<T> copies = new ArrayList<>();
        if (items != null) {
            for (T object : items) {
                if (object != null) {
                    try {
                        Method objectCloneMethod = object.getClass().getMethod("clone");
                        copies.add((T) objectCloneMethod.invoke(object));
                    } catch (Exception e) {
                        ZCrashLogger.logException(e);
                    }
                }
            }

            items = copies;
        }
        return items;
    }


    /**
     * Formats with exactly N fraction digits in an English locale, strips the grouping commas and
     * parses the result, so 1234.5678 at 2 places goes through "1,234.57" to 1234.57. NumberFormat
     * rounds half-even by default, whereas the zero-places path uses Math.round, which rounds half
     * up.
     */
    public static double roundTo(double number, int decimalPlaces) {
        if (decimalPlaces == 0) return Math.round(number);
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        nf.setMinimumFractionDigits(decimalPlaces);
        nf.setMaximumFractionDigits(decimalPlaces);
        return Double.parseDouble(nf.format(number).replace(",", ""));
    }

    public static void logValue(String tag, String message) {
        ZLogger.logInfo(tag, message);
    }

    public static void logFloatValue(String tag, float value) {
        ZLogger.logFloat(tag, value);
    }

    /**
     * Formats date from passed UNIX timestamp
     *
     * @param timestamp UNIX timestamp in seconds
     * @param addTime   Append time?
     * @return Formatted string containing date.
     */
    public static String formatDate(long timestamp, boolean addTime) {
        logFloatValue("time", timestamp);

        Calendar cal = Calendar.getInstance();
        // Calendar works in milliseconds, so the seconds value is multiplied by 1000 in long
        // arithmetic.
        cal.setTimeInMillis(timestamp * 1000);
        // Pattern gives a two-digit day, short month name and four-digit year; with addTime, " at
        // " and a 12-hour time with AM/PM follow.
        String date = DateFormat.format("dd MMM yyyy", cal).toString();

        if (addTime) date += " at " + DateFormat.format("h:mm a", cal).toString();

        return date;
    }

    /**
     * Unlike the other currency helpers, this one substitutes no default symbol, and value must be
     * non-null.
     */
    public static String formatAmount(String currency, BigDecimal value, boolean isPostfix) {
        if (isPostfix) return value.toString() + currency;
        return currency + value.toString();
    }

    public static String formatPrice(String currency, Double value, boolean isPostfix) {
        // Unboxes value, so a null Double throws here; a remainder of 0 picks the whole-number
        // format.
        boolean isInteger = ((value % 1) == 0);
        NumberFormat numberFormat = (isInteger) ? integerFormat : decimalFormat;

        String result;

        try {
            result = numberFormat.format(value);
        } catch (Exception e) {
            ZCrashLogger.logException(e);

            // The fallback keeps the same split: whole values become plain integers, and others
            // are rounded to two places by scaling by 100.
            if (isInteger) {
                result = String.valueOf(value.intValue());
            } else {
                result = "" + (Math.round(value * 100.0) / 100.0);
            }
        }

        // A null or blank currency falls back to the default rupee symbol; isPostfix puts the
        // symbol after the number.
        if (currency == null || currency.trim().length() < 1) {
            currency = "₹";
        }

        if (isPostfix) return result + currency;
        else return currency + result;
    }

    public static String formatIntPrice(String currency, int value, boolean isPostfix) {
        String result = Integer.toString(value);

        if (currency == null || currency.trim().length() < 1) {
            currency = "₹";
        }

        if (isPostfix) return result + currency;
        else return currency + result;
    }

    public static String appendCurrency(String currency, String value, boolean isPostfix) {
        if (currency == null || currency.trim().length() < 1) {
            currency = "₹";
        }

        if (isPostfix) return value + currency;
        else return currency + value;
    }

    /**
     * The cast truncates toward zero, so 3.5dp at density 1.5 gives 5.25, which becomes 5 px.
     */
    public static int dpToPx(float dpSize) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, ResourceUtils.getDisplayMetrics());
    }

    /**
     * Clears the saved cart, opens the tracking screen for the new tab without a transition, then
     * sends a plan-purchase broadcast when the tab reports one. callbacks is cast to Activity, so
     * it must be one. Any failure in the launch block, including a null tab, is logged rather than
     * thrown.
     */
    public static void handleOrderPlaced(CartRecyclerCallbacks callbacks, MakeOnlineOrderResponse validateCartResponse) {

        // Runs before the guarded block, so the saved cart is dropped even if opening the tracking
        // screen fails.
        clearSavedCart();
        try {
            if (callbacks != null) {
                callbacks.setCartLoading(true);
            }
            Bundle bundle = new Bundle();
            try {
                bundle.putSerializable("tab", validateCartResponse.getTab());
            } catch (OutOfMemoryError ignored) {

            }

            CrystalActivity.Companion.launch((Activity) callbacks, validateCartResponse.getTab().getId(), null, null);
            ((Activity) callbacks).overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
            callbacks.setCartLoading(false);

            // Reached only when the launch did not throw, so a failed launch keeps the timestamp
            // key.
            if (AppPreferences.containsKey("initiated_order_make_call_timestamp")) {
                AppPreferences.remove2("initiated_order_make_call_timestamp");
            }

        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }
        if (OrderSDK.getInstance() != null
                && validateCartResponse.getTab() != null
                && !TextUtils.isEmpty(validateCartResponse.getTab().getDeliveryMode()))

            if ("preorder".equalsIgnoreCase(validateCartResponse.getTab().getDeliveryMode())) {
            }
        // Outside the try, so validateCartResponse must be non-null, and the SDK instance must
        // exist when the plan flag is set.
        if (validateCartResponse.getTab() != null && validateCartResponse.getTab().isPlanPurchased()) {
            Intent intent = new Intent("LOCAL_BROADCAST_PLAN_PURCHASE_STATUS_CHANGED");
            LocalBroadcastManager.getInstance(OrderSDK.getInstance().getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Same launch and plan broadcast as handleOrderPlaced, but it passes a source tracker and does
     * not touch the saved cart or any loading state.
     */
    public static void openTabWithSource(Context ctx, MakeOnlineOrderResponse response, String sourceTracker) {

        try {
            CrystalActivity.Companion.launch(ctx, response.getTab().getId(), sourceTracker, null);

            if (AppPreferences.containsKey("initiated_order_make_call_timestamp")) {
                AppPreferences.remove2("initiated_order_make_call_timestamp");
            }
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }

        if (response.getTab() != null && response.getTab().isPlanPurchased()) {
            Intent intent = new Intent("LOCAL_BROADCAST_PLAN_PURCHASE_STATUS_CHANGED");
            LocalBroadcastManager.getInstance(OrderSDK.getInstance().getContext()).sendBroadcast(intent);
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing is done.
            if (activity.getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Collects maximal digit runs whose length is exactly the one given, as an ArrayList of String
     * returned typed as Object. For "code 12345, ref 987" at length 3 it returns ["987"], because
     * longer runs are never split. text must be non-null.
     */
    public static Object extractNumbersOfLength(String text, int length) {

        Pattern datePattern = Pattern.compile("\\d+");

        Matcher matcher = datePattern.matcher(text);
        ArrayList<String> digits = new ArrayList<>();

        while (matcher.find())
            if (matcher.group().trim().length() == length)
                digits.add(matcher.group());

        return digits;
    }

    public static void logBundle(Bundle bundle) {
        if (bundle != null) {
            for ( String key: bundle.keySet() )
                {
                    logValue("Bundle", "key : " + key +", value : " + bundle.get(key));
                }
            }
    }

    /**
     * Reads the token from OrderPreferences, whereas hasAccessToken and isUserLoggedOut read
     * AppPreferences; any exception counts as logged out.
     */
    public static boolean isLoggedIn() {
        try {
            return !TextUtils.isEmpty(OrderPreferences.getString("access_token", ""));
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return false;
        }
    }

    /**
     * The application context must implement CommonsHost, and the action's toString is passed
     * along with the bundle.
     */
    public static void startLoginForAction(Context context, UserLoggedInAction action) {
        Bundle loginBundle = new Bundle();
        loginBundle.putSerializable("loginforaction", action);
        ((CommonsHost) context.getApplicationContext()).openDeepLink(context, loginBundle, action.toString());
    }

    /**
     * True only when there is no stored access token and the network client also has no access
     * uuid.
     */
    public static boolean isUserLoggedOut() {
        String accessUuid = NetworkClient.getAccessUuid();
        return (AppPreferences.getString("access_token", "") == null ||
                AppPreferences.getString("access_token", "").isEmpty())
                &&  (accessUuid == null || accessUuid.isEmpty() );
    }

    /**
     * Pushes the same value to the SDK, the network client and the crash logger so all three agree
     * on the session.
     */
    public static void setSessionToken(String accessUUID) {
        OrderSDK.getInstance().setAccessUuid(accessUUID);
        NetworkClient.setAccessUuid(accessUUID);
        ZCrashLogger.setUserId(accessUUID);
    }

    @Deprecated
    public static void startLogin(Context context, String source_identifier, String campaign_id) {
        LoginHelper.startLogin(context, source_identifier, campaign_id);
    }

    public static void broadcastTabId(Context context,String tabId) {
        // A null or empty tab id sends nothing.
        if (TextUtils.isEmpty(tabId))
            return;

        Intent intent = new Intent("gcm-push-tab-notification");
        intent.putExtra("tab_id", tabId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Drops the cached cart, resumes the aero bar and zeroes the stored count, which mirrors
     * saveCart.
     */
    public synchronized static void clearSavedCart() {
        RequestCache.removeCache("SAVED_CART");
        AeroBarUtils.resumeAeroBar();
        OrderPreferences.setCartItemsCount(0);
    }

    public synchronized static SavedCart getSavedCart() {
        // Uses the same key and expiry argument as saveCart, so it reads back what saveCart wrote.
        return (SavedCart) RequestCache.getCached("SAVED_CART", "SAVED_CART", 3600);
    }

    public synchronized static void saveCart(SavedCart cart) {
        RequestCache.saveObject("SAVED_CART", cart, "SAVED_CART", 3600);
        AeroBarUtils.pauseAeroBar();
        // When the stored count already equals the new one, it is first set to 0, so the value is
        // written twice and passes through 0.
        if (OrderPreferences.getCartItemsCount() == cart.getSavedCartCount()) {
            OrderPreferences.setCartItemsCount(0);
        }
        OrderPreferences.setCartItemsCount(cart.getSavedCartCount());
        // Published after the count is stored, so subscribers read the new count.
        DefaultEventBus.getInstance().publish(new Event(OrderEvents.INSTANCE, null));
    }

    public static void shareText(Context context, String text) {
        shareTextWithSender(context, text, null);
    }

    public static void shareTextWithSender(Context context, String text, IntentSender intentSender) {
        if (!TextUtils.isEmpty(text)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser that takes an IntentSender exists only from API 22 on; older devices get
            // a plain chooser and the sender is ignored. Empty text shows nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                context.startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress), intentSender));
            else
                context.startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)));
        }
    }

    public static FormBody.Builder buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();

        // Null or empty params give an empty builder; the caller still has to call build().
        if (params != null && params.size() > 0) {
            for (String field : params.keySet()) {
                builder.add(field, params.get(field));
            }
        }

        return builder;
    }

    public static boolean hasAccessToken() {
        String accessToken = AppPreferences.getString("access_token", null);
        return !TextUtils.isEmpty(accessToken);
    }

    public static void openChat(Context context, String source, String tabId) {
        Intent chatIntent = new Intent(context, ChatInitHelper.class);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("tab_id", tabId);
        chatIntent.putExtras(bundle);
        context.startActivity(chatIntent);
    }

    public static String generateUuid(){
        // UUID.randomUUID produces a random type 4 id.
        return String.valueOf(UUID.randomUUID());
    }

    public static Uri buildWalkingDirectionsUri(double latitude, double longitude) {
        // The English locale keeps '.' as the decimal mark, and %f writes six decimals, so 12.9716
        // becomes "12.971600".
        String geoUri = String.format(Locale.ENGLISH, "https://www.google.com/maps/dir/?api=1&destination=%f,%f&travelmode=walking", latitude, longitude);
        return Uri.parse(geoUri);
    }

    /**
     * Fills the image-parameter template from preferences; for a template
     * "w={image_width}&h={image_height}" with height 200 and width 100 it returns "?w=100&h=200".
     * An empty template gives "".
     */
    private static String buildImageSuffix(int imageHeight, int imageWidth) {
        String imageInfo = OrderPreferences.getDynamicImageParams();
        if (!TextUtils.isEmpty(imageInfo)) {
            imageInfo = imageInfo.replaceAll("\\{image_width\\}", String.valueOf(imageWidth));
            imageInfo = imageInfo.replaceAll("\\{image_height\\}", String.valueOf(imageHeight));
            imageInfo = "?" + imageInfo;
        } else {
            imageInfo = "";
        }
        return imageInfo;
    }

    /**
     * Any existing query string is dropped entirely, so "a.jpg?x=1" becomes "a.jpg" plus the new
     * suffix. Arguments are taken as height then width.
     */
    public static String appendImageSize(String imageUrl, int imageHeight, int imageWidth) {
        if (TextUtils.isEmpty(imageUrl)) return imageUrl;

        if (imageUrl.contains("?")) {
            imageUrl = imageUrl.split("\\?")[0] + buildImageSuffix(imageHeight, imageWidth);
        } else {
            imageUrl += buildImageSuffix(imageHeight, imageWidth);
        }

        return imageUrl;
    }

    /**
     * Each location getter reads LocationKit afresh and returns a fallback when nothing is
     * selected: null for place fields, 0 for country id, "" for names and -1 for city id.
     */
    public static String getCurrentPlaceName() {
        return LocationKit.Companion.getPlaceSelection() != null ? LocationKit.Companion.getPlaceSelection().getPlaceName() : null;
    }

    public static String getCurrentPlaceId() {
        return LocationKit.Companion.getPlaceSelection() != null ? LocationKit.Companion.getPlaceSelection().getPlaceId() : null;
    }

    public static int getCurrentCountryId() {
        return LocationKit.Companion.getCity() != null ? LocationKit.Companion.getCity().getCountryId() : 0;
    }

    public static String getCurrentCountryName() {
        // Also checks the LocationKit instance, which the other getters do not.
        return (LocationKit.Companion.getInstance() != null && LocationKit.Companion.getCity() != null) ? LocationKit.Companion.getCity().getCountryName() : "";
    }

    public static String getCurrentCityName() {
        return LocationKit.Companion.getCity() != null ? LocationKit.Companion.getCity().getName() : "";
    }

    public static int getCurrentCityId() {
        return LocationKit.Companion.getCity() != null ? LocationKit.Companion.getCity().getId() : -1;
    }

    /**
     * Returns subtrahend minus minuend, but a positive gap is at least 1: 10 and 10.3 give 1, 10
     * and 12.7 give 2. Otherwise the difference is truncated toward zero, so 10 and 7.5 give -2,
     * and equal values give 0.
     */
    public static int clampedDifference(double minuend, double subtrahend) {
        double diff = subtrahend - minuend;

        return (subtrahend > minuend ? (diff >= 1 ? (int) (diff) : 1) : (int) (subtrahend - minuend));
    }

}
