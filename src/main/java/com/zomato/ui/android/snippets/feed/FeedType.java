package com.zomato.ui.android.snippets.feed;

import com.zomato.ui.android.ResourceIds;

/**
 * Each constant pairs a label string, an icon-font glyph string and a color resource, all resource
 * ids.
 */
public enum FeedType {
    REVIEW(ResourceIds.string.review, ResourceIds.string.iconfont_verified_star, ResourceIds.color.review_type_post_color),
    PHOTO(ResourceIds.string.Photo, ResourceIds.string.iconfont_camera, ResourceIds.color.z_color_blue),
    BEEN_HERE(ResourceIds.string.been_here, ResourceIds.string.iconfont_been_there, ResourceIds.color.color_pink_separator),
    BLOG(ResourceIds.string.blog, ResourceIds.string.iconfont_review_filled, ResourceIds.color.blue_dark_gradient);

    public int textResource;
    public int imgTextId;
    public int color;

    /**
     * textIcon is kept as imgTextId, which FeedTypeView resolves as a string.
     */
    FeedType(int textResource, int textIcon, int color) {
        this.textResource = textResource;
        imgTextId = textIcon;
        this.color = color;
    }
}
