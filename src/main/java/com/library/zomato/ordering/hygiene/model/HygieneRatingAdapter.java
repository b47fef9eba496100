/*
 * Builds the rows of a hygiene rating list. Each view type from 1 to 9 selects a factory that
 * inflates a data-binding layout, creates a fresh view model and wraps both in a
 * BindingViewHolder. The constructor reads a side padding once, and several factories share it,
 * each adding its own top and bottom spacing. Rows of type 8 get a text view model wired to a
 * callback that passes tapped deeplinks through dispatchDeeplink to the listener given at
 * construction. Type 9 rows are bare fixed-height spacer views with no binding.
 */
package com.library.zomato.ordering.hygiene.model;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.databinding.ItemHygieneRatingBinding;
import com.library.zomato.ordering.databinding.LayoutHygieneDescriptionBinding;
import com.library.zomato.ordering.databinding.LayoutHygieneExperienceBinding;
import com.library.zomato.ordering.databinding.LayoutHygieneRatingBinding;
import com.library.zomato.ordering.databinding.LayoutHygieneRatingDetailsBinding;
import com.library.zomato.ordering.hygiene.viewmodel.HygieneDescViewModel;
import com.library.zomato.ordering.hygiene.viewmodel.HygieneExpViewModel;
import com.library.zomato.ordering.hygiene.viewmodel.HygieneRatingDetailsViewModel;
import com.library.zomato.ordering.hygiene.viewmodel.HygieneRatingViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.ItemNitroTextViewBinding;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewViewModel;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class HygieneRatingAdapter extends ItemAdapter<RvItem> {
    /**
     * Receives deeplinks from type 8 rows; it may be null, in which case dispatchDeeplink drops
     * them.
     */
    private DeeplinkListener listener;
    /**
     * Pixel offset of the nitro side padding dimension, resolved once so every holder that pads
     * itself uses the same value.
     */
    private int sidePadding;

    /**
     * Implemented by the host to act on a deeplink string tapped inside a linked text row.
     */
    public interface DeeplinkListener {
        void fireDeeplink(String deeplink);
    }

    public HygieneRatingAdapter(DeeplinkListener deeplinkListener) {
        // Resolved here, before any holder exists, because four of the factories pad their root
        // view with it.
        this.sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
        this.listener = deeplinkListener;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // These numbers match the constants in HygieneRvData, so an item's getType result picks
        // the factory; for example, HygieneDescRvData reports 4 and gets the description layout,
        // while HygieneRatingRvData reports 3 and gets the HygieneRatingViewModel layout.
        switch (viewType) {
            case 1:
                return createHeaderHolder(viewGroup);
            case 2:
                return createRatingHolder(viewGroup);
            case 3:
                return createHygieneRatingHolder(viewGroup);
            case 4:
                return createDescriptionHolder(viewGroup);
            case 5:
                return createRatingDetailsHolder(viewGroup);
            case 6:
                return createExperienceHolder(viewGroup);
            case 7:
                return createNitroTextHolder(viewGroup);
            case 8:
                return createLinkedNitroTextHolder(viewGroup);
            case 9:
                return createSpacerHolder(viewGroup);
            default:
                // Types outside 1 to 9 return null instead of a holder, so every item placed in
                // this adapter must report one of the nine handled values.
                return null;
        }
    }

    /**
     * Each factory creates a new view model for each holder and binds it to the inflated layout;
     * inflation uses attachToRoot false because the RecyclerView attaches holder views itself.
     */
    private BindingViewHolder createHeaderHolder(ViewGroup viewGroup) {
        PageHeaderViewModel pageHeaderViewModel = new PageHeaderViewModel();
        PageHeaderUikitBinding pageHeaderUikitBinding = (PageHeaderUikitBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.page_header_layout_uikit, viewGroup, false);
        pageHeaderUikitBinding.setData(pageHeaderViewModel);
        return new BindingViewHolder<>(pageHeaderUikitBinding.getRoot(), pageHeaderUikitBinding, pageHeaderViewModel);
    }

    private BindingViewHolder createRatingHolder(ViewGroup viewGroup) {
        ZListItemViewModel zListItemViewModel = new ZListItemViewModel(null);
        ItemHygieneRatingBinding itemHygieneRatingBinding = (ItemHygieneRatingBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_hygiene_rating, viewGroup, false);
        // Equal padding on all four sides; with a side padding of 16 px, this row gets 16 px on
        // every edge.
        itemHygieneRatingBinding.getRoot().setPadding(this.sidePadding, this.sidePadding, this.sidePadding, this.sidePadding);
        itemHygieneRatingBinding.setVm(zListItemViewModel);
        return new BindingViewHolder<>(itemHygieneRatingBinding.getRoot(), itemHygieneRatingBinding, zListItemViewModel);
    }

    private BindingViewHolder createHygieneRatingHolder(ViewGroup viewGroup) {
        HygieneRatingViewModel hygieneRatingViewModel = new HygieneRatingViewModel();
        LayoutHygieneRatingBinding layoutHygieneRatingBinding = (LayoutHygieneRatingBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_hygiene_rating, viewGroup, false);
        // Only left and right padding, so this row sits flush against its neighbours vertically.
        layoutHygieneRatingBinding.getRoot().setPadding(this.sidePadding, 0, this.sidePadding, 0);
        layoutHygieneRatingBinding.setViewmodel(hygieneRatingViewModel);
        return new BindingViewHolder<>(layoutHygieneRatingBinding.getRoot(), layoutHygieneRatingBinding, hygieneRatingViewModel);
    }

    private BindingViewHolder createDescriptionHolder(ViewGroup viewGroup) {
        HygieneDescViewModel hygieneDescViewModel = new HygieneDescViewModel();
        LayoutHygieneDescriptionBinding layoutHygieneDescriptionBinding = (LayoutHygieneDescriptionBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_hygiene_description, viewGroup, false);
        layoutHygieneDescriptionBinding.setViewmodel(hygieneDescViewModel);
        return new BindingViewHolder<>(layoutHygieneDescriptionBinding.getRoot(), layoutHygieneDescriptionBinding, hygieneDescViewModel);
    }

    private BindingViewHolder createRatingDetailsHolder(ViewGroup viewGroup) {
        HygieneRatingDetailsViewModel hygieneRatingDetailsViewModel = new HygieneRatingDetailsViewModel();
        LayoutHygieneRatingDetailsBinding layoutHygieneRatingDetailsBinding = (LayoutHygieneRatingDetailsBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_hygiene_rating_details, viewGroup, false);
        layoutHygieneRatingDetailsBinding.setData(hygieneRatingDetailsViewModel);
        return new BindingViewHolder<>(layoutHygieneRatingDetailsBinding.getRoot(), layoutHygieneRatingDetailsBinding, hygieneRatingDetailsViewModel);
    }

    private BindingViewHolder createExperienceHolder(ViewGroup viewGroup) {
        HygieneExpViewModel hygieneExpViewModel = new HygieneExpViewModel();
        LayoutHygieneExperienceBinding layoutHygieneExperienceBinding = (LayoutHygieneExperienceBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_hygiene_experience, viewGroup, false);
        layoutHygieneExperienceBinding.setViewmodel(hygieneExpViewModel);
        return new BindingViewHolder<>(layoutHygieneExperienceBinding.getRoot(), layoutHygieneExperienceBinding, hygieneExpViewModel);
    }

    private BindingViewHolder createNitroTextHolder(ViewGroup viewGroup) {
        NitroTextViewViewModel nitroTextViewViewModel = new NitroTextViewViewModel();
        ItemNitroTextViewBinding itemNitroTextViewBinding = (ItemNitroTextViewBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_nitrotextview, viewGroup, false);
        // The top padding is twice the side padding; with a side padding of 16 px, this row gets
        // 32 px above and 16 px on the other three sides.
        itemNitroTextViewBinding.getRoot().setPadding(this.sidePadding, this.sidePadding * 2, this.sidePadding, this.sidePadding);
        itemNitroTextViewBinding.setItem(nitroTextViewViewModel);
        return new BindingViewHolder<>(itemNitroTextViewBinding.getRoot(), itemNitroTextViewBinding, nitroTextViewViewModel);
    }

    private BindingViewHolder createLinkedNitroTextHolder(ViewGroup viewGroup) {
        // Unlike type 7, this view model is built with the deeplink callback, so links tapped
        // inside the text reach the adapter's listener.
        NitroTextViewViewModel nitroTextViewViewModel = new NitroTextViewViewModel(createDeeplinkCallback());
        ItemNitroTextViewBinding itemNitroTextViewBinding = (ItemNitroTextViewBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_nitrotextview, viewGroup, false);
        // The top padding is zero here, against double the side padding on the plain text row; the
        // sides and bottom match.
        itemNitroTextViewBinding.getRoot().setPadding(this.sidePadding, 0, this.sidePadding, this.sidePadding);
        itemNitroTextViewBinding.setItem(nitroTextViewViewModel);
        return new BindingViewHolder<>(itemNitroTextViewBinding.getRoot(), itemNitroTextViewBinding, nitroTextViewViewModel);
    }

    /**
     * The spacer is a plain View, full width and as tall as the nitro dummy bottom space
     * dimension; it carries null for both binding and view model, so nothing is bound to it.
     */
    private BindingViewHolder createSpacerHolder(ViewGroup viewGroup) {
        View view = new View(viewGroup.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space)));
        return new BindingViewHolder<>(view, null, null);
    }

    /**
     * Wraps dispatchDeeplink in the NitroTextView listener shape by capturing this adapter in the
     * lambda.
     */
    private NitroTextView.DeeplinkListener createDeeplinkCallback() {
        HygieneRatingAdapter adapter = this;
        return deeplink -> adapter.dispatchDeeplink(deeplink);
    }

    /**
     * Forwards a deeplink to the host listener, and does nothing when the constructor received
     * null.
     */
    private void dispatchDeeplink(String deeplink) {
        if (this.listener != null) {
            this.listener.fireDeeplink(deeplink);
        }
    }
}
