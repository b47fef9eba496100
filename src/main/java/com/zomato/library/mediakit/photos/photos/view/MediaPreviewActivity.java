/*
 * Hosts a photo preview screen whose MediaPreviewViewModel drives the UI and calls back through a
 * MediaPreviewListener built here to finish, return a result or open other screens. The view
 * model's arguments are the launching intent's extras overlaid by any saved state. Results from
 * the edit screen, the host's camera and the host's gallery come back under request codes 1, 2 and
 * 3 and are passed on to the view model. Back presses and state saving also go to the view model
 * first.
 */
package com.zomato.library.mediakit.photos.photos.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.PhotoPageBinding;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;

import java.util.ArrayList;

public class MediaPreviewActivity extends ViewModelActivity {

    private PhotoPageBinding binding;
    private MediaPreviewViewModel viewModel;

    @Override
    protected BaseViewModel createViewModel(Bundle bundle) {
        // Each callback turns a view model request into an activity action; the view model
        // receives this listener through its constructor below.
        MediaPreviewListener listener = new MediaPreviewListener() {

            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onEditPhoto(String path) {
                // Request code 1 routes the edit result back into onActivityResult, which reads
                // the same original_path key plus new_path.
                Intent in = new Intent(MediaPreviewActivity.this, EditPhotoActivity.class);
                in.putExtra("original_path", path);
                startActivityForResult(in, 1);
            }

            @Override
            public void onCameraRequested() {
                HostHolder.getHost().openCamera(MediaPreviewActivity.this, 2);
            }

            @Override
            public void onDone() {
                // onDone returns RESULT_OK with no data, while onSelectionDone below also returns
                // the chosen photos under selected_media_photo_list.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSelectionDone(ArrayList<Photo> selectedPhotos) {
                Intent in = new Intent();
                in.putExtra("selected_media_photo_list", selectedPhotos);
                setResult(RESULT_OK, in);
                finish();
            }

            @Override
            public void onGalleryRequested() {
                HostHolder.getHost().openGallery(MediaPreviewActivity.this, 3);
            }

            @Override
            public void onDeleteRequested(final int position, final String path) {
                // The photo is removed only on the positive button; both buttons dismiss the
                // dialog first.
                new CustomDialog.Builder(MediaPreviewActivity.this)
                        .setTitle(getString(R.string.delete_photo_title))
                        .setMessage(getString(R.string.delete_photo_message))
                        .setPositiveTextRes(R.string.yes)
                        .setNegativeTextRes(R.string.no)
                        .setListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                viewModel.onPhotoRemoved(position, path);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onOpenAlbum() {
                HostHolder.getHost().openAlbum(MediaPreviewActivity.this);
            }
        };
        // Saved state is merged after the extras, so a key present in both takes the saved value:
        // an extra set to 5 and a saved value of 7 under the same key leave 7.
        Bundle arguments = new Bundle();
        Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                arguments.putAll(extras);
            }
        }
        if (bundle != null) {
            arguments.putAll(bundle);
        }
        viewModel = new MediaPreviewViewModel(getApplicationContext(), listener, arguments);
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media_preview);
        return binding;
    }

    @Override
    protected void showFinish() {
        // Reads both binding and viewModel, so createBinding and createViewModel must have run
        // first; setting the lifecycle owner lets bound LiveData values update the layout.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        setToolbarTitle("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                String original = data.getStringExtra("original_path");
                String newAdded = data.getStringExtra("new_path");
                viewModel.addPhoto(original, newAdded);
            }
        } else if (requestCode == 2) {
            // The camera result is not checked: any return under request code 2, even a cancel,
            // reloads the view model.
            viewModel.reload();
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            // Only the extras of a successful gallery result are merged; other request codes are
            // ignored.
            viewModel.mergeBundle(data.getExtras());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // The view model may consume the press by returning true; only otherwise does the default
        // back handling run.
        if (!viewModel.handleBack()) {
            super.onBackPressed();
        }
    }

    public interface MediaPreviewListener {

        void onFinish();

        void onDeleteRequested(int pos, String path);

        void onEditPhoto(String path);

        void onSelectionDone(ArrayList<Photo> selected);

        void onCameraRequested();

        void onDone();

        void onGalleryRequested();

        void onOpenAlbum();
    }
}
