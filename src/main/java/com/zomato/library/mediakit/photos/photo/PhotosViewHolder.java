/*
 * Looks up, once, the pager, tab strip, empty-state overlay and page header that PhotosActivity
 * binds, starting from the photos layout root. The constructor wraps the overlay and header views
 * in their controller classes, so the activity drives them through those objects rather than the
 * raw views. Each id must exist inside the root view passed in.
 */
package com.zomato.library.mediakit.photos.photo;

import android.view.View;

import com.zomato.library.mediakit.R;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

class PhotosViewHolder {

    public View rootView;
    /**
     * PhotosActivity calls setSwipeable(true) on this pager, so users can swipe between album
     * pages as well as tap tabs.
     */
    NoSwipeViewPager viewPager;
    public ZIconFontTabLayout tabLayout;
    EmptyStateController emptyState;
    PageHeaderViewHolder2 pageHeader;

    PhotosViewHolder(View rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tabs);
        emptyState = new EmptyStateController(rootView.findViewById(R.id.overlay_viewholder));
        pageHeader = new PageHeaderViewHolder2(rootView.findViewById(R.id.photos_page_header));
    }
}
