/*
 * Static helpers, usable as view bindings, that change a view's selection or visibility, load
 * images through ZImageLoader, and wrap click listeners with a bounce animation. Helpers that take
 * a url first check it with TextUtils.isEmpty, except loadImageSized.
 */
package com.zomato.ui.android.mvvm.binding;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.zimageloader.ZImageLoader;

public class ViewUtils2 {

    /** A highlighted view is shown in its selected state. */
    public static void setHighlighted(View view, boolean highlighted) {
        view.setSelected(highlighted);
    }

    public static void setVisible(View view, boolean isVisible) {
        // False maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void loadImage(ImageView imageView, String url) {
        // Passes true for gone, so the view is hidden when the url is empty or the load fails.
        loadImageWithVisibility(imageView, url, true);
    }

    /** The placeholder shows while the image loads, and stays when the url is empty. */
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        // A resource id of 0 means no placeholder, so whatever image the view already shows is
        // kept.
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
        if (!TextUtils.isEmpty(url)) {
            ZImageLoader.load(imageView, null, url, 0);
        }
    }

    public static void loadImageWithVisibility(final ImageView imageView, String url, boolean gone) {
        // An empty or null url hides the view. Otherwise the view is shown first, and a failed
        // load hides it again.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            // The gone flag picks the integer option passed to the loader: 0 when true and 2 when
            // false.
            ZImageLoader.load(imageView, null, url, !gone ? 2 : 0, new ZImageLoader.LoadingListener() {
                @Override
                public void onLoadingStarted(View view) {

                }

                @Override
                public void onLoadingFailed(View view) {
                    imageView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(View view, Bitmap bitmap) {

                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public static void loadImageOrPlaceholder(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            ZImageLoader.load(imageView, null, url, 0);
        } else {
            // Clears any earlier image, for example in a recycled view, by setting a transparent
            // color resource.
            imageView.setImageResource(R.color.color_transparent);
        }
    }

    public static void setTrackedClickListener(View view, final View.OnClickListener listener) {
        // If the view or the listener is null, nothing is set and any existing listener stays.
        if (view != null && listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bounce starts before the wrapped listener runs.
                            BounceAnimator.bounceView(v);
                            listener.onClick(v);
                        }
                    }
            );
        }
    }

    public static void loadImageSized(ImageView imageView, String url, int size) {
        // The size is passed as both dimensions, so the image is requested square, for example 48
        // by 48.
        ZImageLoader.load(imageView, null, url, 0, null, size, size);
    }
}
