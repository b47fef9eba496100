/*
 * Shows an ImageView only while it has a URL to load, hiding it when the URL is empty or the load
 * fails.
 */
package payments.zomato.ui.android.imageutils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import payments.zomato.utility.b.ImageLoader;

public class ImageVisibility {

    /**
     * Same as passing showImage as true.
     */
    public static void bindImageVisibility(final ImageView imageView, String url){
        bindImageVisibility(imageView, url, true);
    }

    public static void bindImageVisibility(final ImageView imageView, String url, boolean showImage){
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            // The view is made visible before loading starts, so it stays visible unless
            // ImageLoader reports a failure.
            ImageLoader.load(imageView, null, url, !showImage ? 2 : 0, new ImageLoader.ImageCallback() {
                @Override
                public void onPreLoad(View view) {

                }

                @Override
                public void onLoadFailed(View view) {
                    imageView.setVisibility(View.GONE);
                }

                @Override
                public void onBitmapReady(View view, Bitmap bitmap) {

                }
            });
        } else {
            // A null or empty URL hides the view without calling the loader.
            imageView.setVisibility(View.GONE);
        }
    }
}
