/*
 * Shows an ImageTextSnippetDataType11 as a tappable card with a title, an image, a tag-styled
 * button and a ticket-shaped background. The constructor inflates the layout and sets up the click
 * listener and the state animator. setData binds each view and only then stores the data, which
 * the click listener reads at tap time and passes to SnippetInteraction. setButtonStyle is called
 * only from setData, when both tag colours resolve.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type11

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.atom.ZTicketBackground
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.zimageloader.ZImageLoader

/**
 * A snippet image-text with the following components
 * Title
 * Image
 * Button
 */
class ZImageTextSnippetType11 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: SnippetInteraction?,
) : FrameLayout(context, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType11> {

    /**
     * Holds the last data that was bound, and stays null until the first non-null setData, so a
     * tap before that reports null.
     */
    private var snippetData: ImageTextSnippetDataType11? = null

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_11, this)
        // The lambda reads the field when a tap happens, not when the listener is set, so it
        // passes the latest bound data.
        setOnClickListener { interaction?.onSnippetClick(snippetData) }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(snippetData: ImageTextSnippetDataType11?) {
        // A null argument changes nothing, so the views and the stored data keep their last
        // binding.
        if (snippetData == null) {
            return
        }

        val titleView = findViewById<ZTextView>(R.id.title)
        titleView.bindZTextData(ZTextData.create(24, snippetData.title))

        ZImageLoader.load(findViewById<ZRoundedImageView>(R.id.image), null, snippetData.imageData.url, 0)

        val buttonView = findViewById<ZTextView>(R.id.button)
        buttonView.bindZTextData(ZTextData.create(34, snippetData.tagButton.tagText))

        // If the tag colour does not resolve, the button background is left unchanged, so a reused
        // view keeps its earlier background.
        val tagBgColor = context.getColorFromData(snippetData.tagButton.tagColorData)
        if (tagBgColor != null) {
            findViewById<ZTextView>(R.id.button).setBackgroundColor(tagBgColor)
            val borderColor = context.getColorFromData(snippetData.tagButton.borderColor)
            // When a border colour also resolves, setButtonStyle replaces the plain colour just
            // set with a rounded drawable that has a dashed border.
            if (borderColor != null) {
                setButtonStyle(
                    tagBgColor,
                    resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat(),
                    borderColor
                )
            }
        }

        val ticketViewBg = findViewById<ZTicketBackground>(R.id.ticketView)
        // Falls back to white when the promo colour is missing or does not resolve.
        ticketViewBg.setTicketBackgroundColor(
            context.getColorFromData(snippetData.promoBackgroundColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        )

        this.snippetData = snippetData
    }

    private fun setButtonStyle(
        backgroundColor: Int,
        cornerRadius: Float,
        borderColor: Int
    ) {
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            // A radius of zero keeps the drawable's square corners.
            if (cornerRadius > 0) {
                this.cornerRadius = cornerRadius
            }
            // The stroke width comes from the pico spacing, and the dash length and gap come from
            // the micro and nano spacings, which gives a dashed border.
            setStroke(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                borderColor,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano).toFloat()
            )
        }
        val view = findViewById<ZTextView>(R.id.button)
        view.background = backgroundDrawable
    }
}
