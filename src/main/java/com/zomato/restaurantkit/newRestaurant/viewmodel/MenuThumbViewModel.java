/*
 * Backs a menu thumbnail strip. setMenuThumb stores the data and notifies bindings, the list
 * methods index into its image URL list, and selectItem hands the menus, the tapped position and
 * the titles to a ThumbClickListener. With no data set, the data-reading getters return null,
 * false, an empty string or the default Menu label instead of throwing.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.text.TextUtils;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.menuthumb.MenuThumbDelegate;
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.SelectableListViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

import java.util.List;

public class MenuThumbViewModel extends ItemViewModel<MenuThumbData>
        implements SelectableListViewModel {

    MenuThumbData menuThumb;
    private MenuThumbDelegate.ThumbClickListener listener;

    @Override
    public void setItem(MenuThumbData item) {
        setMenuThumb((MenuThumbData)item);
    }

    public MenuThumbViewModel(MenuThumbDelegate.ThumbClickListener listener) {
        this.listener = listener;
    }

    public void setMenuThumb(MenuThumbData menuThumb) {
        this.menuThumb = menuThumb;
        notifyChange();
    }

    public List<String> getImageUrls() {
        // Returns null, not an empty list, when no thumb is set. The other getters pass it through
        // ListUtils.isEmpty before indexing.
        return menuThumb != null ? menuThumb.getImageUrls() : null;
    }

    public String getMenuTitle() {
        // A null or empty title falls back to the Menu string resource.
        return menuThumb != null && !TextUtils.isEmpty(menuThumb.getTitle()) ? menuThumb.getTitle() : ResourceUtils.getString(R.string.Menu);
    }

    @Override
    public String getItemTitle(int position) {
        // Returns the image URL at position, or an empty string when the list is missing, empty or
        // too short.
        return !ListUtils.isEmpty(getImageUrls()) && getImageUrls().size() > position ? getImageUrls().get(position) :"";
    }

    @Override
    public boolean isItemSelected(int position) {
        return !ListUtils.isEmpty(getImageUrls()) && getImageUrls().size() > position;
    }

    @Override
    public void selectItem(int postion) {
        if (listener != null && menuThumb != null) {
            // Sends the full menus and titles along with the position, so the listener receives
            // the whole set and not one entry.
            listener.onMenuItemClick(menuThumb.getMenus(), postion, menuThumb.getTitles());
        }
    }

    @Override
    public String getTitle() {
        // Returns an empty string when there are no images; otherwise it formats see_all_n with
        // the image count.
        return !ListUtils.isEmpty(getImageUrls()) ? ResourceUtils.getFormattedString(R.string.see_all_n, getImageUrls().size()) : "";
    }

    public boolean isEditEnabled() {
        return menuThumb != null && menuThumb.isEditEnabled();
    }

    public boolean canEdit() {
        // Uses the same check as isEditEnabled.
        return menuThumb != null && menuThumb.isEditEnabled();
    }

    @Override
    public boolean isEmpty() {
        // True only with more than five image URLs: 6 gives true, 5 gives false.
        return !ListUtils.isEmpty(getImageUrls()) && getImageUrls().size() > 5;
    }

    public boolean hasBottomPadding() {
        return menuThumb != null && menuThumb.isBottomPadding();
    }

    public boolean hasTopPadding() {
        return menuThumb != null && menuThumb.isTopPadding();
    }

    public String getEditText() {
        return ResourceUtils.getString(R.string.edit_text);
    }

    public void onBind() {

    }

    public void onUnbind() {

    }
}
