/*
 * Builds an image-and-text card entirely in code, with a rounded, center-cropped image filling a
 * FrameLayout and a vertical text column pinned to its bottom edge. The constructor sets up the
 * click listener, the press animation, the image and the text column once. setData then fills the
 * image, title and description, and turns a bottom gradient on or off behind the text. The last
 * bound data is kept so that ClickListener can pass it to the optional Interaction on each tap.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType5> {

    /**
     * Holds the last non-null object passed to setData. It stays null until the first such call,
     * so a tap before binding reports null.
     */
    private var data: ImageTextSnippetDataType5? = null
    private val image: ZRoundedImageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val descriptionView = ZTextView(context)
    private val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    init {
        setOnClickListener(ClickListener(this))
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // The image is added before the text column, so FrameLayout draws the text on top of it.
        setupImage()
        setupLayout()
    }

    private fun setupImage() {
        image.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.setCornerRadius(image.resources.getDimension(R.dimen.corner_radius_base))
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // The same 0.84 ratio is also passed to loadImage in setData.
        image.setAspectRatio(0.84F)
        addView(image)
    }

    private fun setupLayout() {
        val layout = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The column is inset by the base spacing on every side and anchored to the
                // bottom, so the text sits inside the lower part of the image.
                setMargins(spacing, spacing, spacing, spacing)
                gravity = Gravity.BOTTOM
            }
            orientation = LinearLayout.VERTICAL
        }
        setTitleView(layout)
        setDescription(layout)
        addView(layout)
    }

    private fun setTitleView(layout: LinearLayout) {
        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.sushi_white))
        titleView.setTextViewType(25)
        layout.addView(titleView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun setDescription(layout: LinearLayout) {
        descriptionView.setTextColor(ContextCompat.getColor(descriptionView.context, R.color.sushi_grey_300))
        descriptionView.setTextViewType(12)
        layout.addView(descriptionView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private class ClickListener(val snippet: ZImageTextSnippetType5) : View.OnClickListener {
        override fun onClick(view: View?) {
            // With no interaction set, the tap is dropped; otherwise the interaction receives
            // whatever data was last bound.
            snippet.interaction?.onInteract(snippet.data)
        }
    }

    override fun setData(data: ImageTextSnippetDataType5?) {
        // A null argument is ignored, leaving the previous image, text and data in place.
        if (data == null) return

        image.loadImage(data.imageData, 0.84F)

        // The bottom gradient is only needed when there is text drawn over the image
        if (data.titleData == null && data.subtitleData == null) {
            setForeground(image, null)
        } else {
            setForeground(image, context.getDrawable(R.drawable.gradient_bottom_rounded))
        }

        // The text type and color repeat those set in setTitleView, so the same styling is
        // reapplied through ZTextData on every bind.
        titleView.bindZTextData(ZTextData.create(25, data.titleData, colorResId = R.color.sushi_white)
        )

        descriptionView.bindZTextData(ZTextData.create(12, data.subtitleData, colorResId = R.color.sushi_grey_300)
        )
        // This is stored only after all views are bound.
        this.data = data
    }

    private fun setForeground(view: ZRoundedImageView?, drawable: Drawable?) {
        // Below API 23 the call is skipped, so the card shows no gradient at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view?.foreground = drawable
        }
    }

    companion object
}
