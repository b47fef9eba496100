/*
 * Custom FrameLayout that shows one image-and-text snippet: it inflates a layout with an image,
 * title, subtitle, tag and text container, then fills them from ImageTextSnippetDataType25.
 * Styling that does not depend on data (tag background, tag offset, click handling) is done once
 * in init. setData redoes all data-driven binding on each call and stores the data in snippetData.
 * The click listener reads that field later, so a click reports the most recently bound item to
 * the optional OnInteractionListener passed to the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type25

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType25 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: OnInteractionListener? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType25> {

    companion object

    /**
     * Last value passed to setData, including null; it is read at click time, not captured in
     * init.
     */
    private var snippetData: ImageTextSnippetDataType25? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_25, this)
        val cornerRadius = context.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        // Fill and border share one color. The corner array has its first and last pairs at 0, so
        // only two of the tag's four corners get the small sushi_spacing_micro radius.
        findViewById<ZTextView>(R.id.image_tag_text).setRoundedBackground(
            color = ContextCompat.getColor(context, R.color.tag_background_transparency),
            cornerRadii = floatArrayOf(
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f
            ),
            borderColor = ContextCompat.getColor(context, R.color.tag_background_transparency),
            strokeWidth = context.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
        )
        val tagLayout = findViewById<LinearLayout>(R.id.tag_layout)
        // A negative translationX draws the tag layout sushi_spacing_mini pixels to the left
        // without changing its layout bounds.
        tagLayout.translationX = -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()

        setOnClickListener {
            interaction?.onSnippetClicked(snippetData)
        }
    }

    override fun setData(data: ImageTextSnippetDataType25?) {
        // Stored before the null check, so setData(null) clears the clicked data but leaves the
        // views showing the previous content.
        snippetData = data
        data?.apply {
            findViewById<ZRoundedImageView>(R.id.image).loadImage(imageData)
            findViewById<ZRoundedImageView>(R.id.image).setAspectRatio(1f)
            findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.create(
                    textData = titleData,
                    type = 24,
                    colorResId = R.color.sushi_black
                )
            )
            findViewById<ZTextView>(R.id.subtitle).bindZTextData(
                ZTextData.create(
                    textData = subtitleData,
                    type = 22,
                    colorResId = R.color.sushi_grey_500
                )
            )

            // Visibility is set in both branches so a view that showed a tag for earlier data
            // hides it when the new data has none.
            if (tagData == null) {
                findViewById<LinearLayout>(R.id.tag_layout).visibility = GONE
            } else {
                findViewById<LinearLayout>(R.id.tag_layout).visibility = VISIBLE
                findViewById<ZTextView>(R.id.image_tag_text).bindZTextData(
                    ZTextData.create(
                        textData = tagData?.tagText,
                        type = 23,
                        colorResId = R.color.sushi_white
                    )
                )
            }

            // Falls back to the default background when no context or no color can be resolved
            val backgroundColor = rootView.context?.let { it.getColorFromData(bgColor) }
                ?: ContextCompat.getColor(context, R.color.blur_view_background)

            // All eight radii are equal, so every corner is rounded; border color 0 and stroke
            // width 0 draw no visible border.
            val cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius)
            findViewById<LinearLayout>(R.id.text_container).setRoundedBackground(
                color = backgroundColor,
                cornerRadii = floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                ),
                borderColor = 0,
                strokeWidth = 0,
            )
        }
    }

    /**
     * Implemented by the host to react to taps on the whole snippet; data is null if setData was
     * never called or was last given null.
     */
    interface OnInteractionListener {
        fun onSnippetClicked(data: ImageTextSnippetDataType25?)
    }
}
