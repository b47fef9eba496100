/*
 * Screen callbacks driven by the presenter during loading and on photo selection, and by the pager
 * adapter when an image fails to load.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.os.Bundle;

import java.util.ArrayList;

interface PhotoDetailsScreen {
    void showLocality(String thumbImage);
    /**
     * type is the code the presenter chooses: 0 tags only, 1 restaurant only, 2 both, 3 neither.
     */
    void showTaggedPhoto(String userName, int id, int type, int position, String locality, String timeStamp);
    void showPhotoInfo(String locality, String timeStamp);
    void showRestaurantPhotoInfo(String resName, String locality, String timeStamp);
    void showUploaderInfo(String resName, String userName, String locality, String timeStamp);
    void showContent();
    void showLoading();
    void showMorePhotos(ArrayList<String> nextUrls);
    void onPhotosLoadFailed(int position);
    /**
     * result is true after a failed load and false after a successful one.
     */
    void showLoadResult(boolean result, Bundle state);
    void showVerifiedUserImage(String imageUrl);
    void showRefreshedContent();
    void showOwnerPhotoInfo(String resName, String locality,String timeStamp );
    void showUserImage(String imageUrl);
    void onImageLoadFailed(int position);
    void showFinish();
    void showZomatoPhotoHeader();
}
