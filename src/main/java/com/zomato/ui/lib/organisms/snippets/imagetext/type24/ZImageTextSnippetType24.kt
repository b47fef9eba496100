/*
 * Shows that card in a FrameLayout: it inflates the banner layout once and passes all binding to a
 * private ViewHolder. setData ignores null and forwards anything else to bind. bind fills or hides
 * each sub-view depending on which fields are present. setInteraction stores the callback on the
 * holder, and both click handlers read it only when a click happens, so it can be set before or
 * after setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.SpannedTextBuilder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType24 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType24> {

    private val holder: ViewHolder

    /**
     * onItemClick gets the holder's currentData as it stands when the delayed click runs.
     * onDismiss gets the data object captured by the bind that set up the dismiss listener.
     */
    interface Interaction {
        fun onDismiss(data: ImageTextSnippetDataType24?)
        fun onItemClick(data: ImageTextSnippetDataType24?)
    }

    init {
        val view = View.inflate(context, R.layout.layout_infinity_home_banner, this)
        holder = ViewHolder(view)
    }

    /**
     * A null argument returns early, so the card keeps showing whatever was bound before.
     */
    override fun setData(data: ImageTextSnippetDataType24?) {
        if (data == null)
            return

        holder.bind(data)
    }

    fun setInteraction(interaction: Interaction?) {
        holder.interaction = interaction
    }

    private class ViewHolder(view: View) : DataBinder<ImageTextSnippetDataType24> {

        /**
         * root is typed non-null, so the layout must contain R.id.container or construction fails.
         * Every other lookup is nullable and is skipped through ?. when the view is missing.
         */
        private val root: View = view.findViewById(R.id.container)
        private val imageView: ZRoundedImageView? = view.findViewById(R.id.image)
        private val titleView: ZTextView? = view.findViewById(R.id.title)
        private val subtitleView: ZTextView? = view.findViewById(R.id.subtitle)
        private val subtitle2View: ZTextView? = view.findViewById(R.id.subtitle2)
        private val subtitle3View: ZTextView? = view.findViewById(R.id.subtitle3)
        private val dismissView: ZTextView? = view.findViewById(R.id.if_dismiss)
        private val bottomSubtitle1View: ZTextView? = view.findViewById(R.id.bottom_subtitle1)
        private val bottomSubtitle2View: ZTextView? = view.findViewById(R.id.bottom_subtitle2)
        private val bottomSubtitle3View: ZTextView? = view.findViewById(R.id.bottom_subtitle3)
        private val separatorView: View? = view.findViewById(R.id.separator2)

        var currentData: ImageTextSnippetDataType24? = null
            private set

        var interaction: Interaction? = null

        init {
            // The background uses the base corner radius and a grey border whose width is the
            // dimen_point_five pixel size. Each colour falls back to 0 if resources is null.
            root.setRoundedBackground(root.context.resources?.getColor(R.color.z_color_background) ?: 0, root.context.resources.getDimension(R.dimen.corner_radius_base), root.context.resources?.getColor(R.color.sushi_grey_300) ?: 0, root.context.resources.getDimensionPixelSize(R.dimen.dimen_point_five))
            // The listener is attached once and waits 200 ms before reporting. Because it reads
            // currentData only then, a rebind within those 200 ms reports the newer data.
            root.setOnClickListener { root.postDelayed({
                    interaction?.onItemClick(currentData)
            }, 200L)
            }
        }

        /**
         * Unlike the outer setData, this forwards null to bind, which clears currentData and makes
         * the root non-clickable.
         */
        override fun setData(data: ImageTextSnippetDataType24?) {
            bind(data)
        }

        fun bind(data: ImageTextSnippetDataType24?) {
            this.currentData = data

            // This is set before the null check, so null data or a missing clickAction leaves the
            // card unclickable even though a listener is attached.
            root.isClickable = data?.clickAction != null

            if (data == null) {
                return
            }

            // An image with a null or blank url, for example "  ", hides the image view instead of
            // loading it.
            if (data.imageData?.url.isNullOrBlank()) {
                imageView?.visibility = View.GONE
            } else {
                imageView?.visibility = View.VISIBLE
                imageView?.loadImage(data.imageData)
            }

            titleView?.bindZTextData(ZTextData.create(13, data.titleData))

            subtitleView?.apply {
                val subtitleZTextData = ZTextData.create(14, data.subtitleData)
                // Each array holds a single entry for the one "$" placeholder. A missing start
                // icon becomes an empty code, and the icon size is the sushi_spacing_base offset.
                val iconCodes = arrayListOf(subtitleZTextData.getIconStart().orEmpty())
                val iconColors = arrayListOf(subtitleZTextData.getIconStartColor(context))
                val iconSizes = arrayListOf(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat())
                val textColor = subtitleZTextData.getTextColor(context)
                // The leading "$" marks where the start icon is drawn
                val subtitleText = SpannedTextBuilder.replacePlaceholders(
                    context,
                    "\$  ${subtitleZTextData.text}",
                    iconCodes.toTypedArray(),
                    iconColors.toIntArray(),
                    iconSizes.toFloatArray(),
                    false,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(),
                    textColor
                ).trim()
                // trim() removes the spaces that sit next to the placeholder.
                setTextOrHide(subtitleText)
                subtitleZTextData.type?.let { setTextViewType(it) }
            }

            // subtitle2 is hidden only when its TextData is null. A non-null entry with blank text
            // still goes to bindZTextData.
            if (data.subtitleData2 != null) {
                subtitle2View?.bindZTextData(ZTextData.create(13, data.subtitleData2))
            } else {
                subtitle2View?.visibility = View.GONE
            }

            if (data.subtitleData3 != null) {
                subtitle3View?.bindZTextData(ZTextData.create(13, data.subtitleData3))
                // The separator depends on subtitle3's text, not on the object itself. For
                // example, a subtitle3 with text "" is still bound but the separator is hidden.
                separatorView?.visibility = if (data.subtitleData3.text.isNullOrBlank()) View.GONE else View.VISIBLE
            } else {
                subtitle3View?.visibility = View.GONE
                separatorView?.visibility = View.GONE
            }

            // The three bottom views take list indexes 0 to 2, and any later items are ignored. A
            // one-item list shows the first view and hides the other two.
            val bottomSubtitleData1 = data.bottomSubtitles?.getOrNull(0)
            if (bottomSubtitleData1 != null) {
                bottomSubtitle1View.bindZTextData(ZTextData.create(14, bottomSubtitleData1))
                bottomSubtitle1View?.visibility = View.VISIBLE
            } else {
                bottomSubtitle1View?.visibility = View.GONE
            }

            val bottomSubtitleData2 = data.bottomSubtitles?.getOrNull(1)
            if (bottomSubtitleData2 != null) {
                bottomSubtitle2View.bindZTextData(ZTextData.create(14, bottomSubtitleData2))
                bottomSubtitle2View?.visibility = View.VISIBLE
            } else {
                bottomSubtitle2View?.visibility = View.GONE
            }

            val bottomSubtitleData3 = data.bottomSubtitles?.getOrNull(2)
            if (bottomSubtitleData3 != null) {
                bottomSubtitle3View.bindZTextData(ZTextData.create(14, bottomSubtitleData3))
                bottomSubtitle3View?.visibility = View.VISIBLE
            } else {
                bottomSubtitle3View?.visibility = View.GONE
            }

            // A null flag counts as false. The listener is replaced on each bind that shows the
            // view and is left in place when the view is hidden.
            if(data.shouldShowDismiss == true) {
                dismissView?.visibility = View.VISIBLE
                dismissView?.setOnClickListener {
                    interaction?.onDismiss(data)
                }
            } else {
                dismissView?.visibility = View.GONE
            }

        }
    }

}
