/*
 * Caps the RecyclerView's measured height at a pixel size read from the maxRecyclerViewHeight XML
 * attribute. When that attribute is absent, the parent's height spec passes through unchanged.
 */
package com.zomato.ui.android.fab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * -1 means no cap. The single-argument constructor leaves it at -1 because only the attrs
     * constructor reads the attribute.
     */
    int maxHeight = -1;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }


    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxRecyclerViewHeight, -1);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight != -1) {
            // AT_MOST lets shorter content shrink the view below maxHeight. It replaces whatever
            // mode and size the parent gave.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
