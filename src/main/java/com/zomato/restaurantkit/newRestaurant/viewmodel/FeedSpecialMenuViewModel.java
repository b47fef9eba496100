/*
 * Binds a special menu post to a feed card with a strip of menu pages. setMenu stores the data and
 * notifies bindings, the header getters read zSpecialMenu, and the selectable-list methods index
 * into its page list by position. The page count drives both the see-all title and isEmpty, which
 * is true only past five pages. Selecting a page forwards the position and the whole menu to the
 * listener's updateItem, and the same listener also serves as the base callbacks and the header
 * snippet click listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.models.ShareableRestaurantData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.ExtendedSelectableListViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.MerchantPostListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener;
import com.zomato.ui.android.interfaces.ViewState;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class FeedSpecialMenuViewModel extends BaseFeedViewModel<FeedSpecialMenuData> implements FeedHeaderViewModel,
        ExtendedSelectableListViewModel, ViewState {
    private FeedSpecialMenuData menu;
    private Listener listener;

    @Override
    public FeedSpecialMenuData getItem() {
        return getMenu();
    }

    @Override
    public void setItem(FeedSpecialMenuData item) {
        setMenu((FeedSpecialMenuData)item);
    }

    public interface Listener extends UniversalRvDataListener, MerchantPostListener,
            BaseFeedViewModel.Callback,
            FeedHeaderSnippet.SnippetClickListener {
    }

    public FeedSpecialMenuViewModel(Listener listener) {
        super(listener);
        this.listener = listener;
    }

    public FeedSpecialMenuData getMenu() {
        return menu;
    }

    public void setMenu(FeedSpecialMenuData menu) {
        this.menu = menu;
        notifyChange();
    }

    @Override
    public int getBadgeCount() {
        if (menu == null) {
            return View.GONE;
        }
        boolean showShareButton = menu.showShareButton();
        return showShareButton ? View.VISIBLE : View.GONE;
    }

    @Override
    public FeedHeaderSnippet.SnippetData getTitleData() {
        return menu == null ? null : menu.feedHeaderSnippetData;
    }

    @Override
    public FeedHeaderSnippet.SnippetClickListener getSubtitleData() {
        return listener;
    }

    @Override
    public String getSubtitle() {
        if (menu != null && menu.zSpecialMenu != null) {
            return menu.zSpecialMenu.getText();
        }

        return "";
    }

    @Override
    public String getAddress() {
        if (menu != null && menu.zSpecialMenu != null) {
            return menu.zSpecialMenu.getType();
        }

        return "";
    }

    @Override
    public String getName() {
        if (menu != null && menu.zSpecialMenu != null) {
            // Uses the same start-to-end date format as the promo card, filled with the special
            // menu's dates.
            return ResourceUtils.getFormattedString(R.string.start_date_to_end_date,
                    menu.zSpecialMenu.getFriendlyStartDate(),
                    menu.zSpecialMenu.getFriendlyEndDate());
        }

        return "";
    }

    @Override
    public boolean isExpanded() {
        // True unless the separator type is 5, including when no menu is set (type 0).
        return getMaxSize() != 5;
    }

    @Override
    public int getMaxSize() {
        if (menu == null) {
            return 0;
        }

        return menu.getBottomSeperatorType();
    }

    @Override
    public int getMinSize() {
        // Reads menu without a null check, unlike getMaxSize, so a menu must be set first.
        return menu.isShowBottomSeparator() ? View.VISIBLE : View.GONE;
    }

    @Override
    public void selectItem(int position) {
        // Passes the tapped position together with the whole menu, not the single page.
        if (listener != null) {
            listener.updateItem(position, menu);
        }
    }

    @Override
    public String getItemTitle(int position) {
        // Each check guards the next. A missing menu, zSpecialMenu or page list, a position at or
        // past the list size, or a null page all yield an empty string; otherwise the page's URL
        // is returned.
        if (menu != null && menu.zSpecialMenu != null && menu.zSpecialMenu.getMenuPages() != null &&
                menu.zSpecialMenu.getMenuPages().size() > position && menu.zSpecialMenu.getMenuPages().get(position) != null) {
            return menu.zSpecialMenu.getMenuPages().get(position).getUrl();
        }
        return "";
    }

    @Override
    public boolean isItemSelected(int position) {
        // True whenever position is below the page count, so it reports which slots hold a page;
        // no selection state is kept.
        return menu != null && menu.zSpecialMenu != null && !ListUtils.isEmpty(menu.zSpecialMenu.getMenuPages()) &&
                menu.zSpecialMenu.getMenuPages().size() > position;
    }

    @Override
    public boolean isEmpty() {
        // True only when there are more than five pages: 6 pages gives true, 5 gives false, and a
        // missing list counts as 0, which gives false.
        return getMenuPageCount() > 5;
    }

    @Override
    public String getTitle() {
        // Formats the see_all_n string with the full page count, for example 8 for eight pages.
        return ResourceUtils.getFormattedString(R.string.see_all_n, getMenuPageCount());
    }

    private int getMenuPageCount() {
        // Any missing link in the chain counts as zero pages.
        if (menu != null && menu.zSpecialMenu != null && menu.zSpecialMenu.getMenuPages() != null) {
            return menu.zSpecialMenu.getMenuPages().size();
        }
        return 0;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
