/*
 * Holds one photo tile: bindPhoto loads the image, sends taps to the listener and pads the tile
 * according to its grid column.
 */
package com.zomato.library.mediakit.photos.photo.adapter.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photo.adapter.PhotoAdapter;
import com.zomato.zimageloader.ZImageLoader;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    private RoundedImageView imageView;
    private int headerCount;

    public ImageViewHolder(View itemView, int headerCount) {
        super(itemView);
        this.imageView = (RoundedImageView)itemView;
        this.headerCount = headerCount;
    }

    public void bindPhoto(final String imageUrl,
                          final PhotoAdapter.OnPhotoClickListener listener,
                          final int position) {
        ZImageLoader.load(imageView, null, imageUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPhotoClick(position);
            }
        });

        // The column is (position - headerCount) % 3: 0 is the left column, padded on the left; 2
        // is the right column, padded on the right; 1 is the middle, with no padding. E.g.
        // headerCount 2 and position 4 give 2, a right-column tile.
        if ((position - headerCount) % 3 == 0) {
            imageView.setPadding(ResourceUtils.getDimensionPixelOffset(
                    R.dimen.nitro_padding_8), 0, 0, 0);
        } else if ((position - headerCount) % 3 == 2) {
            imageView.setPadding(0, 0,
                    ResourceUtils.getDimensionPixelOffset(
                    R.dimen.nitro_padding_8), 0);
        } else {
            // The reset is needed because a recycled holder keeps the padding from the column it
            // last showed.
            imageView.setPadding(0, 0, 0, 0);
        }
    }
}
