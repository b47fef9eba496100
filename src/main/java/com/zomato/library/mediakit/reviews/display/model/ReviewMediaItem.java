/*
 * Carries one review's display data for a list row of type 4. It adds mutable view flags for
 * visibility, like, expansion, highlight and pin state, plus a list position. formatText turns the
 * text into styled output once a tag-name map has been set. Equality compares only review ids.
 */
package com.zomato.library.mediakit.reviews.display.model;

import com.zomato.ui.android.mvvm.models.RvModel;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;

import java.util.Map;

public class ReviewMediaItem implements RvModel {
    String name;
    String imageUrl;
    String text;
    String subtitle;
    boolean visible = true;
    boolean liked = false;
    boolean expanded = false;
    /**
     * Boxed so equals can compare it; the constructor autoboxes the primitive id, and setReviewId
     * can later replace it with any Long.
     */
    Long reviewId;
    boolean highlighted = false;
    boolean pinned = false;
    int position;
    /**
     * Maps integer keys to names for TextSpanUtils.parseUserTags; it stays null until setTagNames
     * is called, and while null formatText returns the raw text.
     */
    private Map<Integer, String> tagNames;


    public ReviewMediaItem(String name,
                           String imageUrl,
                           String text,
                           String subtitle,
                           long reviewId,
                           boolean liked) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.text = text;
        this.subtitle = subtitle;
        this.reviewId = reviewId;
        this.liked = liked;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Long getReviewId() {
        return reviewId;
    }

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return 4;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setTagNames(Map<Integer, String> tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * enableLink and listener are passed straight to parseUserTags; without a tag map both are
     * ignored and the plain text comes back unchanged.
     */
    public CharSequence formatText(boolean enableLink, ItemSelectionListener listener) {
        if (tagNames != null) {
            return TextSpanUtils.parseUserTags(text, tagNames, enableLink, listener);
        }
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        // A null obj or any other class fails the instanceof test and gives false.
        if (!(obj instanceof ReviewMediaItem)) {
            return false;
        } else {
            ReviewMediaItem oth = (ReviewMediaItem) obj;
            // Only ids matter, so two items with different text or flags but the same review id
            // compare equal.
            return reviewId.equals(oth.reviewId);
        }
    }
}
