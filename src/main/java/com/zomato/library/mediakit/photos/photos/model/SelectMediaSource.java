/*
 * Caller flows whose value sets the selection limits and done handling in SelectMediaViewModel.
 */
package com.zomato.library.mediakit.photos.photos.model;

public enum SelectMediaSource {
    PHOTO_UPLOAD, WRITE_REVIEW, WRITE_REVIEW_PHOTO_ROW, EDIT_PROFILE, EXTERNAL_PHOTO_SHARE
}
