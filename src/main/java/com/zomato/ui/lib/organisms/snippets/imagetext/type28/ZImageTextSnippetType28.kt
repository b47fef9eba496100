/*
 * Renders one ImageTextSnippetDataType28 into an inflated layout. init inflates the layout, wires
 * a click that reports the most recently bound data, and loads a state animator. setData then
 * shows or hides the background image, icon, title and subtitle by whether each field is null, and
 * always paints the root background. Views are looked up by id on every bind, so the layout must
 * contain each id used here.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type28

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.loadTextImage
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType28 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    clickCallback: ZImageTextSnippetType28.SnippetClickCallback? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType28> {
    /**
     * Null until the first non-null setData; the click listener reads it at click time, so a click
     * reports the current item.
     */
    private var snippetData: ImageTextSnippetDataType28? = null

    interface SnippetClickCallback {
        fun onSnippetClick(snippetData: ImageTextSnippetDataType28?)
    }

    /**
     * Each optional part sets visibility in both branches, so a reused view never keeps an element
     * from an earlier item.
     */
    override fun setData(data: ImageTextSnippetDataType28?) {
        // A null argument returns at once, leaving the views and snippetData from the previous
        // bind.
        data ?: return
        snippetData = data
        if (data.imageData != null) {
            findViewById<ZRoundedImageView>(com.zomato.ui.lib.R.id.backgroundImage).visibility = VISIBLE
            findViewById<ZRoundedImageView>(com.zomato.ui.lib.R.id.backgroundImage).loadTextImage(
                ZImageData.create(snippetData?.imageData, colorFallback = com.zomato.ui.lib.R.color.color_transparent)
            )
        } else {
            findViewById<ZRoundedImageView>(com.zomato.ui.lib.R.id.backgroundImage).visibility = GONE
        }


        // If bgColor is null or cannot be resolved to a color, the color resource sushi_red_050 is
        // used instead.
        findViewById<ConstraintLayout>(com.zomato.ui.lib.R.id.rootLayout).setBackgroundColor(
            context.getColorFromData(
                snippetData?.bgColor
            ) ?: ContextCompat.getColor(
                context,
                com.zomato.ui.lib.R.color.sushi_red_050
            )
        )

        if (snippetData?.rightImageData == null) {
            findViewById<ZRoundedImageView>(com.zomato.ui.lib.R.id.iconImage).visibility = GONE
        }else {
            findViewById<ZRoundedImageView>(com.zomato.ui.lib.R.id.iconImage).visibility = VISIBLE
            findViewById<ZRoundedImageView>(com.zomato.ui.lib.R.id.iconImage).loadTextImage(
                ZImageData.create(snippetData?.rightImageData, colorFallback = com.zomato.ui.lib.R.color.color_transparent)
            )
        }
        if (snippetData?.titleData == null) {
            findViewById<ZTextView>(com.zomato.ui.lib.R.id.titleView).visibility = GONE
        } else {
            findViewById<ZTextView>(com.zomato.ui.lib.R.id.titleView).visibility = VISIBLE
            // The title uses size type 24 and the theme's primary text color attribute.
            findViewById<ZTextView>(com.zomato.ui.lib.R.id.titleView).bindZTextData(
                ZTextData.create(24, snippetData?.titleData, textColorAttr = android.R.attr.textColorPrimary))
        }
        if (snippetData?.subtitleData == null) {
            findViewById<ZTextView>(com.zomato.ui.lib.R.id.description).visibility = GONE
        } else {
            findViewById<ZTextView>(com.zomato.ui.lib.R.id.description).visibility = VISIBLE
            // The subtitle uses size type 22 with the fixed color resource sushi_red_400.
            findViewById<ZTextView>(com.zomato.ui.lib.R.id.description).bindZTextData(
                ZTextData.create(22, snippetData?.subtitleData, colorResId = com.zomato.ui.lib.R.color.sushi_red_400))
        }
    }


    init {
        inflate(context, com.zomato.ui.lib.R.layout.layout_image_text_snippet_type_28, this)
        setOnClickListener {
            clickCallback?.onSnippetClick(snippetData)
        }
        // The animator from scale_animator runs as the view's state changes, such as when it is
        // pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, com.zomato.ui.lib.R.animator.scale_animator)
    }
}
