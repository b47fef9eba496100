/*
 * NitroTextView that shrinks its text to fit the available width. On each measure, text change,
 * and width change it binary-searches a text size between two dimension resources with its Paint.
 * It then sets the text size in pixels to the result minus a padding dimension.
 */
package com.zomato.ui.android.nitro.textViewNew;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
public class ResizableTextView extends NitroTextView {
    /**
     * Refers to the Paint object returned by getPaint(), the one the view draws with.
     */
    private Paint paint;

    public ResizableTextView(Context context) {
        super(context);
        init();
    }

    public ResizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = getPaint();

        paint.set(getPaint());
    }

    private void resizeTextToFit(String text, int width) {
        // A width of zero or less, as getWidth() gives before layout, skips resizing.
        if (width <= 0) {
            return;
        }

        int targetWidth = width - getPaddingLeft() - getPaddingRight();
        float high = ResourceUtils.getDimension2(R.dimen.textview_pageheading);
        float low = ResourceUtils.getDimension2(R.dimen.nitro_vertical_padding_2);

        paint.set(getPaint());

        // Binary search for the largest text size that fits the available width.
        while ((high - low) > 0.5f) {
            // Halves the range until it is 0.5 px or less. Example with bounds 40 and 10: mid 25;
            // if the text measures at least the target width, high becomes 25, else low does. If
            // no size fits, low keeps its starting value.
            float size = (high + low) / 2;
            paint.setTextSize(size);
            if (paint.measureText(text) >= targetWidth) {
                high = size;
            } else {
                low = size;
            }
        }
        // Use low to be safe
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    low - ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_padding_1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the height from the normal measure, but takes the width straight from the spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();

        resizeTextToFit(getText().toString(), width);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        resizeTextToFit(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change triggers a resize; height changes are ignored.
        if (w != oldw) {
            resizeTextToFit(getText().toString(), w);
        }
    }
}
