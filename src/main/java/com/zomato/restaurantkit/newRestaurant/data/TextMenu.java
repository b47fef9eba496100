/*
 * Represents a text menu with an id, a name and its categories, which Gson parses as
 * TextMenuCategory.Container wrappers. getCategories unwraps those wrappers, and the static
 * Container unwraps a text_menu key.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TextMenu implements Serializable {
    @SerializedName(value = "text_menu_id")
    @Expose
    int id;

    @SerializedName(value = "name")
    @Expose
    String name;

    @SerializedName(value = "text_menu_categories")
    @Expose
    ArrayList<TextMenuCategory.Container> categoryContainers;

    /**
     * The id is an Integer unboxed into an int field, so a null id throws NullPointerException.
     * The list is stored as given, not copied, so a null list makes getCategories throw.
     */
    public TextMenu(Integer id, String name, ArrayList<TextMenuCategory.Container> categoryContainers) {
        this.id = id;
        this.name = name;
        this.categoryContainers = categoryContainers;
    }

    /**
     * Starts with id 0, an empty name and an empty list, so getCategories returns an empty list.
     */
    public TextMenu() {
        this.id = 0;
        this.name = "";
        this.categoryContainers = new ArrayList<>();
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

    /**
     * Builds a new list on each call, so editing the result leaves categoryContainers unchanged.
     */
    public ArrayList<TextMenuCategory> getCategories() {

        ArrayList<TextMenuCategory> categories = new ArrayList<>();
        for(TextMenuCategory.Container container : categoryContainers) {
            categories.add(container.getTextMenuCategory());
        }
        return categories;
    }

    public static class Container implements Serializable {
        @SerializedName(value = "text_menu")
        @Expose
        TextMenu textMenu;

        public TextMenu getTextMenu() {
            return textMenu;
        }
    }
}
