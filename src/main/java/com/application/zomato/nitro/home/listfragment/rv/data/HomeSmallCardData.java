/*
 * Carries the fields one small home card needs, either copied from a HomeRecommendationCard or
 * passed in directly. SmallCardViewModel reads them and uses the source value to pick styling and
 * clickability. Only the card-based constructor keeps the card reference; the other constructors
 * leave it null until setCard is called.
 */
package com.application.zomato.nitro.home.listfragment.rv.data;

import com.application.zomato.nitro.home.data.HomeRecommendationCard;
import com.application.zomato.nitro.home.listfragment.rv.HomeListItem;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

import java.io.Serializable;

public class HomeSmallCardData implements HomeListItem, UniversalRvData, Serializable {
    private String title;
    private String subTitle;
    private int noOfPlaces;
    private String imageUrl;
    private String logoImage;
    private String brandColor;
    private String deeplink;
    /**
     * Defaults to 0. SmallCardViewModel treats 2 as the non-default source, which drops rounded
     * corners, margins and click handling.
     */
    private int source = 0;
    private HomeRecommendationCard card;

    /**
     * Copies the card's values once, when the object is built; getCard still returns the card
     * itself. A null card throws NullPointerException on the first getter call.
     */
    public HomeSmallCardData(HomeRecommendationCard card, int source) {
        this.title = card.getTitle();
        this.subTitle = card.getSubtitle();
        this.noOfPlaces = card.getCountItems();
        this.imageUrl = card.getMainImage();
        this.logoImage = card.getLogoImage();
        this.brandColor = card.getCardColor();
        this.source = source;
        this.deeplink = card.getDeeplink();
        this.card = card;
    }

    public HomeSmallCardData(String title, String subTitle, int noOfPlaces, String imageUrl,
            String logoImage, String brandColor, int source, String deeplink) {
        this.title = title;
        this.subTitle = subTitle;
        this.noOfPlaces = noOfPlaces;
        this.imageUrl = imageUrl;
        this.logoImage = logoImage;
        this.brandColor = brandColor;
        this.source = source;
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(final String deeplink) {
        this.deeplink = deeplink;
    }

    public HomeRecommendationCard getCard() {
        return card;
    }

    public void setCard(HomeRecommendationCard card) {
        this.card = card;
    }

    /**
     * Fills deeplink with an empty string rather than null.
     */
    public HomeSmallCardData(String title, String subTitle, int noOfPlaces, String imageUrl,
            String logoImage, String brandColor, int source) {
        this(title, subTitle, noOfPlaces, imageUrl, logoImage, brandColor, source, "");
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getBrandColor() {
        return brandColor;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getNoOfPlaces() {
        return noOfPlaces;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSource() {
        return source;
    }

    public void setSource(final int source) {
        this.source = source;
    }

    /**
     * Fixed row-type code for the universal adapter; every instance returns the same value.
     */
    @Override
    public int getType() {
        return 110;
    }
}
