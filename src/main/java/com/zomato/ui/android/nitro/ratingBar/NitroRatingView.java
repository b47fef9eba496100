/*
 * Draws five circles, filled with a gold gradient up to the rating and grey beyond it, mirrored
 * for right-to-left layouts. onMeasure sizes the view from circleWidth and a margin dimension. As
 * a side effect it sets startX, endX, top, bottom and circleSpacing, which drawRating reads, so
 * setCircleWidthPX requests layout before the next draw. drawRating paints flat gold and grey bars
 * into an offscreen bitmap. It then keeps only the pixels inside five white circles, using a
 * DST_IN mask.
 */
package com.zomato.ui.android.nitro.ratingBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
public class NitroRatingView extends View {

    /**
     * Not clamped here; NitroRatingBar caps it at 5 before passing it on.
     */
    double rating = 0;
    /**
     * The geometry fields stay 0 until the first measure pass fills them in getTotalWidth and
     * getTotalHeight.
     */
    int startX = 0;
    int endX = 0;
    int top = 0;
    int bottom = 0;
    int ratingAreaRight = 0;
    int circleSize = 0;
    int circleWidth = 0;
    int circleSpacing = 0;

    public NitroRatingView(Context context) {
        super(context);
    }

    public NitroRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the desired size unless the parent's spec is smaller or exact.
        setMeasuredDimension(resolveSize(getTotalWidth(), widthMeasureSpec),
                resolveSize(getTotalHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRating(canvas);
    }

    protected void drawRating(Canvas canvas) {
        int layoutDirection = getLayoutDirection();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(maskBitmap);
        Paint maskBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskBitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        maskBitmapPaint.setColor(Color.WHITE);
        // Each circle is centered vertically with radius circleWidth / 2, so together they fill
        // the height between the top and bottom margins.
        tempCanvas.drawCircle(getCircleCenterX(1), height / 2, circleWidth / 2, maskBitmapPaint);
        tempCanvas.drawCircle(getCircleCenterX(2), height / 2, circleWidth / 2, maskBitmapPaint);
        tempCanvas.drawCircle(getCircleCenterX(3), height / 2, circleWidth / 2, maskBitmapPaint);
        tempCanvas.drawCircle(getCircleCenterX(4), height / 2, circleWidth / 2, maskBitmapPaint);
        tempCanvas.drawCircle(getCircleCenterX(5), height / 2, circleWidth / 2, maskBitmapPaint);
        Bitmap ratingDrawable = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas ratingCanvas = new Canvas(ratingDrawable);
        double rating = getRating();
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // gold area ends at stop; the grey area spans greyStart..greyEnd
        int stop, greyEnd, greyStart;
        // In LTR the gold runs from startX to stop, light to dark, and grey covers stop..endX.
        if (layoutDirection == LAYOUT_DIRECTION_LTR) {
            int left = startX;
            // With circleWidth 20 and margin 4 (spacing 8, startX 4), a rating of 3 gives stop = 4
            // + 60 + 16 = 80, the right edge of circle 3. A rating of 3.5 gives 4 + 60 + 24 + 10 =
            // 98, the midpoint of circle 4 (88..108).
            if (rating - Math.floor(rating) == 0) {
                stop = (int) (startX + Math.floor(rating) * circleWidth
                        + (Math.floor(rating) - 1) * circleSpacing);
            } else {
                stop = (int) (startX + Math.floor(rating) * circleWidth
                        + Math.floor(rating) * circleSpacing + (rating - Math.floor(rating)) * circleWidth);
            }
            greyEnd = endX;
            borderPaint.setShader(
                    new LinearGradient(left, height / 2, stop, height / 2,
                            ResourceUtils.getColor2(R.color.gold_light_gradient),
                            ResourceUtils.getColor2(R.color.gold_dark_gradient), Shader.TileMode.MIRROR));
            greyStart = stop;
        } else {
            // In RTL the fill is measured leftward from endX, so greyEnd marks the left edge of
            // the gold and the grey covers startX..greyEnd.
            stop = endX;
            if (rating - Math.floor(rating) == 0) {
                greyEnd = (int) (endX - Math.floor(rating) * circleWidth
                        - (Math.floor(rating) - 1) * circleSpacing);
            } else {
                greyEnd = (int) (endX - Math.floor(rating) * circleWidth
                        - Math.floor(rating) * circleSpacing - (rating - Math.floor(rating)) * circleWidth);
            }
            greyStart = startX;
            borderPaint.setShader(
                    new LinearGradient(greyEnd, height / 2, stop, height / 2,
                            ResourceUtils.getColor2(R.color.gold_dark_gradient),
                            ResourceUtils.getColor2(R.color.gold_light_gradient), Shader.TileMode.MIRROR));
        }
        // In RTL this rectangle spans startX..endX, the whole area, and the grey drawn next paints
        // over its left part.
        Rect rect = new Rect(startX, top, stop, bottom);
        ratingCanvas.drawRect(rect, borderPaint);
        Rect greyRect = new Rect(greyStart, top, greyEnd, bottom);
        Paint greyPaint = new Paint();
        greyPaint.setColor(ResourceUtils.getColor2(R.color.z_color_rating_grey));
        // Grey is drawn after gold so that it wins wherever the two overlap.
        ratingCanvas.drawRect(greyRect, greyPaint);
        Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(ratingDrawable, 0, 0, defaultPaint);
        // DST_IN keeps the bars only where the mask's white circles are opaque, which cuts them
        // into five round shapes.
        defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, defaultPaint);
        defaultPaint.setXfermode(null);
        setLayerType(LAYER_TYPE_HARDWARE, defaultPaint);
    }

    private int getCircleCenterX(int circleNumber) {
        // For circle 2 with the example numbers: 4 + 20 + 8 + 10 = 42.
        return startX + (circleNumber - 1) * circleWidth + (circleNumber - 1) * circleSpacing
                + circleWidth / 2;
    }

    private int getTotalWidth() {
        int leftMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_margin);
        int rightMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_margin);
        // Spacing is twice the margin. With circleWidth 20 and margin 4, the width is 100 + 4 + 32
        // + 4 = 140, and endX is 136.
        circleSpacing = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_margin) * 2;
        int width = circleWidth * 5 + leftMargin + circleSpacing * 4 + rightMargin;
        startX = leftMargin;
        endX = width - rightMargin;
        ratingAreaRight = endX - leftMargin;
        return width;
    }

    private int getTotalHeight() {
        int topMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_margin);
        int bottomMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_margin);
        // With circleWidth 20 and margin 4 the height is 28, with top 4 and bottom 24.
        int height = topMargin + circleWidth + bottomMargin;
        top = topMargin;
        bottom = height - bottomMargin;
        circleSize = circleWidth;
        return height;
    }

    private double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
        // Only a redraw is needed, because the measured size does not depend on the rating.
        invalidate();
    }

    public void setCircleWidthPX(int width) {
        this.circleWidth = width;
        // Circle width changes both the measured size and the geometry fields, so layout must run
        // again before drawing.
        requestLayout();
    }
}
