/*
 * Lists the feed item kinds; each constant carries three Android resource ids: a label string, a
 * string shown as an icon-font glyph, and a color.
 */
package com.zomato.ui.android.snippets.feed;

import com.zomato.ui.android.R;
public enum FeedType {
    REVIEW(R.string.review, R.string.iconfont_verified_star, R.color.review_type_post_color),
    PHOTO(R.string.Photo, R.string.iconfont_camera, R.color.z_color_blue),
    BEEN_HERE(R.string.been_here, R.string.iconfont_been_there, R.color.color_pink_separator),
    BLOG(R.string.blog, R.string.iconfont_review_filled, R.color.blue_dark_gradient);

    public int textResource;
    public int imgTextId;
    public int color;

    /**
     * The second argument is stored as imgTextId, which FeedTypeView reads as a string resource.
     */
    FeedType(int textResource, int textIcon, int color) {
        this.textResource = textResource;
        imgTextId = textIcon;
        this.color = color;
    }
}
