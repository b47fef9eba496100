package com.zomato.ui.android.mvvm.viewmodel.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

/**
 * Activity base class that will provide easy container for interacting with the view model,
 * by exposing methods that can be use to propagate the activity lifecycle onto the view model.
 * This base class doesn't allow you to save state or multi-window support.
 */
public abstract class ViewModelActivity<B extends ViewDataBinding, T extends BaseViewModel> extends ZToolBarActivity {
    private B binding;
    private T viewModel;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        binding = createBinding();
        viewModel = createViewModel(saved);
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
            viewModel.onPause2();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        if (viewModel != null) {
            viewModel.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

    public T getViewModel() {
        return viewModel;
    }

    public B getBinding() {
        return binding;
    }

    /**
     * The soft keyboard opened or closed. A hook for subclasses; nothing here.
     */
    public void onKeyboardVisibilityChanged(boolean isKeyboardOpen) {
    }

    protected abstract T createViewModel(Bundle bundle);
    protected abstract B createBinding();
    protected abstract void showFinish();
}
