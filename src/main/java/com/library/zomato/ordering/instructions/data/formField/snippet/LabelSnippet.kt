/*
 * Shows one label text in a vertical LinearLayout with a ZTextView built in code rather than
 * inflated. init adds the view at full width, and setData binds whatever TextData it receives,
 * including null, with text type 11 and grey 600 colour.
 */
package com.library.zomato.ordering.instructions.data.formField.snippet

import com.zomato.ui.lib.R
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.rv.support.DataBinder

class LabelSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyle, defStyleRes), DataBinder<TextData?> {

    /**
     * The declaration comes before init so that the view exists when setTextViews adds it during
     * construction.
     */
    private val titleTextView = ZTextView(context)
    override fun setData(data: TextData?) {
        titleTextView.bindZTextData(
            ZTextData.create(
                11,
                data,
                colorResId = R.color.sushi_grey_600
            )
        )
    }

    init {
        orientation = VERTICAL
        setTextViews()
    }

    private fun setTextViews() {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleTextView.setTextViewType(11)
        titleTextView.setTextColor(titleTextView.context.getColorFromAttr(android.R.attr.textColorPrimary))
        addView(titleTextView, params)
    }
}
