/*
 * Builds the view holders for the collections list and manages its trailing loader row. Rows
 * report type 1 for collection cards, 2 for the paging loader and 999 for the footer, and
 * createItemViewHolder picks a builder by that type. Card taps and footer link clicks go to the
 * single listener given at construction, which is checked for null before each use.
 */
package com.application.zomato.collections;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.application.zomato.databinding.RoundedIconItemBinding;
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.SmallCardViewModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.HomeFooterBinding;
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoaderViewHolder;

public class NitroCollectionAdapter extends ItemAdapter<RvItem> {

    /**
     * Receives card taps and, because it extends the link listener, footer link clicks as well.
     */
    public interface CollectionCardListener extends BlurTextViewModel.LinkClickListener {
        void onCollectionClicked(NitroCollectionCardData collectionCardData);
    }

    /**
     * Usable row width in pixels; the card image height is derived from it.
     */
    private int availableWidth;
    private final int verticalPadding;

    private CollectionCardListener listener;

    public NitroCollectionAdapter(int availableWidth, CollectionCardListener cardScreenListener) {
        this.availableWidth = availableWidth;
        this.verticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16);
        this.listener = cardScreenListener;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // An unrecognized view type yields a null holder.
        switch (viewType) {
            case 1:
                return createCardViewHolder(parent);

            case 2:
                return createGridViewHolder(parent);

            case 999:
                return createFooterViewHolder(parent);

            default:
                return null;
        }
    }

    private BindingViewHolder createFooterViewHolder(ViewGroup parent) {
        HomeFooterBinding homeFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_home_footer,
                parent,
                false
        );
        // Link clicks in the footer text are forwarded to the outer listener, which is checked for
        // null at click time.
        homeFooterBinding.setData(new BlurTextViewModel(new BlurTextViewModel.LinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                if (listener != null) {
                    listener.onLinkClick(url);
                }
            }
        }));
        return new BindingViewHolder<>(homeFooterBinding, homeFooterBinding.getData());
    }

    private BindingViewHolder createGridViewHolder(ViewGroup parent) {
        // The loader row reuses the shared loader holder, painted with the grid background colour
        // and padded top and bottom by the vertical padding read at construction.
        BindingViewHolder viewHolder = ReviewLoaderViewHolder.createViewHolder(parent, new LoaderViewModel());
        viewHolder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_color_home_grid));
        viewHolder.itemView.setPadding(0, verticalPadding, 0, verticalPadding);
        return viewHolder;
    }

    private BindingViewHolder createCardViewHolder(ViewGroup parent) {
        RoundedIconItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_home_small_card_bottom_title,
                parent,
                false);

        ViewGroup.LayoutParams layoutParams = binding.frameLayout.getLayoutParams();
        // The card area is half the available width, e.g. 1016 px wide gives a 508 px tall image
        // area; the cast truncates, so 1015 gives 507.
        int newHeight = (int)(availableWidth * 0.5);

        //noinspection Duplicates
        if(layoutParams == null) {
            // A layout inflated without params gets new match-parent params with that height;
            // otherwise only its height is changed.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
        } else {
            layoutParams.height = newHeight;
        }

        binding.frameLayout.setLayoutParams(layoutParams);
        ViewBindings.setTopRoundedClip(
                binding.getRoot(),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_micro));

        // Each holder owns one view model that is rebound per item, and its tap listener forwards
        // only collection card data.
        SmallCardViewModel smallCardViewModel = new SmallCardViewModel(createCardTapListener());
        binding.setItem(smallCardViewModel);
        return new BindingViewHolder<>(binding.getRoot(), binding, smallCardViewModel);
    }

    /**
     * Appends a loader row only if the list has items and does not already end with one, so
     * repeated calls add at most one loader and an empty list gets none.
     */
    public void showLoader(int itemCountDiff) {
        if(!ListUtils.isEmpty(items)
                && ((RvItem) items.get(items.size() - 1)).getType() != 2) {
            items.add(new CollectionCardItem() {
                @Override
                public int getType() {
                    return 2;
                }
            });
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Removes the last row only when it is a loader, so calling this when no loader is shown
     * changes nothing.
     */
    public void hideLoader(int itemCountDiff) {
        if(!ListUtils.isEmpty(items)) {
            int pos = items.size() - 1;
            if(((RvItem) items.get(pos)).getType() == 2) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        }
    }

    private SmallCardViewModel.OnSmallCardClickListener createCardTapListener() {
        return new SmallCardViewModel.OnSmallCardClickListener() {
            @Override
            public void onSmallCardClick(HomeSmallCardData data) {
                // Taps on other small-card data types, or taps with no listener, are ignored.
                if(data instanceof NitroCollectionCardData && listener != null) {
                    NitroCollectionCardData nitroCollectionCardData = ((NitroCollectionCardData) data);
                    listener.onCollectionClicked(nitroCollectionCardData);
                }
            }
        };
    }
}
