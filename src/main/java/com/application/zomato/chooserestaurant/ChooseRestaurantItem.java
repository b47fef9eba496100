/*
 * Holds one restaurant row: the snippet display data, the suggestion reason, and the Restaurant
 * handed back when the row is tapped.
 */
package com.application.zomato.chooserestaurant;

import com.application.zomato.data.Restaurant;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;

public class ChooseRestaurantItem implements RvItem {

    /**
     * Built in RestaurantLoader.toItems from the restaurant's thumbnail, name and locality.
     */
    private RestaurantSnippetViewModel snippetData;
    private String suggestionReason;
    private Restaurant restaurant;

    public RestaurantSnippetViewModel getSnippetData() {
        return snippetData;
    }

    public void setSnippetData(RestaurantSnippetViewModel snippetData) {
        this.snippetData = snippetData;
    }

    public String getSuggestionReason() {
        return suggestionReason;
    }

    public void setSuggestionReason(String suggestionReason) {
        this.suggestionReason = suggestionReason;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public int getType() {
        // Type 1 selects the restaurant row layout in
        // ChooseRestaurantAdapter.createItemViewHolder.
        return 1;
    }
}
