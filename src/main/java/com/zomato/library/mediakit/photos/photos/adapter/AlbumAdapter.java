/*
 * Lists photo albums as data-bound rows and passes album taps to the one listener held by the
 * adapter. Each row it creates gets its own view model, which is bound into the row layout and
 * kept with the binding in the view holder.
 */
package com.zomato.library.mediakit.photos.photos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.SelectAlbumItemBinding;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoSelectionViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;

import java.util.List;

/**
 * The device's photo albums, one row each; a tap on a row names its album to the listener.
 */
public class AlbumAdapter extends ItemAdapter<RvItem> {

    private AlbumClickListener listener;

    public void setListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<? extends RvItem> albums) {
        replaceItems2(albums);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_album, parent, false);
        PhotoSelectionViewModel viewModel = new PhotoSelectionViewModel();
        // The wrapper reads the adapter's listener field when a tap happens, not when the row is
        // made. A listener set or replaced after rows exist still gets taps, and with none set the
        // tap is dropped.
        viewModel.setListener(new AlbumClickListener() {
            @Override
            public void onAlbumClick(String album) {
                if (listener != null) {
                    listener.onAlbumClick(album);
                }
            }
        });
        // The binding is made on the view already inflated above, using the default binding
        // component, and is then given the view model so the layout reads from it.
        SelectAlbumItemBinding binding = SelectAlbumItemBinding.bindItem(view, DataBindingUtil.getDefaultComponent());
        binding.setPhoto(viewModel);
        return new BindingViewHolder<>(binding, viewModel);
    }

    public interface AlbumClickListener {
        void onAlbumClick(String album);
    }
}
