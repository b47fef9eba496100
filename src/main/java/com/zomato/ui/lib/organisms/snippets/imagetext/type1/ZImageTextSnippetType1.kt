/*
 * Renders an image snippet as a rounded card with a full-size image, a bottom gradient and a white
 * title pinned to the bottom, stacked in that order. The constructor builds these views once.
 * setData then sizes the image to the card, loads it, shows or hides the gradient depending on the
 * title, binds the title and stores the item last. A click hands the stored item to the
 * interaction set on the view, so the listener gets whatever setData last accepted.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), RoundedView, DataBinder<ImageTextSnippetDataType1> {

    /**
     * Null until the first non-null setData, so a click before then reports null.
     */
    private var data: ImageTextSnippetDataType1? = null
    private var imageView = AppCompatImageView(context)
    private val titleView = ZTextView(context)
    private val gradientView = View(context)

    init {
        with(this) {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
            setOnClickListener { interaction?.onClick(data) }
            // setupViews runs before setupTitle so the title is added last and drawn above the
            // image and gradient.
            setupViews()
            setupTitle()
        }
    }

    private fun setupViews() {
        imageView.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        cornerRadius = imageView.resources.getDimension(R.dimen.corner_radius_base)
        addView(imageView)
        gradientView.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        gradientView.background = ContextCompat.getDrawable(gradientView.context, R.drawable.gradient_bottom_rounded)
        addView(gradientView)
    }

    private fun setupTitle() {
        val params = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }

        // The same text type 24 is passed again in setData, so both places must change together.
        titleView.setTextViewType(24)
        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.sushi_white))
        val padding = titleView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        titleView.setPadding(padding, 0, padding, padding)
        addView(titleView, params)
    }

    override fun setData(item: ImageTextSnippetDataType1?) {
        @Suppress("NAME_SHADOWING")
        val item = item ?: return

        val iLayoutParams = imageView.layoutParams
        // Copies the card's own width and height onto the image, so the card's layoutParams must
        // already be set when this runs.
        iLayoutParams.height = layoutParams.height
        iLayoutParams.width = layoutParams.width
        imageView.layoutParams = iLayoutParams
        requestLayout()

        imageView.loadImage(item.imageData, 1.25f)

        val titleData = item.titleData

        // The bottom gradient only serves as a backdrop for title text
        if (titleData == null || titleData.text.isNullOrEmpty()) {
            // Hidden when there is no title text; shown again whenever a titled item is bound.
            gradientView.visibility = View.GONE
        } else {
            gradientView.visibility = View.VISIBLE
        }

        titleView.bindZTextData(ZTextData.create(
            type = 24,
            textData = item.titleData,
            colorResId = R.color.sushi_white))

        // Stored only after binding; a null item returns early above and keeps the previous item
        // as the click payload.
        data = item
    }
}
