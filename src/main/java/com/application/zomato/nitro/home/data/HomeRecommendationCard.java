/*
 * Gson model for one recommendation card in the home feed. It holds the card's text, images, links
 * and colors, plus several optional lists (restaurant and ad tiles, restaurants, cuisines,
 * collections, brands, bank offers). Each card fills only the lists it needs, and absent ones stay
 * null. The card_type string is stored raw and resolved into a HomeCardType on every getCardType()
 * call. The list getters return the stored list itself, so changes made through them change the
 * card.
 */
package com.application.zomato.nitro.home.data;

import com.application.zomato.data.ZAdsObject;
import com.application.zomato.data.ZCollectionItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.nitro.home.api.data.Brand;
import com.zomato.zdatakit.restaurantModals.ZCollection;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a card also writes every list element, so each element type in these lists has to be
 * serializable for that to succeed.
 */
public class HomeRecommendationCard implements Serializable
{
    @SerializedName("product_image_url")
    @Expose
    private String productImageUrl;

    @SerializedName("deeplink")
    @Expose
    private String deeplink;

    @SerializedName("share_url")
    @Expose
    private String shareUrl;

    /**
     * Kept as the server string so that unknown types survive deserialization; interpretation
     * happens in getCardType().
     */
    @SerializedName("card_type")
    @Expose
    private String cardType;

    @SerializedName("res_tiles")
    @Expose
    private ArrayList<ZAdsObject> resTiles;

    @SerializedName("ad_tiles")
    @Expose
    private ArrayList<ZAdsObject> adTiles;

    @SerializedName("restaurants")
    @Expose
    private ArrayList<ZCollectionItem> restaurants;

    @SerializedName("recommendation_card_id")
    @Expose
    private String recommendationCardId;

    @SerializedName("cuisines")
    @Expose
    private ArrayList<HomeCuisineResponse> cuisines;

    @SerializedName("collections")
    @Expose
    private ArrayList<ZCollection> collections;

    @SerializedName("brands")
    @Expose
    private ArrayList<Brand> brands;

    @SerializedName("bank_offers")
    @Expose
    private ArrayList<BankOffer> bankOffers;

    /**
     * A separate raw string from card_type; it is never passed through HomeCardType.
     */
    @SerializedName("recommendation_card_type")
    @Expose
    private String recommendationCardType;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("main_image")
    @Expose
    private String mainImage;

    /**
     * Boxed so that a missing count stays null; unboxing it straight into an int would throw
     * NullPointerException.
     */
    @SerializedName("count_items")
    @Expose
    private Integer countItems;

    @SerializedName("logo_image")
    @Expose
    private String logoImage;

    /**
     * The JSON key bg_layout fills a field named multiLineSection, so searches by key and by field
     * name don't match.
     */
    @SerializedName("bg_layout")
    @Expose
    private DineOutBgModel multiLineSection;

    @SerializedName("card_color")
    @Expose
    private String cardColor;

    public String getRecommendationCardId()
    {
        return recommendationCardId;
    }

    public void setRecommendationCardId(String recommendationCardId)
    {
        this.recommendationCardId = recommendationCardId;
    }

    public String getRecommendationCardType()
    {
        return recommendationCardType;
    }

    public void setRecommendationCardType(String recommendationCardType)
    {
        this.recommendationCardType = recommendationCardType;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public String getMainImage()
    {
        return mainImage;
    }

    public void setMainImage(String mainImage)
    {
        this.mainImage = mainImage;
    }

    /**
     * Unknown, empty or missing card types come back as INVALID rather than null, so callers can
     * switch on the result without a null check.
     */
    public HomeCardType getCardType() { return HomeCardType.getType(cardType); }

    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    public String getDeeplink() { return deeplink; }

    public void setDeeplink(String deeplink)
    {
        this.deeplink = deeplink;
    }

    public Integer getCountItems()
    {
        return countItems;
    }

    public void setCountItems(Integer countItems)
    {
        this.countItems = countItems;
    }

    public String getCardColor()
    {
        return cardColor;
    }

    public void setCardColor(String cardColor)
    {
        this.cardColor = cardColor;
    }

    public String getLogoImage()
    {
        return logoImage;
    }

    public void setLogoImage(String logoImage)
    {
        this.logoImage = logoImage;
    }

    public ArrayList<ZAdsObject> getAdTiles() {
        return adTiles;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ArrayList<HomeCuisineResponse> getCuisines()
    {
        return cuisines;
    }

    public ArrayList<ZCollection> getCollections() {return collections;}

    public ArrayList<Brand> getBrands() {return brands;}

    public ArrayList<ZCollectionItem> getRestaurants()
    {
        return restaurants;
    }

    public ArrayList<BankOffer> getBankOffers() { return bankOffers; }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public ArrayList<ZAdsObject> getResTiles() {
        return resTiles;
    }

    public DineOutBgModel getMultiLineSection() { return multiLineSection; }
}
