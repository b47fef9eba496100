/*
 * A list cell for an album: get inflates the tile, binds it and sets the item view model before
 * the holder is built, and the private constructor makes get the only way in.
 */
package com.zomato.library.mediakit.photos.album

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.binding.PhotoTextViewBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

/**
 * A photo album tile: the album's cover, title and photo count.
 */
class PhotoViewHolder private constructor(binding: PhotoTextViewBinding, viewModel: PhotoAlbumItemViewModel) :
    BindingViewHolder<PhotoAlbumItem, PhotoAlbumItemViewModel>(binding, viewModel) {

    companion object {
        @JvmStatic
        fun get(parent: ViewGroup, viewModel: PhotoAlbumItemViewModel): PhotoViewHolder {
            // Passing the parent gives the view its layout params; false leaves attaching to the
            // RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_photo_text_view, parent, false)
            val binding = PhotoTextViewBinding.bind(view)
            // Set before the holder exists, so the layout and the holder share this one view
            // model.
            binding.setAlbumItem(viewModel)
            return PhotoViewHolder(binding, viewModel)
        }
    }
}
