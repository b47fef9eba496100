/*
 * Represents a text menu category with an id, a name and its dishes, which Gson parses as
 * Dish.Container wrappers that getDishes unwraps in order. The static Container wraps or unwraps a
 * text_menu_category key and is how TextMenu reaches each category.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TextMenuCategory implements Serializable {
    @SerializedName(value = "category_id")
    @Expose
    int id;

    @SerializedName(value = "name")
    @Expose
    String name;

    @SerializedName(value = "dishes")
    @Expose
    ArrayList<Dish.Container> dishContainers;

    /**
     * A null id throws on unboxing. The dish list is kept by reference, so later changes to it
     * show up in getDishes.
     */
    public TextMenuCategory(Integer id, String name, ArrayList<Dish.Container> dishContainers) {
        this.id = id;
        this.name = name;
        this.dishContainers = dishContainers;
    }

    public TextMenuCategory() {
        this.id = 0;
        this.name = "";
        this.dishContainers = new ArrayList<>();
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

    public ArrayList<Dish> getDishes() {
        ArrayList<Dish> dishes = new ArrayList<>();
        for(Dish.Container container : dishContainers) {
            dishes.add(container.getDish());
        }
        return dishes;
    }

    public static class Container implements Serializable {
        @SerializedName(value = "text_menu_category")
        @Expose
        TextMenuCategory textMenuCategory;

        public Container(TextMenuCategory textMenuCategory) {
            this.textMenuCategory = textMenuCategory;
        }

        /**
         * No-argument form for Gson and other callers. It leaves textMenuCategory null until
         * parsing or the other constructor sets it.
         */
        public Container() {

        }

        /**
         * Package-private. TextMenu.getCategories calls it for each container.
         */
        TextMenuCategory getTextMenuCategory() {
            return textMenuCategory;
        }
    }
}
