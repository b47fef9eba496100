/*
 * Models a daily menu read from JSON, with scalar fields defaulting to 0 or "". Dishes arrive as a
 * list of wrapper objects, each holding one Dish under "dish", and getDishes unwraps them into a
 * plain list. The nested Container matches an outer object that holds the menu under "daily_menu".
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DailyMenu implements Serializable {
    @SerializedName("daily_menu_id")
    @Expose
    int id = 0;

    @SerializedName("start_date")
    @Expose
    String startDate = "";

    @SerializedName("end_date")
    @Expose
    String endDate = "";

    @SerializedName("name")
    @Expose
    String name = "";

    @SerializedName("description")
    @Expose
    String description = "";

    @SerializedName("cost")
    @Expose
    String cost = "";

    /**
     * Keeps the wrapped form the server sends. An explicit JSON null here would replace the empty
     * default list.
     */
    @SerializedName("dishes")
    @Expose
    ArrayList<Dish.Container> dishContainers = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds a fresh list on every call, so changes to the result do not reach the menu. A
     * container without a dish adds a null entry, and a null container throws
     * NullPointerException.
     */
    public ArrayList<Dish> getDishes() {
        ArrayList<Dish> dishes = new ArrayList<>();
        for (Dish.Container dishContainer : dishContainers) {
            dishes.add(dishContainer.getDish());
        }
        return dishes;
    }

    public static class Container implements Serializable {
        @SerializedName("daily_menu")
        @Expose
        DailyMenu dailyMenu;

        public DailyMenu getDailyMenu() {
            return dailyMenu;
        }

        public void setDailyMenu(DailyMenu dailyMenu) {
            this.dailyMenu = dailyMenu;
        }
    }
}
