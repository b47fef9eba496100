/*
 * Creates list rows for journey blog items. Its factory builds a UserJourneyBlogViewModel,
 * inflates a JourneyBlogBinding, links the two, and wraps them in the holder.
 */
package com.application.zomato.user.profile.genericpost;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.JourneyBlogBinding;
import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData;
import com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewholder.ItemListener;

public class ProfileSectionViewHolder
    extends BindingViewHolder<UserJourneyBlogItemRvData, UserJourneyBlogViewModel> {

  public ProfileSectionViewHolder(ViewDataBinding binding, UserJourneyBlogViewModel viewModel) {
    super(binding, viewModel);
  }

  public static ProfileSectionViewHolder create(ViewGroup parent, ItemListener listener) {
    UserJourneyBlogViewModel viewModel;
    // The listener is passed on only when it implements UserJourneyBlogListener. Any other
    // listener, or null, leaves the view model with a null listener.
    if (listener instanceof UserJourneyBlogViewModel.UserJourneyBlogListener) {
      viewModel = new UserJourneyBlogViewModel((UserJourneyBlogViewModel.UserJourneyBlogListener) listener);
    } else {
      viewModel = new UserJourneyBlogViewModel(null);
    }

    // Inflated without attaching to the parent, since the RecyclerView adds the row itself.
    JourneyBlogBinding binding =
        JourneyBlogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    binding.setViewModel(viewModel);
    return new ProfileSectionViewHolder(binding, viewModel);


  }
}
