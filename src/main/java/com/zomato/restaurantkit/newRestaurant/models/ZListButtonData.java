/*
 * Holds a list-item row with a button, of type 105: text, colors, an image, a deeplink, an integer
 * identifier and button flags. The buttonType string is resolved through ViewUtils.getColorCode
 * both for the button gradient and for the enabled state. Equality comes from ToStringEqualityBase
 * over a string built from the identifier and the button's title and subtitle. Image, image size,
 * button type and bottom separator can be changed after construction, and the rest is fixed by the
 * constructor.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.utils.ViewUtils;

public class ZListButtonData extends ToStringEqualityBase implements CustomRestaurantData {

    private String title;
    private String description;
    private String buttonTitle;
    private String imageUrl;
    private ZListItem.ImageSize imageSize;
    private String buttonSubTitle;
    private String buttonType;
    private String titleColor;
    private String subTitleColor;
    private String deeplink;
    private int identifier;
    /**
     * Starts empty and has no setter, so getTrackingTapName returns an empty string.
     */
    private String trackingTapName = "";
    /**
     * Set only by the constructor; isEnabled does not read it, so callers decide how to combine
     * the two.
     */
    private boolean isClickableIfDisabled;
    /**
     * Defaults to false, so the bottom separator shows until the setter disables it.
     */
    private boolean bottomSeparatorDisabled;

    public ZListButtonData(String title,
                           String description,
                           String buttonTitle,
                           String buttonSubTitle,
                           String buttonType,
                           String titleColor,
                           String subTitleColor,
                           String deeplink,
                           int identifier,
                           boolean isClickableIfDisabled) {
        this.title = title;
        this.description = description;
        this.buttonTitle = buttonTitle;
        this.buttonSubTitle = buttonSubTitle;
        this.buttonType = buttonType;
        this.titleColor = titleColor;
        this.subTitleColor = subTitleColor;
        this.deeplink = deeplink;
        this.identifier = identifier;
        this.isClickableIfDisabled = isClickableIfDisabled;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getButtonGradient() {
        // Resolves the current buttonType each time it is called, so setButtonType changes the
        // gradient on the next call.
        return mapButtonTypeToGradient(getButtonType());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ZListItem.ImageSize getImageSize() {
        return imageSize;
    }

    public void setImageSize(ZListItem.ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonSubTitle() {
        return buttonSubTitle;
    }

    public int getIdentifier() { return identifier; }

    public String getTitleColor() {
        return titleColor;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public boolean isEnabled() {
        // Runs the same lookup as getButtonGradient; the button counts as disabled only when the
        // returned code is exactly 5.
        return mapButtonTypeToGradient(getButtonType()) != 5;
    }

    public boolean isClickableIfDisabled() {
        return isClickableIfDisabled;
    }

    public int getBackgroundImageUrl() {
        if(identifier == 3) {
            return 0;
        }
        return 0;
    }

    public boolean isBottomSeparatorDisabled() {
        return bottomSeparatorDisabled;
    }

    public void setBottomSeparatorDisabled(boolean bottomSeparatorDisabled) {
        this.bottomSeparatorDisabled = bottomSeparatorDisabled;
    }

    private int mapButtonTypeToGradient(String buttonType){
        return ViewUtils.getColorCode(buttonType);
    }

    @Override
    public String toString(){
        // Because the int comes first and is followed by a String, this is string concatenation,
        // not addition. For example, identifier 3 with title "Book" and a null subtitle gives
        // "3Booknull". Description, colors and deeplink play no part in equality.
        return identifier + buttonTitle + buttonSubTitle;
    }

    public String getTrackingTapName(){ return trackingTapName; }

    @Override
    public int getType() {
        return 105;
    }


}
