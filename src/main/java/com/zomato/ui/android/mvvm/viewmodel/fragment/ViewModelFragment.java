/*
 * Fragment base that creates its view model in onCreate and forwards start, stop and destroy to it
 * after the fragment's own handling.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment;

import android.os.Bundle;

import com.zomato.ui.android.baseClasses.BaseFragment;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

public abstract class ViewModelFragment<T extends BaseViewModel> extends BaseFragment {
    protected T viewModel;

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        // The saved bundle is not used; every view model is created with a null saved state.
        viewModel = createViewModel(null);
    }

    protected abstract T createViewModel(BaseViewModel.SavedState savedState);

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.onPause2();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
