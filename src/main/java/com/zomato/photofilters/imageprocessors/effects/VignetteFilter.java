/*
 * Draws the vignette drawable over the image, scaled to the image's size and blended with the
 * given alpha.
 */
package com.zomato.photofilters.imageprocessors.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zomato.photofilters.R;
import com.zomato.photofilters.imageprocessors.ImageProcessor;

public class VignetteFilter implements ImageProcessor {
    private int alpha = 0;
    private Context context;
    /**
     * Nothing in this class assigns the name again, so getProcessorName returns the empty string.
     */
    private static String name = "";


    public VignetteFilter(Context context, int alpha) {
        this.context = context;
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap image) {
        // The drawable is decoded and scaled on every call. The input bitmap is drawn on and
        // returned, so it must be mutable for the Canvas to accept it.
        Bitmap vignette = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.vignette);
        vignette = Bitmap.createScaledBitmap(vignette, image.getWidth(), image.getHeight(), true);
        Paint p = new Paint();
        p.setAntiAlias(true);
        // Paint alpha runs from 0, where the overlay is invisible, to 255, where it is fully
        // opaque.
        p.setAlpha(this.alpha);
        new Canvas(image).drawBitmap(vignette, 0.0f, 0.0f, p);
        return image;
    }

    @Override
    public Object getProcessorName() {
        return name;
    }
}
