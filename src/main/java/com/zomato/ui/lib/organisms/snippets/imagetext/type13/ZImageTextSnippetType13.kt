/*
 * Renders an ImageTextSnippetDataType13 as a title, a subtitle button, an optional tag and an
 * optional image. As in type 12, the outer view inflates its layout and forwards non-null items to
 * a ViewBinder that caches child views and stores the last item for its click listener. Whether an
 * image is present steers most of the binding: title color, text container padding and image
 * visibility all follow it, and clickAction decides whether the view reacts to taps.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType13
@JvmOverloads
constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(
                ctx,
                attrs,
                defStyleAttr
        ),
        DataBinder<ImageTextSnippetDataType13> {

    init {
        // Inflation must precede the binder property below, whose findViewById lookups run when it
        // is constructed.
        inflate(context, R.layout.layout_image_text_snippet_type_13, this)
    }

    private val binder = ViewBinder(this)

    /**
     * setData method of the snippet
     *
     * @param - ImageTextSnippetDataType13
     */
    override fun setData(data: ImageTextSnippetDataType13?) {
        // Null data is dropped, so the previous item's views stay as they were.
        if (data == null) return
        binder.setData(data)
    }

    /** API to set Interaction Listener. */
    fun setInteraction(listener: InteractionListener?) {
        binder.setInteraction(listener)
    }

    // Unlike type 12's binder this class is public and takes any View, so the same child ids must
    // exist in whatever view is passed.
    class ViewBinder(private val itemView: View) : DataBinder<ImageTextSnippetDataType13> {

        private val titleView: ZTextView? = itemView.findViewById(R.id.title)
        private val imageView: ImageView? = itemView.findViewById(R.id.image)
        private val tagView: ZTag? = itemView.findViewById(R.id.tag)
        /**
         * The subtitle is shown through a ZButton found under the subtitle id.
         */
        private val buttonView: ZButton? = itemView.findViewById(R.id.subtitle)
        private val textContainer: ViewGroup? =
                itemView.findViewById(R.id.text_container)

        private var data: ImageTextSnippetDataType13? = null
        private var listener: InteractionListener? = null

        /**
         * Looks up data when tapped, so it reports the most recently bound item, and does nothing
         * before both setData and setInteraction.
         */
        private val clickListener =
                View.OnClickListener {
                    data?.let {
                        listener?.onImageTextSnippetType13Clicked(it)
                    }
                }

        init {
            itemView.setOnClickListener(clickListener)
        }

        fun setInteraction(listener: InteractionListener?) {
            this.listener = listener
        }

        override fun setData(data: ImageTextSnippetDataType13?) {
            this.data = data
            // Only nullness counts here, so an image with a blank URL still turns on the white
            // title, padding and visible image view.
            val isImagePresent = data?.image != null
            // Exactly one of the two color inputs carries a real value: with an image, the white
            // resource and Int.MIN_VALUE as attr; without, the theme's textColorPrimary attr and
            // Int.MIN_VALUE as resource.
            val titleColor = if (isImagePresent) R.color.sushi_white else Int.MIN_VALUE
            val titleColorAttr = if (isImagePresent) Int.MIN_VALUE else android.R.attr.textColorPrimary

            // Padding is zero when there is no image; with one it comes from the page-side and
            // alone spacing dimens. A missing container skips this step.
            textContainer?.run {
                val horizontalMargin =
                        if (data?.image != null) {
                            context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        } else {
                            0
                        }
                val verticalMargin =
                        if (data?.image != null) {
                            context.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
                        } else {
                            0
                        }
                setPadding(horizontalMargin, verticalMargin, horizontalMargin, horizontalMargin)
            }

            // Rebuilt on every bind so the color choice above follows the current item; capped at
            // 8 lines.
            titleView.bindZTextData(
                    ZTextData.create(
                            type = 13,
                            textData = data?.title,
                            textColorAttr = titleColorAttr,
                            colorResId = titleColor,
                            maxLines = 8
                    )
            )

            // With no subtitle the button is hidden, so content from a recycled item does not
            // linger.
            data?.subtitle?.let { subtitleData ->
                // Falls back to the default red when the subtitle carries no usable color
                val buttonColor = buttonView?.context?.getColorFromData(subtitleData.color)
                        ?: buttonView?.context?.let {
                            ContextCompat.getColor(it, R.color.sushi_red_500)
                        }
                // Skipped only when buttonView is null, since otherwise the red fallback always
                // yields a color.
                buttonColor?.let { buttonView?.setButtonColor(it) }
                buttonView?.run {
                    visibility = View.VISIBLE
                    // A missing prefix or suffix icon passes null to the button.
                    setPrefixIcon(subtitleData.prefixIcon?.code)
                    setSuffixIcon(subtitleData.suffixIcon?.code)
                    text = subtitleData.text
                }
            } ?: run {
                buttonView?.visibility = View.GONE
            }

            // The tag view is shown only when the item has a tag and hidden otherwise, so a reused
            // view never shows an old tag.
            data?.tag?.let {
                tagView?.visibility = View.VISIBLE
                tagView?.setTagData(it)
            } ?: run {
                tagView?.visibility = View.GONE
            }

            // Same foreground rules as type 12, except that every titled image gets the rounded
            // gradient; foreground is set only on API 23 and later.
            imageView?.run {
                if (isImagePresent) {
                    visibility = View.VISIBLE
                    loadImage(data?.image)

                    if (data?.title == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Clears a gradient left by an earlier item when this one has no
                            // title.
                            foreground = null
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            foreground =
                                    ContextCompat.getDrawable(
                                            context,
                                            R.drawable.gradient_bottom_rounded
                                    )
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }

            // Taps are enabled only for items with a clickAction. Setting isClickable false blocks
            // taps but keeps the listener attached; when a later item has a clickAction and the
            // view is not clickable, the flag is restored and the listener set again.
            if (data?.clickAction != null) {
                if (!itemView.isClickable) {
                    itemView.isClickable = true
                    itemView.setOnClickListener(clickListener)
                }
            } else {
                itemView.isClickable = false
            }
        }
    }

    /** Interactions for image text snippet type 13. */
    interface InteractionListener {
        /**
         * Receives the whole bound item on a tap while the view is clickable.
         */
        fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13)
    }
}
