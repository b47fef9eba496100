package com.zomato.ui.android.aerobar;

import androidx.annotation.DrawableRes;

/**
 * One item of the aerobar, the bar shown at the bottom of the screens that have one: a title, a
 * subtitle, an image, a deeplink, and a right action. Items with the same id stand for the same
 * thing, so adding one replaces the other.
 */
public class AeroBarData {

    /**
     * Values for type; AeroBarUtils uses each one for one kind of item: review upload, photo
     * upload, feedback and draft.
     */
    public static final int TYPE_REVIEW_UPLOAD = 1;
    public static final int TYPE_PHOTO_UPLOAD = 2;
    public static final int TYPE_FEEDBACK = 3;
    public static final int TYPE_DRAFT = 4;

    /**
     * Fixed when the item is made. Every other field stays null, 0 or false until its setter is
     * called.
     */
    private final int type;
    private String id;
    private String title;
    private String subtitle;
    private String imageUrl;
    /**
     * 0 means no drawable; showFeedbackThanks is the one builder that sets it.
     */
    @DrawableRes
    private int imageRes;
    private String deeplink;
    private String rightActionText;
    private boolean showRightIconAction;
    private AeroBarClickListener aeroBarClickListener;

    public AeroBarData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getRightActionText() {
        return rightActionText;
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
    }

    public boolean getShowRightIconAction() {
        return showRightIconAction;
    }

    public void setShowRightIconAction(boolean showRightIconAction) {
        this.showRightIconAction = showRightIconAction;
    }

    public AeroBarClickListener getAeroBarClickListener() {
        return aeroBarClickListener;
    }

    public void setAeroBarClickListener(AeroBarClickListener aeroBarClickListener) {
        this.aeroBarClickListener = aeroBarClickListener;
    }

    /** Same id, or the same object when there is no id. */
    boolean isSameItem(AeroBarData other) {
        if (other == null) {
            return false;
        }
        // Ids "a" and "a" match. Two null ids match only when both are the same object, so items
        // without an id never replace each other.
        return this == other || (id != null && id.equals(other.id));
    }
}
