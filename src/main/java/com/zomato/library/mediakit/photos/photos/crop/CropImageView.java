package com.zomato.library.mediakit.photos.photos.crop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that tells which part of its picture is to be kept: the crop rectangle in the
 * picture's pixels (the whole picture), the sample size it was decoded at (1) and its rotation in
 * degrees (0).
 */
public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no drawable the rectangle is empty. Otherwise it spans the drawable's intrinsic size,
     * which is -1 for a drawable that has none.
     */
    public Rect getCropRect() {
        Drawable drawable = getDrawable();
        return drawable == null ? new Rect() : new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Always 1, so the rectangle is never scaled by a sample size.
     */
    public int getSampleSize() {
        return 1;
    }

    /**
     * Always 0, so a crop taken from this view is never rotated.
     */
    public int getOrientation() {
        return 0;
    }
}
