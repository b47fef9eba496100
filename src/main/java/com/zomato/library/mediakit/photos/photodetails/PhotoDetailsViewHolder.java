/*
 * Looks up the photo screen's views by id once, in the constructor, so that callers reach them as
 * fields. Each lookup is cast to a fixed type, so a view of another type under one of these ids
 * makes construction throw a ClassCastException.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.view.View;
import android.widget.LinearLayout;

import com.zomato.library.mediakit.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

class PhotoDetailsViewHolder {
    NoSwipeViewPager viewPager;
    LinearLayout header;
    IconFont leftIcon;
    ZImageView uploaderImage;
    IconFont verifiedIcon;
    ZTextView imageInfo;
    LinearLayout noDataContainer;
    ZTextView emptyText;
    LinearLayout noInternetRetry;
    LinearLayout fullProgressBar;

    /**
     * Takes the screen's root view; an id that is missing from it leaves the matching field null.
     */
    PhotoDetailsViewHolder(View view) {
        viewPager = (NoSwipeViewPager) view.findViewById(R.id.photo_details_view_pager);
        header = (LinearLayout) view.findViewById(R.id.photo_details_header);
        leftIcon = (IconFont) view.findViewById(R.id.photo_details_left_icon);
        uploaderImage = (ZImageView) view.findViewById(R.id.photo_details_uploader_image);
        verifiedIcon = (IconFont) view.findViewById(R.id.photo_details_verified_user_icon);
        imageInfo = (ZTextView) view.findViewById(R.id.photo_details_image_info);
        noDataContainer = (LinearLayout) view.findViewById(R.id.photo_details_no_data_container);
        emptyText = (ZTextView) view.findViewById(R.id.photo_details_empty_text);
        noInternetRetry = (LinearLayout) view.findViewById(R.id.photo_details_no_internet_retry);
        fullProgressBar = (LinearLayout) view.findViewById(R.id.photo_details_full_progress_bar_container);
    }
}
