/*
 * Pairs a photo's details with a URL; ZPhotoGrid reads only the details, to get thumbnail URLs.
 */
package com.zomato.ui.android.collectionViews;

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public class PhotoItem {

    private ZPhotoDetails photo;
    private String url;

    public PhotoItem(ZPhotoDetails photo, String url) {
        this.photo = photo;
        this.url = url;
    }

    public ZPhotoDetails getPhoto() {
        return photo;
    }

}
