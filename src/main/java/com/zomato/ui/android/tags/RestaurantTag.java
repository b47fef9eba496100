/*
 * Bold white text label drawn on top of a filled shape: a rectangle rounded on its right corners,
 * plus a small triangular arrow under its bottom-left corner. The arrow size is computed once at
 * construction, and onMeasure adds room for it below the text. onDraw builds the paint and path
 * lazily and caches them until invalidate drops them.
 */
package com.zomato.ui.android.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class RestaurantTag extends TextView {

    private float arrowWidth;
    private float arrowHeight;
    private Path path;
    private Paint paint;
    private int arrowType;

    public RestaurantTag(Context context) {
        super(context);
        initView(null, 0);
    }

    public RestaurantTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public RestaurantTag(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    public RestaurantTag(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs, defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {

        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);


        final float screenWidth = ResourceUtils.getDimensionPixelSize(R.dimen.zomato_exclusive_width);
        final float bitmapWidth = 474;

        // arrow size scaled from the 474px wide source bitmap
        arrowWidth = screenWidth / bitmapWidth * 31f;
        // For example, if the width dimension resolves to 237px, arrowWidth is 237 / 474 * 31 =
        // 15.5 and arrowHeight is 15.5 * 0.8 = 12.4.
        arrowHeight = arrowWidth * 0.8f;

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RestaurantTag);
        try{
            // Arrow type 1 selects the red fill in onDraw; 0, the default, and any other value
            // select black.
            arrowType = a.getInt(R.styleable.RestaurantTag_arrow_type, 0);
        }finally {
            a.recycle();
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.padding_medium));
        setTypeface(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Bold));
        setTextColor(ResourceUtils.getColor(R.color.color_white));

    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Dropping the cached paint and path makes the next onDraw rebuild them from the current
        // clip bounds.
        paint = null;
        path = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The arrow height is truncated to int before being added, so 12.4 adds 12px.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + (int)arrowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (paint == null || path == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(arrowType == 1 ? ResourceUtils.getColor(R.color.sushi_color_red) : ResourceUtils.getColor(R.color.sushi_color_black));

            path = new Path();

            Rect rect = canvas.getClipBounds();

            final RectF rectf = new RectF(rect);
            rectf.bottom -= arrowHeight;

            rectf.top += arrowHeight;

            final float roundedRadius = ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_4);
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the right-hand corners are rounded.
            float[] radii = {0, 0, roundedRadius, roundedRadius, roundedRadius, roundedRadius, 0, 0};
            path.addRoundRect(rectf, radii, Path.Direction.CW);

            // The arrow is a triangle from the bottom of the view up to the rounded rectangle's
            // bottom edge, spanning x from 0 to arrowWidth.
            path.moveTo(arrowWidth, getHeight());

            path.lineTo(0, rectf.bottom);
            path.lineTo(arrowWidth, rectf.bottom);



            path.close();
        }

        canvas.drawPath(path, paint);



        // Text is drawn after the shape so it sits above the filled background.
        super.onDraw(canvas);

    }
}
