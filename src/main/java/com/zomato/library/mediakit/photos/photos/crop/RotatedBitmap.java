/*
 * Pairs a bitmap with a rotation in degrees and derives the matrix and bounds for drawing it
 * rotated; the constructor reduces the angle modulo 360, while setRotation stores it as given.
 */
package com.zomato.library.mediakit.photos.photos.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {
  private Bitmap bitmap;
  private int rotation;

  public RotatedBitmap(Bitmap bitmap, int rotation) {
    this.bitmap = bitmap;
    this.rotation = rotation % 360;
  }

  public int getRotation() {
    return rotation;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Matrix getRotationMatrix() {
    Matrix matrix = new Matrix();
    if (bitmap != null && rotation != 0) {
      // Moves the bitmap's centre to the origin, rotates there, then moves it to the centre of the
      // rotated bounds, so a 200x100 bitmap at 90 degrees ends centred in a 100x200 area.
      matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
      matrix.postRotate(rotation);
      matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
    }
    return matrix;
  }

  public int getRotatedWidth() {
    if (bitmap == null) {
      return 0;
    }
    return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
  }

  public int getRotatedHeight() {
    if (bitmap == null) {
      return 0;
    }
    return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
  }

  public boolean isSideways() {
    // Odd multiples of 90 count as sideways: 90 and 270 give true, 180 gives false.
    return (rotation / 90) % 2 != 0;
  }
}
