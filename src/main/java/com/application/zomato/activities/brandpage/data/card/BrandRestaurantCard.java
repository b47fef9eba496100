/*
 * Builds the header card of a brand page from a BrandPageResponse. It copies the logo, colour and
 * ccp image, and formats the brand restaurant's cost for two and cuisine line into display
 * strings. The constructor does all the work once, and the getters only return the stored values.
 * formatCostForTwo either shows a numeric amount with the currency before or after it, or falls
 * back to formatPriceRange, which fills a four-slot price string resource.
 */
package com.application.zomato.activities.brandpage.data.card;

import com.application.zomato.R;
import com.application.zomato.activities.brandpage.data.api.BrandPageResponse;
import com.application.zomato.data.Restaurant;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class BrandRestaurantCard extends AdapterItem {
    String restaurantName;
    String logo;
    String costForTwo;
    String cuisines;
    /**
     * Stays empty only when the response is null; otherwise it takes the response's colour, which
     * may itself be null.
     */
    String brandColor = "";

    public String getImage() {
        return image;
    }

    String image;

    /**
     * A null response leaves every field at its initial value, including type.
     */
    public BrandRestaurantCard(BrandPageResponse brandPageResponse, String brandColor) {

        if (brandPageResponse != null) {

            if ((brandPageResponse.getBrandPageRestaurant() != null)) {
                this.restaurantName = brandPageResponse.getBrandPageRestaurant().getName();
            }

            // The name and the two format calls below are guarded against a missing brand page
            // restaurant, so without one those fields stay null.
            this.logo = brandPageResponse.getBrandLogo();
            if (brandPageResponse.getBrandPageRestaurant() != null) {
                this.costForTwo = formatCostForTwo(brandPageResponse.getBrandPageRestaurant());
                this.cuisines = formatCuisines(brandPageResponse.getBrandPageRestaurant());
            }
            // Fixed view type for this card, set only when a response is given.
            this.type = 1;
            this.image = brandPageResponse.getCcpImage();
            this.brandColor = brandPageResponse.getBrandColor();

        }
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCostForTwo() {
        return costForTwo;
    }

    public String getCuisines() {
        return cuisines;
    }

    public String getBrandColor() {
        return brandColor;
    }


    /**
     * Numeric mode truncates the amount to an int. With cft 450.7, currency "EUR" and the suffix
     * flag set, the for_two string gets "450 EUR"; without the suffix it gets "EUR 450". A cft of
     * zero or less yields an empty string.
     */
    private String formatCostForTwo(Restaurant restaurant) {
        if (restaurant.isUseNumericCft()) {
            if (restaurant.getCft() > 0) {
                if (restaurant.isCurrencySuffix()) {
                    return ResourceUtils.getFormattedString(R.string.for_two, ((int) restaurant.getCft()) + " " + restaurant.getCurrency());
                } else {
                    return ResourceUtils.getFormattedString(R.string.for_two, restaurant.getCurrency() + " " + ((int) restaurant.getCft()));
                }
            } else {
                return "";
            }
        } else {
            return formatPriceRange(restaurant.getCountryID(), restaurant.getPriceRange());
        }
    }

    /**
     * A null establishment list gives "", and an empty one gives the cuisines alone. Otherwise
     * only the first type is prefixed, for example "Cafe - Italian, Pizza".
     */
    private String formatCuisines(Restaurant restaurant) {
        if (restaurant.getEstablishmentTypes() != null) {
            if (restaurant.getEstablishmentTypes().isEmpty()) {
                return restaurant.getCuisines();
            } else {
                return restaurant.getEstablishmentTypes().get(0) + " - " + restaurant.getCuisines();
            }
        }
        return "";

    }

    /**
     * Chooses the symbol by country id, defaulting to "$". It then fills the first cuisineRange of
     * the four slots with that symbol and blanks the rest, so a range of 2 passes (symbol, symbol,
     * "", ""). Any range outside 1 to 4 keeps the all-filled string built first.
     */
    private String formatPriceRange(int countryId, int cuisineRange) {
        String filledPriceRangeSymbol = "$";
        if (countryId == 1) {
            filledPriceRangeSymbol = "r";
        } else if (countryId == 215) {
            filledPriceRangeSymbol = "1";
        }
        String priceRange = ResourceUtils.getFormattedString(R.string.restaurant_price_range, filledPriceRangeSymbol, filledPriceRangeSymbol, filledPriceRangeSymbol, filledPriceRangeSymbol);
        if (cuisineRange == 1) {
            priceRange = ResourceUtils.getFormattedString(R.string.restaurant_price_range, filledPriceRangeSymbol, "", "", "");
        } else if (cuisineRange == 2) {
            priceRange = ResourceUtils.getFormattedString(R.string.restaurant_price_range, filledPriceRangeSymbol, filledPriceRangeSymbol, "", "");
        } else if (cuisineRange == 3) {
            priceRange = ResourceUtils.getFormattedString(R.string.restaurant_price_range, filledPriceRangeSymbol, filledPriceRangeSymbol, filledPriceRangeSymbol, "");
        } else if (cuisineRange == 4) {
            priceRange = ResourceUtils.getFormattedString(R.string.restaurant_price_range, filledPriceRangeSymbol, filledPriceRangeSymbol, filledPriceRangeSymbol, filledPriceRangeSymbol);
        }
        return priceRange;
    }
}
