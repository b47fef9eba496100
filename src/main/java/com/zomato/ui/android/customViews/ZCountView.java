/*
 * Circular badge text view: it paints an oval background in one color, centers a single line of
 * bold text, and sets a square size chosen by a count type. Colors, text size and type come from
 * XML attributes, with primary and white as the defaults; the context-only constructor sets just
 * those two colors and keeps type BIG. init applies all of it and runs last in every constructor,
 * after the fields are filled.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class ZCountView extends NitroTextView {

    public static enum CountType {
        BIG,
        SMALL,
        CUSTOM
    }
    /**
     * Decides the square size that init applies and getCountviewHeight reports.
     */
    private CountType countType = CountType.BIG;
    private int bgColor;
    private int textColor;
    /**
     * Applied only for the CUSTOM type; stays 0 when no attributes are read.
     */
    private float textSize;
    /**
     * Pixel side length for CUSTOM; 0 when the attribute is missing.
     */
    private int customSize;

    public ZCountView(Context context) {
        super(context);
        bgColor = getResources().getColor(R.color.color_primary);
        textColor = getResources().getColor(R.color.color_white);
        init();
    }

    public ZCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
        init();
    }

    public ZCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        init();
    }

    public ZCountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        init();
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.ZCountView);

        bgColor = attributeArray.getColor(R.styleable.ZCountView_zcountView_bg_color,
                getResources().getColor(R.color.color_primary));
        textColor = attributeArray.getColor(R.styleable.ZCountView_zcountView_text_color,
                getResources().getColor(R.color.color_white));
        textSize = attributeArray.getDimension(R.styleable.ZCountView_zcountview_text_size,
                getResources().getDimension(R.dimen.textview_count));

        // The XML integer is compared with enum ordinals: 0 is BIG, 2 is CUSTOM, and any other
        // value, 1 included, becomes SMALL.
        int countType = attributeArray.getInt(R.styleable.ZCountView_count_type, CountType.BIG.ordinal());
        if(countType == CountType.BIG.ordinal()) {
            this.countType = CountType.BIG;
        } else if(countType == CountType.CUSTOM.ordinal()) {
            this.countType = CountType.CUSTOM;
            this.customSize = (int) attributeArray.getDimension(R.styleable.ZCountView_zcountView_custom_size, 0);
        } else {
            this.countType = CountType.SMALL;
        }
        // Releases the TypedArray once all values are read.
        attributeArray.recycle();
    }

    public void init() {
        setBackgroundCustomColor(bgColor);
        setNitroTextViewType(24);
        if(countType == CountType.CUSTOM) {
            // textSize is in pixels, as returned by getDimension, hence COMPLEX_UNIT_PX.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        setTypeface(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Bold));
        setTextColorType(5);
        setMaxLines(1);
        setTextColor(textColor);
        setGravity(Gravity.CENTER);
        switch (countType) {
            case BIG:
                setCountViewDimentions(getResources().getDimensionPixelOffset(R.dimen.iconfont_size_big));
                break;
            case SMALL:
                setCountViewDimentions(getResources().getDimensionPixelOffset(R.dimen.internal_textview_eight));
                break;
            case CUSTOM:
                setCountViewDimentions(customSize);
                break;
        }
    }

    /**
     * Equal width and height keep the oval background a circle.
     */
    public void setCountViewDimentions(int size) {
        setHeight(size);
        setWidth(size);
    }

    public void setBackgroundCustomColor(int bgColor) {
        // Builds a fresh oval on each call and sets it as the background, replacing the previous
        // one.
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        Paint paint = drawable.getPaint();
        paint.setColor(bgColor);
        ViewUtils.setViewBackground(this, drawable);
    }

    /**
     * Recomputes the size init applied, from the dimension resource or customSize by count type,
     * without measuring the view.
     */
    public int getCountviewHeight() {
        int size = 0;
        switch (countType) {
            case BIG:
                size = ResourceUtils.getDimensionPixelOffset(R.dimen.iconfont_size_big);
                break;
            case SMALL:
                size = ResourceUtils.getDimensionPixelOffset(R.dimen.internal_textview_eight);
                break;
            case CUSTOM:
                size = customSize;
                break;
        }
        return size;
    }
}
