/*
 * Shimmer container that inflates a single placeholder layout chosen by its shimmer_layout_id
 * attribute. It then applies fixed animation defaults that start the shimmer automatically.
 * setShimmerLayout swaps the child and does nothing when the requested layout is already inflated.
 */
package com.zomato.ui.android.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.android.R
/*
 * Subclass of ShimmerLayout that handles the attr
 * "shimmer_layout_id"
 * and inflates the xml id
 * */
class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerLayout(context, attrs, defStyleAttr) {

    /**
     * Current child view, whose tag holds the layout id it was inflated from so that
     * setShimmerLayout can compare against it.
     */
    private var inflatedView: View? = null

    init {
        var shimmerLayoutId = 0
        val a = context.theme
            .obtainStyledAttributes(attrs, R.styleable.ShimmerLayout, 0, 0)
        try {
            shimmerLayoutId = a.getResourceId(R.styleable.ShimmerLayout_shimmer_layout_id, 0)
        } finally {
            a.recycle()
            // This runs in finally, so it happens even if reading attributes fails. Without the
            // attribute the id is 0, and the early return leaves the view empty.
            setShimmerLayout(shimmerLayoutId)
        }

        // default values
        gradientCenterColorWidth = 0.1f
        maskWidth = 0.5f
        isAutoStart = true
        shimmerAnimationDuration = 700
        setBackgroundColor(ThemeUtils.getThemeColor(context, android.R.attr.colorBackground))
        shimmerAngle = 0
    }

    fun setShimmerLayout(layoutId: Int) {
        // With no child yet, the tag falls back to 0. For example, setShimmerLayout(0) returns
        // here, while any other id removes the old child and inflates the new one.
        if ((inflatedView?.tag ?: 0) == layoutId) return
        removeAllViews()
        // Inflated with attachToRoot false so the layout params come from this parent, then added
        // explicitly below.
        inflatedView = LayoutInflater.from(context).inflate(layoutId, this, false)
        inflatedView?.tag = layoutId
        addView(inflatedView)
    }
}
