/*
 * Gives every child a weight of 1, whether it is added through addView or addViewInLayout, so
 * children share the spare space equally.
 */
package com.zomato.ui.android.customViewGroups

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class WeightedLinearLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {
    // Every added child gets the same weight so the space is shared equally.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The weight is set only on LinearLayout.LayoutParams; children added with other params
        // types keep them unchanged.
        super.addView(child, index, params)
        (params as? LinearLayout.LayoutParams)?.weight = 1f
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?, preventRequestLayout: Boolean): Boolean {
        // This path skips addView, so it sets the weight too, and only when the child was actually
        // added.
        return super.addViewInLayout(child, index, params, preventRequestLayout).also { result ->
            if (result) (params as? LinearLayout.LayoutParams)?.weight = 1f
        }
    }

}
