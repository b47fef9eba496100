/*
 * Camera screen that takes photos with the android.hardware.Camera API through a CameraPreview
 * view. SaveBitmapTask saves each shot in the background into the app's files directory, and the
 * saved paths go back to the caller as the "image_paths" extra with RESULT_OK. The toolbar action
 * and the save choice of the unsaved-photos dialog both run LoadPathsTask over the captured paths,
 * and its ResultCallback finishes the activity with the paths it returns. Tapping the preview
 * starts an autofocus and shows a ring at the tap that FocusOverlayController colours by the
 * result. Captured paths survive recreation, and the preview is stopped in onPause and restarted
 * in onResume.
 */
package com.zomato.library.mediakit.photos.photos.view;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.tasks.LoadPathsTask;
import com.zomato.library.mediakit.photos.photos.tasks.SaveBitmapTask;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.internal.click.PressScaleListener;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.toolbar.ZToolBar;

import java.util.ArrayList;

public class CameraActivity extends ZToolBarActivity implements View.OnTouchListener {

    /**
     * Files saved in this session, in capture order. Its size is the number shown on the capture
     * button.
     */
    private ArrayList<String> capturedPaths;
    private NitroTextView captureButton;
    /**
     * false from onPause until onResume. After a save it decides whether the preview is restarted.
     */
    private boolean previewRunning;
    private CameraPreview cameraPreview;
    private ImageView overlayView;
    private FrameLayout progressContainer;
    private FocusOverlayController focusOverlay;
    /**
     * Read from the "limit" extra. The capture button refuses only when the count equals it
     * exactly, so with 3 the fourth press shows the toast.
     */
    private int maxPhotos = Integer.MAX_VALUE;
    /**
     * Used only to fill the limit-exceeded toast text.
     */
    private int maxNumberImages = Integer.MAX_VALUE;
    private ResultCallback resultCallback;

    /**
     * Interface to capture the output of saving an captured image
     */
    public interface PathCallback {
        void onFileSaved(String filePath);
    }

    /**
     * Interface to get list of created file paths
     */
    public interface ResultCallback {
        void onResult(final ArrayList<String> outputPaths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // Shared by the toolbar action and the dialog's save choice.
        resultCallback = new ResultCallback() {

            @Override
            public void onResult(final ArrayList<String> outputPaths) {

                finishWithResults(outputPaths);
            }
        };

        // action bar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setUpToolbar(toolbar, "", ResourceUtils.getString(R.string.done_lowercase), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinish();

                // With nothing captured the activity finishes without setting a result, so the
                // caller receives the default RESULT_CANCELED.
                if (capturedPaths.size() > 0) {
                    progressContainer.setVisibility(View.VISIBLE);
                    new LoadPathsTask(capturedPaths, resultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    finish();
                }
            }
        });

        overlayView = findViewById(R.id.camera_overlay_rectangle);
        focusOverlay = new FocusOverlayController();

        // hook up the click listeners
        captureButton = findViewById(R.id.camera_button);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(capturedPaths.size() == maxPhotos) {
                    Toast.makeText(CameraActivity.this, ResourceUtils.getFormattedString(R.string.limit_exceeded,maxNumberImages), Toast.LENGTH_SHORT).show();
                } else {
                    // With no camera the press does nothing and the button stays enabled.
                    Camera camera = cameraPreview.getCamera();
                    if (camera != null) {
                        // Disabled until the save callback re-enables it, so only one capture runs
                        // at a time.
                        captureButton.setEnabled(false);
                        Camera.Parameters parameters = camera.getParameters();
                        // Shoots at once when the parameters are missing or focus areas are
                        // supported. Otherwise it runs autofocus first and shoots whatever the
                        // focus result.
                        if (parameters == null || parameters.getMaxNumFocusAreas() > 0) {
                            takePicture(camera);
                        } else {
                            camera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {
                                    takePicture(camera);
                                }
                            });
                        }
                    }
                }

            }
        });
        captureButton.setOnTouchListener(new PressScaleListener(0.95F, 0L, false));
        cameraPreview = findViewById(R.id.camera_preview);
        cameraPreview.setOnTouchListener(this);
        progressContainer = findViewById(R.id.progress_container);

        Intent intent = getIntent();
        if(intent != null){
            maxPhotos = intent.getIntExtra("limit",Integer.MAX_VALUE);
            maxNumberImages = intent.getIntExtra("max_number_images",Integer.MAX_VALUE);
        }

        // Starting as true means the first onResume does not call startCamera. Only a pass through
        // onPause makes onResume restart it.
        previewRunning = true;
        capturedPaths = new ArrayList<>();

        if (savedInstanceState != null) {
            ArrayList<String> savedPaths = savedInstanceState.getStringArrayList("image_paths");
            if (savedPaths != null) {
                capturedPaths.addAll(savedPaths);
                // The button shows how many photos were restored.
                captureButton.setText(Integer.toString(capturedPaths.size()));
            }
        } else {
            ZToolBar toolbar1 = getToolbar();
            if (toolbar1 != null) {
                // On a fresh start the toolbar action stays hidden until the first capture
                // succeeds.
                toolbar1.setActionStringVisibility(false);
            }
        }
    }

    private void finishWithResults(ArrayList<String> outputPaths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("image_paths", outputPaths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showFinish() {
        JumboTracker.logEventWithRouter("camera_save", "camera_page", "navigation_bar", "", "button_tap");

    }

    private void takePicture(final Camera camera) {

        JumboTracker.logEventWithRouter("clicked_photo", "camera_page", "button", "", "button_tap");

        // The shutter and raw callbacks are null, so only the JPEG bytes arrive and go to
        // SaveBitmapTask.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                new SaveBitmapTask(data, getApplicationContext().getFilesDir(),
                        new PathCallback() {
                            @Override
                            public void onFileSaved(String filePath) {
                                // A null path means the save failed. A toast is shown and nothing
                                // is added.
                                if (filePath == null) {
                                    Toast.makeText(CameraActivity.this, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
                                } else {
                                    // The first successful capture reveals the toolbar action.
                                    if (capturedPaths.size() == 0) {
                                        showToolbarTitle();
                                    }
                                    capturedPaths.add(filePath);
                                    captureButton.setText(Integer.toString(capturedPaths.size()));
                                }

                                captureButton.setEnabled(true);
                                try {
                                    // The camera stops its preview after takePicture, so it is
                                    // restarted here unless the activity is paused. If the restart
                                    // throws, the whole camera is reopened through startCamera.
                                    if (previewRunning) {
                                        camera.startPreview();
                                    }
                                } catch (Exception e) {
                                    cameraPreview.startCamera();
                                }
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    private void showToolbarTitle() {
        ZToolBar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setActionStringVisibility(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first touch of a gesture is handled. Returning false leaves the event
        // unconsumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            Camera camera = cameraPreview.getCamera();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                // The ring appears only when the camera reports focus areas, shifted 100 px left
                // and up from the touch point.
                if (parameters != null && parameters.getMaxNumFocusAreas() > 0) {
                    overlayView.setX(x - 100);
                    overlayView.setY(y - 100);
                    overlayView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.camera_overlay));
                    overlayView.setVisibility(View.VISIBLE);
                    overlayView.bringToFront();

                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            focusOverlay.setFocusResult(success);

                        }
                    });
                }
            }

        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the camera only after onPause has stopped it.
        if (!previewRunning) {
            cameraPreview.startCamera();
            previewRunning = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The flag is cleared so a save finishing while paused skips startPreview.
        previewRunning = false;
        cameraPreview.stopCamera();
    }

    @Override
    public void onBackPressed() {
        JumboTracker.logEventWithRouter("camera_back", "camera_page", "navigation_bar", "", "button_tap");
        int capturedSize = capturedPaths.size();
        // Captured photos turn Back into a save-or-discard choice.
        if (capturedSize > 0) {
            showUnsavedDialog(capturedSize);
        } else {
            super.onBackPressed();
        }
    }

    private void showUnsavedDialog(int capturedSize) {
        String title;
        String content;

        // One photo uses the singular title. Larger counts use a title formatted with the count.
        if (capturedSize == 1) {
            title = ResourceUtils.getString(R.string.unsaved_photo_title);
            content = ResourceUtils.getString(R.string.unsaved_photo_message);
        } else {
            title = ResourceUtils.getFormattedString(R.string.unsaved_photos_title, capturedSize);
            content = ResourceUtils.getString(R.string.unsaved_photos_message);
        }

        new CustomDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveTextRes(R.string.save)
                .setNegativeTextRes(R.string.discard)
                .setListener(new CustomDialog.DialogListener() {

                    @Override
                    public void onPositive(CustomDialog dialog) {
                        showFinish();
                        progressContainer.setVisibility(View.VISIBLE);
                        new LoadPathsTask(capturedPaths, resultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        // Discard deletes the captured files before finishing without a result.
                        MediaUtils.deleteFiles(capturedPaths);
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written when the list is empty. onCreate then starts from an empty list.
        if (capturedPaths.size() != 0) {
            outState.putStringArrayList("image_paths", capturedPaths);
        }
    }

    /**
     * Paints the ring green or red for the focus result, then hides it 500 ms later through a
     * handler on the main Looper.
     */
    private class FocusOverlayController implements Runnable {

        private boolean focusSucceeded;
        private Handler handler = new Handler(Looper.getMainLooper());

        private Runnable hideOverlayRunnable = new Runnable() {
            @Override
            public void run() {
                overlayView.setVisibility(View.GONE);
            }
        };

        /**
         * Stores the result and calls run directly on the calling thread instead of posting it.
         */
        public void setFocusResult(boolean focusSucceeded) {
            this.focusSucceeded = focusSucceeded;
            run();
        }

        @Override
        public void run() {
            if (focusSucceeded) {
                overlayView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.camera_overlay_green));
            } else {
                overlayView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.camera_overlay_red));
            }

            // Each call posts a new hide, and earlier pending hides are not removed.
            handler.postDelayed(hideOverlayRunnable, 500);
        }
    }
}
