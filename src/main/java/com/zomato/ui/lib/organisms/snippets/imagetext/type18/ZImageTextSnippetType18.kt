/*
 * Builds a vertical card in code: a rounded, elevated image above a title and a subtitle, with a
 * scale animation on press. The constructor lays out the child views once. setData then fills them
 * and keeps the data object, so the click listener can pass it to the interaction listener. The
 * same listener is told about tracking the first time a given data object is bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.loadTextImage

class ZImageTextSnippetType18 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: SnippetInteractionListener? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBinder<ImageTextSnippetDataType18> {

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /**
     * Last object passed to setData; it is null until the first bind, so a click before then
     * reports null.
     */
    private var currentData: ImageTextSnippetDataType18? = null
    private val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

    init {
        orientation = VERTICAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.anim.scale_animator)
        // The listener is read at click time, so one assigned after construction still receives
        // clicks.
        setOnClickListener { interaction?.onItemClick(currentData) }
        setupImageLayout()
        setupTextViews()
    }

    private fun setupImageLayout() {
        val container = FrameLayout(context).apply {
            // Side-margin params are built but never attached; the container is added with default layout params
            val marginParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                marginStart = spacing
                marginEnd = spacing
            }
            elevation = resources.getDimension(R.dimen.elevation_medium)
            addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        imageView.apply {
            aspectRatio = 0.75f
            scaleType = ImageView.ScaleType.CENTER_CROP
            cornerRadius = resources.getDimension(R.dimen.corner_radius_base)
        }

        addView(container)
    }

    private fun setupTextViews() {
        // Both text views share the same layout params instance
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        titleView.apply {
            // setData sets this type again through ZTextData.create with the same value: 14 for
            // the title and 12 for the subtitle.
            setTextViewType(14)
            setTextColor(context.getColorFromAttr(android.R.attr.textColorPrimary))
            setPadding(0, spacing, 0, 0)
        }
        addView(titleView, params)

        subtitleView.apply {
            setTextColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
            setTextViewType(12)
            setPadding(0, 0, 0, spacing)
        }
        addView(subtitleView, params)
    }

    override fun setData(data: ImageTextSnippetDataType18?) {
        // The isTracked flag lives on the data object, so binding the same object again, for
        // instance after view recycling, does not report it twice. A fresh object with the flag
        // unset is reported again.
        if (data != null && !data.isTracked) {
            data.isTracked = true
            interaction?.onItemTracked(data)
        }

        // A null data is still passed through, with null fields handed to each factory, so the
        // views are rebound rather than skipped.
        imageView.loadTextImage(ZImageData.create(data?.imageData, android.R.attr.colorBackground))
        titleView.bindZTextData(ZTextData.create(14, data?.titleData, textColorAttr = android.R.attr.textColorPrimary))
        subtitleView.bindZTextData(ZTextData.create(12, data?.subtitleData, textColorAttr = android.R.attr.textColorSecondary))

        currentData = data
    }

    companion object
}
