/*
 * Shows a type 47 image-text snippet: a title, an optional action button and an image over an
 * optional rounded, bordered background. The init block inflates the layout, adds a pressed-state
 * scale animation and sets a whole-view click listener once. setData stores the item in
 * snippetData and then binds every child view from it. applyBackground and both click handlers
 * read that shared field, so setData must assign it before calling applyBackground.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type47

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.setRoundedBackground

class ZImageTextSnippetType47 @JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType47> {

    // Border width in pixels passed to setRoundedBackground. It is read once from resources in
    // init.
    private var strokeWidth = 0

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_47, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setupClickListener()
        strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
    }

    // This initializer runs after the init block. That causes no problem, because the listener set
    // there reads the field only when clicked. It then reports whichever item was bound last.
    private var snippetData: ImageTextSnippetDataType47? = null

    private fun applyFullWidthLayout() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun setupClickListener() {
        setOnClickListener {
            interaction?.onSnippetClick(snippetData)
        }
    }

    override fun setData(item: ImageTextSnippetDataType47?) {
        // The item is stored before the null check, so a null item clears what clicks report but
        // leaves the views showing their previous content.
        snippetData = item
        if (item == null) return

        findViewById<ZTextView>(R.id.title).bindZTextData(ZTextData.create(16, item.titleData)
        )

        // The button is shown only when buttonData exists. Tapping it reports the same item as
        // tapping the whole snippet.
        if (item.buttonData != null) {
            findViewById<ZButton>(R.id.action_button)?.visibility = View.VISIBLE
            findViewById<ZButton>(R.id.action_button)?.bind(snippetData?.buttonData)
            findViewById<ZButton>(R.id.action_button)?.setOnClickListener {
                interaction?.onSnippetClick(snippetData)
            }
        } else {
            findViewById<ZButton>(R.id.action_button)?.visibility = View.GONE
        }

        (findViewById<ZRoundedImageView>(R.id.imageView)).loadImageOrHide(item.imageData, item.imageData?.aspectRatio ?: 1.0f)

        // Both dimensions are needed for a fixed size, for example 300 by 200 pixels. If either is
        // missing, the snippet fills the parent's width and wraps its content's height.
        if (item.viewWidth != null && item.viewHeight != null) {
            layoutParams = LayoutParams(item.viewWidth!!, item.viewHeight!!)
        } else {
            applyFullWidthLayout()
        }
        applyBackground()
    }

    // Corner radius: ROUNDED snippets use cornerRadius, or the mini spacing when that is null.
    // Every other corner type gets the femto spacing. The fill and border colours fall back to
    // grey 100 when conversion gives null.
    private fun applyBackground() {
        if (snippetData?.bgColor != null) {
            val cornerRadius = if (snippetData?.cornerType == CornerType.ROUNDED) {
                snippetData?.cornerRadius
                    ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
            } else {
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
            }

            this.setRoundedBackground(context?.let { it.getColorFromData(snippetData?.bgColor) } ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                cornerRadius,
                context?.let { it.getColorFromData(snippetData?.borderColor) } ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                strokeWidth
            )
        } else {
            // Clearing the background stops a recycled view from keeping the previous item's
            // background.
            background = null
        }
    }

    // The callback receives the current snippetData, which can be null.
    interface Interaction {
        fun onSnippetClick(data: ImageTextSnippetDataType47?)
    }

    companion object
}
