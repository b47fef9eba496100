/*
 * Runs a media picker screen that shows a live camera preview alongside media loaded by
 * SelectMediaViewModel once storage permission is present. The view model calls back through a
 * MediaSelectListener to open the preview screen, the camera screen or a permission check, and to
 * return the chosen photos. Loading starts in onCreate when permission is already granted, after a
 * granted permission request, or on a later resume once permission is there. isActive and
 * permissionCheckEnabled track the lifecycle, so onResume restarts the camera and rechecks
 * permission only after the screen has been paused or stopped.
 */
package com.zomato.library.mediakit.photos.photos.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.CameraBinding;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.viewmodel.SelectMediaViewModel;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.zdatakit.permission.PermissionHelper;

import java.util.ArrayList;

public class SelectMediaActivity extends ViewModelActivity {

    private CameraBinding binding;
    private SelectMediaViewModel viewModel;

    private boolean permissionCheckEnabled = true;
    private boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadMedia reads viewModel, which is assigned only in createViewModel, so that must have
        // run by this point.
        loadMedia();
        isActive = true;
    }

    private void loadMedia() {
        // Without storage permission the uploading flag stays false, which lets onResume and
        // onRequestPermissionsResult start the load later.
        if (!PermissionHelper.checkStoragePermission(this)) {
            viewModel.setUploading(false);
        } else {
            viewModel.setUploading(true);
            viewModel.reloadMedia();
        }
    }

    @Override
    protected BaseViewModel createViewModel(Bundle bundle) {
        MediaSelectListener listener = new MediaSelectListener() {
            @Override
            public void onOpenPreview(Bundle bundle) {
                Intent intent = new Intent(SelectMediaActivity.this, MediaPreviewActivity.class);
                intent.putExtras(bundle);
                // Code 2 comes back to onActivityResult, where RESULT_OK closes this screen too;
                // code 6969 below confirms the selection instead.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onOpenPreviewForResult(Bundle bundle) {
                Intent intent = new Intent(SelectMediaActivity.this, MediaPreviewActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 6969);
            }

            @Override
            public void onOpenCamera(int max, int size) {
                CameraPreview cameraPreview = binding.cameraPreview;
                // With a camera open, the preview is stopped before CameraActivity starts and
                // restarted by onResume on return, since onPause has cleared isActive by then.
                // Without one, the tap is logged and camera permission is checked instead.
                if (cameraPreview.getCamera() != null) {
                    cameraPreview.stopCamera();
                    Intent intentCamera = new Intent(SelectMediaActivity.this, CameraActivity.class);
                    intentCamera.putExtra("limit", max);
                    intentCamera.putExtra("max_number_images", size);
                    startActivityForResult(intentCamera, 1);
                } else {
                    JumboTracker.logEventWithRouter("camera_permission", "gallery_page", "button", "", "button_tap");
                    PermissionHelper.checkCameraPermission(SelectMediaActivity.this);
                }
            }

            @Override
            public void onPhotosSelected(ArrayList<Photo> selected) {
                Intent i = new Intent();
                i.putExtra("selected_media_photo_list", selected);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onCancel() {
                // Cancelling does not close the screen here; it only re-runs the storage
                // permission check.
                PermissionHelper.checkStoragePermissionWithRationale(SelectMediaActivity.this, false);
            }
        };
        // As in the preview screen, saved state is merged after the intent extras and wins on
        // duplicate keys.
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
        viewModel = new SelectMediaViewModel(getApplicationContext(), listener, arguments);
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_media);
        return binding;
    }

    @Override
    protected void showFinish() {
        binding.setCameraViewModel(viewModel);
        setToolbarTitle("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.syncSelectedCount();

        // False only after onPause, so the first resume after onCreate does not start the camera
        // here, while every later resume does.
        if (!isActive) {
            binding.cameraPreview.startCamera();
        }

        // Runs only while the load has not started and after at least one stop, such as a return
        // from another screen; both read and write storage must be granted before media loads.
        if (!viewModel.isUploading() && !permissionCheckEnabled) {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                viewModel.setUploading(true);
                viewModel.reloadMedia();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // Stopped on every pause and started again in the next onResume, because isActive is now
        // false.
        binding.cameraPreview.stopCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        // From the first stop on, onResume rechecks storage permission for as long as the load has
        // not started.
        permissionCheckEnabled = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the preview opened with 6969 confirms the selection with false; from code
        // 2 it only finishes this screen; the camera's image_paths list is handed to the view
        // model when present.
        if (requestCode == 6969 && resultCode == RESULT_OK) {
            viewModel.confirmSelection(false);
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("image_paths");
            if (paths != null) {
                viewModel.addSelectedPaths(paths);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 5, a grant of the first permission starts the media load and a denial shows the
        // permission dialog with the same code; for code 4, only a denial is handled, in the same
        // way. With an empty permissions array nothing happens.
        if (requestCode == 5) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.setUploading(true);
                viewModel.reloadMedia();
            } else if (permissions.length > 0) {
                PermissionDialogs.requestPermission(
                        new PermissionHelper.PermissionInfo(permissions[0], this),
                        this,
                        requestCode,
                        true,
                        null);
            }
        } else if (requestCode == 4 && (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                && permissions.length > 0) {
            PermissionDialogs.requestPermission(
                    new PermissionHelper.PermissionInfo(permissions[0], this),
                    this,
                    requestCode,
                    true,
                    null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.restoreSelectionState(outState);
    }

    @Override
    public void onBackPressed() {
        // confirmSelection(true) returns true when it handles the press; only otherwise does
        // default back handling run.
        if (!viewModel.confirmSelection(true)) {
            super.onBackPressed();
        }
    }

    /**
     * Implemented in createViewModel and passed to SelectMediaViewModel, which calls these to
     * reach actions only the activity can take.
     */
    public interface MediaSelectListener {

        void onOpenPreview(Bundle bundle);

        void onOpenCamera(int max, int size);

        void onPhotosSelected(ArrayList<Photo> selected);

        void onOpenPreviewForResult(Bundle bundle);

        void onCancel();
    }
}
