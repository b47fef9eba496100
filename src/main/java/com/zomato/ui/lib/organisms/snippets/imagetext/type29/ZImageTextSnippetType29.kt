/*
 * Draws an ImageTextSnippetDataType29 as a rounded white card. The init block inflates the layout
 * once and sets the card style, the click handling and the top tag's shape. setData then binds
 * each data field to its view and sets every optional view to VISIBLE or GONE explicitly, so a
 * reused view never keeps a stale state. A click on the card and the stepper's add action both
 * pass the data from the last setData call to the listener, which is null until a non-null item
 * has been bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.setRoundOutline
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * The listener can only be given through this constructor. The secondary constructor passes null,
 * so clicks there report nothing.
 */
class ZImageTextSnippetType29(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    listener: ItemClickListener?
) : CardView(context, attrs, defStyle), DataBinder<ImageTextSnippetDataType29> {

    interface ItemClickListener {
        fun onItemClick(itemData: ImageTextSnippetDataType29?)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : this(context, attrs, defStyle, null)
    init {
        // Inflating into this must come before every findViewById below, because the child views
        // do not exist until the layout is added.
        View.inflate(context, R.layout.layout_image_text_snippet_type_29, this)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        radius = context.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
        elevation = 4f
        // Clipping is turned off so content drawn outside its parent's bounds, such as tag_layout
        // shifted left below, is not cut off at the card's edge.
        this.clipChildren = false
        this.clipToPadding = false
        this.clipToOutline = false
        (findViewById<ZRoundedImageView>(R.id.imageContainer)).setRoundOutline(context.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat())
        // data is read when the click happens, not when the listener is created, so the listener
        // always gets the item from the latest setData.
        setOnClickListener {
            listener?.onItemClick(data)
        }

        // The safe call skips the stepper when the layout has no view with this id. Only onAdd
        // reports, and it does so like a card click.
        findViewById<ZStepper>(R.id.stepper)?.setStepperInterface(object : ZStepper.StepperListener {
            override fun onAdd() {
                listener?.onItemClick(data)
            }

            override fun onRemove() {

            }

            override fun onMaxReached() {

            }

        })

        // This local radius hides CardView's radius property and is used only for the tag
        // background corners.
        val radius = context.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()

        // The eight values are four corner pairs. In the usual top-left, top-right, bottom-right,
        // bottom-left order, this rounds only the right-hand corners of the tag.
        findViewById<ZTextView>(R.id.image_tag_text).setRoundedBackground(
            ContextCompat.getColor(context, R.color.tag_background_transparency),
            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f),
            ContextCompat.getColor(context, R.color.tag_background_transparency),
            context.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        )

        findViewById<LinearLayout>(R.id.tag_layout).translationX =
            -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()
        findViewById<ZRoundedImageView>(R.id.imageContainer).setAspectRatio(1.52f)
    }

    /**
     * This field stays unchanged when setData gets null, so the views and the clicks keep the
     * previous item.
     */
    private var data: ImageTextSnippetDataType29? = null

    /**
     * A null item returns without touching any view. Inside let, data has just been set to the
     * non-null item, so data? never short-circuits there.
     */
    override fun setData(item: ImageTextSnippetDataType29?) {
        item?.let {
            data = it
            findViewById<ZRoundedImageView>(R.id.imageIcon).loadTextImageOrHide(
                ZImageData.create(data?.leftImageData,
                    colorFallback = R.color.color_transparent))
            findViewById<ZRoundedImageView>(R.id.imageContainer).loadTextImageOrHide(
                ZImageData.create(data?.imageData,
                    colorFallback = R.color.color_transparent))

            findViewById<ZTextView>(R.id.title).apply {
                bindZTextData(
                    ZTextData.create(24, data?.titleData, colorResId = R.color.sushi_black)
                )
            }

            findViewById<ZTextView>(R.id.subtitle).bindZTextData(
                ZTextData.create(22, data?.subtitleData, colorResId = R.color.sushi_grey_500)
            )

            // The subtitle3Data field is drawn in the subtitle4 view, while subtitle2Data is drawn
            // in the subtitle3 view below.
            findViewById<ZTextView>(R.id.subtitle4).bindZTextData(
                ZTextData.create(23, data?.subtitle3Data, colorResId = R.color.sushi_black)
            )

            // subtitle3 is hidden in three cases: subtitle2Data is null, its text is null, or its
            // text is blank, for example "  ". Any other text is shown struck through.
            if (data?.subtitle2Data == null) {
                findViewById<ZTextView>(R.id.subtitle3).visibility = View.GONE
            } else {
                val text = data?.subtitle2Data?.text?.let {
                    val text = if (it.isBlank()) null else it
                    text
                }

                // A non-blank subtitle2 is shown struck through
                if (text != null) {
                    findViewById<ZTextView>(R.id.subtitle3).visibility = View.VISIBLE
                    // The span runs from 0 to text.length, so for "250" it covers indices 0 to 3.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later added at either end unstruck.
                    val spannableString = SpannableString(text).apply {
                        setSpan(
                            StrikethroughSpan(),
                            0,
                            text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    findViewById<ZTextView>(R.id.subtitle3).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_500))
                        setTextViewType(21)
                        setText(spannableString)
                    }
                } else {
                    findViewById<ZTextView>(R.id.subtitle3).visibility = View.GONE
                }
            }

            // The value from the "rating" key is drawn as subtitle1Tag, with the green colour
            // passed as colorReplacementColor.
            if (data?.tagData == null) {
                findViewById<ZTag>(R.id.subtitle1Tag).visibility = View.GONE
            } else {
                findViewById<ZTag>(R.id.subtitle1Tag).apply {
                    visibility = View.VISIBLE
                    setZTagData(
                        ZTagData.create(
                            data?.tagData,
                            colorReplacementColor = R.color.sushi_green_400
                        )
                    )
                    includeFontPadding = true
                }
            }

            // Only tagText from topTag is bound here, and tag_layout is shown or hidden as a
            // whole.
            if (data?.topTag == null) {
                findViewById<LinearLayout>(R.id.tag_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.tag_layout).visibility = View.VISIBLE
                findViewById<ZTextView>(R.id.image_tag_text).bindZTextData(
                    ZTextData.create(23, data?.topTag?.tagText, colorResId = R.color.sushi_white)
                )
            }

            // The value from the "bottom_tag" key is drawn as featuredTag, with black passed as
            // colorReplacementColor.
            if (data?.bottomTag == null) {
                findViewById<ZTag>(R.id.featuredTag).visibility = View.GONE
            } else {
                findViewById<ZTag>(R.id.featuredTag).apply {
                    visibility = View.VISIBLE
                    setZTagData(
                        ZTagData.create(
                            data?.bottomTag,
                            colorReplacementColor = R.color.sushi_black
                        )
                    )
                }
            }
        }
    }

    companion object

}
