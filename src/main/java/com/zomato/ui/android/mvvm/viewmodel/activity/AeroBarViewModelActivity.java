/*
 * Activity base that creates a data binding and a view model in onCreate and forwards start, stop
 * and destroy to the view model.
 */
package com.zomato.ui.android.mvvm.viewmodel.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

public abstract class AeroBarViewModelActivity<B extends ViewDataBinding, T extends BaseViewModel> extends ZToolBarActivityWithAeroBar {
    private B binding;
    private T viewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        // super runs first, then the binding, then the view model built from the saved bundle, and
        // showFinish runs last so it can use both.
        super.onCreate(bundle);
        binding = createBinding();
        viewModel = createViewModel(bundle);
        showFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            // The view model hears onPause2 before the activity itself stops.
            viewModel.onPause2();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }

        // The references are cleared after the view model is destroyed, so getViewModel and
        // getBinding return null from then on.
        viewModel = null;
        binding = null;

        super.onDestroy();
    }

    public T getViewModel() {
        return viewModel;
    }

    public B getBinding() {
        return binding;
    }

    protected abstract T createViewModel(Bundle bundle);
    protected abstract B createBinding();
    protected abstract void showFinish();
}
