/*
 * Renders a GoldSuperPowerSnippetData into a recycler row and forwards share and copy taps to an
 * optional ActionListener. The create factory inflates the layout and builds the holder. bind
 * casts the generic item and hands it to bindData, which fills each text view and sets the
 * visibility and gravity of the copy, usage and share views depending on whether their data is
 * present. It then installs click listeners. Because these listeners are reattached on every bind,
 * they capture the most recently bound item.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.gold

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class GoldSuperPowerViewHolder(view: View, val listener: ActionListener?) : BindingViewHolder<Any?, ItemBindable<Any?>>(view, null) {
    private val titleView = view.findViewById<ZTextView>(R.id.tv_gold_super_title)
    private val subtitleView = view.findViewById<ZTextView>(R.id.tv_gold_super_subtitle)
    private val superCodeView = view.findViewById<ZTextView>(R.id.tv_gold_super_code)
    private val superCodeCopyView = view.findViewById<ZTextView>(R.id.tv_gold_super_copy)
    private val shareButton = view.findViewById<ZButton>(R.id.btn_gold_super_share)
    private val codeUsageView = view.findViewById<ZTextView>(R.id.tv_gold_super_usage)
    private val codeExpiryView = view.findViewById<ZTextView>(R.id.tv_gold_super_expiry)
    private val disclaimerView = view.findViewById<ZTextView>(R.id.tv_gold_super_disclaimer)

    override fun bind(item: Any?) {
        // The cast throws ClassCastException if the adapter passes a non-null item of another
        // type; null is passed through.
        bindData(item as GoldSuperPowerSnippetData?)
    }

    fun bindData(item: GoldSuperPowerSnippetData?) {
        super.bind(item)
        titleView.bindZTextData(item?.title)
        subtitleView.bindZTextData(item?.subTitle)
        superCodeView.bindZTextData(item?.superCode)
        // Visibility and gravity are set in both branches because recycled views otherwise keep
        // the values from the previously bound item.
        if (item?.superCodeCopy.isTextEmpty()) {
            superCodeCopyView.visibility = View.GONE
            superCodeView.gravity = Gravity.CENTER
        } else {
            superCodeView.gravity = Gravity.START
            superCodeCopyView.visibility = View.VISIBLE
            superCodeCopyView.bindZTextData(item?.superCodeCopy)
        }

        // Expiry text is centred when there is no usage text and end-aligned when usage text is
        // shown.
        if (item?.codeUsage.isTextEmpty()) {
            codeUsageView.visibility = View.GONE
            codeExpiryView.gravity = Gravity.CENTER
        } else {
            codeUsageView.visibility = View.VISIBLE
            codeExpiryView.gravity = Gravity.END
            codeUsageView.bindZTextData(item?.codeUsage)
        }

        codeExpiryView.bindZTextData(item?.codeExpiry)
        val buttonData = item?.buttonData
        if (buttonData != null) {
            shareButton.visibility = View.VISIBLE
            shareButton.bind(buttonData)
        } else {
            shareButton.visibility = View.GONE
        }

        disclaimerView.bindZTextData(item?.superDisclaimer)

        // Shares the explicit share text, falling back to the code itself
        shareButton.setOnClickListener {
            listener?.onShare(item?.shareText ?: item?.superCode?.text?.toString() ?: "")
        }

        superCodeCopyView.setOnClickListener {
            // Copy always sends the code text, never shareText; a missing code yields an empty
            // string, and nothing is sent when listener is null.
            listener?.onCopy(item?.superCode?.text?.toString() ?: "")
        }
    }

    /**
     * Treats null data and null or zero-length text alike as empty.
     */
    private fun ZTextData?.isTextEmpty(): Boolean = this == null || this.text.isNullOrEmpty()

    companion object ViewHolderFactory {
        fun create(parent: ViewGroup, listener: ActionListener?): GoldSuperPowerViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view to the parent
            // itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_gold_super_share, parent, false)
            return GoldSuperPowerViewHolder(view, listener)
        }
    }

    interface ActionListener {
        fun onShare(text: String)
        fun onCopy(text: String)
    }
}
