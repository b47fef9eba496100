/*
 * Each SushiCheckableStrip added as a child gets its change callback pointed at this group, which
 * replaces any callback set on it before. When a strip becomes checked, every other checked strip
 * is unchecked first, and each of those reports its own unchecked change before the checked
 * strip's report goes out.
 */
package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A column of checkable strips of which one at most is checked: checking one unchecks the one
 * checked before. Both changes are reported with the strips' ids.
 */
open class SushiCheckableStripRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: OnCheckedChangeListener? = null

    init {
        orientation = VERTICAL
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: SushiCheckableStripRadioGroup, checkedId: Int, isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        (child as? SushiCheckableStrip)?.onCheckedChangeListener = { strip, checked -> onStripChanged(strip, checked) }
    }

    private fun onStripChanged(strip: SushiCheckableStrip, checked: Boolean) {
        if (checked) {
            for (i in 0 until childCount) {
                val other = getChildAt(i) as? SushiCheckableStrip
                // Unchecking another strip fires its callback, re-entering this method with
                // checked false; that nested call skips the loop and reports only the unchecked
                // strip.
                if (other != null && other !== strip && other.isChecked) other.isChecked = false
            }
        }
        // Reports strip.id, so strips without an id all report View.NO_ID (-1).
        listener?.onCheckedChanged(this, strip.id, checked)
    }
}
