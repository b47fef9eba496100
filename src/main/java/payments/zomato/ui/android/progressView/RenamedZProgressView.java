/*
 * A frame that holds a single platform ProgressBar, centred at its own wrap-content size.
 */
package payments.zomato.ui.android.progressView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A centred spinner shown while a screen loads.
 */
public class RenamedZProgressView extends FrameLayout {

    /**
     * Passes null attributes to the two-argument constructor, so both paths add the same spinner.
     */
    public RenamedZProgressView(Context context) {
        this(context, null);
    }

    public RenamedZProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
