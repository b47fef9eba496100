/*
 * Shows a pressable vertical card: a stacked pair of images, then a title and a subtitle. The init
 * block builds the child views once, and setData can then be called any number of times to rebind
 * them. setData loads the image, binds both texts and stores the item. The click listener reads
 * the stored item and the interaction listener at tap time, so both can change after construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type4

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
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
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.zimageloader.ZImageLoader

class ZImageTextSnippetType4 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: SnippetInteractionListener? = null

) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBinder<ImageTextSnippetDataType4> {

    /**
     * This is null until setData runs, and it is reset to null when null is bound. The click
     * listener sends whatever value it holds.
     */
    private var snippetData: ImageTextSnippetDataType4? = null
    private val imageView = ZRoundedImageView(context)
    private val imageContainer = FrameLayout(context)
    private val topImageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * Used both for the top image's side margins and for the padding above the title and below the
     * subtitle.
     */
    private val spacingMini = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    /**
     * Children are added in call order, so the image stack sits above the title, and the title
     * sits above the subtitle.
     */
    init {
        orientation = VERTICAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // The listener keeps a reference to this view rather than copying values. Setting
        // interaction later therefore still takes effect.
        setOnClickListener(InteractionClickListener(this))
        setupImageViews()
        setupTextViews()
    }

    // Stacked look: the top image sits behind the padded main image, which is pushed down by a top margin.
    private fun setupImageViews() {
        val stackContainer = FrameLayout(context)
        val topImageLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        topImageLayoutParams.setMarginStart(spacingMini)
        topImageLayoutParams.setMarginEnd(spacingMini)
        topImageView.background = ContextCompat.getDrawable(topImageView.context, R.drawable.ic_image_stack_top)
        topImageView.setAspectRatio(1f)
        // FrameLayout draws children in the order they are added, so the top image is drawn
        // beneath the main image container.
        stackContainer.addView(topImageView, topImageLayoutParams)

        val imageContainerParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        imageContainerParams.topMargin = resources.getDimensionPixelSize(R.dimen.z_spacing_10)
        // The pico padding leaves a thin ring around the image. The rounded, bordered background
        // set in setImageData shows through that ring, and its stroke width uses the same
        // dimension.
        imageContainer.setPadding(
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
        )
        imageView.setAspectRatio(0.88f)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setCornerRadius(imageView.resources.getDimension(R.dimen.corner_radius_base))
        // The elevation is set on the whole stack, so one shadow falls under both images.
        stackContainer.elevation = stackContainer.resources.getDimension(R.dimen.elevation_medium)
        val imageLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        imageContainer.addView(imageView, imageLayoutParams)
        stackContainer.addView(imageContainer, imageContainerParams)
        // No layout params are given here, so a vertical LinearLayout supplies its defaults:
        // match_parent width and wrap_content height.
        val params = stackContainer
        this.addView(params)
    }

    private fun setupTextViews() {
        // Both text views share this one params instance, so changing it affects both.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The style is set before any data arrives. setData binds with the same type 14 and the
        // same color attribute.
        titleView.setTextViewType(14)
        titleView.setTextColor(context.getColorFromAttr(android.R.attr.textColorPrimary))
        titleView.setPadding(0, spacingMini, 0, 0)
        addView(titleView, params)

        subtitleView.setTextColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
        subtitleView.setTextViewType(12)
        subtitleView.setPadding(0, 0, 0, spacingMini)
        addView(subtitleView, params)
    }

    /**
     * A null item still goes through binding: null image and text data are passed to the create
     * helpers. After that, snippetData is cleared to null.
     */
    override fun setData(item: ImageTextSnippetDataType4?) {
        setImageData(
            ZImageData.create(
                imageData = item?.imageData,
                alphaFallback = android.R.attr.colorBackground
            )
        )
        titleView.bindZTextData(ZTextData.create(type = 14, textData = item?.titleData, textColorAttr = android.R.attr.textColorPrimary))
        subtitleView.bindZTextData(ZTextData.create(type = 12, textData = item?.subtitleData, textColorAttr = android.R.attr.textColorSecondary))
        snippetData = item
    }

    /**
     * If imageData is null, the method returns early and leaves the current image and background
     * unchanged.
     */
    private fun setImageData(imageData: ZImageData?) {
        imageData ?: return

        // The background is drawn on the padded container, not on the image. That keeps the border
        // and fill visible in the padding ring.
        imageContainer.setRoundedBackground(
            color = imageData.getBackgroundColor(context),
            cornerRadius = resources.getDimension(R.dimen.corner_radius_base),
            borderColor = ContextCompat.getColor(context, R.color.sushi_grey_200),
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        // The URL and options both come from the same ZImageData. The ic_bg drawable is passed in
        // both trailing drawable arguments.
        imageData.let { data ->
            ZImageLoader.load(
                imageView,
                null,
                data.getUrl(),
                imageData.getOption(),
                null,
                R.drawable.ic_bg,
                R.drawable.ic_bg
            )
        }
    }

    /**
     * As a nested class it can read the private snippetData. It fetches both fields at click time,
     * so the call uses the latest bound item and listener; nothing happens if interaction is null.
     */
    private class InteractionClickListener(private val snippet: ZImageTextSnippetType4) : View.OnClickListener {

        override fun onClick(v: View?) {
            snippet.interaction?.onSnippetClick(snippet.snippetData)
        }
    }
}
