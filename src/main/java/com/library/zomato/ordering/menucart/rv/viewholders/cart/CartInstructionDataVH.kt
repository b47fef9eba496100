/*
 * A FrameLayout that inflates the cart delivery instructions layout into itself and binds a
 * CartDeliveryInstructionData to it: a title, two subtitles, an optional right button and a
 * background colour. Each optional field shows its view when present and hides it when null, so
 * one instance can be rebound. Row taps reach interaction.onInstructionEdited only when
 * clickAction is set. Right button taps go through RightButtonClickListener to
 * onInstructionSelected. Child views are found by id on every setData call rather than cached.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.models.CartDeliveryInstructionData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.getLayoutChangeListenerAndAddSuffixText
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.rv.support.DataBinder

class CartInstructionDataVH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CartDeliveryInstructionClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBinder<CartDeliveryInstructionData> {

    init {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // which lets setData find them by id.
        inflate(context, R.layout.cart_delivery_instructions, this)
    }

    /**
     * Kept so the next setData can remove the listener it added before, which stops suffix
     * listeners piling up on the title across rebinds.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    override fun setData(data: CartDeliveryInstructionData?) {
        // Null data returns early and leaves the view as last bound.
        data ?: return
        data.title?.let {
            findViewById<ZTextView>(R.id.title).removeOnLayoutChangeListener(layoutChangeListener)
            // A suffix listener is added only for single-line titles, where maxLines is null or 1.
            // Titles allowed more lines get none, and the earlier listener has already been
            // removed above.
            if (it.maxLines == null || it.maxLines == 1) {
                layoutChangeListener = findViewById<ZTextView>(R.id.title)?.let { tv ->
                    tv.getLayoutChangeListenerAndAddSuffixText(
                        it.maxLines ?: 1,
                        it.suffixText ?: "",
                        tv.context.resources.getDimensionPixelOffset(R.dimen.size_20)
                    )
                }
            }
            // Visibility is set back to VISIBLE here, so a title hidden by an earlier null bind
            // shows again.
            findViewById<ZTextView>(R.id.title).visibility = View.VISIBLE
            findViewById<ZTextView>(R.id.title).bindZTextData(
                ZTextData.create(
                    type = 24,
                    textData = it,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            // Applied after binding; defaults to one line.
            findViewById<ZTextView>(R.id.title).maxLines = it.maxLines ?: 1
        } ?: run {
            findViewById<ZTextView>(R.id.title).visibility = GONE
        }

        // subtitle1 carries its prefix and suffix text. subtitle2 does not, and its maxLines is
        // never set here.
        data.subtitle1?.let {
            findViewById<ZTextView>(R.id.subtitle1).visibility = View.VISIBLE
            findViewById<ZTextView>(R.id.subtitle1).bindZTextData(
                ZTextData.create(
                    type = 21,
                    textData = it,
                    prefixText = it.prefixText,
                    suffixText = it.suffixText,
                    colorResId = R.color.sushi_grey_500
                )
            )

            findViewById<ZTextView>(R.id.subtitle1).maxLines = it.maxLines ?: 1
        } ?: run {
            findViewById<ZTextView>(R.id.subtitle1).visibility = GONE
        }

        data.subtitle2?.let {
            findViewById<ZTextView>(R.id.subtitle2).visibility = View.VISIBLE
            findViewById<ZTextView>(R.id.subtitle2).bindZTextData(
                ZTextData.create(
                    type = 21,
                    textData = it,
                    colorResId = R.color.sushi_grey_500
                )
            )
        } ?: run {
            findViewById<ZTextView>(R.id.subtitle2).visibility = GONE
        }

        data.rightButton?.let {
            findViewById<ZButton>(R.id.right_button).apply {
                visibility = View.VISIBLE
                bind(it, R.dimen.sushi_spacing_micro)
            }
            // Applied after bind, so these values are what the button has when this step runs:
            // base spacing horizontally and macro spacing vertically.
            val verticalDimens = context.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            val horizontalDimens = context.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            findViewById<ZButton>(R.id.right_button)
                .setPadding(
                    horizontalDimens,
                    verticalDimens,
                    horizontalDimens,
                    verticalDimens
                )

            findViewById<ZButton>(R.id.right_button).setOnClickListener(
                RightButtonClickListener(
                    buttonData = it,
                    vh = this,
                    data = data
                )
            )
        } ?: run {
            findViewById<ZButton>(R.id.right_button).visibility = GONE
        }

        // A null clickAction passes null here, which removes any row listener left from an earlier
        // bind.
        setOnClickListener(
            data.clickAction?.let {
                View.OnClickListener {
                    interaction?.onInstructionEdited(data)
                }
            }
        )

        // A null bgColor keeps whatever background the view already has. A colour that
        // getColorFromData cannot resolve falls back to sushi_white.
        data.bgColor?.let {
            setBackgroundColor(
                context.getColorFromData(it)
                    ?: ContextCompat.getColor(context, com.zomato.ui.lib.R.color.sushi_white)
            )
        }
    }
}
