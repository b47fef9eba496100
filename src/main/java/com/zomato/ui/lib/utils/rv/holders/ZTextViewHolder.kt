/*
 * Binds a ZTextViewItemRendererData to a ZTextView and reports clicks on it to an optional,
 * reassignable listener. The click listener is installed once at construction and reads the
 * holder's renderData when a click happens, so it always reports the most recently bound item.
 * Binding either hides the view or builds the text data, then applies colour, padding, layout
 * params, gravity and line limits. Int.MIN_VALUE serves as the "not set" marker for colours and
 * maxLines.
 */
package com.zomato.ui.lib.utils.rv.holders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZTextViewHolder(itemView: View, var listener : ItemClickListener? = null): RecyclerView.ViewHolder(itemView),
    DataBinder<Any> {
    interface ItemClickListener {
        fun onItemClick(view: View, data: ZTextViewItemRendererData?)
    }

    private val zTextView = itemView.findViewById<ZTextView>(R.id.zTextView)
    private var renderData: ZTextViewItemRendererData? = null

    init {
        // The listener is installed once here and reused across rebinds, because it looks up
        // listener and renderData only when clicked.
        zTextView.setOnClickListener(ZTextViewClickListener(zTextView, this))
    }

    class ZTextViewClickListener(
        private val zTextView: ZTextView,
        private val holder: ZTextViewHolder,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            holder.listener?.onItemClick(zTextView, holder.renderData)
        }
    }

    override fun setData(data: Any?) {
        // A value of any type other than ZTextViewItemRendererData or null throws
        // ClassCastException.
        bindData(data as ZTextViewItemRendererData?)
    }

    fun bindData(data: ZTextViewItemRendererData?) {
        data ?: return
        // Stored before any visibility decision, so a click reports this item even if it is
        // rendered hidden.
        renderData = data
        renderText(data)
    }

    private fun renderText(data: ZTextViewItemRendererData) {
        // The view is hidden when visiblity is GONE, or when both the plain text and the textData
        // text are null or blank.
        if (data.visiblity != null && data.visiblity == View.GONE) {
            zTextView.visibility = View.GONE
        } else if (data.textViewItemData.text?.text.isNullOrBlank()
            && data.textViewItemData.textData?.text.isNullOrBlank()
        ) {
            zTextView.visibility = View.GONE
        } else {
            val it = data.textViewItemData
            // A ready-made textData takes precedence; otherwise one is built from the plain text
            // and its colour and icon fields, with missing icon codes passed as empty strings.
            val textData = it.textData ?: ZTextData.create(
                13,
                it.text,
                textColorAttr = it.textColorAttr,
                colorResId = it.staticColor,
                iconStart = it.drawableLeft?.code.orEmpty(),
                iconEnd = it.drawableRight?.code.orEmpty()
            )
            zTextView.bindZTextData(textData)
            // Fall back to the resolved color when the text data carries no color of its own
            if (textData.getTextColor(zTextView.context, Int.MIN_VALUE) == Int.MIN_VALUE
                && it.resolvedColor != Int.MIN_VALUE
            ) {
                zTextView.setTextColor(it.resolvedColor)
            }
            // The gap between the text and its start or end icons is fixed at sushi_spacing_micro.
            zTextView.compoundDrawablePadding = zTextView.context.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

            zTextView.setPaddingRelative(
                zTextView.context.getDimensionPixelOffset(it.layoutConfigData.paddingStart),
                zTextView.context.getDimensionPixelOffset(it.layoutConfigData.paddingTop),
                zTextView.context.getDimensionPixelOffset(it.layoutConfigData.paddingEnd),
                zTextView.context.getDimensionPixelOffset(it.layoutConfigData.paddingBottom)
            )
            val params = FrameLayout.LayoutParams(
                it.widthType ?: WRAP_CONTENT,
                it.heightType ?: WRAP_CONTENT
            )
            params.bottomMargin = zTextView.context.getDimensionPixelOffset(it.layoutConfigData.marginBottom)
            params.topMargin = zTextView.context.getDimensionPixelOffset(it.layoutConfigData.marginTop)
            params.marginStart = zTextView.context.getDimensionPixelOffset(it.layoutConfigData.marginStart)
            params.marginEnd = zTextView.context.getDimensionPixelOffset(it.layoutConfigData.marginEnd)
            params.gravity = it.layoutConfigData.layoutGravity
            zTextView.layoutParams = params

            zTextView.gravity = it.layoutConfigData.gravity

            // Int.MIN_VALUE means no limit. For example, with maxLines 2 the text is cut after two
            // lines and ends with an ellipsis.
            data.maxLines.takeIf { it != Int.MIN_VALUE }?.let {
                zTextView.maxLines = it
                zTextView.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}
