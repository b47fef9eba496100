/*
 * Renders an ImageTextSnippetDataType12 as white title and subtitle text over an optional image.
 * The outer view inflates its layout, then hands each non-null item to a private ViewBinder that
 * caches the child views, binds texts and image, and keeps the latest item. One click listener on
 * the whole view reports that stored item to the InteractionListener given through setInteraction,
 * so listener and data may be set in either order.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType12 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType12> {

    init {
        // Must run before binder is created below, because init blocks and property initializers
        // run in declaration order and ViewBinder's findViewById calls only find children once the
        // layout is inflated.
        inflate(context, R.layout.layout_image_text_snippet_type_12, this)
    }

    private val binder = ViewBinder(this)

    /**
     * Binds data to view.
     * @param type: ImageTextSnippetDataType12 to be bound to view.
     */
    override fun setData(data: ImageTextSnippetDataType12?) {
        // A null item is ignored, leaving whatever was bound before on screen.
        data ?: return
        binder.setData(data)
    }

    /**
     * API to set Interaction Listener.
     * @param listener: InteractionListener for listening to click.
     */
    fun setInteraction(listener: InteractionListener?) {
        binder.setInteraction(listener)
    }

    private class ViewBinder(view: View) : DataBinder<ImageTextSnippetDataType12> {
        private val titleView: ZTextView? = view.findViewById(R.id.title)
        private val subtitleView: ZTextView? = view.findViewById(R.id.subTitle)
        /**
         * Each lookup may yield null; bindImage returns early when the image view is missing.
         */
        private val imageView: ImageView? = view.findViewById(R.id.image)

        private var interaction: InteractionListener? = null
        private var data: ImageTextSnippetDataType12? = null

        /**
         * Reads data at tap time, so it reports the newest item, and does nothing until both data
         * and a listener are set.
         */
        private val clickListener = View.OnClickListener {
            data?.let { interaction?.onImageTextSnippetType12Clicked(it) }
        }

        init {
            view.setOnClickListener(clickListener)
        }

        fun setInteraction(listener: InteractionListener?) {
            interaction = listener
        }

        override fun setData(data: ImageTextSnippetDataType12?) {
            this.data = data

            bindTexts()
            bindImage(data?.image, data?.isDataForCrystal)
        }

        private fun bindTexts() {
            // Title and subtitle are both white and capped at 8 lines; they differ only in
            // ZTextData type, 27 here and 23 for the subtitle.
            titleView.bindZTextData(
                    ZTextData.create(
                            type = 27,
                            textData = data?.title,
                            colorResId = R.color.sushi_white,
                            maxLines = 8
                    )
            )
            subtitleView.bindZTextData(
                    ZTextData.create(
                            type = 23,
                            textData = data?.subtitle,
                            colorResId = R.color.sushi_white,
                            maxLines = 8
                    )
            )
        }

        private fun bindImage(image: ImageData?, isCrystal: Boolean?) {
            imageView ?: return

            // A missing image or a null or blank URL hides the view instead of loading.
            if (image?.url.isNullOrBlank()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                imageView.loadImage(image)
                // With no title the foreground is cleared, so a gradient from an earlier binding
                // does not linger.
                if (data?.title == null) {
                    // View.foreground exists only from API 23, so older devices get no gradient in
                    // either branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageView.foreground = null
                    }
                } else {
                    // Crystal data gets the plain bottom gradient and any other titled image the
                    // rounded one; a null isCrystal counts as false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isCrystal == true) {
                        imageView.foreground =
                                ContextCompat.getDrawable(
                                        imageView.context,
                                        R.drawable.gradient_bottom
                                )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageView.foreground =
                                ContextCompat.getDrawable(
                                        imageView.context,
                                        R.drawable.gradient_bottom_rounded
                                )
                    }
                }
            }
        }
    }

    /**
     * Interactions for image text snippet type 12.
     */
    interface InteractionListener {
        /**
         * Receives the bound item itself, not only its clickAction, on a tap once data is bound.
         */
        fun onImageTextSnippetType12Clicked(data: ImageTextSnippetDataType12)
    }
}
