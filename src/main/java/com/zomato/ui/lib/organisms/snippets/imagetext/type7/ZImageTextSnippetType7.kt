/*
 * Renders a rounded image with white title and subtitle and a grey description stacked at its
 * bottom, and forwards taps to an InteractionListener. The constructor builds the whole view tree
 * once, adding the image before a vertical text column. setData later only fills these existing
 * views and stores the data that the click listener hands on.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType7 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InteractionListener? = null
) : FrameLayout(context, attrs, defStyleAttr),
    DataBinder<ImageTextSnippetDataType7> {

    /**
     * Last non-null data passed to setData; it stays null until then, so a tap before binding
     * reports null to the listener.
     */
    private var currentData: ImageTextSnippetDataType7? = null
    private val imageView = ZRoundedImageView(context)

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val descriptionView = ZTextView(context)

    private val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val childLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    init {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // Reads interaction and currentData at tap time, so a listener assigned or data bound
        // after construction is still used.
        setOnClickListener {
            interaction?.onItemClick(currentData)
        }

        // FrameLayout draws children in insertion order, so the image must be added before the
        // text container to stay behind the text.
        setupImage()
        setupTextViews()
    }

    private fun setupImage() {
        imageView.layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
        imageView.setBackgroundColor(Color.BLACK)
        imageView.setCornerRadius(imageView.resources.getDimension(
            R.dimen.corner_radius_base))
        imageView.aspectRatio = 1.46f
        // View.foreground is available only from API 23, so older devices show the image without
        // the bottom gradient drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageView.foreground = imageView.context.getDrawable(R.drawable.gradient_bottom_rounded)
        }
        this.addView(imageView)
    }

    private fun setupTextViews() {

        val container = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // Insets the column by the base spacing on every side, and bottom gravity pins it
                // to the image's lower edge.
                setMargins(spacing, spacing, spacing, spacing)
                gravity = Gravity.BOTTOM
            }
            orientation = LinearLayout.VERTICAL
        }
        setTitleView(container)
        setSubTitle(container)
        setDescription(container)
        this.addView(container)
    }

    private fun setTitleView(container: LinearLayout) {
        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.sushi_white))
        titleView.setTextViewType(25)
        // The title is cut to one line with a trailing ellipsis, the subtitle is limited to two
        // lines, and the description gets no line limit here.
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END

        container.addView(titleView, childLayoutParams)
    }

    private fun setSubTitle(container: LinearLayout) {
        subtitleView.setTextColor(ContextCompat.getColor(subtitleView.context, R.color.sushi_white))
        subtitleView.setTextViewType(11)
        subtitleView.maxLines = 2

        container.addView(subtitleView, childLayoutParams)
    }

    private fun setDescription(container: LinearLayout) {
        descriptionView.setTextColor(ContextCompat.getColor(descriptionView.context, R.color.sushi_grey_300))
        descriptionView.setTextViewType(12)
        // The layout params object is shared with the title and subtitle views
        childLayoutParams.gravity = Gravity.BOTTOM

        container.addView(descriptionView, childLayoutParams)
    }

    override fun setData(data: ImageTextSnippetDataType7?) {
        // Null input is ignored, leaving the previously bound views and currentData unchanged.
        data ?: return
        currentData = data

        // Uses the same 1.46 ratio that setupImage gives imageView.aspectRatio.
        imageView.loadImage(data.imageData, 1.46f)

        // Each text view is rebound with the same type number and color it received at setup.
        titleView.bindZTextData(ZTextData.create(25, data.titleData, colorResId = R.color.sushi_white))

        subtitleView.bindZTextData(ZTextData.create(11, data.subtitleData, colorResId = R.color.sushi_white))

        descriptionView.bindZTextData(ZTextData.create(12, data.subtitle2Data, colorResId = R.color.sushi_grey_300))
    }
}
