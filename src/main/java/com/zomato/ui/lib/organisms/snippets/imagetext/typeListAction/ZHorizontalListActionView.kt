/*
 * Inflates a layout holding an icon and a title, binds them from ZHorizontalListActionData, and
 * reports clicks to an optional interaction. The root, the icon and the title share one listener
 * that posts the callback 200 ms later. Attach and detach write the view's visibility into the
 * bound data's visibleLD.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZCircleIconView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * This View implements [ZHorizontalListActionData]
 * */

class ZHorizontalListActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private var interaction: HorizontalListActionInteraction? = null,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<ZHorizontalListActionData> {

    private var data: ZHorizontalListActionData? = null

    /**
     * Notifies the interaction after a delay of 200ms.
     * */
    private val clickListener: OnClickListener = OnClickListener {
        // data is read when the delayed runnable runs, so a setData call within the 200 ms sends
        // the newer data.
        postDelayed({
            interaction?.onAction(data)
        },200)
    }

    init {
        // Passing this as the root attaches the inflated children, so the findViewById calls below
        // can reach the icon and the title.
        inflate(context, R.layout.layout_snippet_list_action, this)
        setupViews()
    }

    private fun setupViews() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setOnClickListener(clickListener)
        // Safe calls skip the listener when a view with that id is absent from the layout.
        findViewById<ZCircleIconView>(R.id.icon)?.setOnClickListener(clickListener)
        findViewById<ZTextView>(R.id.title)?.setOnClickListener(clickListener)
        val pageSide = resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        setPadding(pageSide, 0, pageSide, 0)
    }

    override fun setData(data: ZHorizontalListActionData?) {
        data?.run {
            findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.create(
                    23,
                    titleData,
                    textColorAttr = android.R.attr.colorAccent
                )
            )
            findViewById<ZCircleIconView>(R.id.icon)?.bindData(icon)
            this@ZHorizontalListActionView.data = this
        }
    }

    override fun onAttachedToWindow() {
        // This only takes effect if setData ran before attach; data bound later is not marked
        // visible until the next attach.
        data?.visibleLD?.value = true
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        data?.visibleLD?.value = false
        super.onDetachedFromWindow()
    }

    interface HorizontalListActionInteraction {
        fun onAction(data: ZHorizontalListActionData?)
    }
}
