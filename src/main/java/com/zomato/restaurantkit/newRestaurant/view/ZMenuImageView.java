/*
 * Touches go to a ScaleGestureDetector whose callback records the pinch focus and multiplies the
 * zoom. setZoom clamps the zoom, and applyMatrix rebuilds the matrix from scratch: it fits and
 * centres the drawable, then scales about the last focus. The same rebuild runs on a size change
 * and on a new drawable, so zoom and focus carry over both. The call flags only trigger a redraw.
 */
package com.zomato.restaurantkit.newRestaurant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zomato.restaurantkit.R;

/**
 * A page of the restaurant's menu: the image fitted to the view, zoomed by pinching (1x to 4x), and
 * a round call badge in the bottom corner while the call button is shown and calling is enabled.
 */
public class ZMenuImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    /**
     * Last pinch focus in view pixels; it stays 0,0 until the first pinch, so setZoom called from
     * code before then zooms about the top left corner.
     */
    private float focusX;
    private float focusY;
    private boolean callEnabled;
    private boolean callButtonShown;

    public ZMenuImageView(Context context) {
        super(context);
        init(context);
    }

    public ZMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZMenuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The image matrix is only used with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.z_red));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                // The factor is relative to the previous event, so zooms compound: zoom 2 and
                // factor 1.1 give 2.2.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Zooms the image to the given factor of its fitted size, kept between 1 and 4.
     */
    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        applyMatrix();
    }

    public void setCallEnabled(boolean callEnabled) {
        this.callEnabled = callEnabled;
        invalidate();
    }

    public void setCallButtonShown(boolean callButtonShown) {
        this.callButtonShown = callButtonShown;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Before layout, or for a drawable without intrinsic size, there is nothing to fit;
        // onSizeChanged and setImageDrawable run this again later.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Fit-centre scale, e.g. a 500x500 image in a 1000x2000 view: min(2, 4) = 2, then a shift
        // of (0, 500) centres the 1000x1000 result.
        float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        zoomMatrix.reset();
        zoomMatrix.postScale(fit, fit);
        zoomMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        zoomMatrix.postScale(zoom, zoom, focusX, focusY);
        setImageMatrix(zoomMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Claims every touch so that the detector sees whole gestures; super is not called, so
        // this view gets no clicks or long presses.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (callEnabled && callButtonShown) {
            // E.g. in a 700x1400 view the radius is 50 and the centre is at (600, 1300).
            float radius = Math.min(getWidth(), getHeight()) / 14f;
            canvas.drawCircle(getWidth() - radius * 2, getHeight() - radius * 2, radius, badgePaint);
        }
    }
}
