/*
 * Gson-mapped body of the wishlist endpoint, shared by full fetches and searches. The item list
 * fills the cached rows, num_found bounds paging, and available_filters feeds the next requests.
 */
package com.application.zomato.user.bookmarks;

import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterResponse;
import com.zomato.zdatakit.userModals.Wishlistitem;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishlistResponse {

    @Expose
    @SerializedName("wishlists")
    private List<Wishlistitem> wishlists;

    public List<Wishlistitem> getWishlists() {
        return wishlists;
    }

    /**
     * Left at 0 when the field is absent, which stops paging at the first page.
     */
    @Expose
    @SerializedName("num_found")
    private int numFound;

    @Expose
    @SerializedName("available_filters")
    private FilterResponse availableFilters;

    public int getNumFound() {
        return numFound;
    }

    public FilterResponse getAvailableFilters() {
        return availableFilters;
    }

}
