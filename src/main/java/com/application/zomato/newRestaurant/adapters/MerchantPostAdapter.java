/*
 * Builds the view holders for a merchant post feed by mapping each integer view type to a holder
 * factory, and passes the adapter's listener to the holders that take one. Binding and list
 * handling come from ItemAdapter; this class supplies only createItemViewHolder plus private
 * helpers for layouts that need extra setup: the payment header, the footer and the separator. Two
 * nested data classes define the section header and bookmark rows, each with a fixed type and id
 * that the switch recognises. MerchantPostListener bundles the listener interfaces those view
 * models use, so one object can serve them all.
 */
package com.application.zomato.newRestaurant.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.application.zomato.databinding.SeparatorItemBinding;
import com.application.zomato.newRestaurant.editorialReview.viewHolder.ItemResTextViewHolder;
import com.application.zomato.newRestaurant.viewholders.EventTimingViewHolder;
import com.application.zomato.newRestaurant.viewholders.FlexboxTagsViewHolder;
import com.application.zomato.newRestaurant.viewholders.MerchantPostBookmarkViewHolder;
import com.application.zomato.newRestaurant.viewholders.RoundedImageViewHolder;
import com.application.zomato.newRestaurant.viewholders.SmallRestaurantSnippetViewHolder;
import com.application.zomato.newRestaurant.viewmodel.MerchantPostBookmarkViewModel;
import com.application.zomato.user.profile.genericpost.GenericPostViewHolder;
import com.application.zomato.user.profile.genericpost.ProfileBannerViewHolder;
import com.application.zomato.user.profile.viewModel.SeparatorViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.bindings.PaymentPageHeaderBinding;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.restaurantkit.newRestaurant.viewholders.FeedMerchantEventViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewholders.FeedMerchantPromoViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewholders.FeedSpecialMenuViewHolder;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;
import com.zomato.ui.android.binding.HomeFooterBinding;
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel;
import com.zomato.ui.android.mvvm.adapter.AdapterListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.nitro.section.model.SectionItemData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderHolder;

public class MerchantPostAdapter extends ItemAdapter {

    /**
     * May be null. It is passed unchanged to the holder factories, and the footer helper checks it
     * for null before use.
     */
    AdapterListener listener;

    public MerchantPostAdapter(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            // Types 100 and 101 come from the nested data classes below; the other cases match
            // literal type values directly.
            case MerchantPostSectionHeaderData.TYPE:
                return SectionHeaderHolder.create(parent, true, null);
            case MerchantPostBookmarkItemData.TYPE:
                return MerchantPostBookmarkViewHolder.create(parent, listener);
            case 126:
                return ItemResTextViewHolder.ItemResTextViewHolderFactory.create(parent);
            case 122:
                return FeedMerchantEventViewHolder.create(parent, listener);
            case 123:
                return FeedMerchantPromoViewHolder.create(parent, listener);
            case 124:
                return FeedSpecialMenuViewHolder.create(parent, listener);
            case 999:
                return createFooterHolder(parent, listener);
            case 501:
                return createSeparatorHolder(parent);
            case 1006:
                return GenericPostViewHolder.Factory.create(parent, listener);
            case 1015:
                return ProfileBannerViewHolder.create(parent, listener);
            case 500:
                return createPaymentHeaderHolder(parent);
            case 530:
                return FlexboxTagsViewHolder.Companion.create(parent, listener);
            case 531:
                return EventTimingViewHolder.Companion.create(parent, listener);
            case 561:
                return RoundedImageViewHolder.Companion.create(parent, listener);
            case 532:
                return SmallRestaurantSnippetViewHolder.Companion.create(parent, listener);
            default:
                // Any unlisted type gets a holder wrapping an empty View with no binding, so an
                // unknown item shows as a blank row instead of throwing here.
                return new BindingViewHolder(new View(parent.getContext()), null);
        }

    }


    /**
     * Inflates the payment header without attaching it to parent and gives it bottom padding equal
     * to the nitro side padding dimension. It then binds the header to fresh view data built from
     * a new, empty PaymentPageHeaderItem, so each created header starts from the same default
     * state.
     */
    private BindingViewHolder createPaymentHeaderHolder(@NonNull ViewGroup parent){
        View paymentHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_page_header_layout, parent, false);
        paymentHeaderView.setPadding(0, 0, 0 , ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding));


        PaymentPageHeaderViewData paymentHeaderViewModel = new PaymentPageHeaderViewData(new PaymentPageHeaderItem());

        PaymentPageHeaderBinding paymentHeaderBinding = PaymentPageHeaderBinding.inflate(paymentHeaderView);
        paymentHeaderBinding.setItem(paymentHeaderViewModel);
        //noinspection unchecked
        return new BindingViewHolder(paymentHeaderView, paymentHeaderBinding, paymentHeaderViewModel);
    }

    /**
     * The footer's BlurTextViewModel forwards a clicked link string to the listener only when the
     * listener is non-null and also implements BlurTextViewModel.LinkClickListener. Otherwise the
     * click is ignored.
     */
    private BindingViewHolder createFooterHolder(ViewGroup parent, AdapterListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        HomeFooterBinding searchFooterBinding = DataBindingUtil.inflate(inflater, R.layout.item_home_footer, parent, false);
        searchFooterBinding.setData(new BlurTextViewModel((String s) -> {
                    if ((listener != null) && (listener instanceof BlurTextViewModel.LinkClickListener)) {
                        ((BlurTextViewModel.LinkClickListener) listener).onLinkClick(s);
                    }
                }));

        return new BindingViewHolder<>(searchFooterBinding, searchFooterBinding.getData());

    }


    /**
     * The same SeparatorViewModel instance is set on the binding and handed to the holder, so both
     * share one view model.
     */
    private BindingViewHolder createSeparatorHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SeparatorItemBinding binding = SeparatorItemBinding.bind(inflater.inflate(R.layout.item_seperator, parent, false));
        binding.setViewModel(new SeparatorViewModel());
        return new BindingViewHolder(binding, binding.getViewModel());
    }

    /**
     * Section header row whose title comes from a string resource and whose other text fields are
     * empty. Setting type to TYPE routes it to SectionHeaderHolder in createItemViewHolder.
     */
    public static class MerchantPostSectionHeaderData extends SectionItemData implements FeedRecyclerViewData {
        public static final int TYPE = 100;
        /**
         * Every instance returns this same id from getId.
         */
        public static final String ID = "-1";

        public MerchantPostSectionHeaderData() {
            super(ResourceUtils.getString(R.string.posts_section_header), "", "", false);
            type = TYPE;
            // The bottom margin uses a pixel size, while the side padding uses the raw dimension
            // value.
            setMarginBottom(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_2));
            setSidePadding(ResourceUtils.getDimension(R.dimen.nitro_side_padding));
        }

        @Override
        public String getId() {
            return ID;
        }


    }

    /**
     * Bookmark row that carries only the bookmarked flag. getType returns 101, which
     * createItemViewHolder routes to MerchantPostBookmarkViewHolder, and getId always returns
     * "-2".
     */
    public static class MerchantPostBookmarkItemData implements FeedRecyclerViewData {
        public static final int TYPE = 101;
        public static final String ID = "-2";
        public boolean isBookmarked= false;

        public MerchantPostBookmarkItemData(boolean isBookmarked) {
            this.isBookmarked = isBookmarked;
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public String getId() {
            return ID;
        }
    }

    /**
     * Combines the bookmark, event, promo, special-menu and adapter listener interfaces, so a
     * single implementation can be given to the adapter and serve each of those view models.
     */
    public interface MerchantPostListener extends MerchantPostBookmarkViewModel.BookmarkListener, FeedMerchantEventViewModel.Listener,
        FeedMerchantPromoViewModel.Listener, FeedSpecialMenuViewModel.Listener, AdapterListener {
    }

}
