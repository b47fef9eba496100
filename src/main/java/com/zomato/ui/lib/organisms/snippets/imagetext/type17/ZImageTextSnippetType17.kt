/*
 * Renders an ImageTextSnippetDataType17 as a card: a rounded, center-cropped image with text over
 * it, an optional tag and an optional right image. The init block inflates the layout, sets the
 * click listener and press animator, and sizes the card to the image. setData binds each field and
 * stores the data that a click forwards to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_17.view.*

@Suppress("unused")
class ZImageTextSnippetType17 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : FrameLayout(context, attrs, defStyle), DataBinder<ImageTextSnippetDataType17> {

    companion object {
        /**
         * Passed both as the image's aspectRatio and to loadImage, so the view's shape and the
         * loaded image use the same ratio.
         */
        private const val RATIO_4_3 = 1.31f
    }

    init {
        inflate(getContext(), R.layout.layout_image_text_snippet_type_17, this)
        // snippetData is read when the click happens, not when the listener is set, so a click
        // before setData sends null.
        setOnClickListener {
            interaction?.onSnippetClick(snippetData)
        }
        this@ZImageTextSnippetType17.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(getContext(), R.animator.scale_animator)
        with(image) {
            cornerRadius = resources.getDimension(R.dimen.corner_radius_base)
            scaleType = ImageView.ScaleType.CENTER_CROP
            aspectRatio = RATIO_4_3
        }
        // Once the image has been laid out, copies its height onto this view's layout params;
        // setData never repeats this.
        image.post {
            layoutParams.height = image.height
        }
    }

    // Declared after init, so its null initializer runs after the init block, and any assignment
    // made inside init would be overwritten.
    private var snippetData: ImageTextSnippetDataType17? = null

    // When data is null, every view and the stored snippetData keep their earlier values.
    override fun setData(data: ImageTextSnippetDataType17?) {
        data?.run {
            image.loadImage(data.imageData, RATIO_4_3)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The gradient goes under the white title and subtitle1 only when either has text.
                // It is set only on API 23 and up, where View.foreground exists.
                image.foreground = if (!titleData?.text.isNullOrEmpty() || !subtitleData?.text.isNullOrEmpty())
                    context.getDrawable(R.drawable.gradient_bottom_rounded)
                else
                    null
            }
            title.bindZTextData(
                ZTextData.create(
                    34,
                    textData = titleData,
                    colorResId = R.color.sushi_white
                )
            )
            subtitle1.bindZTextData(
                ZTextData.create(
                    49,
                    textData = subtitleData,
                    colorResId = R.color.sushi_white
                )
            )
            subtitle2.bindZTextData(
                ZTextData.create(
                    12,
                    textData = data.subtitle2Data,
                    colorResId = R.color.sushi_grey_300
                )
            )
            subtitle3.bindZTextData(
                ZTextData.create(
                    11,
                    textData = subtitle3Data,
                    colorResId = R.color.sushi_grey_300
                )
            )
            if (tagData != null && !tagData.tagText?.text.isNullOrEmpty()) {
                // Shifts the tag left by sushi_spacing_mini pixels; the else branch resets it to 0
                // so a rebind without a tag drops the offset.
                image_tag.translationX = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat().unaryMinus()
                image_tag?.visibility = View.VISIBLE
                image_tag_text?.text = tagData.tagText?.text ?: ""
            } else {
                image_tag.translationX = 0f
                image_tag?.visibility = View.GONE
            }

            if (rightImageData == null || rightImageData.url.isNullOrEmpty()) rightImage.visibility = View.GONE else {
                rightImage.visibility = View.VISIBLE
                rightImage.loadImage(rightImageData)
            }
            this@ZImageTextSnippetType17.snippetData = data
        }
    }
}
