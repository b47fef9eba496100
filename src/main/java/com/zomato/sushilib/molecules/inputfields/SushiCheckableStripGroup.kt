package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A column of checkable strips of which between [minChecked] and [maxChecked] may be checked: a
 * check beyond the maximum is undone and reported to the max-reached listener, an uncheck below
 * the minimum is undone. Each change that stands is reported with the strip's id.
 */
open class SushiCheckableStripGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var maxChecked: Int = Int.MAX_VALUE
    var minChecked: Int = 0

    private var listener: OnCheckedChangeListener? = null
    private var maxCheckedReachedListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: SushiCheckableStripGroup, checkedId: Int, isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setOnMaxCheckedReachedListener(listener: (() -> Unit)?) {
        maxCheckedReachedListener = listener
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        (child as? SushiCheckableStrip)?.onCheckedChangeListener = { strip, checked -> onStripChanged(strip, checked) }
    }

    private fun onStripChanged(strip: SushiCheckableStrip, checked: Boolean) {
        val count = (0 until childCount).count { (getChildAt(it) as? SushiCheckableStrip)?.isChecked == true }
        when {
            checked && count > maxChecked -> {
                strip.isChecked = false
                maxCheckedReachedListener?.invoke()
            }
            !checked && count < minChecked -> strip.isChecked = true
            else -> listener?.onCheckedChanged(this, strip.id, checked)
        }
    }
}
