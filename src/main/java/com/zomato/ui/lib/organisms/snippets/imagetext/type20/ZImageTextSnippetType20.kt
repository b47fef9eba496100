/*
 * Renders an ImageTextSnippetDataType20 as an inflated constraint layout: a rounded image with a
 * play button over it, then a title, a subtitle and a description. The constructor inflates the
 * layout, routes clicks to the Interaction, and styles the image and play button once. setData
 * then binds content on every reuse. The last bound item is kept so the click listener can report
 * it. The item's isTracked flag limits onTracked to the first bind of each data object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type20

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImage
import com.zomato.ui.lib.utils.setOvalBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Snippet that shows an image with a play button, a title, a subtitle and a description.
 */
class ZImageTextSnippetType20 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType20> {

    /**
     * Stays null until the first non-null setData, so a click before any bind passes null to
     * onClicked.
     */
    private var data: ImageTextSnippetDataType20? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_20, this)
        setOnClickListener {
            interaction?.onClicked(data)
        }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.animator.scale_animator
        )

        val res = resources
        // The aspect ratio is fixed once here, not on each bind, so every item shares it.
        findViewById<ZRoundedImageView>(R.id.image).aspectRatio = 1.75F
        findViewById<ZIconFontTextView>(R.id.playButton).setOvalBackground(
            res.getColor(R.color.color_black_alpha_forty_four),
            res.getColor(R.color.sushi_white),
            res.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )
    }

    interface Interaction {
        fun onClicked(data: ImageTextSnippetDataType20?)
        fun onTracked(data: ImageTextSnippetDataType20?)
    }

    override fun setData(data: ImageTextSnippetDataType20?) {
        // A null item is ignored entirely. The previous data and bound views stay as they were,
        // and a later click still reports the older item.
        if (data != null) {
            this.data = data

            // isTracked lives on the data object, so rebinding the same item in a recycled view
            // does not fire onTracked again.
            if (!(this.data?.isTracked ?: false)) {
                this.data?.isTracked = true
                interaction?.onTracked(this.data)
            }
            findViewById<ZRoundedImageView>(R.id.image)
                .loadTextImage(ZImageData.create(this.data?.image, android.R.attr.windowBackground))
            findViewById<ZTextView>(R.id.titleTextView).bindZTextData(
                ZTextData.create(24, this.data?.title, textColorAttr = android.R.attr.textColorPrimary)
            )
            findViewById<ZTextView>(R.id.subtitleTextView).bindZTextData(
                ZTextData.create(13, this.data?.subtitle, colorResId = R.color.sushi_grey_700)
            )
            findViewById<ZTextView>(R.id.descriptionTextView).bindZTextData(
                ZTextData.create(23, this.data?.description, colorResId = R.color.sushi_grey_700)
            )
        }
    }

    companion object
}
