/*
 * Turns one order tab into the rows of an order summary list and renders them in a RecyclerView.
 * buildItems flattens the tab into typed items in display order and hands them to setItems.
 * createItemViewHolder picks a layout and holder for each integer type and wires clicks to the
 * OrderSummaryListener, and onBindViewHolder casts by the same integers, so all three must agree
 * on each type code. Click handlers read their data from the items list at the holder's current
 * position. The restaurantId field carries state from buildItems to onCallClicked.
 */
package com.library.zomato.ordering.order.ordersummary;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.crystal.data.CrystalRefundData;
import com.library.zomato.ordering.crystal.repository.CrystalRefundModel;
import com.library.zomato.ordering.crystal.refund.RefundViewHolder;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.BillItemData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.LoyaltyLedgerData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.MenuItemRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.BillItemViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.LoyaltyLedgerViewHolder;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.MenuItemViewHolder;
import com.library.zomato.ordering.order.OrderItemFilter;
import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData;
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData;
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryOrderDetailsData;
import com.library.zomato.ordering.order.ordersummary.data.YourOrderData;
import com.library.zomato.ordering.order.ordersummary.viewholders.CallRestaurantViewHolder;
import com.library.zomato.ordering.order.ordersummary.viewholders.OrderDetailsViewHolder;
import com.library.zomato.ordering.order.ordersummary.viewholders.PageTitleViewHolder;
import com.library.zomato.ordering.order.ordersummary.viewholders.RatingViewHolder;
import com.library.zomato.ordering.order.ordersummary.viewholders.RestaurantViewHolder;
import com.library.zomato.ordering.order.ordersummary.viewholders.YourOrderViewHolder;
import com.library.zomato.ordering.utils.OrderCartUtils;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

import java.util.ArrayList;
import java.util.List;

class OrderSummaryAdapter extends SexyAdapter {

    /**
     * Set in buildItems only when the restaurant has a phone number, and read by onCallClicked. It
     * stays 0 until then, and the call row it serves exists only in that same case.
     */
    private int restaurantId;

    /**
     * Callbacks through which the adapter hands user actions to its host; the adapter changes none
     * of its own rows on these events.
     */
    interface OrderSummaryListener {
        void onLoginRequired(UserLoggedInAction action, String triggerActivity);

        void onFavoriteToggled();

        /**
         * hasCallingCode receives the item's call-masking flag, not something derived from the
         * number itself.
         */
        void onCallRestaurant(String phone, int restaurantId, boolean hasCallingCode);

        void onOrderSummaryTapped();

        void onBillInfoTapped();

        void onBillDetailsTapped();

        /**
         * orderNumber is the value text of the order-number row, which buildItems fills from the
         * tab id.
         */
        void onOrderNumberCopied(String orderNumber);
    }

    private final OrderSummaryListener listener;

    /**
     * One shared separator of view type 14. The same instance is added at several list positions,
     * so it carries no per-position data, and onBindViewHolder binds nothing into it.
     */
    private final AdapterItem separatorItem = new AdapterItem(14);

    OrderSummaryAdapter(OrderSummaryListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the whole list from the tab and replaces the adapter contents through setItems at
     * the end, so a second call discards the old rows. The order of adds here is the display
     * order. The tab, its order and its restaurant must be non-null, since they are dereferenced
     * directly.
     */
    void buildItems(ZTab zTab) {

        // Only items that pass the visibility filter are used, both for the dish total and for the
        // rows below.
        final List<OrderItem> orderItemList
                = OrderItemFilter.filterVisible(zTab.getOrder().getAllOrderItem());
        ArrayList<AdapterItem> itemList = new ArrayList<>();

        String pageTitleText = ResourceUtils.getString(R.string.order_summary_title);
        KeyValueStringPairData pageTitle = new KeyValueStringPairData(pageTitleText, "");
        pageTitle.setType(1);

        itemList.add(pageTitle);

        final Restaurant restaurant = zTab.getRestaurant();

        KeyValueStringPairData restaurantHeader
                = new KeyValueStringPairData(restaurant.getName(), restaurant.getAddress());
        restaurantHeader.setType(2);
        itemList.add(restaurantHeader);

        // The summary row stores the tab text color, converted with String.valueOf, as its second
        // string.
        if(! TextUtils.isEmpty(zTab.getOrderSummaryString())){
            String summaryText = zTab.getOrderSummaryString();
            KeyValueStringPairData summary = new KeyValueStringPairData(summaryText, String.valueOf(OrderCartUtils.getTabTextColor(zTab)));
            summary.setType(13);
            itemList.add(summary);
        }

        // Refund strings set directly on the tab win over the crystal data's model, but only when
        // both are non-empty. Otherwise the crystal model is used if crystal data exists, and with
        // neither no refund section is shown.
        CrystalRefundModel model = null;
        if (!TextUtils.isEmpty(zTab.getPaymentRefundString())
                && !TextUtils.isEmpty(zTab.getPaymentRefundSubString())) {
            model = new CrystalRefundModel();
            model.setRefundToZcreditsString(zTab.getPaymentRefundString());
            model.setRefundToZcreditsSubString(zTab.getPaymentRefundSubString());
        } else if (zTab.getCrystalData() != null) {
            model = zTab.getCrystalData().getCrystalRefundModel();
        }

        if (model != null) {
            // addHeader puts a type-15 header and the shared separator before the refund card.
            addHeader(itemList, ResourceUtils.getString(R.string.ordersdk_refund_status_label_normal), true);
            CrystalRefundData data = new CrystalRefundData(model);
            data.setType(7);
            itemList.add(data);
        }

        // The rating is truncated to int, so 3.7 shows as 3, and any value below 1 hides the
        // rating section.
        int yourDeliveryRating = (int) zTab.getYourDeliveryRating();
        if (yourDeliveryRating > 0) {
            addHeader(itemList, ResourceUtils.getString(R.string.order_rating), true);
            // The key is null, so the holder gets the rating only as the value string, for example
            // "4".
            KeyValueStringPairData deliveryRating = new KeyValueStringPairData(null, String.valueOf(yourDeliveryRating));
            deliveryRating.setType(3);
            itemList.add(deliveryRating);
        }

        SectionHeaderData orderSectionHeader = new SectionHeaderData();
        orderSectionHeader.setTitle(ResourceUtils.getString(R.string.order_your_order));
        // Carries the current favorite flag so the header's toggle starts in the right state;
        // toggleFavorite later flips this same object.
        YourOrderData yourOrder = new YourOrderData(orderSectionHeader, zTab.isFavorite());
        yourOrder.setType(4);
        itemList.add(yourOrder);

        // Adding Order Item List

        ArrayList<OrderItem> orderItemsOfZDishType = new ArrayList<>();
        // The six dish-like types collected here are the same six that the second loop renders as
        // menu items. A change to one switch needs the same change in the other.
        for (OrderItem orderItem : orderItemList) {
            switch (orderItem.getType()) {
                case "treat_dish":
                case "gold_dish":
                case "bogo_dish":
                case "free_dish":
                case "dish":
                case "plan":
                    orderItemsOfZDishType.add(orderItem);
                    break;
                default:
                    break;
            }
        }

        // The helper sums all dish-like items. The total is used below to derive a second amount
        // for each bill row.
        double zDishTotal = MenuCartHelper.Companion.calculateZDishTotal(orderItemsOfZDishType);

        for (OrderItem item : orderItemList) {
            // Dish-like items are shown as menu items, everything else as bill rows
            boolean isZDishType;
            switch (item.getType()) {
                case "treat_dish":
                case "gold_dish":
                case "bogo_dish":
                case "free_dish":
                case "dish":
                case "plan":
                    isZDishType = true;
                    break;
                default:
                    isZDishType = false;
                    break;
            }
            // Bill rows copy the item's name, type, costs and colors into a BillInfo.
            if (!isZDishType) {
                BillInfo subtotalIndividualViewData = new BillInfo();
                subtotalIndividualViewData.setItemName(item.getItem_name());
                subtotalIndividualViewData.setType(item.getType());
                subtotalIndividualViewData.setDisplayCost(item.getDisplay_cost());
                subtotalIndividualViewData.setCost(item.getTotal_cost());
                subtotalIndividualViewData.setDisplayCostColor(item.getDisplayCostColor());
                subtotalIndividualViewData.setItemNameColor(item.getItemNameColor());

                // Stays null when there is neither a discount percentage nor a positive dish
                // total, and also when the percentage fails to parse.
                String subtotalAmount = null;
                // The percentage is applied as a fraction: a total cost of 200 with "0.1" gives
                // 200 × 0.9 = 180. A non-empty percentage takes precedence, so even when parsing
                // fails the dish-total branch is not tried.
                if (!TextUtils.isEmpty(zTab.getOrder().getSaltDiscountPercentage())) {
                    try {
                        double saltDiscountPercentage = Double.parseDouble(zTab.getOrder().getSaltDiscountPercentage());
                        subtotalAmount = OrderUtils.formatPrice(zTab.getCurrency(), item.getTotal_cost()
                                * (1.0 - saltDiscountPercentage), zTab.isCurrencySuffix());
                    } catch (NumberFormatException ne) {
                        ZCrashLogger.logException(ne);
                    }
                } else if (zDishTotal > 0.0) {
                    subtotalAmount = OrderUtils.formatPrice(zTab.getCurrency(),
                                                 item.getTotal_cost() - zDishTotal, zTab.isCurrencySuffix());
                }

                BillItemData billItemData = new BillItemData(subtotalIndividualViewData, subtotalAmount);
                billItemData.setType(12);

                // For total_user, restaurant_total and grand_total rows a separator goes before
                // the row. These three types also satisfy isSummaryRowEnd, so a separator follows
                // as well, and the row is flagged as having a separator.
                if (isSummaryRow(item.getType())) {
                    itemList.add(separatorItem);
                    billItemData.setSeparatorShown(true);
                }
                itemList.add(billItemData);
                if (isSummaryRowEnd(item.getType())) {
                    itemList.add(separatorItem);
                    billItemData.setSeparatorShown(true);
                }
            } else {
                // Dish-like items become menu rows marked as order summary items, with the tab's
                // currency and suffix placement.
                MenuItemRvData menuItem = new MenuItemRvData();
                menuItem.setType(11);
                menuItem.setCurrency(zTab.getCurrency());
                menuItem.setCurrencySuffix(zTab.isCurrencySuffix());
                menuItem.setOrderSummaryItem(true);

                // bogo_dish and plan items never get the percentage as a discount. The other
                // dish-like types get it when the order carries a parseable percentage, passed
                // exactly as parsed: "0.1" becomes 0.1.
                if (!item.getType().equals("bogo_dish") && !item.getType().equals("plan")) {
                    if (zTab.getOrder() != null && !TextUtils.isEmpty(zTab.getOrder().getSaltDiscountPercentage())) {
                        // As in the bill-row path, a bad number is logged and no discount is set.
                        try {
                            menuItem.setDiscount(Double.parseDouble(zTab.getOrder().getSaltDiscountPercentage()));
                        } catch (NumberFormatException ne) {
                            ZCrashLogger.logException(ne);
                        }
                    }
                }

                if (item.getType().equals("free_dish")) {
                    if (zTab.getOrder() != null && !TextUtils.isEmpty(zTab.getOrder().getSaltDiscountPercentage())) {
                        try {
                            menuItem.setDiscount(Double.parseDouble(zTab.getOrder().getSaltDiscountPercentage()));
                        } catch (NumberFormatException ne) {
                            ZCrashLogger.logException(ne);
                        }
                    }
                }

                menuItem.setDataAndAttributes(item);
                itemList.add(menuItem);
            }
        }

        // Groups five key-value rows into one details card. The order-number value is the tab id
        // as text, which onOrderNumberLongClicked later reads back from this item.
        OrderSummaryOrderDetailsData orderSummaryOrderDetailsData = new OrderSummaryOrderDetailsData();
        orderSummaryOrderDetailsData.setType(5);

        orderSummaryOrderDetailsData.setOrderNumberKeyValue(
                new KeyValueStringPairData(
                        ResourceUtils.getString(R.string.order_number),
                        String.valueOf(zTab.getId())));
        orderSummaryOrderDetailsData.setPaymentKeyValue(
                new KeyValueStringPairData(
                        ResourceUtils.getString(R.string.payment),
                        zTab.getDeliveryText()));
        orderSummaryOrderDetailsData.setTimeKeyValue(
                new KeyValueStringPairData(
                        ResourceUtils.getString(R.string.date),
                        zTab.getCreatedTimestampStr()));

        orderSummaryOrderDetailsData.setPhoneKeyValue(
                new KeyValueStringPairData(
                        ResourceUtils.getString(R.string.Phone_number),
                        zTab.getUserPhone()));
        orderSummaryOrderDetailsData.setDeliveryAddressKeyValue(
                new KeyValueStringPairData(
                        ResourceUtils.getString(R.string.deliver_to),
                        zTab.getDeliveryAddressString()));

        itemList.add(orderSummaryOrderDetailsData);


        // The call row is added only for a non-empty phone. The label keeps the part before the
        // first colon, so "12345:678" shows "12345", while the full string goes into the item for
        // the call callback.
        if (!TextUtils.isEmpty(restaurant.getPhone())) {
            restaurantId = restaurant.getId();


            String phoneNumber = ResourceUtils.getFormattedString(R.string.order_call_restaurant_on_number,
                    restaurant.getName(), restaurant.getPhone().split(":")[0]);

            String callMaskingRestaurantPhoneInfo = "";
            // With call masking on, the label is formatted with an empty number and any "()" pair
            // is removed, so no number is shown. The raw phone string and the masking flag still
            // go into the item.
            if (zTab.getCallMaskingEnabled()) {
                callMaskingRestaurantPhoneInfo = ResourceUtils.getFormattedString(R.string.order_call_restaurant_on_number,
                        restaurant.getName(), "").replace("()", "");
                phoneNumber = callMaskingRestaurantPhoneInfo;
            }
            OrderSummaryCallData data = new OrderSummaryCallData(phoneNumber, restaurant.getPhone(), zTab.getCallMaskingEnabled());
            data.setType(6);
            itemList.add(data);
        }

        // Added only when the tab has a loyalty ledger; no view type is set on it here.
        if(zTab.getzLoyaltyLedger() != null){
            itemList.add(new LoyaltyLedgerData(zTab.getzLoyaltyLedger()));
        }

        // Type 9 becomes an empty fixed-height spacer at the bottom of the list, added only when
        // the reorder button is shown.
        if(zTab.isShowReorderButton()){
            itemList.add(new AdapterItem(9));
        }


        setItems(itemList);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            // Bill rows forward both kinds of click straight to the listener without any item
            // data.
            case 12:
                view = inflater.inflate(R.layout.item_subtotal_individual, parent,
                        false);
                viewHolder = new BillItemViewHolder(view, new BillItemViewHolder.ClickListener() {

                    @Override
                    public void onCartClick() {
                        listener.onBillInfoTapped();
                    }

                    @Override
                    public void onPenaltyClick() {
                        listener.onBillDetailsTapped();
                    }
                });
                break;

            // The top margin can be set through RecyclerView.LayoutParams because inflating with
            // the parent and attachToRoot false gives the view layout params generated by the
            // RecyclerView.
            case 15:
                view = inflater.inflate(R.layout.item_header_layout, parent,
                        false);
                ((RecyclerView.LayoutParams) view.getLayoutParams())
                        .setMargins(0,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_24),
                                0, 0);
                applySidePadding(view);
                viewHolder = new SectionHeaderViewHolder(view);
                break;

            case 11:
                view = inflater.inflate(R.layout.item_menu_item, parent, false);
                applySidePadding(view);
                viewHolder = new MenuItemViewHolder(view);
                break;

            // The favorite toggle's clicks go to onFavoriteClicked rather than through the holder.
            case 4:
                view = inflateView(R.layout.order_summary_layout, parent);
                applySidePadding(view);
                final YourOrderViewHolder yourOrderViewHolder= new YourOrderViewHolder(view);
                view.findViewById(R.id.toggle_button_favorite).setOnClickListener(this::onFavoriteClicked);
                viewHolder = yourOrderViewHolder;
                break;

            case 1:
                view = inflater.inflate(R.layout.order_page_header_layout, parent, false);
                applySidePadding(view);
                viewHolder = new PageTitleViewHolder(view);
                break;

            case 2:
                view = inflater.inflate(R.layout.order_restaurant_header_layout, parent, false);
                applySidePadding(view);
                view.setOnClickListener(this::onOrderSummaryClicked);
                viewHolder = new RestaurantViewHolder(view);
                break;

            case 3:
                view = inflater.inflate(R.layout.order_rating_layout, parent, false);
                applySidePadding(view);
                viewHolder = new RatingViewHolder(view);
                break;

            // Type 13 reuses the page title layout and holder, but onBindViewHolder binds it with
            // bindSubtitle instead of bind.
            case 13:
                view = inflater.inflate(R.layout.order_page_header_layout, parent, false);
                applySidePadding(view);
                viewHolder = new PageTitleViewHolder(view);
                break;

            case 5:
                view = inflater.inflate(R.layout.order_details_layout, parent, false);
                OrderDetailsViewHolder orderDetailsViewHolder = new OrderDetailsViewHolder(view);
                applySidePadding(view);
                // The order-number view is looked up inside the description view. finalView exists
                // because orderNumber is reassigned, and a lambda can capture only effectively
                // final locals.
                View orderNumber = view.findViewById(R.id.order_details_description);
                orderNumber = orderNumber.findViewById(R.id.key_value_view_order_number);
                View finalView = orderNumber;
                orderNumber.setOnLongClickListener((v) -> onOrderNumberLongClicked(orderDetailsViewHolder, finalView));
                viewHolder = orderDetailsViewHolder;
                break;

            case 6:
                view = inflater.inflate(R.layout.order_summary_footer_layout, parent, false);
                CallRestaurantViewHolder callRestaurantViewHolder = new CallRestaurantViewHolder(view);
                applySidePadding(view);
                // The whole footer view is the tap target for calling the restaurant.
                view.setOnClickListener((clickedView) -> onCallClicked(callRestaurantViewHolder, clickedView));
                viewHolder = callRestaurantViewHolder;
                break;

            case 25:
                view = inflateView(R.layout.item_cart_ledger, parent);
                viewHolder = new LoyaltyLedgerViewHolder(view);
                break;
            // Refund cards get a bottom margin, and their action callback goes to
            // handleRefundData.
            case 7:
                view = inflater.inflate(R.layout.crystal_refund_layout, parent, false);
                applySidePadding(view);
                ((RecyclerView.LayoutParams)view.getLayoutParams()).setMargins(0, 0, 0, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_10));
                viewHolder = new RefundViewHolder(view, data -> handleRefundData(data));
                break;

            // The separator uses an anonymous plain ViewHolder because nothing is bound into it.
            case 14:
                view = inflater.inflate(
                        R.layout.item_separator_with_all_side_padding, parent, false);
                viewHolder = new RecyclerView.ViewHolder(view) {};
                break;

            case 9 :
                view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space)));
                viewHolder = new RecyclerView.ViewHolder(view) {};
                break;

        }

        return viewHolder;
    }

    /**
     * Fires for a tap anywhere on the restaurant header row.
     */
    private void onOrderSummaryClicked(View v) {
        listener.onOrderSummaryTapped();
    }

    /**
     * Without an access token the tap asks the host to log in with the ADD_FAVORITE action. In
     * both branches the displayed flag stays as it is here.
     */
    private void onFavoriteClicked(View v) {
        if (listener != null) {
            if (OrderUtils.hasAccessToken()) {
                listener.onFavoriteToggled();
            } else {
                listener.onLoginRequired(UserLoggedInAction.ADD_FAVORITE, "OrderAddFavourite");
            }
        }
    }

    /**
     * Reads the order number from the bound item at the holder's current position, so it reflects
     * the latest buildItems. Returns true to consume the long click whenever a listener exists.
     */
    private boolean onOrderNumberLongClicked(OrderDetailsViewHolder viewHolder, View v) {
        if (listener != null) {
            String orderNumber
                    = ((OrderSummaryOrderDetailsData) items.get(viewHolder.getAdapterPosition()))
                    .getOrderNumberKeyValue().getValueText();
            listener.onOrderNumberCopied(orderNumber);
            return true;
        }

        return false;
    }


    /**
     * Passes the full stored phone string rather than the shortened label text. It also passes
     * restaurantId from the last buildItems and the masking flag as hasCallingCode.
     */
    private void onCallClicked(CallRestaurantViewHolder viewHolder, View v) {
        if (listener != null) {
            String restaurantPhoneNumber = ((OrderSummaryCallData) items.get(viewHolder.getAdapterPosition())).getPhoneNumbers();
            boolean hasCallingCode = ((OrderSummaryCallData) items.get(viewHolder.getAdapterPosition())).isCallMaskingEnabled();
            listener.onCallRestaurant(restaurantPhoneNumber, restaurantId, hasCallingCode);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem item = items.get(position);
        switch (getItemViewType(position)) {
            case 1:
                ((PageTitleViewHolder) holder).bind((KeyValueStringPairData) item);
                break;
            case 13:
                ((PageTitleViewHolder) holder).bindSubtitle((KeyValueStringPairData) item);
                break;

            case 2:
                ((RestaurantViewHolder) holder).bind((KeyValueStringPairData) item);
                break;
            case 3:
                ((RatingViewHolder) holder).bind((KeyValueStringPairData) item);
                break;
            case 4:
                ((YourOrderViewHolder) holder).bind((YourOrderData) item);
                break;
            case 5:
                ((OrderDetailsViewHolder) holder).bind((OrderSummaryOrderDetailsData) item);
                break;

            case 6:
                ((CallRestaurantViewHolder) holder).bind((OrderSummaryCallData) item);
                break;

            case 15:
                ((SectionHeaderViewHolder) holder).bind((SectionHeaderData) item);
                break;
            case 12:
                ((BillItemViewHolder) holder).bind((BillItemData) item);
                break;

            case 11:
                ((MenuItemViewHolder) holder).bind((MenuItemRvData) item);
                break;

            case 25:
                ((LoyaltyLedgerViewHolder) holder).bind((LoyaltyLedgerData) item);
                break;

            case 7:
                ((RefundViewHolder)holder).bind((CrystalRefundData) item);

        }
    }

    /**
     * Replaces only the left and right padding with the shared side padding and keeps top and
     * bottom as inflated.
     */
    private void applySidePadding(View view) {
        view.setPadding(getSidePadding(), view.getPaddingTop(),
                getSidePadding(), view.getPaddingBottom());
    }

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    /**
     * Flips the flag on the first type-4 item and redraws only that position; with no such item
     * nothing happens. onFavoriteClicked never changes the flag, so after buildItems this is the
     * only place it changes.
     */
    public void toggleFavorite() {
        for (int i = 0; i < items.size(); i++) {
            AdapterItem item = items.get(i);
            if (item.getType() == 4) {
                YourOrderData yourOrderData = (YourOrderData) item;
                yourOrderData.setFavorite(!yourOrderData.isFavorite());
                notifyItemChanged(i);
                break;
            }
        }
    }

    private boolean isSummaryRow(String type) {
        return type.equals("total_user") ||
                type.equals("restaurant_total") ||
                type.equals("grand_total");
    }

    private boolean isSummaryRowEnd(String type) {
        return type.equals("total_user") ||
                type.equals("restaurant_total") ||
                type.equals("grand_total");
    }

    /**
     * Does nothing for a null list or an empty title. Otherwise it appends a type-15 header and,
     * when asked, the shared separator; both callers pass true.
     */
    private void addHeader(ArrayList<AdapterItem> list, String title, boolean showSeparator) {
        if (list != null && !TextUtils.isEmpty(title)) {
            SectionHeaderData data = new SectionHeaderData(title);
            data.setType(15);
            list.add(data);

            if (showSeparator) {
                list.add(separatorItem);
            }
        }
    }

    // No-op handler for crystal refund actions
    private static void handleRefundData(CrystalRefundData data) {
    }
}
