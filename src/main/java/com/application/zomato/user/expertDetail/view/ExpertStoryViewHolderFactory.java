/*
 * Builds row views for the expert story list on top of the feed adapter. createItemViewHolder
 * picks a holder by row type code for four codes and hands every other code to the parent adapter,
 * so a new row type needs a case here or support in the parent.
 */
package com.application.zomato.user.expertDetail.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.R;
import com.application.zomato.user.expertDetail.holder.PhotoRowHolder;
import com.application.zomato.user.expertDetail.holder.UserSnippetHolder;
import com.application.zomato.user.profile.feed.FeedAdapter;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.bindings.PaymentPageHeaderBinding;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.nitro.section.view.SectionHeaderHolder;

public class ExpertStoryViewHolderFactory extends FeedAdapter {

    public ExpertStoryViewHolderFactory(AdapterInteraction viewModel, int defaultRowType) {
        super(viewModel, defaultRowType);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            // photo snippet row
            case 505:
                return PhotoRowHolder.create(viewGroup, viewModel);
            // user snippet row
            case 600:
                return UserSnippetHolder.create(viewGroup);
            // section heading row
            case 501:
                return SectionHeaderHolder.create(viewGroup, true, null);
            // payment page header row
            case 500:
                return createPaymentHeaderViewHolder(viewGroup);
            default:
                return super.createItemViewHolder(viewGroup, type);
        }
    }


    /**
     * Inflates the payment header layout with attachToRoot false, since the list attaches row
     * views itself, then adds bottom padding taken from the nitro side padding dimension.
     */
    private BindingViewHolder createPaymentHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_page_header_layout, viewGroup, false);
        view.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding));
        // The header is bound once at creation to view data wrapping a freshly constructed item,
        // and that same view data object is also handed to the holder along with the view and
        // binding.
        PaymentPageHeaderViewData paymentPageHeaderViewData = new PaymentPageHeaderViewData(new PaymentPageHeaderItem());
        PaymentPageHeaderBinding binding = PaymentPageHeaderBinding.inflate(view);
        binding.setItem(paymentPageHeaderViewData);
        return new BindingViewHolder<>(view, binding, paymentPageHeaderViewData);
    }
}
