/*
 * Holds one menu section parsed from JSON by Gson, with its raw category containers, a separately
 * set list of categories, and display flags for collapsing and expanding. The JSON fill arrives as
 * `categoryContainers`, while `categories` and `itemCount` carry no Gson annotations and are
 * filled through their setters by other code. `clone` copies the menu shallowly and then swaps in
 * a fresh categories list from `OrderUtils.cloneList`. `Container` wraps a menu under the JSON key
 * "menu".
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class ZMenu implements Serializable , Cloneable {

    @SerializedName(value = "description")
    @Expose
    String description;

    @SerializedName(value = "cart_category_id")
    @Expose
    int cartCategoryId;

    @SerializedName(value = "id")
    @Expose
    String id = "";

    @SerializedName(value = "name")
    @Expose
    String name = "";

    @SerializedName(value = "categories")
    @Expose
    ArrayList<ZMenuCategory.Container> categoryContainers = new ArrayList<>();

    /**
     * Carries no Gson annotations, so it is filled through `setCategories` rather than from a JSON
     * key; unlike `categoryContainers` it has no initializer and stays null until set.
     */
    ArrayList<ZMenuCategory> categories;

    @Deprecated
    @SerializedName(value = "is_expanded")
    @Expose
    private int isExpanded;

    @SerializedName(value = "is_collapsible")
    @Expose
    private int collapsible;

    @SerializedName(value = "expanded_by_default")
    @Expose
    private boolean expandedByDefault;

    private int itemCount;

    @Deprecated
    public boolean isExpanded() {
        // Only the exact value 1 reads as expanded; 0, 2 or -1 all give false.
        return isExpanded == 1;
    }

    @Override
    public Object clone() {
        try{
            // `super.clone` copies fields shallowly, so the copy still shares `categoryContainers`
            // and the strings with the original until the next line replaces `categories`.
            ZMenu menu = (ZMenu) super.clone();
            menu.setCategories(OrderUtils.<ZMenuCategory>cloneList(menu.getCategories()));
            return menu;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            // On `CloneNotSupportedException` the method logs and hands back a plain Object, not a
            // `ZMenu`.
            return new Object();
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ZMenuCategory.Container> getCategoryContainers() {
        return categoryContainers;
    }

    public void setCategoryContainers(ArrayList<ZMenuCategory.Container> categoryContainers) {
        this.categoryContainers = categoryContainers;
    }

    public ArrayList<ZMenuCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<ZMenuCategory> categories) {
        this.categories = categories;
    }

    public int getCartCategoryId() {
        return cartCategoryId;
    }

    public void setCartCategoryId(int cartCategoryId) {
        this.cartCategoryId = cartCategoryId;
    }

    @Deprecated
    public void setIsExpanded(int isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean isCollapsible() {
        // As with `isExpanded`, only 1 counts as collapsible.
        return collapsible == 1;
    }

    public boolean isExpandedByDefault() {
        return expandedByDefault;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Wraps a `ZMenu` under JSON key "menu"; the field starts as an empty `ZMenu` so `getMenu` is
     * non-null unless `setMenu(null)` is called.
     */
    public static class Container implements Serializable, Cloneable {
        @SerializedName(value = "menu")
        @Expose
        private ZMenu menu = new ZMenu();

        @Override
        public Object clone() {
            try {
                // Shallow copy: the cloned container points at the same `ZMenu` instance as the
                // original.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return new Object();
            }
        }

        public ZMenu getMenu() {
            return menu;
        }

        public void setMenu(ZMenu menu) {
            this.menu = menu;
        }
    }
}
