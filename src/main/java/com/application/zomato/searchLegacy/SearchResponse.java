/*
 * Holds a search results payload that Gson fills from JSON, keyed by each field's @SerializedName,
 * and hands it to callers through getters. Paging counts, titles, filters, ads, banner and deep
 * links are stored as parsed. The only derived view is getRestaurants, which merges the two
 * restaurant container lists into one flat list and marks which entries came with full data. A few
 * setters let callers replace the search id, showcase, hero page data, title and restaurant-count
 * value after parsing.
 */
package com.application.zomato.searchLegacy;

import com.application.zomato.data.Restaurant;
import com.application.zomato.data.spotlight.SpotlightAd;
import com.application.zomato.infinity.search.models.SearchBannerModel;
import com.application.zomato.search.data.model.SearchResponse2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterResponse;
import com.zomato.zdatakit.restaurantModals.Showcase;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse implements Serializable {
    @Expose
    @SerializedName("results_start")
    int searchResultsStart;
    @Expose
    @SerializedName("results_shown")
    int searchResultsShown;

    @Expose
    @SerializedName("all_results")
    int searchResultsCount;

    /**
     * Starts empty, so a response without this key yields no restaurants; a JSON null still
     * replaces it with null, which getRestaurants checks for.
     */
    @Expose
    @SerializedName("restaurants")
    ArrayList<Restaurant.Container> restaurantContainers = new ArrayList<>();

    @Expose
    @SerializedName("title")
    private String title = "";

    @Expose
    @SerializedName("visual_groups")
    private ArrayList<SearchVisualGroupInfo> searchVisualGroups;

    @Expose
    @SerializedName("results_found")
    private int resultsFound;

    @Expose
    @SerializedName("postback_params")
    private String postbackParams;

    @Expose
    @SerializedName("layout_type")
    private String layoutType;

    /**
     * Restaurants given only with coordinates; getRestaurants appends them after the full results
     * with objectComplete set to false.
     */
    @Expose
    @SerializedName("restaurants_coordinates")
    ArrayList<Restaurant.Container> restaurantCoordinatesContainers = new ArrayList<>();

    @Expose
    @SerializedName("show_restaurant_count")
    int showRestaurantCount;

    @Expose
    @SerializedName("redirect_deeplink")
    String redirectDeeplink;

    @Expose
    @SerializedName("available_quick_search_filters")
    FilterResponse filterResponse;

    @Expose
    @SerializedName("map_filters")
    FilterResponse mapFilterResponse;

    /**
     * Defaults to an empty string rather than null when the key is absent.
     */
    @Expose
    @SerializedName("search_id")
    String mSearchId = "";

    @Expose
    @SerializedName("ccp_image")
    String ccgImage;

    @Expose
    @SerializedName("ccp_deeplink")
    String ccgDeeplink;

    /**
     * Starts as an empty Showcase, so getShowcase returns non-null unless the JSON sends null or
     * setShowcase is given null.
     */
    @Expose
    @SerializedName("interstitial_object")
    Showcase showcase = new Showcase();

    @Expose
    @SerializedName("hero_pages_data")
    private SearchResponse2 heroPagesData;
    
    @Expose
    @SerializedName("spotlight_ads")
    ArrayList<SpotlightAd> spotlightAdList = new ArrayList<>();

    @Expose
    @SerializedName("banner")
    SearchBannerModel searchBannerModel;

    public ArrayList<SpotlightAd> getSpotlightAdList() {
        return spotlightAdList;
    }

    public String getRedirectDeeplink() {
        return redirectDeeplink;
    }

    /**
     * Found restaurants, followed by those only given with coordinates
     *
     * @return An array list of restaurants
     */
    public ArrayList<Restaurant> getRestaurants() {

        // A new list is built on each call, but the Restaurant objects in it are the ones held by
        // the containers, so the flags set below change them in place.
        ArrayList<Restaurant> restaurants = new ArrayList<>();

        // Full results come first: for example, three containers here and two coordinate
        // containers give a five-item list whose first three entries are marked complete.
        if (restaurantContainers != null) {
            for (Restaurant.Container container : restaurantContainers) {
                Restaurant restaurant = container.getRestaurant();
                restaurant.setObjectComplete(true);
                restaurants.add(restaurant);
            }
        }

        if (restaurantCoordinatesContainers != null) {
            for (Restaurant.Container container : restaurantCoordinatesContainers) {
                Restaurant restaurant = container.getRestaurant();
                // Set to false on each call, whatever value the object held before.
                restaurant.setObjectComplete(false);
                restaurants.add(restaurant);
            }
        }

        return restaurants;
    }

    /**
     * Total number of restaurants found
     *
     * @return The count
     */
    public int getSearchResultsCount() {
        // The count comes from the results_found key.
        return resultsFound;
    }

    /**
     * Start index of restaurants found
     *
     * @return The index
     */
    public int getSearchResultsStart() {
        return searchResultsStart;
    }

    /**
     * Number of restaurants shown
     *
     * @return The count
     */
    public int getSearchResultsShown() {
        return searchResultsShown;
    }

    public String getCcgImage() {
        return ccgImage;
    }

    public String getCCgDeeplink() {
        return ccgDeeplink;
    }

    public String getSearchId() {
        return mSearchId;
    }

    public void setSearchId(String mSearchId) {
        this.mSearchId = mSearchId;
    }

    public Showcase getShowcase() {
        return showcase;
    }

    public void setShowcase(Showcase showcase) {
        this.showcase = showcase;
    }

    public ArrayList<SearchVisualGroupInfo> getSearchVisualGroups() {
        return searchVisualGroups;
    }

    public SearchResponse2 getHeroPagesData() {
        return heroPagesData;
    }

    public void setHeroPagesData(SearchResponse2 heroPagesData) {
        this.heroPagesData = heroPagesData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowRestaurantCount() {
        return showRestaurantCount;
    }

    public void setShowRestaurantCount(int showRestaurantCount) {
        this.showRestaurantCount = showRestaurantCount;
    }

    public FilterResponse getFilterResponse() {
        return filterResponse;
    }

    public FilterResponse getMapFilterResponse() {
        return mapFilterResponse;
    }

    public String getPostbackParams() {
        return postbackParams;
    }

    public SearchBannerModel getSearchBannerModel() {
        return searchBannerModel;
    }

    public String getLayoutType() {
        return layoutType;
    }
}
