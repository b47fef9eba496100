/*
 * Callback contract for taps on a photo at a position and for liking or unliking it.
 */
package com.zomato.library.mediakit.reviews.views;

public interface PhotoClickListener {
    void onPhotoClicked(int imagePosition);
    void onPhotoAction(int imagePosition, boolean liked);
}
