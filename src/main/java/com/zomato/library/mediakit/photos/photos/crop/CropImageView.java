package com.zomato.library.mediakit.photos.photos.crop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that knows which part of its picture is to be kept: the crop rectangle (in the
 * picture's pixels, the whole picture unless set), the sample size the picture was decoded at and
 * its rotation in degrees.
 */
public class CropImageView extends AppCompatImageView {

    private Rect cropRect;
    private int sampleSize = 1;
    private int orientation;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Rect getCropRect() {
        if (cropRect != null) {
            return new Rect(cropRect);
        }
        Drawable drawable = getDrawable();
        return drawable == null ? new Rect() : new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
