/*
 * Launches the camera to capture a photo into a temporary JPEG in the app's private files
 * directory, reports the outcome through PickerListener, and can then compress that file with
 * ImageCompressor. Callers call launchCamera, then forward their activity result to
 * onActivityResult, which hands the stored photo path to the listener. They may then call
 * compressImage, whose results come back through onCompressed. The photo path is kept between
 * launchCamera and onActivityResult, so the same picker instance must handle both.
 */
package com.library.zomato.chat.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePicker implements ImageCompressor.CompressionCallback {

  private PickerListener listener;
  private ImageCompressor compressor;
  /**
   * Set by createImageFile and read when the camera returns. It holds only the most recently
   * created file.
   */
  private String photoPath;

  public ImagePicker(PickerListener listener) {
    this.listener = listener;
    // The picker registers itself as the compressor's callback. Each compression task holds it
    // only through a weak reference.
    this.compressor = new ImageCompressor(ImagePicker.this);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    // 2108 is the request code passed to startActivityForResult in launchCamera. Other request
    // codes and result codes are ignored.
    if (requestCode == 2108) {
      if (resultCode == Activity.RESULT_CANCELED) {
        if (listener != null) listener.onImagePickerCancelled();
      } else if(resultCode == Activity.RESULT_OK) {
        listener.onImagePickerSuccess(photoPath);
      }
    }
  }

  public void compressImage(String imagePath) {
    this.compressor.compress(imagePath);
  }

  public void launchCamera(Activity activity) {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
      if (listener != null) listener.onImagePickerFailure("No Intent available for MediaStore.ACTION_IMAGE_CAPTURE");
      return;
    }
    // Create the File where the photo should go
    File photoFile = null;
    try {
      // On IOException the failure is reported and photoFile stays null, so the camera is not
      // started.
      photoFile = createImageFile(activity);
    } catch (IOException ex) {
      ex.printStackTrace();
      if (listener != null) listener.onImagePickerFailure("IOException in creating Image file");
    }

    if (photoFile != null) {
      // The authority is the app package name plus .chat.fileprovider and must match a
      // FileProvider the app declares. The camera writes the photo to this URI.
      Uri photoURI = FileProvider.getUriForFile(activity,
          activity.getPackageName()+".chat.fileprovider",
          photoFile);
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
      activity.startActivityForResult(takePictureIntent,
          2108);
    }
  }

  private File createImageFile(Activity activity) throws IOException {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = activity.getFilesDir();
    // createTempFile inserts a unique part between the prefix and .jpg, so two captures within the
    // same second still get different files.
    File image = File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",         /* suffix */
        storageDir      /* directory */
    );
    photoPath = image.getAbsolutePath();
    return image;
  }

  @Override
  public void onCompressed(String imagePath, String imageMime, String imageData) {

    if (listener == null) return;

    // ImageCompressor leaves the mime type and data null when decoding or encoding throws, so
    // either being empty signals failure. On success the compressor has already deleted the
    // original file at imagePath.
    if (TextUtils.isEmpty(imageMime) || TextUtils.isEmpty(imageData)) {
      listener.onImageDataFailure(imagePath, "Failure in Image Compression");
    } else {
      listener.onImageDataReceived(imagePath, imageMime, imageData);
    }
  }

  public interface PickerListener {
    void onImagePickerSuccess(String imagePath);
    void onImagePickerFailure(String errorMessage);
    void onImagePickerCancelled();

    void onImageDataReceived(String imagePath, String imageMime, String imageData);
    void onImageDataFailure(String imagePath, String errorMessage);
  }
}
