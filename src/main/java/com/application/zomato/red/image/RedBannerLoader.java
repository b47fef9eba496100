/*
 * Loads the bundled banner drawable at screen width and a height derived from it, reporting the
 * bitmap through a BitmapCallback. Also checks whether a URI carries both plan_id and amount query
 * parameters.
 */
package com.application.zomato.red.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zimageloader.ZImageLoader;

public class RedBannerLoader {
  public static void loadBanner(Context context, final BitmapCallback callback) {
    ZImageLoader.load(
        context,
        R.drawable.red_banner,
        ViewUtils.getScreenWidth(),
        computeBannerHeight(),
        new ZImageLoader.LoadingListener() {
          @Override
          public void onLoadingStarted(View imageView) {
          }

          // A failure still calls back, with null, so the callback must handle a null bitmap.
          @Override
          public void onLoadingFailed(View imageView) {
            callback.onBitmapLoaded(null);
          }

          @Override
          public void onLoadingComplete(View imageView, Bitmap bitmap) {
            callback.onBitmapLoaded(bitmap);
          }
        });
  }

  /**
   * For a 1080 pixel wide screen: 513 * 1080 / 960 = 577.125, which the int cast truncates to 577.
   */
  private static int computeBannerHeight() {
    // keeps the banner at a 960:513 aspect ratio of the screen width
    return (int) ((513.0f * ViewUtils.getScreenWidth()) / 960.0f);
  }

  public static boolean isRedPlanDeeplink(Uri uri) {
    // A URI with no query fails early, before any parameter lookup; ?plan_id=5&amount=99 gives
    // true, ?plan_id=5 gives false.
    return (uri != null
        && !TextUtils.isEmpty(uri.getQuery())
        && !TextUtils.isEmpty(uri.getQueryParameter("plan_id"))
        && !TextUtils.isEmpty(uri.getQueryParameter("amount")));
  }
}
