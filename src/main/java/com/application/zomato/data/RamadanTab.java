/*
 * Models a tab with a title, a description, an integer price and a list of subtabs, each wrapped
 * in a RamadanSubTab.Container as the JSON nests it. Accessors convert at the edges: the price
 * travels as a string, and subtabs are unwrapped into a fresh list on read and rewrapped on write.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RamadanTab implements Serializable {
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("description")
    String description;
    @Expose
    @SerializedName("price")
    int price;
    @Expose
    @SerializedName("subtabs")
    ArrayList<RamadanSubTab.Container> ramadanSubTabContainers;

    public static class Container implements Serializable {

        @Expose
        @SerializedName("tab")
        RamadanTab tab;

        public RamadanTab getTab() {
            return tab;
        }

        public void setTab(RamadanTab tab) {
            this.tab = tab;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * For example, a stored price of 0, which is the default when the key is absent, reads as "0".
     */
    public String getPrice() {
        return String.valueOf(price);
    }

    /**
     * Parses the string with Integer.valueOf, so null, "" or "12.5" throws NumberFormatException.
     */
    public void setPrice(String price) {
        this.price = Integer.valueOf(price);
    }


    /**
     * Builds a new list on each call, so changes to it do not reach the tab; a null container list
     * gives an empty list.
     */
    public ArrayList<RamadanSubTab> getRamadanSubTabs() {
        ArrayList<RamadanSubTab> ramadanSubTabs = new ArrayList<>();
        if (this.ramadanSubTabContainers != null) {
            for (RamadanSubTab.Container container : this.ramadanSubTabContainers) {
                ramadanSubTabs.add(container.getSubTab());
            }
        }
        return ramadanSubTabs;
    }

    public void setRamadanSubTabs(ArrayList<RamadanSubTab> ramadanSubTabs) {
        // the list is absent when the tab was built without subtabs
        if (this.ramadanSubTabContainers == null) {
            this.ramadanSubTabContainers = new ArrayList<>();
        }
        // Clearing before refilling makes the call a full replacement; null or empty input leaves
        // an empty, non-null list.
        this.ramadanSubTabContainers.clear();
        if (ramadanSubTabs != null && !ramadanSubTabs.isEmpty()) {
            for (RamadanSubTab subTab : ramadanSubTabs) {
                RamadanSubTab.Container container = new RamadanSubTab.Container();
                container.setSubTab(subTab);
                ramadanSubTabContainers.add(container);
            }
        }
    }
}
