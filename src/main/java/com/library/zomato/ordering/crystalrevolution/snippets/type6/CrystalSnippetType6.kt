/*
 * A LinearLayoutCompat that inflates its own layout and binds a CrystalSnippetDataType6 into it: a
 * styled title, an optional icon-font glyph on the right, and a click handler. setData reads the
 * data and finds each child view by id. Clicks go to the ActionClickListener given at
 * construction.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.library.zomato.ordering.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.support.DataBinder

class CrystalSnippetType6 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: ActionClickListener? = null
): LinearLayoutCompat(context, attributeSet, defStyle), DataBinder<CrystalSnippetDataType6> {

    init {
        // Inflating with this as the root attaches the layout's children to this view, so
        // findViewById in setData finds them here.
        inflate(context, R.layout.layout_crystal_snippet_type_6, this)
    }

    override fun setData(data: CrystalSnippetDataType6?) {
        // Null data returns at once and leaves the earlier binding as it was.
        val safeData = data ?: return
        safeData.title?.let {
            // A present title is bound with the sushi_grey_800 colour. A null title hides the
            // title view.
            findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.Companion.create(24, it, colorResId = R.color.sushi_grey_800)
            )
        } ?: findViewById<ZTextView>(R.id.title).setVisibility(View.GONE)

        safeData.rightIconData?.let {
            findViewById<ZIconFontTextView>(R.id.right_icon).apply {
                setVisibility(View.VISIBLE)
                text = it.code
                // If the icon's colour can't be resolved, 0 is used as the text colour, which is
                // fully transparent.
                setTextColor(
                    findViewById<ZIconFontTextView>(R.id.right_icon)?.context?.getColorFromData(it.color) ?: 0)
            }
        } ?: findViewById<ZIconFontTextView>(R.id.right_icon).setVisibility(View.GONE)

        // Without a click action, the earlier listener is removed and this view is made
        // non-clickable.
        safeData.clickAction?.let { clickAction ->
            isClickable = true
            // The lambda captures this binding's clickAction, so each setData call installs a
            // listener holding the new action.
            setOnClickListener {
               interaction?.onActionClicked(clickAction)
            }
        } ?:
        run { setOnClickListener(null); isClickable = false }
    }
}
