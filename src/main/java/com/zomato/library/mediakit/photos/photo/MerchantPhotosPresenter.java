/*
 * Checks and holds the launch extras for MerchantPhotosActivity, with no network work.
 * handleExtras accepts the bundle only when it has RES_ID and a non-empty RES_NAME. It copies the
 * fields and calls the view back at once, and the getters then serve the stored values to the
 * activity.
 */
package com.zomato.library.mediakit.photos.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.zdatakit.restaurantModals.PhotoAlbum;

public class MerchantPhotosPresenter implements MerchantPhotosContract.MerchantPresenterContract {
    private MerchantPhotosContract.MerchantPhotosView view;

    private int restaurantId;
    private String restaurantName;
    private String localityVerbose;
    private String thumbImage;
    private PhotoAlbum album;

    MerchantPhotosPresenter(MerchantPhotosContract.MerchantPhotosView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }


    @Override
    public boolean onBackPressed() {
        // Returns false, so this presenter takes no part in back handling.
        return false;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Example: a bundle with RES_ID 12 but RES_NAME "" fails here, so nothing is stored and
        // the activity finishes. containsKey guards the id because getInt would quietly return 0
        // for a missing key.
        if (bundle.containsKey(PhotoConstants.ExtraKeys.RES_ID) &&
                !TextUtils.isEmpty(bundle.getString(PhotoConstants.ExtraKeys.RES_NAME))) {
            restaurantId = bundle.getInt(PhotoConstants.ExtraKeys.RES_ID);
            restaurantName = bundle.getString(PhotoConstants.ExtraKeys.RES_NAME);
            localityVerbose = bundle.getString(PhotoConstants.ExtraKeys.RES_LOCALITY_VERBOSE);
            thumbImage = bundle.getString(PhotoConstants.ExtraKeys.RES_THUMB_IMAGE);
            // Only the id and name decide validity; the album, locality and thumbnail are stored
            // as read, even when absent.
            album = (PhotoAlbum) bundle.getSerializable(PhotoConstants.ExtraKeys.PHOTO_ALBUM);
            // Every field is set before this call, because the view reads them back through the
            // getters inside onValidArgs.
            view.onValidArgs();

        } else {
            view.showFinish();
        }
    }

    public PhotoAlbum getAlbum() {
        return album;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getLocalityVerbose() {
        return localityVerbose;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
