/*
 * Holds one dish's id, name, price, description and highlight flag, filled either by Gson or by
 * the constructor. The nested Container is the JSON wrapper that DailyMenu unwraps. It has a
 * no-argument constructor for Gson and a one-argument constructor for wrapping a Dish in code.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dish implements Serializable {
    @SerializedName("dish_id")
    @Expose
    int id;

    @SerializedName("name")
    @Expose
    String name;

    /**
     * Price is kept as a string rather than a number, so no arithmetic or validation happens here.
     */
    @SerializedName("price")
    @Expose
    String price;

    @SerializedName("description")
    @Expose
    String description;

    @SerializedName("highlight")
    @Expose
    boolean highlight;

    public Dish(Integer dishId, String name, String price, String itemdescription, boolean highlighted) {
        // Unboxing a null Integer would throw, so null maps to 0: Dish(null, ...) gives getId() ==
        // 0.
        this.id = dishId == null ? 0 : dishId;
        this.name = name;
        this.price = price;
        this.description = itemdescription;
        this.highlight = highlighted;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static class Container implements Serializable {
        @SerializedName("dish")
        @Expose
        Dish dish;

        public Container() {
        }

        public Container(Dish dish) {
            this.dish = dish;
        }

        public Dish getDish() {
            return dish;
        }
    }
}
