/*
 * Builds a vertical card view in code, with a rounded, center-cropped image on top and a centered
 * title below it. The init block styles the card with background, elevation, a press animator and
 * a corner radius, then adds the image and the title in that order. setData binds the title and
 * the image and keeps the data, and the click listener later hands that data to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Refer to [ImageTextSnippetDataType9]
 * */
class ZImageTextSnippetType9 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), RoundedView, DataBinder<ImageTextSnippetDataType9> {

    private val imageView: ZRoundedImageView = ZRoundedImageView(context)

    private val titleView = ZTextView(context)

    private var data: ImageTextSnippetDataType9? = null

    companion object {
        /**
         * One value is shared by every instance through the companion object. It is read by
         * getAspectRatio, by the image layout and by image loading, so callers can size cells to
         * match.
         */
        private var aspectRatio = 1.14f

        fun getAspectRatio(): Float {
            return aspectRatio
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColorFromAttr(android.R.attr.colorBackground))
        elevation = resources.getDimension(R.dimen.elevation_medium)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )
        cornerRadius = resources.getDimension(R.dimen.corner_radius_base)

        // data is read when the click happens, not when the listener is created, so the listener
        // forwards whatever setData last stored, or null before any bind.
        setOnClickListener {
            interaction?.onAction(data)
        }

        // The image is added first so it sits above the title in the vertical layout.
        setupImageView()
        setupTitleView()
    }

    private fun setupImageView() {
        imageView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.aspectRatio = aspectRatio
        addView(imageView)
    }

    private fun setupTitleView() {
        titleView.setTextViewType(13)
        titleView.setTextColor(titleView.context.getColorFromAttr(android.R.attr.textColorPrimary))
        titleView.gravity = Gravity.CENTER
        // A height of 0 with weight 1 makes the title fill whatever vertical space is left after
        // the image.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
        params.marginStart = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        params.marginEnd = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        params.topMargin = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between_small)
        params.bottomMargin = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between_small)
        titleView.layoutParams = params
        addView(titleView)
    }

    override fun setData(data: ImageTextSnippetDataType9?) {
        // On null input the title, the image and the stored data all stay unchanged, so a recycled
        // view keeps its earlier content.
        data?.run {
            titleView.bindZTextData(
                ZTextData.create(
                    13,
                    titleData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            imageView.loadImage(imageData, aspectRatio)
            // The data is stored only after both children are bound.
            this@ZImageTextSnippetType9.data = this
        }
    }
}
