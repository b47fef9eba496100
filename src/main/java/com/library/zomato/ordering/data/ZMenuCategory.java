/*
 * Holds one menu category parsed from JSON, with its item containers and reference items, plus a
 * separately filled `items` list and code-set values for rank, item count and owning menu id. Gson
 * fills the annotated fields. `categoryRank`, `itemCount`, `menuId` and `items` carry no
 * annotations and are set through setters. `clone` gives a shallow copy whose `items` list is
 * replaced by `OrderUtils.cloneList`. `Container` wraps a category under the JSON key "category".
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.OrderUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ZMenuCategory implements Serializable, Cloneable {

    @SerializedName("id")
    @Expose
    String id;

    @SerializedName("name")
    @Expose
    String name = "";

    @SerializedName("items")
    @Expose
    ArrayList<ZMenuItem.Container> itemContainers = new ArrayList<>();

    @SerializedName("reference_items")
    @Expose
    ArrayList<ReferenceMenuItem> referenceMenuItems = new ArrayList<>();

    /**
     * Not annotated for Gson; starts empty and is filled or replaced through `setItems`.
     */
    ArrayList<ZMenuItem> items = new ArrayList<>();

    @SerializedName("expanded_by_default")
    @Expose
    private boolean expandedByDefault;

    @SerializedName("is_collapsible")
    @Expose
    private int collapsible;

    /**
     * The rank, item count and menu id below carry no Gson annotations, so they hold 0 or null
     * until set by code.
     */
    private int categoryRank;

    private int itemCount;

    private String menuId;

    @Override
    public Object clone() {
        try {
            // After the shallow `super.clone`, `itemContainers` and `referenceMenuItems` remain
            // the same list objects as in the original; only `items` is swapped on the next line.
            ZMenuCategory category = (ZMenuCategory) super.clone();
            category.setItems(OrderUtils.<ZMenuItem>cloneList(category.getItems()));
            return category;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // On failure it prints the stack trace and returns a plain Object rather than a
            // category.
            return new Object();
        }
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

    public ArrayList<ZMenuItem.Container> getItemContainers() {
        return itemContainers;
    }

    public ArrayList<ZMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ZMenuItem> items) {
        this.items = items;
    }

    public ArrayList<ReferenceMenuItem> getReferenceMenuItems() {
        return referenceMenuItems;
    }

    public int getCategoryRank() {
        return categoryRank;
    }

    public void setCategoryRank(int categoryRank) {
        this.categoryRank = categoryRank;
    }

    public boolean isExpandedByDefault() {
        return expandedByDefault;
    }

    public boolean isCollapsible() {
        // True only for the exact value 1.
        return collapsible == 1;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public static class Container implements Serializable, Cloneable {
        @SerializedName("category")
        @Expose
        private ZMenuCategory menuCategory = new ZMenuCategory();

        @Override
        public Object clone() {
            try {
                // Shallow: the cloned container shares the same `ZMenuCategory` instance.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return new Object();
            }
        }

        public ZMenuCategory getMenuCategory() {
            return menuCategory;
        }

        public void setMenuCategory(ZMenuCategory menuCategory) {
            this.menuCategory = menuCategory;
        }
    }
}
