/*
 * Feeds photo URLs to a ViewPager, one page per URL, and loads each image while a progress
 * indicator is shown. A trailing DUMMY_URL entry can be kept as a placeholder page with no image,
 * and appendUrls swaps it for the next batch. Because getItemPosition returns POSITION_NONE, the
 * pager rebuilds its pages after every notifyDataSetChanged. The position tag lets instantiateItem
 * reuse a page view already in the container.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.zomato.library.mediakit.R;
import com.zomato.ui.android.imageViews.ZPhotoImageView;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

class PhotoPagerAdapter extends PagerAdapter {
    private List<String> urls;
    private PhotoDetailsScreen callback;

    PhotoPagerAdapter(List<String> urls, boolean showDummy, PhotoDetailsScreen callback) {
        initUrls(urls, showDummy);
        this.callback = callback;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the bitmap before removal drops the image reference held by the removed page.
        View view = (View) object;
        ZPhotoImageView zImageView = (ZPhotoImageView) view.findViewById(R.id.photo_details_image_view);
        if (zImageView != null) {
            zImageView.setImageBitmap(null);
        }
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final LinearLayout layout;
        // A page already in the container under this position tag is reused and is not added
        // again.
        if (container.findViewWithTag(position) == null) {
            layout = (LinearLayout) LayoutInflater.from(container.getContext()).
                    inflate(R.layout.photo_details_view_pager_layout, container, false);
            layout.setTag(position);
        } else {
            layout = (LinearLayout) container.findViewWithTag(position);
        }
        final View progressBarContainer = layout.findViewById(R.id.photo_details_progress_bar_container);
        final ZPhotoImageView imageView = (ZPhotoImageView) layout.findViewById(R.id.photo_details_image_view);
        final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.photo_details_progress_bar);
        // Placeholder pages get no load call and keep the inflated layout's initial state.
        if (!urls.get(position).equals(PhotoDetailsModel.DUMMY_URL)) {
            ZImageLoader.load(imageView, progressBar, urls.get(position), 4, new ZImageLoader.LoadingListener() {
                @Override
                public void onLoadingStarted(View view) {
                    progressBarContainer.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(View view) {
                    // Failures are passed to the screen along with the page position.
                    callback.onImageLoadFailed(position);
                }

                @Override
                public void onLoadingComplete(View view, Bitmap loadedImage) {
                    progressBarContainer.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        }
        if (container.findViewWithTag(position) == null) {
            container.addView(layout);
        }
        return layout;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return urls != null ? urls.size() : 0;
    }

    /**
     * Appends only when the list is empty or ends with the placeholder, which is removed first.
     * Otherwise the incoming URLs are not added, though a new placeholder still is when showDummy
     * is set. Null or empty input changes nothing.
     */
    void appendUrls(ArrayList<String> url, boolean showDummy) {
        if (url == null || url.size() == 0) {
            return;
        }
        if (urls.size() == 0) {
            urls.addAll(url);
        } else if (urls.get(urls.size() - 1).equals(PhotoDetailsModel.DUMMY_URL)) {
            urls.remove(urls.size() - 1);
            urls.addAll(url);
        }
        if (showDummy) {
            urls.add(PhotoDetailsModel.DUMMY_URL);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position past the end.
     */
    String getUrlAt(int position) {
        if (position < urls.size()) {
            return urls.get(position);
        } else {
            return null;
        }
    }

    /**
     * Copies the given URLs into a new list, so later appends leave the caller's list unchanged,
     * and adds the placeholder when showDummy is set.
     */
    void initUrls(List<String> url, boolean showDummy) {
        urls = new ArrayList<>();
        urls.addAll(url);
        if (showDummy) {
            urls.add(PhotoDetailsModel.DUMMY_URL);
        }
    }
}
