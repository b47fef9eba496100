/*
 * Creates list rows for photo feed items. Its factory pairs a FeedPhotoViewModel with an inflated
 * FeedPhotoBinding and wraps both in the holder.
 */
package com.application.zomato.user.profile.genericpost;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.FeedPhotoBinding;
import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.viewModel.FeedPhotoViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewholder.ItemListener;

public class ProfileTopViewHolder extends BindingViewHolder<FeedPhotoItemRvData, FeedPhotoViewModel> {

  public ProfileTopViewHolder(ViewDataBinding binding, FeedPhotoViewModel viewModel) {
    super(binding, viewModel);
  }

  public static ProfileTopViewHolder create(ViewGroup parent, ItemListener listener) {
    FeedPhotoViewModel viewModel;
    // Photo callbacks reach the listener only if it implements FeedPhotoListener, and otherwise
    // the view model is built with null.
    if (listener instanceof FeedPhotoViewModel.FeedPhotoListener) {
      viewModel = new FeedPhotoViewModel((FeedPhotoViewModel.FeedPhotoListener) listener);
    } else {
      viewModel = new FeedPhotoViewModel(null);
    }

    // Inflated without attaching to the parent, because the RecyclerView attaches row views
    // itself.
    FeedPhotoBinding binding =
        FeedPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    binding.setViewModel(viewModel);
    return new ProfileTopViewHolder(binding, viewModel);


  }
}
