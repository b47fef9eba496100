/*
 * Backs the ordering menu list: it turns integer view types into view holders, then binds each row
 * by casting its AdapterItem to the data class that goes with that type. Item, header and overlay
 * holders report UI events through listeners that this adapter routes to one optional
 * OnMenuActionListener, and item updates reach notifyItemChanged. Callers can refresh one menu
 * item in place with updateMenuItem, or test an item against tag filters with matchesTagIds. The
 * type numbers must agree across getType on the data classes, createItemViewHolder and
 * onBindViewHolder.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview;

import com.library.zomato.ordering.R;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.customisation.CombosSavingData;
import com.library.zomato.ordering.nitro.menu.customisation.CombosSavingViewHolder;
import com.library.zomato.ordering.nitro.menu.customisation.MenuItemDescViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.CustomisationHeaderViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.ExpandableMenuItemViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuCategoryHeaderViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuHeaderViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuItemViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuItemViewHolder2;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuPageHeaderViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.CustomisationHeaderData;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuHeaderRvData;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageHeaderVHData;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.NewMenuCategoryHeaderRvData;
import com.library.zomato.ordering.order.history.recyclerview.viewholders.OverlayViewHolder;
import com.library.zomato.ordering.order.history.recyclerview.data.NoContentViewCardData;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

/**
 * Abstract because subclasses own the items list contents and set fields such as showHeaderImage
 * and multiplier. This class supplies only the shared holder creation, binding and event routing.
 */
public abstract class MenuRecyclerAdapter extends SexyAdapter {

    protected boolean isExpanded = false;
    protected boolean isLoading = false;

    /**
     * Passed to the page header holder on every bind of a type 6 row, so changing it only shows
     * after that row is rebound.
     */
    protected boolean showHeaderImage;
    /**
     * Passed with the replacement item to MenuPageMenuItemRvData.setData in updateMenuItem.
     */
    protected double multiplier;

    /**
     * Stays null until setListener is called. Every callback checks it first, so events fired
     * before a listener is set are dropped, and isSoundOn returns false.
     */
    private OnMenuActionListener listener;

    /**
     * Returns true when no filter is active, meaning snackChatVisible is false. Otherwise it
     * returns true only when one of the item's comma-separated tag ids equals one of ids, or
     * equals 24 in veg mode. A null item returns false once filtering is active.
     */
    public boolean matchesTagIds(ZMenuItem menuItem, int[] ids, boolean isVeg, boolean snackChatVisible) {
        // Veg mode is ignored unless snackChatVisible is set, so isVeg=true with
        // snackChatVisible=false still takes the no-filter path below.
        if (!snackChatVisible) {
            isVeg = false;
        }

        // After the reset above, this reduces to !snackChatVisible: a hidden filter matches every
        // item, including null.
        if (!snackChatVisible && !isVeg) {
            return true;
        }

        if (menuItem == null) {
            return false;
        }

        // Each tag is trimmed and compared as a string, so "3, 24" splits to "3" and " 24", and
        // both still match the ids 3 and 24.
        String[] tagIds = menuItem.getTagIds().split(",");

        // Example: tags "7, 24", ids {5}, isVeg true: the " 24" entry trims to "24" and returns
        // true. With an empty ids array the outer loop never runs, so this branch returns false
        // even for a tag 24 item.
        if (isVeg) {
            // In this mode tag 24 matches as well as the given ids
            for (int id : ids) {
                for (String tagId : tagIds) {
                    if (tagId.trim().equalsIgnoreCase(String.valueOf(24)) || tagId.trim().equalsIgnoreCase(String.valueOf(id))) {
                        return true;
                    }
                }
            }
        } else {
            for (int id : ids) {
                for (String tagId : tagIds) {
                    if (tagId.trim().equalsIgnoreCase(String.valueOf(id))) {
                        return true;
                    }
                }
            }
        }

        // Reached when filtering is active and no tag matched any id, or when ids is empty.
        return false;
    }

    /**
     * Builds the holder for each known view type. Types with no case here, such as 4, 9 or 19,
     * fall through to return null. Every item holder gets its own MenuItemListener whose calls are
     * passed on to the shared listener field.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View newCategoryView = inflateView(R.layout.item_new_menu_category_header, parent);
                return new MenuCategoryHeaderViewHolder(newCategoryView);
            case 2:
                View menuHeaderView = inflateView(R.layout.item_menu_category_header, parent);
                return new MenuHeaderViewHolder(menuHeaderView);
            case 3:
                View menuListView = inflateView(R.layout.item_menu_item_menu_page, parent);
                return new MenuItemViewHolder2(menuListView, new MenuItemListener() {
                    @Override
                    public void onItemAdded(ZMenuItem menuItem) {
                        if (listener != null) {
                            listener.onItemRemoved(menuItem);
                        }
                    }

                    @Override
                    public void onItemRemoved(ZMenuItem menuItem) {
                        if (listener != null) {
                            listener.onItemAdded(menuItem);
                        }
                    }

                    @Override
                    public void onItemUpdated(int position, Object metaData) {
                        // Passes the payload to RecyclerView so that only the row at that position
                        // is rebound.
                        MenuRecyclerAdapter.this.notifyItemChanged(position, metaData);
                    }

                    @Override
                    public void onItemImageClicked(String url, int position) {
                        if (listener != null) {
                            listener.onCategorySelected(url, position);
                        }
                    }

                    @Override
                    public void onItemImpression(String id) {
                        if (listener != null) {
                            listener.onSearchChanged(id);
                        }
                    }
                });
            // Type 5 is a fixed-height spacer sized from a dimension resource, with the home grid
            // background. Type 15 below is the same spacer with a white background.
            case 5:
                View dummyView = new View(parent.getContext());
                int height = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_menu_dummy_bottom_space);
                dummyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
                dummyView.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_color_home_grid));
                // RecyclerView.ViewHolder is abstract, so the plain spacer, text and separator
                // rows use an empty anonymous subclass.
                return new RecyclerView.ViewHolder(dummyView) {
                };
            case 6:
                View headerView = inflateView(R.layout.item_menu_header, parent);
                // The header holder is built first and then wired to an action listener, so header
                // taps go through this adapter's listener field.
                MenuPageHeaderViewHolder headerViewHolder = new MenuPageHeaderViewHolder(headerView);
                MenuPageHeaderViewHolder.HeaderActionListener headerActionListener = new MenuPageHeaderViewHolder.HeaderActionListener() {
                    @Override
                    public void onEggFilterToggled(boolean isVeg) {
                        if (listener != null) {
                            listener.onVegToggled(isVeg);
                        }
                    }

                    @Override
                    public void onVegFilterToggled(boolean isVeg) {
                        if (listener != null) {
                            listener.onFilterToggled(isVeg);
                        }
                    }

                    @Override
                    public boolean isSoundOn() {
                        return (listener != null) ? listener.onBackPressed() : false;
                    }

                    @Override
                    public void onDeliveryAddressTap() {
                        if (listener != null) {
                            listener.onShareClicked();
                        }
                    }

                    @Override
                    public void onDeliveryDetailsTap() {
                        if (listener != null) {
                            listener.onReviewsClicked();
                        }
                    }

                    @Override
                    public void onRestaurantTap() {
                        // Unlike the other header taps, this one is handled here: it logs
                        // analytics and then opens the review screen itself. It needs
                        // MenuSingleton to already hold the menu info with a restaurant, or the
                        // chained getters throw NullPointerException.
                        OrderAnalytics.trackMenuReviews(MenuSingleton.getInstance().getResId());
                        Intent intent = HostHolder.getHost().createReviewIntent(parent.getContext(), MenuSingleton.getInstance().getMenuInfo().getRestaurant().getId(),
                                "o2_menu_page", null);
                        // Starts the activity from the parent's context, so the review screen
                        // opens on top of whatever activity hosts this list.
                        parent.getContext().startActivity(intent);
                    }

                    @Override
                    public void onRestaurantInfoTap() {
                        if (listener != null) {
                            listener.onCartOpened();
                        }
                    }

                    @Override
                    public void onHygieneRatingTap() {
                        if (listener != null) {
                            listener.onMenuRefreshed();
                        }
                    }

                    @Override
                    public void onTamperProofTap() {
                        if (listener != null) {
                            listener.onHeaderExpanded();
                        }
                    }

                    @Override
                    public void onPickupDetailsTap() {
                        if (listener != null) {
                            listener.onHeaderCollapsed();
                        }
                    }
                };
                // Returned with its listener already attached, so header taps are wired before the
                // first bind.
                headerViewHolder.setListener(headerActionListener);
                return headerViewHolder;
            case 7:
                View menuItemView = inflateView(R.layout.item_menu_page_grid_menu_item, parent);
                return new MenuItemViewHolder(menuItemView, new MenuItemListener() {
                    @Override
                    public void onItemAdded(ZMenuItem item) {
                        if (listener != null) {
                            listener.onItemRemoved(item);
                        }
                    }

                    @Override
                    public void onItemUpdated(int position, Object metaData) {
                        MenuRecyclerAdapter.this.notifyItemChanged(position, metaData);
                    }

                    @Override
                    public void onItemImpression(String id) {
                        if (listener != null) {
                            listener.onSearchChanged(id);
                        }
                    }

                    @Override
                    public void onItemImageClicked(String url, int position) {
                        if (listener != null) {
                            listener.onCategorySelected(url, position);
                        }
                    }

                    @Override
                    public void onItemRemoved(ZMenuItem item) {
                        if (listener != null) {
                            listener.onItemAdded(item);
                        }
                    }
                });
            case 8:
                // The no-results row is a code-built text view, not an inflated layout. Its text
                // is set at bind time in case 8 of onBindViewHolder.
                NitroTextView noResultsText = new NitroTextView(parent.getContext(), 23);
                int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
                // Pads only the start and bottom edges by the side padding. The top and end edges
                // stay at zero.
                noResultsText.setPadding(sidePadding, 0, 0, sidePadding);
                return new RecyclerView.ViewHolder(noResultsText) {
                };
            case 10:
                // Types 10 and 11 are static separator layouts with nothing to bind.
                View separatorView = inflateView(R.layout.menu_row_separator, parent);
                return new RecyclerView.ViewHolder(separatorView) {
                };
            case 11:
                View primarySeparator = inflateView(R.layout.item_separator, parent);
                return new RecyclerView.ViewHolder(primarySeparator) {
                };
            case 12:
                View footerView = inflateView(R.layout.item_menu_footer, parent);
                // The footer layout is handled by MenuBrandingViewHolder, which matches the type
                // 12 returned by MenuBrandingData.
                return new MenuBrandingViewHolder(footerView);
            case 13:
                // The overlay view is built in code. Its content and click handler come at bind
                // time from NoContentViewCardData.
                NitroOverlay overlay = new NitroOverlay(parent.getContext());
                return new OverlayViewHolder(overlay);
            case 14:
                View expandableView = inflateView(R.layout.item_menu_page_grid_menu_item_expanded, parent);
                // The expanded grid item uses the same listener routing as type 7, except for the
                // extra rebind on image clicks.
                return new ExpandableMenuItemViewHolder(expandableView, new MenuItemListener() {
                    @Override
                    public void onItemAdded(ZMenuItem item) {
                        if (listener != null) {
                            listener.onItemRemoved(item);
                        }
                    }

                    @Override
                    public void onItemUpdated(int position, Object metaData) {
                        MenuRecyclerAdapter.this.notifyItemChanged(position, metaData);
                    }

                    @Override
                    public void onItemImpression(String id) {
                        if (listener != null) {
                            listener.onSearchChanged(id);
                        }
                    }

                    @Override
                    public void onItemImageClicked(String url, int position) {
                        if (listener != null) {
                            listener.onCategorySelected(url, position);
                        }
                        // After the listener runs, this rebinds the whole row with no payload. The
                        // other item listeners do not do this.
                        MenuRecyclerAdapter.this.notifyItemChanged(position);
                    }

                    @Override
                    public void onItemRemoved(ZMenuItem item) {
                        if (listener != null) {
                            listener.onItemAdded(item);
                        }
                    }
                });
            case 15:
                // Same spacer as type 5 but with a white background.
                View menuFooterView = new View(parent.getContext());
                int footerHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_menu_dummy_bottom_space);
                menuFooterView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, footerHeight));
                menuFooterView.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
                return new RecyclerView.ViewHolder(menuFooterView) {
                };
            case 16:
                View customView = inflateView(R.layout.customization_header, parent);
                return new CustomisationHeaderViewHolder(customView);
            case 17:
                View comboCustomView = inflateView(R.layout.combo_customisation_menu_item , parent);
                // Type 17 items are bound through showTruncatedDescription rather than a full item
                // bind.
                return new MenuItemDescViewHolder(comboCustomView, new MenuItemListener() {
                    @Override
                    public void onItemAdded(ZMenuItem item) {
                        if (listener != null) {
                            listener.onItemRemoved(item);
                        }
                    }

                    @Override
                    public void onItemUpdated(int position, Object metaData) {
                        MenuRecyclerAdapter.this.notifyItemChanged(position, metaData);
                    }

                    @Override
                    public void onItemImpression(String id) {
                        if (listener != null) {
                            listener.onSearchChanged(id);
                        }
                    }

                    @Override
                    public void onItemImageClicked(String url, int position) {
                        if (listener != null) {
                            listener.onCategorySelected(url, position);
                        }
                    }

                    @Override
                    public void onItemRemoved(ZMenuItem item) {
                        if (listener != null) {
                            listener.onItemAdded(item);
                        }
                    }
                });
            case 18:
                // A spacer as tall as the combo header image, with no background set, so whatever
                // is behind the list shows through.
                View dummyReviewView = new View(parent.getContext());
                dummyReviewView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.combo_header_image_height)));
                return new RecyclerView.ViewHolder(dummyReviewView) {
                };
            case 20:
                View comboView = inflateView(R.layout.item_combos_savings_text, parent);
                return new CombosSavingViewHolder(comboView);
        }
        // Any view type not listed above yields null.
        return null;
    }

    /**
     * Binds with the type from getItemViewType, and each case casts the row's AdapterItem to the
     * class its type requires. A mismatch throws ClassCastException. Types 5, 10, 11, 15 and 18
     * match no case and are left as built.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem data = items.get(position);
        switch (getItemViewType(position)) {
            case 1:
                NewMenuCategoryHeaderRvData categoryRvData = (NewMenuCategoryHeaderRvData) data;
                ((MenuCategoryHeaderViewHolder) holder).bindTitle(categoryRvData);
                break;
            case 2:
                MenuHeaderRvData headerRvData = (MenuHeaderRvData) data;
                ((MenuHeaderViewHolder) holder).bind(headerRvData);
                break;
            case 3:
                MenuPageMenuItemRvData menuItemRvData = (MenuPageMenuItemRvData) data;
                ((MenuItemViewHolder2) holder).bindData(menuItemRvData);
                break;
            case 6:
                MenuPageHeaderVHData menuPageHeaderVHData = (MenuPageHeaderVHData) data;
                ((MenuPageHeaderViewHolder) holder).bindHeader(menuPageHeaderVHData, showHeaderImage);
                break;
            case 7:
                menuItemRvData = (MenuPageMenuItemRvData) data;
                ((MenuItemViewHolder) holder).bindMenuItem(menuItemRvData);
                break;
            case 8:
                ((NitroTextView) holder.itemView).setText(ResourceUtils.getString(R.string.no_results));
                break;
            case 12:
                MenuBrandingData footerRvData = (MenuBrandingData) data;
                ((MenuBrandingViewHolder) holder).bind(footerRvData);
                break;
            case 13:
                NoContentViewCardData noContentViewCardData = (NoContentViewCardData) data;
                OverlayViewHolder overlayViewHolder = (OverlayViewHolder) holder;
                // Overlay taps are sent to onOverlayClicked, which passes them on to the listener
                // if one is set.
                overlayViewHolder.bind(noContentViewCardData.getNitroOverlayData(), view -> onOverlayClicked(view));
                break;
            case 14:
                menuItemRvData = (MenuPageMenuItemRvData) data;
                ((ExpandableMenuItemViewHolder) holder).bindMenuItem(menuItemRvData);
                break;
            case 16:
                CustomisationHeaderData customisationHeaderData = (CustomisationHeaderData) data;
                ((CustomisationHeaderViewHolder) holder).bind(customisationHeaderData);
                break;
            case 17:
                // Uses the same data class as the item types 3, 7 and 14, but isMenuItemType
                // leaves type 17 out, so updateMenuItem never refreshes these rows.
                menuItemRvData = (MenuPageMenuItemRvData) data;
                ((MenuItemDescViewHolder) holder).showTruncatedDescription(menuItemRvData);
                break;
            case 20:
                CombosSavingData combosSavingData = (CombosSavingData) data;
                ((CombosSavingViewHolder) holder).bind(combosSavingData);
        }
    }

    /**
     * Does nothing when no listener is set. The clicked view is not used.
     */
    private void onOverlayClicked(View view) {
        if (listener != null) {
            listener.onOverlayDismissed();
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off all forwarding, but the
     * notifyItemChanged calls from the holders keep working.
     */
    public void setListener(OnMenuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Types 3, 7 and 14 are the ones bound from MenuPageMenuItemRvData, and updateMenuItem relies
     * on this check before its cast.
     */
    protected boolean isMenuItemType(AdapterItem adapterItem) {
        return adapterItem.getType() == 3 || adapterItem.getType() == 7 || adapterItem.getType() == 14;
    }

    /**
     * Scans every row, so each item row holding the same id, such as a grid row and an expanded
     * row for one dish, is refreshed. The argument and its id must be non-null. Rows whose data is
     * null are skipped.
     */
    public void updateMenuItem(ZMenuItem zMenuItem) {
        for (AdapterItem adapterItem : items) {
            if (isMenuItemType(adapterItem)) {
                MenuPageMenuItemRvData data = (MenuPageMenuItemRvData) adapterItem;
                ZMenuItem item = data.getData();
                if (item != null && zMenuItem.getId().equals(item.getId())) {
                    // Replaces the row's item in place and applies the current multiplier before
                    // the row is redrawn.
                    data.setData(zMenuItem, multiplier);
                    // indexOf finds the position by another linear scan and returns the first
                    // equal element, so each match costs one more pass over the list.
                    notifyItemChanged(items.indexOf(adapterItem));
                }
            }
        }
    }

    /**
     * Callbacks the hosting screen implements to receive menu, header, item and overlay events
     * from this adapter's holders.
     */
    public interface OnMenuActionListener {
        void onCartOpened();
        void onVegToggled(boolean  isVegChecked);
        void onShareClicked();
        void onReviewsClicked();
        void onFilterToggled(boolean  isVegChecked);
        void onHeaderExpanded();
        void onHeaderCollapsed();
        void onCategorySelected(String url, int position);
        void onSearchChanged(String id);
        void onMenuRefreshed();
        void onItemAdded(ZMenuItem item);
        void onItemRemoved(ZMenuItem item);
        boolean onBackPressed();
        void onOverlayDismissed();
    }
}
