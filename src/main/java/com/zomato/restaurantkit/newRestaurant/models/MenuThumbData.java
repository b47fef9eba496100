/*
 * Carries a menu thumbnail row: a title, image URLs, parallel menu and title arrays, and top and
 * bottom padding flags. The inherited toString equality makes image URLs its whole identity.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.commons.helpers.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuThumbData extends ToStringEqualityBase implements CustomRestaurantData {
    private ArrayList<String> imageUrls;
    private String title;
    private String[] menus;
    private String[] titles;
    private String menuTypes;
    /**
     * Both padding flags start false, so a row has no extra spacing until a setter asks for it.
     */
    private boolean bottomPadding = false;
    private boolean topPadding = false;

    public MenuThumbData(String title, ArrayList<String> imageUrls, String[] menus, String[] titles){
        this.title = title;
        this.imageUrls = imageUrls;
        this.menus = menus;
        this.titles = titles;
    }

    /**
     * Returns the stored list itself, so a change made through it changes this row.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getMenuTypes() {
        return menuTypes;
    }

    public void setMenuTypes(String menuTypes) {
        this.menuTypes = menuTypes;
    }


    @Override
    public String toString() {
        // Joins only imageUrls, so two rows with the same URLs are equal even if their title,
        // menus or padding differ.
        return ListUtils.join(imageUrls);
    }

    public boolean isEditEnabled(){
        // Always false, so editing is never offered for this row.
        return false;
    }

    public String[] getMenus() {
        return menus;
    }

    public void setMenus(String[] menus) {
        this.menus = menus;
    }

    public String[] getTitles() {
        return titles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(boolean bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public boolean isTopPadding() {
        return topPadding;
    }

    public void setTopPadding(boolean topPadding) {
        this.topPadding = topPadding;
    }

    @Override
    public int getType() {
        return 104;
    }
}
