/*
 * Shows buffet details: it creates a BrunchAndBuffetViewModel from the intent extras and inflates
 * buffet_details_layout through data binding. It attaches the view model to the binding once the
 * base activity calls showFinish.
 */
package com.application.zomato.activities.brunchPage;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.BrunchPageBinding;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;

public class BrunchAndBuffetDetailsActivity extends ViewModelActivity {

  private BrunchAndBuffetViewModel viewModel;
  private BrunchPageBinding binding;



  @Override
  protected BaseViewModel createViewModel(Bundle savedInstanceState) {
    viewModel = new BrunchAndBuffetViewModel(getIntent().getExtras());

    return viewModel;
  }

  @Override
  protected ViewDataBinding createBinding() {
    binding = DataBindingUtil.setContentView(this, R.layout.buffet_details_layout);

    return binding;
  }

  @Override
  protected void showFinish() {
    // Uses both fields, so it relies on createViewModel and createBinding having run before it.
    binding.setViewModel(viewModel);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets an empty toolbar title once the base class has finished its onCreate.
    setToolbarTitleWithIndent("", true, 0);
  }
}
