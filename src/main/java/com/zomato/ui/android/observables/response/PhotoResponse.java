/*
 * Immutable value carrying one ZPhotoDetails with its index within a photo set, the size of that
 * set, and the ObservableSourceType that emitted it.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public class PhotoResponse {
    private ZPhotoDetails photo;
    private ObservableSourceType sourceType;
    private int photoIndex;
    private int photoCount;

    /**
     * photoIndex and photoCount are stored as given; nothing checks that the index falls below the
     * count.
     */
    public PhotoResponse(ZPhotoDetails photo, ObservableSourceType sourceType, int photoIndex, int photoCount) {
        this.photo = photo;
        this.sourceType = sourceType;
        this.photoIndex = photoIndex;
        this.photoCount = photoCount;
    }

    public ZPhotoDetails getPhoto() {
        return photo;
    }

    public ObservableSourceType getSourceType() {
        return sourceType;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public int getPhotoCount() {
        return photoCount;
    }
}
