/*
 * Makes a ViewPager take its height from its tallest child instead of only from the parent's spec.
 * On every measure pass it first makes a reflective call on ViewPager, then measures each child
 * and keeps the largest height. That height is carried across passes in lastMeasuredHeight, so the
 * pager's height does not drop between passes. An observer on the current adapter sets
 * dataChangedFlag, and the next pass then starts again from zero. Reflective handles are cached in
 * fields, and any reflection failure is only printed.
 */
package com.zomato.ui.lib.organisms.navigation

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.max

class WrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    /**
     * Child-area height from the previous pass, with padding excluded; it is the starting value
     * for the next maxHeight unless the data changed.
     */
    private var lastMeasuredHeight = 0

    // as the data gets changed , the data needs to be populated again so that heights
    // are calculated properly for the new set of data
    internal var dataChangedFlag = false

    /**
     * Only sets the flag and does not request a layout, so the reset waits for whatever next
     * triggers onMeasure.
     */
    private val dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            dataChangedFlag = true
        }
    }

    /**
     * The cached reflective handles stay null if lookup failed, so the lookup is tried again on
     * the next call.
     */
    private var populateMethod: Method? = null
    private var layoutParamsFlagField: Field? = null

    /**
     * Moves the observer from the old adapter to the new one so only the current adapter can set
     * dataChangedFlag; swapping adapters does not set the flag by itself.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        getAdapter()?.unregisterDataSetObserver(dataSetObserver)
        super.setAdapter(adapter)
        adapter?.registerDataSetObserver(dataSetObserver)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set default height
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Because measuring starts from the previous height, children that shrank do not shrink
        // the pager; a data change lowers the starting value to 0.
        var maxHeight = lastMeasuredHeight
        if (dataChangedFlag) {
            dataChangedFlag = false
            maxHeight = 0
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(widthMeasureSpec))
        // Children get the available height minus padding as an AT_MOST cap, e.g. size 500 with 10
        // top and 10 bottom padding gives AT_MOST 480; an UNSPECIFIED parent passes 0 UNSPECIFIED,
        // so children take their natural height.
        val heightSpec = when (mode) {
            View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST -> {
                val resolvedHeight = max(0, height - paddingTop - paddingBottom)
                View.MeasureSpec.makeMeasureSpec(resolvedHeight, View.MeasureSpec.AT_MOST)
            }
            else -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        // Runs before childCount is read, so the loop sees the children as they stand after this
        // call.
        invokePopulate()
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view?.measure(widthSpec, heightSpec)

            // Children whose params are not ViewPager.LayoutParams give null here, and that null
            // is passed on to the reflective set.
            val lp = view?.layoutParams as? LayoutParams
            clearLayoutParamsFlag(lp)

            val childHeight = view?.measuredHeight ?: 0

            if (childHeight > maxHeight) {
                maxHeight = childHeight
            }
        }
        val totalHeight = maxHeight + paddingTop + paddingBottom

        // Worked case: tallest child 300 with 10+10 padding gives totalHeight 320; EXACTLY 500
        // keeps 500, AT_MOST 500 gives 320, and UNSPECIFIED gives 320.
        height = when (mode) {
            View.MeasureSpec.EXACTLY -> height
            View.MeasureSpec.AT_MOST -> if (totalHeight > height) height else totalHeight
            else -> totalHeight
        }

        // Stores the final height without padding, so under EXACTLY it becomes the full inner size
        // (480 above) even when the children were shorter.
        lastMeasuredHeight = max(0, height - paddingTop - paddingBottom)
        // The measured width is the parent's spec size with padding included, whatever the mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height)
    }

    /**
     * Sets the declared field d of a child's ViewPager.LayoutParams to false by reflection; a null
     * lp makes Field.set throw, which is caught and printed.
     */
    private fun clearLayoutParamsFlag(lp: LayoutParams?) {
        if (layoutParamsFlagField == null) {
            try {
                layoutParamsFlagField = LayoutParams::class.java.getDeclaredField("d")
                layoutParamsFlagField?.setAccessible(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            layoutParamsFlagField?.set(lp, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up ViewPager's declared no-argument method c once, makes it accessible and invokes it
     * on this pager; errors are printed and otherwise ignored.
     */
    private fun invokePopulate() {
        if (populateMethod == null) {
            try {
                populateMethod = ViewPager::class.java.getDeclaredMethod("c")
                populateMethod?.setAccessible(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            populateMethod?.invoke(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
