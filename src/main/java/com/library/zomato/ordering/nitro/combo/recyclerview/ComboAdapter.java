/*
 * Builds the rows of the combo screen's RecyclerView from a list of AdapterItem objects, where
 * each item's integer type picks both the holder created and the data class cast during binding.
 * createItemViewHolder maps each type to a layout and holder. onBindViewHolder casts the item at a
 * position and binds it. getSpanSize lets meal cells share a grid row while other rows take the
 * full width. Meal, retry and no-content refresh clicks go to the ComboItemListener given at
 * construction. showNoContent adds or removes type-5 overlay items in the same item list and then
 * redraws every row.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.viewholder.NitroViewHolder;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboDeliveryData;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboHeaderData;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboMenuItemVHData;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboTextHeader;
import com.library.zomato.ordering.nitro.combo.recyclerview.listener.ComboItemListener;
import com.library.zomato.ordering.nitro.combo.recyclerview.viewholders.ComboBottomSpaceViewHolder;
import com.library.zomato.ordering.nitro.combo.recyclerview.viewholders.ComboDeliveryViewHolder;
import com.library.zomato.ordering.nitro.combo.recyclerview.viewholders.ComboHeaderViewHolder;
import com.library.zomato.ordering.nitro.combo.recyclerview.viewholders.ComboMealViewHolder;
import com.library.zomato.ordering.nitro.combo.recyclerview.viewholders.ComboRestaurantViewHolder;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.RestaurantHomeVHData;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemWithInfoListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuItemViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholder.HeaderViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.customViews.ZProgressFooter;
import com.zomato.ui.android.emptyStates.EmptyStateData;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlayHolder;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.EmptyStateImages;
import com.zomato.zdatakit.callbacks.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the combo screen. The numeric view types must stay the same in createItemViewHolder,
 * onBindViewHolder, getSpanSize and the overlay removal in showNoContent.
 */
public class ComboAdapter extends SexyAdapter {
  /**
   * Receives cart, refresh, load-more and empty-state callbacks. The meal and retry paths check it
   * for null, but showNoContent and the no-content refresh call it directly, so it must be
   * non-null before they run.
   */
  ComboItemListener actionListener;

  public ComboAdapter(List<AdapterItem> items, ComboItemListener actionListener) {
    // The listener is stored before the items are handed to the base adapter. Later edits reach
    // the same list through getItems().
    this.actionListener = actionListener;
    setItems(items);
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // Any type not handled here falls through to return null, so every type that can appear among
    // the items needs a case.
    switch (viewType) {
      case 1:

        // The header is inflated without attaching to the parent. ComboHeaderViewHolder then
        // replaces its layout params with a computed height.
        View restaurantView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_combo_header, parent, false);
        return new ComboHeaderViewHolder(restaurantView);
      case 4:
        View view = inflateView(R.layout.item_restaurant_tile_home_combo, parent);
        final ComboRestaurantViewHolder comboRestaurantViewHolder =
            new ComboRestaurantViewHolder(view);
        // The separator starts visible here, but bindData recomputes it from the item's isFirst
        // flag on every bind.
        comboRestaurantViewHolder.setTopSeparatorVisible(true);
        comboRestaurantViewHolder.copyInnerBackground();

        return comboRestaurantViewHolder;
      case 2:
        // The add button refreshes the screen through onRetryClicked, and the add-address action
        // is a no-op. The last argument turns the modal-bottom-sheet mode off.
        return new ComboDeliveryViewHolder(inflateView(R.layout.item_delivery_details, parent),
            v -> {
              onRetryClicked(v);
            }, ComboAdapter::onDummyClicked, false);

      case 6:
        return new HeaderViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_combo_section_header, parent, false));

      case 3:
        return new ComboMealViewHolder(
            inflateView(R.layout.item_menu_page_grid_menu_item_meals, parent),
            new MenuItemWithInfoListener() {
              @Override
              public void onItemAdded(ZMenuItem item) {}

              @Override
              public void onItemRemoved(ZMenuItem item) {}

              @Override
              public void onItemUpdated(int quantity, Object object) {}

              @Override
              public void onItemImpression(String id) {}

              @Override
              public void onItemImageClicked(String id, int position) {}

              @Override
              public void onItemRemovedWithInfo(ZMenuItem item, ZMenuInfo zMenuInfo) {
                if (actionListener != null) {
                  actionListener.onMenuItemRemoved(item, zMenuInfo);
                }
              }

              @Override
              public void onItemAddedWithInfo(ZMenuItem item, ZMenuInfo zMenuInfo) {
                if (actionListener != null) {
                  actionListener.onMenuItemSelected(item, zMenuInfo);
                }
              }

              @Override
              public void onComboItemClicked(
                  ComboMenuItemVHData data, ImageProperties imageProperties) {
                if (actionListener != null) {
                  actionListener.onComboItemClicked(data, imageProperties);
                }
              }
            });

      case 5:
        // The holder is sized with 3, the same size type that showNoContent sets on the overlay
        // data it adds.
        return new NitroOverlayHolder(parent.getContext(), 3);
      case 7:
        // A blank view, one bottom-space dimension tall and full width, that only adds empty space
        // to the list.
        View dummyView = new View(parent.getContext());
        dummyView.setLayoutParams(
            new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_menu_dummy_bottom_space)));
        return new ComboBottomSpaceViewHolder(dummyView);
      case 8:

        ZProgressFooter footer = new ZProgressFooter(parent.getContext());
        // A colour of 0 is fully transparent ARGB, so the footer shows whatever lies behind the
        // list.
        footer.findViewById(R.id.progress_footer_view).setBackgroundColor(0);
        footer.setLayoutParams(
            new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new NitroViewHolder(footer);
    }
    return null;
  }

  private void onRetryClicked(View view) {
    // Fires a full refresh, unlike the no-content refresh, which asks for more items.
    if (actionListener != null) actionListener.onRefresh();
  }

  private static void onDummyClicked(View view) {}

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast in each case must match the data class stored for that type. Types 7 and 8 carry no
    // data and reach the default branch.
    int itemViewType = getItemViewType(position);
    switch (itemViewType) {
      case 1:
        final ComboHeaderViewHolder holderRestaurantDetails =
            ((ComboHeaderViewHolder) holder);
        holderRestaurantDetails.bind((ComboHeaderData) getItem(position));

        break;

      case 2:
        final ComboDeliveryData deliveryData = (ComboDeliveryData) getItem(position);
        ((ComboDeliveryViewHolder) holder).bind(deliveryData);
        break;

      case 4:
        final RestaurantHomeVHData data = (RestaurantHomeVHData) getItem(position);
        ((ComboRestaurantViewHolder) holder).bindData(data);
        break;
      case 5:
        final NitroOverlayData nitroOverlayData = (NitroOverlayData) getItem(position);
        ((NitroOverlayHolder) holder).setData(nitroOverlayData);
        break;
      case 3:
        final MenuItemViewHolder menuItemViewHolder = ((MenuItemViewHolder) holder);
        menuItemViewHolder.bind(getItem(position));
        final int paddingDimension = (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding);
        final int verticalDimension =
            (int) ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_6);

        int bottomMargin = 0;

        // Margins depend on the parity of the adapter position, not of the grid column. Even
        // positions pass (side, vertical, side, bottom) and odd ones pass (side, side, vertical,
        // bottom). For example, with 10 items, position 9 gets side padding at the bottom because
        // it is last, position 8 gets 0 because only the last even index qualifies, and position 7
        // gets 0.
        if (position % 2 == 0) {
          bottomMargin =
              position == getItems().size() - 1
                  ? (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding)
                  : bottomMargin;
          menuItemViewHolder.setMargins(
              paddingDimension, verticalDimension, paddingDimension, bottomMargin);
        } else {
          // Odd positions also get the bottom padding at the second-to-last index, through
          // isBottomSpacingPosition.
          bottomMargin =
              isBottomSpacingPosition(position)
                  ? (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding)
                  : bottomMargin;
          menuItemViewHolder.setMargins(
              paddingDimension, paddingDimension, verticalDimension, bottomMargin);
        }

        break;

      case 6:
        final HeaderViewHolder headerViewHolder = ((HeaderViewHolder) holder);
        final ComboTextHeader header = (ComboTextHeader) getItem(position);
        headerViewHolder.bind(header);
        break;

      default:
        break;
    }
  }

  private boolean isBottomSpacingPosition(int position) {
    // True for the last two indices. With one item, only index 0 matches, and with an empty list
    // nothing does.
    return position == getItems().size() - 1 || position == getItems().size() - 2;
  }

  // meal items take one column of the grid, every other item spans both
  public int getSpanSize(int position) {
    // A null item from getItem also gets a single column.
    if (getItem(position) == null || getItem(position).getType() == 3)
      return 1;
    else {
      return 2;
    }
  }

  private void onNoContentRefreshClicked(View view) {
    // Asks the listener to load more rather than refresh, which is the action the delivery row's
    // retry button takes.
    actionListener.onLoadMore();
  }

  /**
   * Passing true appends one type-5 overlay to the end of the list each time it is called, so two
   * calls in a row leave two overlays. Passing false removes every type-5 item, however many there
   * are.
   */
  public void showNoContent(boolean show, String message) {

    // create click callbacks
    final ClickListener retry = v -> onNoContentRefreshClicked(v);

    if (show) {
      // Both branches build the same overlay. They differ only in the code passed to
      // EmptyStateData (-1 online, 0 offline) and in whether the listener is told the empty state
      // is visible (true only when connected).
      if (NetworkUtils.isNetworkConnected(OrderSDK.getInstance().getContext())) {
        NitroOverlayData data = new NitroOverlayData(5);
        final EmptyStateData emptyData = new EmptyStateData(-1);
        emptyData.setTitle(message);

        emptyData.setImageRes(EmptyStateImages.somethingWrongIconRes);

        data.setOverlayType(1);
        data.setSizeType(3);
        data.setNoContentViewData(emptyData);
        data.setNcvRefreshClickListener(retry);
        getItems().add(data);
        actionListener.setEmptyStateVisible(true);
      } else {
        NitroOverlayData data = new NitroOverlayData(5);
        final EmptyStateData emptyData = new EmptyStateData(0);
        emptyData.setTitle(message);

        emptyData.setImageRes(EmptyStateImages.somethingWrongIconRes);

        data.setNoContentViewData(emptyData);
        data.setOverlayType(1);
        data.setSizeType(3);
        data.setNcvRefreshClickListener(retry);
        getItems().add(data);
        actionListener.setEmptyStateVisible(false);
      }

    } else {
      // Matches are gathered first and removed afterwards, because removing from the list while
      // iterating it with a standard list iterator can throw ConcurrentModificationException.
      ArrayList<AdapterItem> intemToRemoveList = new ArrayList<>();
      for (Object item : getItems()) {
        if (((AdapterItem) item).getType() == 5) {
          intemToRemoveList.add((AdapterItem) item);
        }
      }
      for (Object itemToRemove : intemToRemoveList) {
        removeItem((AdapterItem) itemToRemove);
      }
    }
    // Both paths change the list size, so the whole list is redrawn rather than a single position.
    notifyDataSetChanged();
  }
}
