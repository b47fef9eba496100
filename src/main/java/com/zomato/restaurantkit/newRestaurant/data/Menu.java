/*
 * Wraps the parsed menu_classified array as a list of RestaurantMenuType. The list starts empty,
 * so getMenus returns an empty list rather than null when the key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Menu implements Serializable {
    @SerializedName(value = "menu_classified")
    @Expose
    ArrayList<RestaurantMenuType> menus = new ArrayList<>();


    private ArrayList<TextMenu> textMenus = new ArrayList<>();

    public ArrayList<RestaurantMenuType> getMenus() {return menus;}

}
