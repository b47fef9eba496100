/*
 * Pages a set of menu images in a ViewPager, one page per URL. Each page inflates a menu layout
 * and sizes the zoomable image to the given width and to the given height minus the status bar. It
 * loads the image at screen size while a progress bar shows. A call button is offered when a
 * usable phone number was given.
 */
package com.zomato.restaurantkit.newRestaurant.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.view.ZMenuImageView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zimageloader.ZImageLoader;

public class MenuPagerAdapter extends PagerAdapter {

    private Activity activity;
    private String []menuImageUrls;
    private int menuWidth;
    private int menuHeight;
    private String phoneNumber;

    public MenuPagerAdapter(Activity activity, String []menuImageUrls, String phoneNumber, int menuWidth, int menuHeight){
        this.activity = activity;
        this.menuImageUrls = menuImageUrls;
        this.menuWidth = menuWidth;
        this.menuHeight = menuHeight;
        this.phoneNumber = phoneNumber;

    }

    @Override
    public int getCount() {
        // The URL array must not be null; its length is the page count.
        return menuImageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    private static void hideCallButton(ZMenuImageView menuImageView){
        menuImageView.setCallButtonShown(false);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the page is attached afterwards by addView at index 0.
        View pageView = inflater.inflate(R.layout.menu_layout, null);
        final ZMenuImageView img = (ZMenuImageView) pageView.findViewById(R.id.menu_image);
        img.getLayoutParams().height = menuHeight - ResourceUtils.getDimensionPixelOffset(R.dimen.status_bar_height);
        img.getLayoutParams().width = menuWidth;
        final ProgressBar progressBar = (ProgressBar) pageView.findViewById(R.id.menu_progress_bar);
        // Success shows the bitmap and resets zoom to 1.0; both success and failure hide the
        // progress bar.
        ZImageLoader.load(img.getContext(), menuImageUrls[position], ViewUtils.getScreenWidth(), ViewUtils.getScreenHeight(),
                new ZImageLoader.LoadingListener() {
                    @Override
                    public void onLoadingStarted(View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(View view) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(View view, Bitmap bitmap) {
                        img.setImageBitmap(bitmap);
                        img.setZoom(1.0f);
                        progressBar.setVisibility(View.GONE);
                    }
                });
        // A number needs more than three characters to enable calling. The Handler uses the
        // calling thread's looper and hides the button after 7000 ms.
        if(phoneNumber.length() > 3) {
            img.setCallEnabled(true);
            img.setCallButtonShown(true);
            // the call button is only shown for a few seconds
            new Handler().postDelayed(() -> hideCallButton(img), 7000);
        }else {
            img.setCallEnabled(false);
            img.setCallButtonShown(false);

        }
        container.addView(pageView, 0);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

}
