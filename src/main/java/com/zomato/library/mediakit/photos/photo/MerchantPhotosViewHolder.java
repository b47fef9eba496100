/*
 * Wraps the merchant photo screen's root view and holds that reference, without looking up any
 * child views.
 */
package com.zomato.library.mediakit.photos.photo;

import android.view.View;

public class MerchantPhotosViewHolder{

    public View rootView;

    MerchantPhotosViewHolder(View rootView) {
        this.rootView = rootView;
    }
}
