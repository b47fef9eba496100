/*
 * Renders one CrystalSnippetDataType2 in a ConstraintLayout inflated from a fixed layout, and
 * rebinds it on each setData call. Each optional field switches its view between visible and gone,
 * so a reused view drops what the previous data showed. The buttons go into one of two rows: the
 * two-button row when a right button exists, otherwise the single-button row. Clicks go to the
 * optional interaction given at construction, and some click paths also send tracking batches.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type2

import com.library.zomato.ordering.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImage

/**
 * JvmOverloads creates the shorter constructors for Java and XML inflation. The interaction can
 * only be supplied through this constructor and stays fixed afterwards.
 */
class CrystalSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: CrystalSnippetInteraction? = null
) : ConstraintLayout(context, attrs, defStyle), DataBinder<CrystalSnippetDataType2> {

    init{
        // Inflating here attaches the layout's children to this view, so the ids that setData
        // looks up exist as soon as the view is constructed.
        inflate(context, R.layout.layout_crystal_snippet_type_2, this)
    }

    override fun setData(data: CrystalSnippetDataType2?) {
        // Null data leaves every child exactly as the last bind left it.
        if (data == null) return
        // The spacer shows and hides together with the left image, so no gap remains when there is
        // no image.
        data.leftImage?.let {
            findViewById<ZRoundedImageView>(R.id.image).visibility = View.VISIBLE
            findViewById<Space>(R.id.space_view).visibility = View.VISIBLE
            findViewById<ZRoundedImageView>(R.id.image).loadImage(it)
        } ?: run {
            findViewById<ZRoundedImageView>(R.id.image).visibility = View.GONE
            findViewById<Space>(R.id.space_view).visibility = View.GONE
        }
        data.title?.let {
            findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.Companion.create(
                    type = 24,
                    textData = it,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        } ?: run {
            // A null title hides the title view. A non-null title is bound with the theme's
            // primary text color.
            findViewById<ZTextView>(R.id.title).visibility = View.GONE
        }
        data.subtitle?.let {
            findViewById<ZTextView>(R.id.subtitle).bindZTextData(
                ZTextData.Companion.create(
                    type = 21,
                    textData = it,
                    colorResId = R.color.sushi_grey_700
                )
            )
        } ?: run {
            findViewById<ZTextView>(R.id.subtitle).visibility = View.GONE
        }
        // The text container is gone only when both title and subtitle are null. This checks the
        // objects, not whether their text is blank.
        data.title?.let {
            findViewById<LinearLayout>(R.id.text_layout).visibility = View.VISIBLE
        } ?: run {
            data.subtitle?.let {
                findViewById<LinearLayout>(R.id.text_layout).visibility = View.VISIBLE
            } ?: run {
                findViewById<LinearLayout>(R.id.text_layout).visibility = View.GONE
            }
        }
        // A right button selects the two-button row and hides the single-button row. The left
        // button fills the first slot and the right button the second.
        data.rightButton?.let { rightButton ->
            findViewById<View>(R.id.button_layout_1).visibility = View.GONE
            findViewById<View>(R.id.button_layout_2).visibility = View.VISIBLE
            data.leftButton?.let { button ->
                findViewById<ZButton>(R.id.first_button).visibility = View.VISIBLE
                findViewById<ZButton>(R.id.first_button).bind(button)
                applyButtonPadding(button.type, findViewById(R.id.first_button))
                // ButtonClickListener reports a left-button click and then sends this button's
                // tracking unless it is disabled.
                findViewById<ZButton>(R.id.first_button).setOnClickListener(ButtonClickListener(button, this, data))
            } ?: run {
                findViewById<ZButton>(R.id.first_button).visibility = View.GONE
                // Clearing the listener keeps a reused view from firing a handler bound to earlier
                // data.
                findViewById<ZButton>(R.id.first_button).setOnClickListener(null)
            }
            findViewById<ZButton>(R.id.second_button).visibility = View.VISIBLE
            findViewById<ZButton>(R.id.second_button).bind(rightButton)
            applyButtonPadding(rightButton.type, findViewById(R.id.second_button))
            // The lambda captures this bind's data and right button. A later setData replaces the
            // listener instead of reusing stale values.
            findViewById<ZButton>(R.id.second_button).setOnClickListener {
                interaction?.onRightButtonClick(data)
                if (!rightButton.disableClickTracking()) {
                    InitProviderHolder.trackingProvider?.sendBatch(rightButton.trackingDataList)
                }
            }
            // Only an explicit true shows the separator. False and a missing value both hide it.
            data.showButtonSeparator?.let {
                if (it == true) {
                    findViewById<View>(R.id.vertical_separator).visibility = View.VISIBLE
                } else if (it == false) {
                    findViewById<View>(R.id.vertical_separator).visibility = View.GONE
                }
            } ?: run {
                findViewById<View>(R.id.vertical_separator).visibility = View.GONE
            }
        } ?: run {
            // Without a right button the single-button row is used, holding the left button if
            // there is one.
            findViewById<View>(R.id.button_layout_1).visibility = View.VISIBLE
            findViewById<View>(R.id.button_layout_2).visibility = View.GONE
            data.leftButton?.let {
                findViewById<ZButton>(R.id.only_button).visibility = View.VISIBLE
                findViewById<ZButton>(R.id.only_button).bind(it)
                applyButtonPadding(it.type, findViewById(R.id.only_button))
                // This handler only calls onLeftButtonClick. No tracking batch is sent from this
                // path.
                findViewById<ZButton>(R.id.only_button).setOnClickListener {
                    interaction?.onLeftButtonClick(data)
                }
            } ?: run {
                findViewById<ZButton>(R.id.only_button).visibility = View.GONE
                findViewById<ZButton>(R.id.only_button).setOnClickListener(null)
            }
        }
        data.bgImage?.let {
            findViewById<ZRoundedImageView>(R.id.bg_image).visibility = View.VISIBLE
            findViewById<ZRoundedImageView>(R.id.bg_image).loadImage(it)
        } ?: run {
            findViewById<ZRoundedImageView>(R.id.bg_image).visibility = View.GONE
        }
        data.rightImage?.let {
            findViewById<ZRoundedImageView>(R.id.right_image).visibility = View.VISIBLE
            findViewById<ZRoundedImageView>(R.id.right_image).loadImage(it)
            // Once laid out, keep the subtitle text clear of the right image
            findViewById<ZRoundedImageView>(R.id.right_image).post {
                // Posting waits until the right image has been laid out, so its width is the
                // measured size rather than zero. For example, a 120 px image with 16 px base
                // spacing gives the subtitle 136 px of right padding.
                findViewById<ZTextView>(R.id.subtitle).setPadding(
                    0, 0,
                    findViewById<ZRoundedImageView>(R.id.right_image).width +
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                )
            }
        } ?: run {
            findViewById<ZRoundedImageView>(R.id.right_image).visibility = View.GONE
            // Without a right image the subtitle keeps only base spacing on its right and bottom.
            // This overwrites any larger padding set by a previous bind.
            findViewById<ZTextView>(R.id.subtitle).setPadding(
                0, 0,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
        }
    }

    /**
     * Each caller runs this after bind, so the padding it sets is applied last. The button's type
     * string chooses the padding.
     */
    private fun applyButtonPadding(type: String?, button: ZButton) {
        when (type) {
            // Without a type the button keeps its current padding
            null -> {}
            "text" -> button.setPadding(0,0,0,0)
            else -> {
                // Every other non-null type lands here and gets macro spacing above and below,
                // with base spacing at both sides.
                val verticalPadding = context.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                val horizontalPadding = context.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }
        }
    }
}
