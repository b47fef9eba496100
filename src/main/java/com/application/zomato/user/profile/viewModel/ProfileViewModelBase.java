/*
 * An empty subclass of BaseViewModel that adds no state or behavior.
 */
package com.application.zomato.user.profile.viewModel;

import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

public class ProfileViewModelBase extends BaseViewModel{

}
