/*
 * Shows a layout with a text-drawn icon and a link-style button, each shown or hidden depending on
 * whether its part of CrystalSnippetDataType4 is present. A button click sends the whole snippet
 * data to the interaction given in the constructor.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R as AndroidR
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_crystal_snippet_type_4.view.*

class CrystalSnippetType4 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val interaction: CrystalSnippetType4Interaction
) : LinearLayout(context, attrs, defStyleAttr), DataBinder<CrystalSnippetDataType4> {
    init {
        View.inflate(context, R.layout.layout_crystal_snippet_type_4, this)
    }

    override fun setData(data: CrystalSnippetDataType4?) {
        // Null data changes nothing, so the views keep their last state.
        data?.apply {
            leftIcon?.run {
                icon.visibility = View.VISIBLE
                // The icon is a text view, so the icon code is set as its text.
                icon?.text = code
                // The colour comes from the icon data, with white used when that colour does not
                // resolve.
                icon?.setTextColor(icon?.context?.let { it.getColorFromData(color) }
                        ?: ResourceUtils.getColor(AndroidR.color.sushi_color_white))

            } ?: kotlin.run {
                icon.visibility = View.GONE
            }
            // Inside apply, the data's own `button` property shadows the view, so the view is qualified
            button?.run {
                this@CrystalSnippetType4.button.visibility = View.VISIBLE
                this@CrystalSnippetType4.button.setLinkText(text)
                // Grey is used when the button's colour data does not resolve.
                this@CrystalSnippetType4.button.setLinkColor(this@CrystalSnippetType4.button.context.getColorFromData(color)
                        ?: ContextCompat.getColor(this@CrystalSnippetType4.button.context, R.color.sushi_grey_500))
                // Each bind replaces the listener, so a click always reports the most recently
                // bound data.
                this@CrystalSnippetType4.button.setOnClickListener { interaction.onItemClick(data) }
            } ?: kotlin.run {
                this@CrystalSnippetType4.button.visibility = View.GONE
            }
        }
    }
}
