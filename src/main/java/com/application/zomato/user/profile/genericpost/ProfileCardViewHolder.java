/*
 * Creates list rows that show FeedRatingItemRvData through an inflated FeedRatingBinding. Its
 * factory builds a FeedRatingViewModel, links it to the binding, and hands both to the holder.
 */
package com.application.zomato.user.profile.genericpost;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.FeedRatingBinding;
import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.application.zomato.user.profile.viewModel.FeedRatingViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewholder.ItemListener;

public class ProfileCardViewHolder  extends BindingViewHolder<FeedRatingItemRvData, FeedRatingViewModel> {

  public ProfileCardViewHolder(ViewDataBinding binding, FeedRatingViewModel viewModel) {
    super(binding, viewModel);
  }

  public static ProfileCardViewHolder create(ViewGroup parent, ItemListener listener) {
    FeedRatingViewModel viewModel;
    // The view model gets the listener only if it implements FeedRatingListener, and otherwise it
    // is built with null, so rating callbacks go nowhere.
    if (listener instanceof FeedRatingViewModel.FeedRatingListener) {
      viewModel = new FeedRatingViewModel((FeedRatingViewModel.FeedRatingListener) listener);
    } else {
      viewModel = new FeedRatingViewModel(null);
    }

    // Inflated with attachToParent false, because the RecyclerView attaches the row view itself.
    FeedRatingBinding binding =
        FeedRatingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    binding.setViewModel(viewModel);
    return new ProfileCardViewHolder(binding, viewModel);


  }
}
