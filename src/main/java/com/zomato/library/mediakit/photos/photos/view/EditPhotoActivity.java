/*
 * Loads one photo from original_path and shows it, rotated by the current angle. Each rotate tap
 * adds 90 degrees and reloads. Done saves the last loaded bitmap as a JPEG in the cache directory
 * and returns both paths with RESULT_OK. If no bitmap has loaded or writing fails, the activity
 * finishes without a result.
 */
package com.zomato.library.mediakit.photos.photos.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.callbacks.PreviewListener;
import com.zomato.library.mediakit.photos.photos.tasks.ImageCropTask;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits one picked photo: it is shown upright and can be turned a quarter at a time; done writes
 * the result to a new file and returns "original_path" and "new_path" to MediaPreviewActivity.
 */
public class EditPhotoActivity extends AppCompatActivity {

    private String originalPath;
    private int rotation;
    private Bitmap preview;
    private ImageView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        originalPath = getIntent().getStringExtra("original_path");
        previewView = findViewById(R.id.edit_photo_preview);
        findViewById(R.id.edit_photo_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the angle in 0–270. For example, 270 + 90 = 360, and 360 % 360 = 0.
                rotation = (rotation + 90) % 360;
                loadPreview();
            }
        });
        findViewById(R.id.edit_photo_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPhoto();
            }
        });
        loadPreview();
    }

    private void loadPreview() {
        // Each load starts from originalPath with the total angle, not from the previous preview,
        // so turns never stack on an already rotated bitmap. The (Filter) null cast picks the
        // varargs execute and passes an array holding one null filter.
        new ImageCropTask(originalPath, null, null, rotation, new PreviewListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPreviewReady(Bitmap previewBm) {
                preview = previewBm;
                previewView.setImageBitmap(previewBm);
            }
        }).execute((Filter) null);
    }

    private void finishWithPhoto() {
        // Done pressed before any preview arrived: the activity finishes without setting a result.
        if (preview == null) {
            finish();
            return;
        }
        // The file name comes from the shared camera file-name helper, and the file is created in
        // this app's cache directory.
        File file = new File(getCacheDir(), MediaUtils.generateCameraFileName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes what is on screen, at JPEG quality 90.
            preview.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a failed write the error is logged and the activity finishes without a result, so
            // the caller never gets a path to a missing file.
            ZCrashLogger.logException(e);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("original_path", originalPath);
        data.putExtra("new_path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
