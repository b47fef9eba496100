/*
 * Shows an album list driven by AlbumListViewModel, built with the application context and an
 * AlbumListener whose only callback closes this screen. The binding made in createBinding receives
 * the view model in showFinish, along with an empty toolbar title.
 */
package com.zomato.library.mediakit.photos.photos.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.PhotoListBinding;
import com.zomato.library.mediakit.photos.photos.viewmodel.AlbumListViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;

public class SelectAlbumActivity extends ViewModelActivity {

    private PhotoListBinding binding;
    private AlbumListViewModel viewModel;

    @Override
    protected BaseViewModel createViewModel(Bundle bundle) {
        AlbumListener listener = new AlbumListener() {
            @Override
            public void onClose() {
                finish();
            }
        };
        viewModel = new AlbumListViewModel(getApplicationContext(), listener);
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_album);
        return binding;
    }

    @Override
    protected void showFinish() {
        // Reads both binding and viewModel, so createBinding and createViewModel must have run
        // before this.
        binding.setPhotoData(viewModel);
        setToolbarTitleWithIndent("", true, 0);
    }

    public interface AlbumListener {
        void onClose();
    }
}
