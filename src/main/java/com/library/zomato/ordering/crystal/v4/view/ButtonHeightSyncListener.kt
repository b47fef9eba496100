/*
 * Once the given view has a nonzero measured size, copies its measured height onto the
 * directions_button in the same parent, so the two buttons match.
 */
package com.library.zomato.ordering.crystal.v4.view

import android.view.View
import android.view.ViewTreeObserver
import com.zomato.ui.lib.atom.ZIconFontTextView
import kotlinx.android.synthetic.main.crystal_v4_map_item.view.*

class ButtonHeightSyncListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Unregisters first so that later layout passes, including the one the resize
            // triggers, do not run this again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val resetButton = view as ZIconFontTextView
            (resetButton.parent as? View)?.directions_button?.height = resetButton.measuredHeight
        }
    }
}
