/*
 * A FrameLayout that inflates the progress_footer layout into itself from every constructor and
 * adds no behaviour of its own. Attributes and styles go only to FrameLayout.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.ui.android.R;
public class ZProgressFooter extends FrameLayout{

    public ZProgressFooter(Context context) {
        super(context);
        inflateLayout();
    }

    public ZProgressFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ZProgressFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public ZProgressFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }

    private void inflateLayout(){

        // Attaches to this, so the inflated root becomes a child of the footer.
        LayoutInflater.from(getContext()).inflate(R.layout.progress_footer, this, true);
    }

}
