/*
 * RecyclerView adapter that shows promo images in fixed-size rounded views. Items of type 1, built
 * as PromoPhotoData around an ImageData, get a PromoPhotoViewHolder whose size is set once from
 * the screen width, and binding loads the image URL into that view.
 */
package com.library.zomato.ordering.newpromos;

import com.library.zomato.ordering.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.lib.data.image.ImageData;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public class PromoPhotosRecyclerViewAdapter extends SexyAdapter {

    public PromoPhotosRecyclerViewAdapter(List<AdapterItem> items) {
        setItems(items);
    }

    @Override public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 1 is the photo view type
        if (viewType == 1) {
            View view = inflateView(R.layout.item_promo_image, parent);
            return new PromoPhotoViewHolder(view);
        }
        // Only view type 1 is supported; any other type gets no holder from this method.
        return null;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem item = items.get(position);
        int type = getItemViewType(position);
        if (type == 1) {
            // The cast holds only while every type 1 item is a PromoPhotoData.
            PromoPhotoData promoPhotoData = (PromoPhotoData) item;
            ((PromoPhotoViewHolder)holder).bind(promoPhotoData);
        }
    }

    public class PromoPhotoViewHolder extends RecyclerView.ViewHolder {
        private ZRoundedImageView imageView;

        public PromoPhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ZRoundedImageView) itemView.findViewById(R.id.image_view);
            // Width is the screen width divided by 2.2 and height is that width divided by 1.8,
            // each cut to an int. Example: a 1080 pixel screen gives width 490 and height 272.
            int screenWidth = (int) (ViewUtils.getScreenWidth() / 2.2);
            imageView.getLayoutParams().height = (int) (screenWidth / 1.8);
            imageView.getLayoutParams().width = screenWidth;
            // Asks for a new layout pass so the changed size takes effect.
            imageView.requestLayout();
        }

        public void bind(PromoPhotoData photoData) {
            ZImageLoader.load(imageView, photoData.getImageData().getUrl());
        }
    }

    public static class PromoPhotoData extends AdapterItem {
        private final ImageData imageData;

        public PromoPhotoData(ImageData imageData) {
            this.imageData = imageData;
            type = 1;
        }

        public ImageData getImageData() {
            return imageData;
        }
    }
}
