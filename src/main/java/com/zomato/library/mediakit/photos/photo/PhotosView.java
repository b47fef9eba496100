/*
 * The callbacks PhotosPresenter uses to show loading, the empty state with its retry, or the
 * fetched albums with a start position.
 */
package com.zomato.library.mediakit.photos.photo;

import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;

interface PhotosView {

    void setLoading(boolean loading);

    void showEmptyState(boolean emptyState);

    void showAlbums(PhotoAlbumCategory photoAlbum, int position);
}
