/*
 * Creates the profile header row. It inflates the user_profile_header layout, binds it to a
 * UserProfileViewModel, and exposes that view model to callers through getViewModel.
 */
package com.application.zomato.user.profile.genericpost;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.UserProfileHeaderBinding;
import com.application.zomato.user.profile.model.UserHeaderData;
import com.application.zomato.user.profile.viewModel.UserProfileViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewholder.ItemListener;

public class ProfileHeaderViewHolder extends BindingViewHolder<UserHeaderData, UserProfileViewModel> {

  public ProfileHeaderViewHolder(ViewDataBinding binding, UserProfileViewModel viewModel) {
    super(binding, viewModel);
  }

  public UserProfileViewModel getViewModel() {
    return viewModel;
  }

  public static final ProfileHeaderViewHolder create(ViewGroup parent, ItemListener listener) {
    // Inflates the layout by resource id and attaches the generated binding afterwards with
    // bind(view), instead of calling the binding's own inflate.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_header, parent, false);

    UserProfileHeaderBinding binding = UserProfileHeaderBinding.bind(view);
    UserProfileViewModel viewModel;
    // Profile actions reach the listener only if it implements ProfileActionListener, and
    // otherwise the view model is given null.
    if (listener instanceof UserProfileViewModel.ProfileActionListener) {
      viewModel = new UserProfileViewModel((UserProfileViewModel.ProfileActionListener) listener);
    }else {
      viewModel = new UserProfileViewModel(null);
    }

    binding.setViewModel(viewModel);
    return new ProfileHeaderViewHolder(binding, viewModel);


  }
}
