// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): the members the app calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Parts shared by native ad formats. */
public abstract class NativeAd {
    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
    }
}
