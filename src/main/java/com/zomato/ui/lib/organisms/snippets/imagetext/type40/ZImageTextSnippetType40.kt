/*
 * Inflates a layout, binds an ImageTextSnippetDataType40 to an image, a title and an icon, and
 * styles the root as an outlined ripple card or as a plain view. setData stores the item first, so
 * the click listener set once in init reports the last bound item to the optional ItemInteraction.
 * Child views come through findCachedView, which remembers each findViewById result by id.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type40

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setRippleBackground
import java.util.HashMap

class ZImageTextSnippetType40 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ItemInteraction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType40> {

    private var data: ImageTextSnippetDataType40? = null

    init {
        // Inflation must come first, because bindClickListener and every findCachedView call look
        // up children that exist only after it.
        View.inflate(context, R.layout.layout_image_text_snippet_type_40, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        bindClickListener()
    }

    private fun bindClickListener() {
        (findCachedView(R.id.root_view) as RelativeLayout).setOnClickListener {
            // Passes the stored item, which is null if setData has not run or was last given null.
            interaction?.onSnippetClicked(data)
        }
    }

    override fun setData(data: ImageTextSnippetDataType40?) {
        this.data = data
        // On null, only the stored item is cleared and the views keep their old content, so later
        // clicks report null.
        if (data == null) return

        data.imageData?.let { imageData ->
            val image = findCachedView(R.id.image) as ZRoundedImageView
            image.loadImage(imageData)
            // Image is made visible here and hidden below when imageData is null.
            image.visibility = View.VISIBLE
        } ?: run {
            (findCachedView(R.id.image) as ZRoundedImageView).visibility = View.GONE
        }
        updateBackground()
        (findCachedView(R.id.title) as ZTextView).bindTextData(data.titleData)
        (findCachedView(R.id.icon) as ZIconFontTextView).text = data.iconData?.code
    }

    private fun updateBackground() {
        // With != false, both true and null take the outlined branch (null gives outlined, false
        // gives plain).
        if (data?.isBackgroundOutlined != false) {
            val radius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            val strokeWidth = resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
            (findCachedView(R.id.root_view) as RelativeLayout).setRippleBackground(
                color = ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadii = FloatArray(8) { radius.toFloat() },
                borderColor = ContextCompat.getColor(context, R.color.sushi_grey_300),
                rippleColor = ContextCompat.getColor(context, R.color.stepper_feedback),
                strokeWidth = strokeWidth
            )
        } else {
            // Clears both this view's background and the root's background, so no ripple or border
            // from an earlier outlined bind remains.
            background = null
            (findCachedView(R.id.root_view) as RelativeLayout).background = null
        }

    }

    interface ItemInteraction {
        fun onSnippetClicked(data: ImageTextSnippetDataType40?)
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up child views by id, remembering each result.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A null result is stored as well, but a stored null reads back as null, so a missing id
        // is searched again on every call.
        if (view == null) {
            view = this.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
