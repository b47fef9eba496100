/*
 * Creates view holders for draft rows: it inflates the row binding, builds a DraftItemViewModel,
 * attaches the model to the layout and gives both to BindingViewHolder.
 */
package com.application.zomato.review.drafts.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.DraftReviewItemBinding;
import com.application.zomato.review.drafts.model.DraftItem;
import com.application.zomato.review.drafts.ui.DraftItemViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemListener;

public class DraftItemViewHolder extends BindingViewHolder<DraftItem, DraftItemViewModel> {
    public DraftItemViewHolder(ViewDataBinding binding, DraftItemViewModel model) {
        super(binding, model);
    }

    public static DraftItemViewHolder create(ViewGroup parent, ItemListener itemListener) {
        DraftReviewItemBinding module = DraftReviewItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        DraftItemViewModel model = null;

        // The listener is used only when it implements ItemActionListener; otherwise the model
        // gets null, and its edit and delete taps do nothing.
        if(itemListener instanceof DraftItemViewModel.ItemActionListener) {
            model = new DraftItemViewModel((DraftItemViewModel.ItemActionListener)itemListener);
        } else {
            model = new DraftItemViewModel(null);
        }

        module.setDraftReview(model);
        // Keeps the rating bar from taking focus in touch mode.
        module.ratingBar.setFocusableInTouchMode(false);

        return new DraftItemViewHolder(module, model);
    }
}
