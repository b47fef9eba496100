/*
 * Models a selectable group of menu items with `min` and `max` selection limits, a per-item cap, a
 * label, metadata and combo details, parsed from JSON by Gson. JSON supplies `itemContainers` and
 * `referenceMenuItems`. The working `items` and nested `subgroups` lists and the `isBeingSelected`
 * flag are held apart from JSON and set by code. Copies come from three routes that differ in what
 * they share: the copy constructor, `clone`, and `Container.getInstance`, which uses a JSON round
 * trip. `copyData` makes one group adopt another's item and subgroup lists.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.nitro.menu.customisation.data.ComboSelectionDetails;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.ResponseParser;

import java.io.Serializable;
import java.util.ArrayList;

public class ZMenuGroup implements Serializable, Cloneable {

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("min")
    int min;

    @Expose
    @SerializedName("max")
    int max;

    @Expose
    @SerializedName("max_selections_per_item")
    int maxSelectionsPerItem;

    @Expose
    @SerializedName("label")
    String label = "";

    /**
     * Defaults to an empty string through the no-arg constructor, which Gson uses when one exists,
     * so a missing "group_metadata" key leaves "" rather than null.
     */
    @Expose
    @SerializedName("group_metadata")
    private String group_metadata;

    @Expose
    @SerializedName("combo_selection_details")
    private ComboSelectionDetails comboSelectionDetails;

    @Expose
    @SerializedName("items")
    ArrayList<ZMenuItem.Container> itemContainers = new ArrayList<>();

    @Expose
    @SerializedName("reference_items")
    ArrayList<ReferenceMenuItem> referenceMenuItems = new ArrayList<>();

    /**
     * These three carry no Gson annotations and are managed by code; `subgroups` can hold nested
     * groups, which `clone` and the copy constructor both copy recursively through `clone`.
     */
    ArrayList<ZMenuItem> items = new ArrayList<>();
    ArrayList<ZMenuGroup> subgroups = new ArrayList<>();
    boolean isBeingSelected = false;

    /**
     * Wraps a group under JSON key "group"; both constructors set `menuGroup`, the no-arg one to a
     * fresh empty group.
     */
    public static class Container implements Serializable, Cloneable {
        @Expose
        @SerializedName("group")
        ZMenuGroup menuGroup;

        public Container() {
            menuGroup = new ZMenuGroup();
        }

        @Override
        public Object clone() {
            try {
                // Shallow: the cloned container refers to the same `ZMenuGroup`, unlike
                // `getInstance`.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                ZCrashLogger.logException(e);
                return new Object();
            }
        }

        public Container(ZMenuGroup menuGroup) {
            this.menuGroup = menuGroup;
        }

        // Deep copy through a JSON round trip
        public static Container getInstance(Container container) {
            // The result holds only what `getGson3` writes and reads back, so fields that its
            // settings leave out do not carry over to the copy.
            String json = ResponseParser.getGson3().toJson(container);
            return ResponseParser.getGson3().fromJson(json , Container.class);
        }

        public ZMenuGroup getMenuGroup() {
            return menuGroup;
        }

        public void setMenuGroup(ZMenuGroup menuGroup) {
            this.menuGroup = menuGroup;
        }
    }

    public ZMenuGroup(){
        // Re-assigns what the field initializer already set, and gives `group_metadata` a non-null
        // "" default.
        referenceMenuItems = new ArrayList<ReferenceMenuItem>();
        group_metadata = "";
    }

    /**
     * Copy constructor. comboSelectionDetails is shared with the source, not copied.
     * Each item is cloned twice, so itemContainers and items end up holding separate
     * objects.
     */
    public ZMenuGroup(ZMenuGroup menuGroup) {
        this.id = menuGroup.getId();
        this.name = menuGroup.getName();
        this.min = menuGroup.getMin();
        this.max = menuGroup.getMax();
        this.label = menuGroup.getLabel();
        this.maxSelectionsPerItem = menuGroup.getMaxSelectionsPerItem();
        // `referenceMenuItems`, assigned further down, is shared the same way: both groups hold
        // the same list object.
        this.comboSelectionDetails = menuGroup.getComboSelectionDetails();
        itemContainers = new ArrayList<>();
        subgroups = new ArrayList<>();
        items = new ArrayList<>();
        // New item containers are built from the source's `items` list; the source's own
        // `itemContainers` are not read.
        for(ZMenuItem menuItem: menuGroup.getItems()) {
            ZMenuItem.Container menuItemContainer = new ZMenuItem.Container();
            menuItemContainer.setMenuItem((ZMenuItem)menuItem.clone());
            this.itemContainers.add(menuItemContainer);
            this.items.add((ZMenuItem) menuItem.clone());
        }
        for(ZMenuGroup subgroup: menuGroup.getSubgroups()) {
            this.subgroups.add((ZMenuGroup) subgroup.clone());
        }
        isBeingSelected = menuGroup.isBeingSelected;
        this.referenceMenuItems = menuGroup.getReferenceMenuItems();
        group_metadata = menuGroup.group_metadata;
    }

    public static void copyData(ZMenuGroup bifurcatingGroup , ZMenuGroup multiplex) {
        // `clear` empties the old list object in place before the field is repointed, so any other
        // holder of that old list also sees it empty. Afterwards both groups hold the very same
        // `items` and `subgroups` lists, and a change through one shows in the other.
        bifurcatingGroup.getItems().clear();
        bifurcatingGroup.setItems(multiplex.getItems());

        bifurcatingGroup.getSubgroups().clear();

        bifurcatingGroup.setSubgroups(multiplex.getSubgroups());
    }

    public ArrayList<ZMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ZMenuItem> items) {
        this.items = items;
    }

    public ArrayList<ZMenuItem.Container> getItemContainers() {
        return itemContainers;
    }

    public void setItemContainers(ArrayList<ZMenuItem.Container> itemContainers) {
        this.itemContainers = itemContainers;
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

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public ArrayList<ZMenuGroup> getSubgroups() {
        // Replaces a null left by `setSubgroups(null)` with an empty list, so callers such as the
        // copy constructor and `clone` can iterate without a null check.
        if(subgroups == null) {
            subgroups = new ArrayList<>();
        }
        return subgroups;
    }

    public void setSubgroups(ArrayList<ZMenuGroup> subgroups) {
        this.subgroups = subgroups;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isBeingSelected() {
        return isBeingSelected;
    }

    public void setBeingSelected(boolean beingSelected) {
        isBeingSelected = beingSelected;
    }

    public ArrayList<ReferenceMenuItem> getReferenceMenuItems() {
        return referenceMenuItems;
    }

    public String getGroup_metadata() {
        return group_metadata;
    }

    public void setGroup_metadata(String group_metadata) {
        this.group_metadata = group_metadata;
    }

    @Override
    public Object clone() {
        try{
            // `super.clone` is shallow. `itemContainers`, `referenceMenuItems`,
            // `comboSelectionDetails` and the `isBeingSelected` value stay shared or copied as-is,
            // while `items` and `subgroups` are replaced with lists from `OrderUtils.cloneList`.
            ZMenuGroup menuGroup = (ZMenuGroup) super.clone();
            menuGroup.setItems(OrderUtils.<ZMenuItem>cloneList(menuGroup.getItems()));
            menuGroup.setSubgroups(OrderUtils.<ZMenuGroup>cloneList(menuGroup.getSubgroups()));
            return menuGroup;
        }
        catch (CloneNotSupportedException e){
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    public ComboSelectionDetails getComboSelectionDetails() {
        return comboSelectionDetails;
    }

    public int getMaxSelectionsPerItem() {
        return maxSelectionsPerItem;
    }
}
