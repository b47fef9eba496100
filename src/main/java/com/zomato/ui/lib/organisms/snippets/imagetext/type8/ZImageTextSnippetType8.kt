/*
 * Renders an ImageTextSnippetDataType8 as a vertical card. The constructor inflates the layout and
 * fixes the image ratio and press animation once. setData then binds the image, texts, tags,
 * background and click handling, and stores the data in boundData. On a click, the listener passes
 * boundData to interaction. Each optional part is explicitly shown or hidden, so rebinding a
 * reused view with different data does not keep stale state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getAlignmentGravity
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_8.view.*

class ZImageTextSnippetType8 : LinearLayout, DataBinder<ImageTextSnippetDataType8> {

    // Can be replaced after construction. While it is null, clicks do nothing.
    var interaction: ImageTextSnippetInteraction? = null
    // Read when the click happens, not when the listener is set, so a click reports the data bound
    // most recently.
    private var boundData: ImageTextSnippetDataType8? = null

    // @JvmOverloads generates the (context) and (context, attrs) constructors that XML inflation
    // and Java callers need.
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        interaction: ImageTextSnippetInteraction? = null
    ) : super(context, attrs, defStyle) {

        this.interaction = interaction

        orientation = VERTICAL
        View.inflate(context, R.layout.layout_image_text_snippet_type_8, this)

        // Set once here rather than on every bind, so the image area keeps the same proportions
        // whatever image is loaded.
        imageContainer.setAspectRatio(1.15f)

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // Lets child views draw outside this layout's bounds instead of being clipped, for example
        // while the press animation scales the card.
        clipChildren = false
    }

    // Null data returns at once and leaves every view and boundData as it was.
    override fun setData(data: ImageTextSnippetDataType8?) {
        if (data == null) {
            return
        }

        // Views other than FrameLayout support foreground only from API 23, so older devices get
        // no overlay. The gradient is added when rating data exists and cleared otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (data.ratingData != null) {
                imageContainer.foreground = context.getDrawable(R.drawable.gradient_bottom_right_drawable)
            } else {
                imageContainer.foreground = null
            }
        }

        imageContainer.loadImage(data.imageData)

        titleTextView.bindZTextData(ZTextData.create(35, data.titleData))

        // Falls back to one line when either the title or its maxLines is null.
        titleTextView.maxLines = data.titleData?.maxLines ?: 1
        // A null or empty alignment string falls back to Gravity.START.
        data.titleData?.alignment?.takeIf { it.isNotEmpty() }?.let {
            titleTextView.gravity = getAlignmentGravity(it)
        } ?: run {
            titleTextView.gravity = Gravity.START
        }

        subtitleTextView.bindZTextData(ZTextData.create(22, data.subtitleData, textColorAttr = android.R.attr.textColorSecondary))

        optionalTextView.bindZTextData(ZTextData.create(22, data.optionalTextData, textColorAttr = android.R.attr.textColorSecondary))

        // The tag appears only when its text is non-empty, shifted left by the mini spacing.
        // Otherwise the shift is reset to 0 and the tag is hidden.
        data.leftTagData?.takeIf { !it.text.isNullOrEmpty() }?.let {
            tag_layout.translationX = -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()
            tag_layout?.visibility = View.VISIBLE
            image_tag_text?.text = it.text
        } ?: run {
            tag_layout.translationX = 0f
            tag_layout?.visibility = View.GONE
        }

        // The rating tag is shown for any non-null ratingData, even one whose fields are empty.
        data.ratingData?.let {
            ratingTag.visibility = View.VISIBLE
            ratingTag.setTagData(it)
        } ?: run {
            ratingTag.visibility = View.GONE
        }

        // There are three outcomes: a resolvable bgColor uses that color, an unresolvable bgColor
        // gives transparent, and a null bgColor gives z_color_background.
        data.bgColor?.let {
            setBackgroundColor(
                imageContainer.context.getColorFromData(it)
                    ?: ContextCompat.getColor(imageContainer.context, R.color.color_transparent)
            )
        } ?: run {
            setBackgroundColor(ContextCompat.getColor(imageContainer.context, R.color.z_color_background))
        }

        // Setting the listener also makes the view clickable. Without clickAction, the view is
        // marked not clickable instead.
        data.clickAction?.let {
            setOnClickListener {
                interaction?.onSnippetClick(boundData)
            }
        } ?: run {
            isClickable = false
        }

        // Assigned last, so the listener set above reports this data from now on.
        boundData = data
    }

    companion object
}
