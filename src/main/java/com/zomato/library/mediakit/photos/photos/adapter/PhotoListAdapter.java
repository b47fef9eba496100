/*
 * Shows a header, photo rows, a share toggle and a spacer, chosen by view type, and turns row
 * events into calls on one PhotoListListener. Photo rows report by image path; the adapter maps
 * the path back to a list position and reads the caption from that item. The RecyclerView is held
 * only between attach and detach, so scrolling to the share row works only while the adapter is
 * attached.
 */
package com.zomato.library.mediakit.photos.photos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.SelectedMediaItemBinding;
import com.zomato.library.mediakit.binding.ShareSocialMediaItemBinding;
import com.zomato.library.mediakit.photos.photos.model.MediaHeaderData;
import com.zomato.library.mediakit.photos.photos.model.MediaHeaderItem;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.viewmodel.SelectedPhotoViewModel;
import com.zomato.library.mediakit.photos.photos.viewmodel.ToggleViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder;

import java.util.List;

/**
 * The preview of the picked photos: the page header (type 4), the photos (type 1) with their
 * captions, the share toggle (type 2) and a closing spacer (type 3).
 */
public class PhotoListAdapter extends ItemAdapter<MediaHeaderItem> {

    private PhotoListListener listener;
    /**
     * Read only when a photo holder is created. Rows created before a change keep the old setting.
     */
    private boolean captionsEnabled;
    /**
     * Set on attach and cleared on detach, so it is non-null only while the adapter is shown in a
     * list.
     */
    private RecyclerView recyclerView;

    public void setListener(PhotoListListener listener) {
        this.listener = listener;
    }

    public void setCaptionsEnabled(boolean captionsEnabled) {
        this.captionsEnabled = captionsEnabled;
    }

    public void setItems(List<MediaHeaderItem> items) {
        replaceItems2(items);
    }

    public void setHeaderSubtitle(String subtitle) {
        // Changes the header only when the list is non-empty and its first item is header data.
        // Otherwise the call does nothing, and only position 0 is redrawn.
        if (!items.isEmpty() && items.get(0) instanceof MediaHeaderData) {
            ((MediaHeaderData) items.get(0)).setPageSubtitle(subtitle);
            notifyItemChanged(0);
        }
    }

    /**
     * Scrolls the list to the share toggle.
     */
    public void scrollToShareItem() {
        // Not attached to a list, so there is nothing to scroll.
        if (recyclerView == null) {
            return;
        }
        // Scrolls to the first item of type 2 only. If there is no such item, nothing happens.
        for (int i = 0; i < items.size(); i++) {
            if (((MediaHeaderItem) items.get(i)).getType() == 2) {
                recyclerView.smoothScrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 4:
                // The header holder comes from the shared page-header component rather than a
                // layout inflated here.
                return PageHeaderViewHolder.Companion.createViewHolder(parent);
            case 1: {
                View view = inflater.inflate(R.layout.item_selected_media, parent, false);
                // The true argument is passed to the parent view model's multiSelect. The caption
                // flag is the adapter's value at this moment.
                SelectedPhotoViewModel viewModel = new SelectedPhotoViewModel(true, captionsEnabled);
                viewModel.setSelectionListener(new MediaItemListener() {
                    @Override
                    public void onCaptionChanged(String path) {
                        // The row gives a path, not a position. For example, if the matching photo
                        // sits after the header, indexOf returns 1 and the caption is read from
                        // items.get(1). When no photo has that path, the result is -1 and no call
                        // is made.
                        int position = indexOf(path);
                        if (listener != null && position >= 0) {
                            // The cast holds because indexOf only returns positions whose item is
                            // a Photo.
                            listener.onMediaCaptionChanged(position, ((Photo) items.get(position)).getCaption());
                        }
                    }

                    @Override
                    public void onMediaRemoved(String path) {
                        if (listener != null) {
                            listener.onMediaRemoved(path);
                        }
                    }
                });
                SelectedMediaItemBinding binding = SelectedMediaItemBinding.bindItem(view, DataBindingUtil.getDefaultComponent());
                binding.setSelected(viewModel);
                return new BindingViewHolder<>(binding, viewModel);
            }
            case 2: {
                View view = inflater.inflate(R.layout.item_share_social_media, parent, false);
                // The key string is passed as it stands to the toggle view model.
                ToggleViewModel viewModel = new ToggleViewModel("share_to_timeline");
                viewModel.setToggleListener(new ToggleViewModel.ToggleListener() {
                    @Override
                    public void onActiveChanged(boolean activeState) {
                        if (listener != null) {
                            listener.onShareToggled(activeState);
                        }
                    }

                    @Override
                    public void onToggleDenied(boolean force) {
                        // A denied toggle and an unavailable feature both end up in
                        // onShareClicked, so the screen cannot tell these two cases apart.
                        if (listener != null) {
                            listener.onShareClicked();
                        }
                    }

                    @Override
                    public void onFeatureUnavailable() {
                        if (listener != null) {
                            listener.onShareClicked();
                        }
                    }
                });
                ShareSocialMediaItemBinding binding = ShareSocialMediaItemBinding.bindItem(view, DataBindingUtil.getDefaultComponent());
                binding.setShareModel(viewModel);
                return new BindingViewHolder<>(binding, viewModel);
            }
            default:
                // Used for the spacer (type 3) and any other unknown type: an empty View whose
                // bindable ignores items.
                return new BindingViewHolder<>(new View(parent.getContext()), new ItemBindable() {
                    @Override
                    public void setItem(Object item) {
                    }
                });
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Only Photo items are compared, so header, toggle and spacer items never match. A
            // photo with a null image path would throw here.
            if (item instanceof Photo && ((Photo) item).getImagePath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * What the rows of the preview tell the screen.
     */
    public interface PhotoListListener {
        void onMediaCaptionChanged(int position, String caption);

        void onMediaRemoved(String path);

        void onShareClicked();

        void onShareToggled(boolean isChecked);
    }

    /**
     * What a photo row tells the adapter.
     */
    public interface MediaItemListener {
        void onCaptionChanged(String path);

        void onMediaRemoved(String path);
    }
}
