/*
 * Describes one menu type with a type, a label, a subtitle, date strings and its pages, which Gson
 * parses as a list of RestaurantMenu.Container wrappers. getMenus and setMenus convert between
 * that wrapper list and plain RestaurantMenu lists. The static Container unwraps a menu_type key.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantMenu;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantMenuType implements Serializable {
    @SerializedName(value = "type")
    @Expose
    String type = "";

    @SerializedName(value = "label")
    @Expose
    String label = "";

    @SerializedName(value = "subtitle")
    @Expose
    String subtitle;

    @SerializedName(value =  "pages")
    @Expose
    ArrayList<RestaurantMenu.Container> menuContainers = new ArrayList<>();

    @SerializedName(value = "start_date")
    @Expose
    String start_date;

    @SerializedName(value = "end_date")
    @Expose
    String end_date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Builds a new list on each call by unwrapping each container in order. Adding or removing
     * items in the result does not change menuContainers.
     */
    public ArrayList<RestaurantMenu> getMenus() {
        ArrayList<RestaurantMenu> menus = new ArrayList<>();
        for(RestaurantMenu.Container container : menuContainers) {
            menus.add(container.getRestaurantMenu());
        }
        return menus;
    }

    /**
     * Clears the current containers first, then wraps each given menu in a new container, keeping
     * the order. A null argument throws after the clear, which leaves the list empty.
     */
    public void setMenus(ArrayList<RestaurantMenu> menus) {
        menuContainers.clear();
        for(RestaurantMenu menu : menus) {
            RestaurantMenu.Container container = new RestaurantMenu.Container();
            container.setRestaurantMenu(menu);
            menuContainers.add(container);
        }
    }

    /**
     * Returns the stored wrapper list itself, so changes made through it show up in later getMenus
     * calls.
     */
    public ArrayList<RestaurantMenu.Container> getMenuContainers() {
        return menuContainers;
    }

    public static class Container implements Serializable{
        @SerializedName(value = "menu_type")
        @Expose
        RestaurantMenuType restaurantMenuTypeContainers;

        public RestaurantMenuType getRestaurantMenuType() {
            return restaurantMenuTypeContainers;
        }

        public void setRestaurant(RestaurantMenuType restaurantMenuType) {
            this.restaurantMenuTypeContainers = restaurantMenuType;
        }
    }
}
