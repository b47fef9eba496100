/*
 * Opens the back camera and shows its preview on this surface, rotated a quarter turn. Two pieces
 * of state, the open camera and whether the surface exists, decide when the preview starts.
 * Opening the camera after the surface is ready starts the preview at once; otherwise
 * surfaceCreated starts it. When the surface is destroyed, the preview stops but the camera stays
 * open until stopCamera.
 */
package com.zomato.library.mediakit.photos.photos.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zomato.commons.logging.ZCrashLogger;

import java.io.IOException;

/**
 * Shows what the back camera sees. startCamera opens the camera and stopCamera releases it; the
 * preview runs while the surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. It lets startCamera tell whether the
     * preview can start immediately.
     */
    private boolean surfaceReady;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * The open camera, or null when it is not started or could not be opened.
     */
    public Camera getCamera() {
        return camera;
    }

    public void startCamera() {
        // Calling it again while the camera is open does nothing, so the camera is never opened
        // twice.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() gives null when the device has no back-facing camera. It throws a
            // RuntimeException when the camera cannot be opened, which is caught below.
            camera = Camera.open();
            if (camera != null) {
                camera.setDisplayOrientation(90);
                if (surfaceReady) {
                    startPreview();
                }
            }
        } catch (RuntimeException e) {
            // A failed open is logged and leaves camera null, so a later startCamera can try
            // again.
            ZCrashLogger.logException(e);
            camera = null;
        }
    }

    public void stopCamera() {
        if (camera == null) {
            return;
        }
        // The preview is stopped before release. Setting the field to null afterwards lets
        // startCamera open the camera again.
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            ZCrashLogger.logException(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Covers the case where the camera was opened before the surface existed.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera is kept open here. When the surface is created again, surfaceCreated restarts
        // the preview on it.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
