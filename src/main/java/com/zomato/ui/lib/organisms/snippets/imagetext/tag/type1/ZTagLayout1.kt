/*
 * Shows the bound tags as outline buttons in a FlowLayout limited to two lines, with one button
 * per list item. Every setData call first hides the view and shows it again only for a non-empty
 * list. The buttons are then rebuilt from scratch. A button click sends that item's tracking data
 * list and then forwards the item to the optional OnTagClickListener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.atoms.drawables.icon.IconFontDrawableBuilder
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.molecules.FlowLayout
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZTagLayout1 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: OnTagClickListener? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataBinder<TagLayoutDataType1> {

    init {
        inflate(context, R.layout.layout_text_tag_type1, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }


    /**
     * Passed to the FlowLayout on every setData call.
     */
    val MAX_LINES = 2

    override fun setData(data: TagLayoutDataType1?) {
        // The safe cast gives null if the view is missing or is not a FlowLayout. Every later use
        // is null-safe, so the view can still turn visible while showing no tags.
        val tagLayout = findViewById<View>(R.id.trending_search_flexboxlayout) as? FlowLayout
        tagLayout?.setMaxLines(MAX_LINES)
        // Hiding first means that null data, a null list or an empty list all leave the view gone.
        setVisibility(View.GONE)
        if (data == null) {
            return
        }
        data.data?.takeIf { it.isNotEmpty() }?.let { list ->
            setVisibility(View.VISIBLE)
            // Old buttons are removed so that repeated binds do not pile up tags.
            tagLayout?.removeAllViews()

            // The same grey is used for the button color and for the prefix icon.
            val iconColor = context.resources.getColor(R.color.sushi_grey_800)

            val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

            list.forEach { tagData ->
                val btn = ZButton(context)
                btn.apply {
                    setButtonType(SushiButton.TYPE_OUTLINE)
                    // A null item or a null title still produces a button, with empty text.
                    setText(tagData?.titleData?.text ?: "")
                    setButtonDimension(SushiButton.DIMENSION_SMALL)
                    setButtonColor(iconColor)
                    compoundDrawablePadding =
                        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    setTextFontWeight(400)
                    setStrokeWidthResource(R.dimen.dimen_point_five)
                    setStrokeColorResource(R.color.sushi_grey_300)
                    // The icon is drawn at the start only when an icon code exists. It uses the
                    // shared grey at the sushi_textsize_100 size.
                    tagData?.titleData?.prefixIcon?.code?.let {
                        setCompoundDrawablesWithIntrinsicBounds(
                            IconFontDrawableBuilder(context)
                                .iconCode(it).color(iconColor)
                                .size(
                                    context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_100)
                                ).build(), null, null, null
                        )
                    }
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        // Tracking is sent before the listener runs, and it is sent even when
                        // interaction is null.
                        InitProviderHolder.trackingProvider?.sendBatch(tagData?.trackingDataList)
                        interaction?.onTagClick(tagData)
                    }
                    tagLayout?.addView(this)
                }
            }
            // Called once, after all the buttons have been added.
            tagLayout?.requestLayout()

        }
    }

    interface OnTagClickListener {
        fun onTagClick(item: TagLayoutItemDataType1?)
    }

}
