/*
 * Shows an info card in a list: a rounded container with a title, a subtitle and a cross button.
 * The constructor inflates the layout once and sets up the rounded clip and the cross button's
 * click. setData then restyles and refills the same views on each bind, so a recycled view takes
 * its margins, padding, colours and button visibility from the latest data or from the fallbacks.
 * A click passes whatever was last given to setData to the DismissListener.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setMarginsFromDimens
import com.zomato.ui.lib.utils.setOvalBackground

class ZDealsOptionalInfo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val listener: DismissListener? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataBinder<ZDealsOptionalInfoData> {

    /**
     * Holds the last value passed to setData. It is null until the first bind, so a tap before
     * then reports null.
     */
    private var data: ZDealsOptionalInfoData? = null

    init {
        View.inflate(context, R.layout.layout_deal_optional_info, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        val optionalContainer = findViewById<LinearLayout>(R.id.optionalContainer)
        // Rounds the container's corners by the sushi_corner_radius dimension, using the view's
        // current size each time the outline is requested.
        optionalContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    outline?.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
                    )
                    // Clipping is switched on here, so the container's content is drawn inside the
                    // rounded shape.
                    view.clipToOutline = true
                }
            }
        }

        val crossButton = findViewById<ZIconFontTextView>(R.id.crossButton)
        crossButton.setOnClickListener {
            listener?.onDismiss(data)
        }
    }

    override fun setData(data: ZDealsOptionalInfoData?) {
        this.data = data
        val optionalContainer = findViewById<LinearLayout>(R.id.optionalContainer)

        // Container Config
        val layoutConfig = data?.layoutConfigData
        // Each margin and padding value is read as a dimension resource id. When data is null,
        // each one falls back to sushi_spacing_femto.
        optionalContainer.setMarginsFromDimens(
            layoutConfig?.marginStart ?: R.dimen.sushi_spacing_femto,
            layoutConfig?.marginTop ?: R.dimen.sushi_spacing_femto,
            layoutConfig?.marginEnd ?: R.dimen.sushi_spacing_femto,
            layoutConfig?.marginBottom ?: R.dimen.sushi_spacing_femto
        )
        optionalContainer.setPadding(
            ResourceUtils.getDimensionPixelOffset2(layoutConfig?.paddingStart ?: R.dimen.sushi_spacing_femto),
            ResourceUtils.getDimensionPixelOffset2(layoutConfig?.paddingTop ?: R.dimen.sushi_spacing_femto),
            ResourceUtils.getDimensionPixelOffset2(layoutConfig?.paddingEnd ?: R.dimen.sushi_spacing_femto),
            ResourceUtils.getDimensionPixelOffset2(layoutConfig?.paddingBottom ?: R.dimen.sushi_spacing_femto),
        )

        // Data's Config
        data?.bgColor?.let {
            optionalContainer.setBackgroundColor(it.getColor(context))
        } ?: kotlin.run {
            optionalContainer.setBackgroundColor(resources.getColor(R.color.z_color_background))
        }

        val crossButton = findViewById<ZIconFontTextView>(R.id.crossButton)
        // The cross button uses the title's text colour for both colour arguments, so it matches
        // the title. With no title or no colour it falls back to sushi_black.
        val crossButtonColor = data?.title?.getTextColor(context)

        if (crossButtonColor != null) {
            crossButton.setOvalBackground(
                crossButtonColor,
                crossButtonColor,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )
        } else {
            crossButton.setOvalBackground(
                resources.getColor(R.color.sushi_black),
                resources.getColor(R.color.sushi_black),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )
        }

        val title = findViewById<ZTextView>(R.id.optionalTitle)
        title.bindZTextData(data?.title)

        val subtitle = findViewById<ZTextView>(R.id.optionalSubtitle)
        subtitle.bindZTextData(data?.subtitle)

        // Null data or isDismissable false hides the button with GONE, so it takes no space in the
        // layout.
        if (data?.isDismissable == true) {
            crossButton.visibility = VISIBLE
        } else crossButton.visibility = GONE
    }

    /**
     * Receives the bound data when the cross button is tapped. This view does nothing else on a
     * tap.
     */
    interface DismissListener {
        fun onDismiss(data: ZDealsOptionalInfoData?)
    }
}
