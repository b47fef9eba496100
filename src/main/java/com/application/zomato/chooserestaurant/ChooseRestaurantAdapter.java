/*
 * Builds view holders for a list that mixes restaurant rows and section headers. Each row's view
 * model is wired to the click listener stored in this adapter. Header holders get side padding and
 * adjusted margins every time they are bound.
 */
package com.application.zomato.chooserestaurant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.application.zomato.databinding.ChooseRestaurantBinding;
import com.application.zomato.data.Restaurant;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.HeaderLayoutBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel;

public class ChooseRestaurantAdapter extends ItemAdapter<RvItem> {

    public interface RestaurantClickListener {
        void onRestaurantClick(Restaurant restaurant);
    }

    /**
     * Read when a row holder is created, so setListener must be called before rows inflate;
     * holders made earlier keep a null listener and ignore taps.
     */
    private RestaurantClickListener listener;

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder = null;
        switch (viewType) {
            // View type 1 is the value ChooseRestaurantItem.getType returns; each row gets its own
            // item view model holding the listener current at creation.
            case 1:
                View viewItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_choose_restaurant, parent, false);
                ChooseRestaurantBinding binding = ChooseRestaurantBinding.bind(viewItem);
                ChooseRestaurantItemViewModel viewModel = new ChooseRestaurantItemViewModel();
                viewModel.setClickListener(listener);
                binding.setViewModel(viewModel);
                holder = new BindingViewHolder<>(viewItem, binding, viewModel);
                break;

            // Header rows; RestaurantLoader creates its suggestions header as SectionItemData(0),
            // and it is shown through a SectionHeaderViewModel.
            case 0:
                View header = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header_layout, parent, false);
                HeaderLayoutBinding headerBinding = HeaderLayoutBinding.bind(header);
                SectionHeaderViewModel viewModel1 = new SectionHeaderViewModel();
                headerBinding.setItem(viewModel1);
                holder = new BindingViewHolder<>(header, headerBinding, viewModel1);
                break;

        }
        return holder;
    }

    @Override
    public void bindHolder(BindingViewHolder holder, int position) {
        // The base class binds the item first; padding is then applied on every bind of a header,
        // so a recycled header holder always has it.
        super.bindHolder(holder, position);
        if (holder.getItemViewType() == 0) {
            applyHeaderPadding(holder.itemView);
        }
    }

    /**
     * Pads the header sides by nitro_side_padding and gives root_page_header a nitro_padding_16
     * top margin and no bottom margin; the cast needs that root's layout params to support
     * margins.
     */
    private void applyHeaderPadding(View itemView) {
        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
        itemView.setPadding(padding, 0, padding, 0);

        LinearLayout headerRoot = itemView.findViewById(R.id.root_page_header);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerRoot.getLayoutParams();
        params.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_16);
        params.bottomMargin = 0;
        headerRoot.setLayoutParams(params);
    }

    public void setListener(RestaurantClickListener listener) {
        this.listener = listener;
    }
}
