/*
 * Builds grid cells by view type and forwards their taps to one listener held by the adapter. Type
 * 1 cells are data-bound photo rows, each with its own view model. Type 0 is the camera layout
 * with a plain click handler, and any other type gets a bare View. Every holder takes its height
 * from itemHeight at the moment it is created.
 */
package com.zomato.library.mediakit.photos.photos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.SelectMediaItemBinding;
import com.zomato.library.mediakit.photos.photos.model.MediaHeaderItem;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;

import java.util.List;

/**
 * The photo grid of the album picker: the camera tile (type 0), the album's photos (type 1) and
 * empty cells (type 3) that fill the last rows. Every cell is itemHeight tall.
 */
public class MediaGridAdapter extends ItemAdapter<MediaHeaderItem> {

    private GridListener listener;
    /**
     * Until setItemHeight is called, cells wrap their content. Cells created before a call keep
     * the height they were given.
     */
    private int itemHeight = RecyclerView.LayoutParams.WRAP_CONTENT;

    public void setListener(GridListener listener) {
        this.listener = listener;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setPhotos(List<MediaHeaderItem> photos) {
        replaceItems2(photos);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_media, parent, false);
            PhotoItemViewModel viewModel = new PhotoItemViewModel();
            // Both callbacks read the adapter's listener when a tap happens. It can therefore be
            // set after cells exist, and with none set the tap is dropped.
            viewModel.setListener(new GridListener() {
                @Override
                public void onPhotoClicked(Photo photo) {
                    if (listener != null) {
                        listener.onPhotoClicked(photo);
                    }
                }

                @Override
                public void onSpacerClicked() {
                    if (listener != null) {
                        listener.onSpacerClicked();
                    }
                }
            });
            SelectMediaItemBinding binding = SelectMediaItemBinding.bindItem(view, DataBindingUtil.getDefaultComponent());
            binding.setMedia(viewModel);
            holder = new BindingViewHolder<>(binding, viewModel);
        } else {
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_camera, parent, false);
                // A camera tap is reported through onSpacerClicked, because the grid listener has
                // no separate camera callback.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSpacerClicked();
                        }
                    }
                });
            } else {
                // Any type other than 0 or 1 gets an empty View with a no-op bindable. Binding an
                // item to such a cell changes nothing on screen.
                view = new View(parent.getContext());
            }
            holder = new BindingViewHolder<>(view, new ItemBindable() {
                @Override
                public void setItem(Object item) {
                }
            });
        }
        // Applied to every holder: width fills the grid column and height is itemHeight. This
        // gives filler cells the same size as photo and camera cells.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight));
        return holder;
    }

    public interface GridListener {
        void onPhotoClicked(Photo photo);

        /**
         * The camera tile was tapped.
         */
        void onSpacerClicked();
    }
}
