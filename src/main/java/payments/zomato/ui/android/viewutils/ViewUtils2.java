/*
 * Static view helpers: margin changes, posted pager scrolling, and image loading or rounded
 * backgrounds handed to ImageLoader and to the utils-package ViewUtils2.
 */
package payments.zomato.ui.android.viewutils;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import payments.zomato.ui.android.R;
import payments.zomato.utility.b.ImageLoader;

public class ViewUtils2 {

    /**
     * The layout params must be MarginLayoutParams or the cast throws. The other three margins are
     * kept and the pixel value is rounded, so 12.5f becomes 13.
     */
    public static void setBottomMargin(View view, float marginPx) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(marginPx));
        view.setLayoutParams(params);
    }

    public static void scrollPagerBy(final ViewPager pager, final int count, final boolean smoothScroll) {

        // Posting runs the scroll after the pager's queued work, and the adapter and current item
        // are read at that time, not at call time.
        pager.post(new Runnable() {
            @Override
            public void run() {
                if (pager.getAdapter() == null) {
                    return;
                }

                int newIndex = pager.getCurrentItem() + count;
                int itemCount = pager.getAdapter().getCount();

                // Targets outside the adapter range are dropped, not clamped: current item 3,
                // count 2 and five items give 5, which is ignored.
                if (itemCount > 0) {
                    if (newIndex < 0 || newIndex >= itemCount) {
                        return;
                    }

                    pager.setCurrentItem(newIndex, smoothScroll);
                }
            }
        });
    }

    public static void loadSizedImage(ImageView imageView, String url, String sizeParams, float imageScale){
        if(!TextUtils.isEmpty(sizeParams)) {
            float scale = imageScale == 0 ? 1f : imageScale;
            // Only the width is scaled before the placeholders are filled, and the result goes
            // after a question mark. With width 200, height 100, scale 1.5 and params
            // w={image_width}&h={image_height}, the URL becomes url?w=300.0&h=100. A scale of 0
            // counts as 1.
            url += "?"+sizeParams.replaceAll("\\{image_width\\}", String.valueOf(imageView.getWidth() * scale))
                    .replaceAll("\\{image_height\\}", String.valueOf(imageView.getHeight()));
        }
        ImageLoader.load(imageView, (android.widget.ProgressBar) null, url, 0, (ImageLoader.ImageCallback)null,
                R.drawable.renamedicon_ads_place_holder, R.drawable.renamedicon_ads_place_holder);
    }

    public static void loadImage(ImageView imageView, String url, int fallbackImage) {
        ImageLoader.load(imageView, (android.widget.ProgressBar) null, url, 0, (ImageLoader.ImageCallback)null,
                -2147483647, fallbackImage);
    }

    public static void setGradientColors(View view, float[] corners, int color){
        payments.zomato.ui.android.utils.ViewUtils2.setRoundedBackground(view, color, corners);
    }

    public static void setRoundedBackground(View view, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if(radius>0) {
            drawable.setCornerRadius(radius);
        }
        payments.zomato.ui.android.utils.ViewUtils2.setBackgroundCompat(view, payments.zomato.ui.android.utils.ViewUtils2.createRoundedDrawable(color, radius));
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int _placeholder){
        // A null or empty URL skips loading and leaves the view's current image.
        if(!TextUtils.isEmpty(url))
            ImageLoader.load(imageView, (android.widget.ProgressBar) null, url, _placeholder, R.drawable.renamedic_bg_white, R.drawable.renamedic_bg_white);
    }
}
