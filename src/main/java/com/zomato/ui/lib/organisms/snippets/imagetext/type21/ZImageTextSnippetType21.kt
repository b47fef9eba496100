/*
 * Builds the type-21 snippet in code as a vertical LinearLayout. A frame holds a stack backdrop,
 * the main rounded image and a subtitle strip along the bottom, and a title follows below the
 * frame. init creates and adds every view once, in child order, and setData only rebinds their
 * content. The click listener reports whatever was last passed to setData. The item's isTracked
 * flag keeps onTracked to the first bind of each data object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import android.animation.AnimatorInflater
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.loadTextImage
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Snippet that shows a stacked image with the subtitle over its bottom edge,
 * followed by the title below the image.
 */
class ZImageTextSnippetType21 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBinder<ImageTextSnippetDataType21> {

    private var data: ImageTextSnippetDataType21? = null
    private val imageView = ZRoundedImageView(context)
    private val stackImageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /**
     * spacingMini pads the title's top and, divided by 1.5, the subtitle strip. cornerRadius
     * rounds the strip's bottom corners.
     */
    private val spacingMini = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.sushi_corner_radius).toFloat()

    interface Interaction {
        fun onClicked(data: ImageTextSnippetDataType21?)
        fun onTracked(data: ImageTextSnippetDataType21?)
    }

    init {
        orientation = VERTICAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener {
            interaction?.onClicked(data)
        }
        buildImageLayout()
        buildTitleView()
    }

    private fun buildImageLayout() {
        val container = FrameLayout(context)

        // Added first, so the later children draw over it. The spacingMini margins at start and
        // end make it narrower than the main image.
        val stackParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        stackParams.setMarginStart(spacingMini)
        stackParams.setMarginEnd(spacingMini)
        stackImageView.background = ContextCompat.getDrawable(stackImageView.context, R.drawable.ic_image_stack_top)
        stackImageView.apply {
            aspectRatio = 1f
        }

        container.addView(stackImageView, stackParams)

        val imageParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        imageParams.topMargin = resources.getDimensionPixelSize(R.dimen.z_spacing_10)
        imageView.apply {
            aspectRatio = 0.88f
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(imageView.resources.getDimension(R.dimen.corner_radius_base))
        }
        // Elevation is set on the container, so the frame and its three children are raised as one
        // unit.
        container.elevation = container.resources.getDimension(R.dimen.elevation_medium)
        container.addView(imageView, imageParams)

        // Full width, wrapped height and bottom gravity pin the strip to the lower edge of the
        // frame. Because it is added last, it draws over the image.
        val subtitleParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        subtitleParams.gravity = Gravity.BOTTOM
        subtitleView.gravity = Gravity.CENTER
        // Vertical padding is spacingMini / 1.5 truncated to an int. For example, a spacingMini of
        // 8px gives 5px at top and bottom.
        subtitleView.setPadding(0, (spacingMini.div(1.5f)).toInt(), 0, (spacingMini.div(1.5f)).toInt())
        // Only the bottom corners are rounded
        subtitleView.setRoundedBackground(
            resources.getColor(R.color.color_black_alpha_fifty),
            floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
            0,
            0
        )

        container.addView(subtitleView, subtitleParams)

        addView(container)
    }

    private fun buildTitleView() {
        val titleParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleView.apply {
            setTextViewType(14)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(context.getColorFromAttr(android.R.attr.textColorPrimary))
            setPadding(0, spacingMini, 0, 0)
        }
        addView(titleView, titleParams)
    }

    /**
     * Unlike type 20, a null item is not skipped. Binding still runs with null inputs, and data
     * becomes null, so a later click reports null.
     */
    override fun setData(data: ImageTextSnippetDataType21?) {
        data?.let {
            if (!it.isTracked) {
                it.isTracked = true
                interaction?.onTracked(it)
            }
        }

        imageView.loadTextImage(ZImageData.create(data?.imageData, android.R.attr.colorBackground))
        titleView.bindZTextData(
            ZTextData.create(14, data?.titleData, textColorAttr = android.R.attr.textColorPrimary)
        )
        subtitleView.bindZTextData(
            ZTextData.create(12, data?.subtitleData, textColorAttr = android.R.attr.textColorSecondary)
        )
        // Stored only after binding. The click listener reads this field when it fires.
        this.data = data
    }
}
