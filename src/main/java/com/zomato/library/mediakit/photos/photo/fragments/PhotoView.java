/*
 * Calls the presenter makes back into the photo grid fragment.
 */
package com.zomato.library.mediakit.photos.photo.fragments;

import android.os.Bundle;

interface PhotoView {
    void openDetails();
    void logAnalytics(Bundle bundle);
    void appendPhotos();
    void showLoadError();
}
