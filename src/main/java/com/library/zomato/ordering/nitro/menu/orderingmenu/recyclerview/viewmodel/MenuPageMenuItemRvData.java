/*
 * Holds the display state of one menu item row in a recycler list, filled from a ZMenuItem by
 * setData. setData copies the name, texts, flags and image URLs from the item and formats the base
 * price and any discounted price through OrderUtils. Formatting uses the currency, currency-suffix
 * and showRoundedPrices values already on this object, so setCurrency and setCurrencySuffix must
 * be called before setData for the price strings to reflect them. Bottom text and its colour are
 * picked from the item's added and not-added variants, based on quantity, free-dish type and the
 * treats subscription state in MenuSingleton. Category fields are set separately and written back
 * into the item by updateDishCategoryData.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel;

import android.text.TextUtils;

import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuPageMenuItemRvData extends AdapterItem implements Serializable {
    /**
     * The item last passed to setData. getDiscountPrice reads it and updateDishCategoryData writes
     * into it, so both need a non-null item first.
     */
    protected ZMenuItem data;
    private String title;
    private String currency;
    private String unitPrice;
    private String serveText;
    private String itemImageUrl;
    private String itemImageThumbUrl;
    private String description;
    private String subText;
    private int quantity;
    private String itemBottomText;
    private String itemBottomTextColor;
    private String tagImageUrl;
    /**
     * Stored by setData as a fraction of the price, not a whole-number percent. 0.25 takes a
     * quarter off the price.
     */
    private double discountPercentage;
    private boolean showItemImage;
    private boolean shouldBeExpanded;
    private boolean currencySuffix;
    private boolean isBogoActive;
    private boolean isCustomizationAvailable;
    private boolean isFirstItemInCategory;
    private boolean isTreatsFreeDish;
    private boolean isPlan;
    private boolean isDeliveringNow;
    private boolean outOfStock;
    private boolean imageExpanded;
    private boolean impressionTracked;
    private ZMenuInfo menuInfo;
    /**
     * When true, prices go through Math.round before formatting. It starts false and this class
     * never changes it, so only subclasses can turn it on.
     */
    protected boolean showRoundedPrices = false;
    private int categoryRank;
    private int dishCategoryRank;
    private String categoryName;
    private String categoryId;
    private boolean binaryStepper = false;
    private boolean disableStepper = false;

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    private String subDescription;
    private String discountPrice;
    private ArrayList<String> itemTagImagesList;
    private String discountString;

    public ZMenuItem getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTagImageUrl() {
        return tagImageUrl;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }

    public String getItemBottomText() {
        return itemBottomText;
    }

    public void setItemBottomText(String itemBottomText) {
        this.itemBottomText = itemBottomText;
    }

    /**
     * Rebuilds the row fields from the item in one pass. Fields that a branch below does not touch
     * keep their earlier values, notably discountPrice and, in some cases, itemBottomTextColor.
     */
    public void setData(ZMenuItem item, double discountPercentage) {
        data = item;
        // A null item clears data, leaves every other field as it was and does not store the
        // discount.
        if (data == null)
            return;
        this.discountPercentage = discountPercentage;
        setTitle(data.getName());
        // Server-supplied display text takes priority. Only without it is the minimum price
        // formatted here.
        if (!TextUtils.isEmpty(data.getPriceDisplayText())) {
            setUnitPrice(data.getPriceDisplayText());
        } else {
            setUnitPrice(OrderUtils.formatPrice(getCurrency(), showRoundedPrices ? Math.round(data.getMinPrice()) : data.getMinPrice(), isCurrencySuffix()));
        }
        setDescription(data.getDesc());
        setSubText(data.getSubText());
        setPlan(item.isPlan());
        setTreatsFreeDish(data.isTreatsFreeDish());
        setQuantity(data.getQuantity());
        // The flag in MenuSingleton chooses the source: the item's own show-customisation value,
        // or else whether the item has any groups.
        if (MenuSingleton.getInstance().isCustomisationFlagEnabled())
            setCustomizationAvailable(item.isShowCustomisation());
        else
            setCustomizationAvailable(!ListUtils.isEmpty(data.getGroups()));
        setSubDescription(data.getSubDesc());

        setIsBogoActive(data.isBogoActive());

        // Plans never get a discount price set here.
        if (!data.isPlan()) {
            if (TextUtils.isEmpty(data.getDiscountType())) {
                // Without an item-level discount type, the menu-wide percentage applies only when
                // both it and the minimum price are above zero. Example: price 200 with 0.25 gives
                // 150.
                if (discountPercentage > 0 && data.getMinPrice() > 0) {
                    setDiscountPrice(getDiscountPrice(discountPercentage));
                }
            } else {
                // A "percentage" type reuses the same formula, so the item's discount value is
                // read as a fraction. An unknown type sets nothing.
                if (data.getDiscountType().equalsIgnoreCase("percentage")) {
                    setDiscountPrice(getDiscountPrice(data.getDiscountValue()));
                } else if (data.getDiscountType().equalsIgnoreCase("amount")) {
                    // An "amount" type subtracts the value from the minimum price. Example: price
                    // 200 minus 30 gives 170.
                    setDiscountPrice(OrderUtils.formatPrice(getCurrency(), showRoundedPrices ? Math.round(getDiscountedPrice(data)) : getDiscountedPrice(data), isCurrencySuffix()));
                }
            }
        }
        setTagImageUrl(data.getItemTagImageUrl());
        setItemTagImagesList(data.getTagImagesList());

        // An item already in the cart shows the added text. A free dish shows it only once its
        // quantity reaches the free-dish quantity. For example, 2 of a required 3 still shows the
        // not-added text and colour.
        if (data.getQuantity() > 0) {
            if ("free_dish".equals(item.getItemType())) {
                if (data.getQuantity() >= item.getFreedishQuantity()) {
                    setItemBottomText(item.getAddedBottomTextText());
                    setItemBottomTextColor(item.getBottomTextColor());
                } else {
                    setItemBottomText(item.getNotAddedBottomTextText());
                    setItemBottomTextColor(item.getNotAddedBottomTextColor());
                }
            } else {
                setItemBottomText(item.getAddedBottomTextText());
                setItemBottomTextColor(item.getBottomTextColor());
            }
        } else {
            setItemBottomText(item.getNotAddedBottomTextText());

            // The colour is replaced only when a non-empty not-added colour exists. Otherwise the
            // earlier colour stays.
            if (!TextUtils.isEmpty(item.getNotAddedBottomTextColor()))
                setItemBottomTextColor(item.getNotAddedBottomTextColor());
        }


        // Without a treats subscription, a treats free dish always takes the not-added colour,
        // overriding the choice made above.
        if (!MenuSingleton.getInstance().hasTreatsSubscription() && data.isTreatsFreeDish()) {
            setItemBottomTextColor(item.getNotAddedBottomTextColor());
        }

        setItemImageUrl(data.getImageUrl());
        setItemImageThumbUrl(data.getImageUrlThumb());
        // Out of stock is simply the opposite of the item's visible flag.
        setOutOfStock(!data.getIsVisible());
        // Every setData call collapses the row again.
        setShouldBeExpanded(false);
        // The image can start expanded only when this adapter item's type is 14 and the item asks
        // for it.
        setImageExpanded(getType() == 14 && data.isImageExpanded());
        setDiscountString(data.getDiscountString());
    }

    /**
     * Price after a flat amount discount, with no rounding applied here.
     */
    private double getDiscountedPrice(ZMenuItem data) {
        return data.getMinPrice() - data.getDiscountValue();
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isCurrencySuffix() {
        return currencySuffix;
    }

    public void setCurrencySuffix(boolean currencySuffix) {
        this.currencySuffix = currencySuffix;
    }

    public boolean isCustomizationAvailable() {
        return isCustomizationAvailable;
    }

    public void setCustomizationAvailable(boolean customizationAvailable) {
        isCustomizationAvailable = customizationAvailable;
    }

    public boolean isPlan() {
        return isPlan;
    }

    public void setPlan(boolean plan) {
        isPlan = plan;
    }

    public boolean isTreatsFreeDish() {
        return isTreatsFreeDish;
    }

    public void setTreatsFreeDish(boolean treatsFreeDish) {
        isTreatsFreeDish = treatsFreeDish;
    }

    public boolean isFirstItemInCategory() {
        return isFirstItemInCategory;
    }

    public void setFirstItemInCategory(boolean firstItemInCategory) {
        isFirstItemInCategory = firstItemInCategory;
    }

    public ArrayList<String> getItemTagImagesList() {
        return itemTagImagesList;
    }

    public void setItemTagImagesList(ArrayList<String> itemTagImagesList) {
        this.itemTagImagesList = itemTagImagesList;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean getIsBogoActive() {
        return isBogoActive;
    }

    public void setIsBogoActive(boolean isBogoActive) {
        this.isBogoActive = isBogoActive;
    }

    /**
     * Computes minimum price times (1 minus the fraction), optionally rounded, then formats it.
     * Example: 199 with 0.1 gives 179.1, or 179 when rounding is on.
     */
    protected String getDiscountPrice(double discountPercentage) {
        return OrderUtils.formatPrice(getCurrency(), showRoundedPrices ? Math.round(data.getMinPrice() * (1 - discountPercentage)) : data.getMinPrice() * (1 - discountPercentage), isCurrencySuffix());
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public void setItemImageUrl(String itemImageUrl) {
        this.itemImageUrl = itemImageUrl;
    }

    public boolean isShowItemImage() {
        return showItemImage;
    }

    public void setShowItemImage(boolean showItemImage) {
        this.showItemImage = showItemImage;
    }

    public boolean isDeliveringNow() {
        return isDeliveringNow;
    }

    public void setDeliveringNow(boolean deliveringNow) {
        isDeliveringNow = deliveringNow;
    }

    public ZMenuInfo getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(ZMenuInfo menuInfo) {
        this.menuInfo = menuInfo;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public String getItemBottomTextColor() {
        return itemBottomTextColor;
    }

    public void setItemBottomTextColor(String itemBottomTextColor) {
        this.itemBottomTextColor = itemBottomTextColor;
    }

    public String getServeText() {
        return serveText;
    }

    public void setServeText(String serveText) {
        this.serveText = serveText;
    }

    public boolean shouldBeExpanded() {
        return shouldBeExpanded;
    }

    public void setShouldBeExpanded(boolean shouldBeExpanded) {
        this.shouldBeExpanded = shouldBeExpanded;
    }

    public boolean isImageExpanded() {
        return imageExpanded;
    }

    public void setImageExpanded(boolean imageExpanded) {
        this.imageExpanded = imageExpanded;
    }

    public String getItemImageThumbUrl() {
        return itemImageThumbUrl;
    }

    public void setItemImageThumbUrl(String itemImageThumbUrl) {
        this.itemImageThumbUrl = itemImageThumbUrl;
    }

    public boolean isImpressionTracked() {
        return impressionTracked;
    }

    public void setImpressionTracked(boolean impressionTracked) {
        this.impressionTracked = impressionTracked;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryRank() {
        return categoryRank;
    }

    public void setCategoryRank(int categoryRank) {
        this.categoryRank = categoryRank;
    }

    public int getDishCategoryRank() {
        return dishCategoryRank;
    }

    public void setDishCategoryRank(int dishCategoryRank) {
        this.dishCategoryRank = dishCategoryRank;
    }

    /**
     * Pushes the four category fields held here into the item. Call it after setData and after the
     * category setters, since it dereferences data.
     */
    public void updateDishCategoryData() {
        data.setCategoryName(categoryName);
        data.setCategoryId(categoryId);
        data.setCategoryRank(categoryRank);
        data.setDishCategoryRank(dishCategoryRank);

    }

    public boolean isBinaryStepper() {
        return binaryStepper;
    }

    public void setBinaryStepper(boolean binaryStepper) {
        this.binaryStepper = binaryStepper;
    }

    public boolean isDisableStepper() {
        return disableStepper;
    }

    public void setDisableStepper(boolean disableStepper) {
        this.disableStepper = disableStepper;
    }

    public String getDiscountString() {
        return discountString;
    }

    public void setDiscountString(String discountString) {
        this.discountString = discountString;
    }

    public String getSpecialItemSavingPriceString() {
        return null;
    }

    public void setSpecialItemSavingPriceString(String specialItemSavingPriceString) {
    }
}
