/*
 * Draws a MultiColorTextData row as one ZTextView in which each piece keeps its own colour.
 * createViewHolder wraps a new full-width, wrap-height ZTextView in a holder. bindView passes the
 * item to bindHolder, which lets the base renderer bind first. It then joins all pieces into one
 * spannable string and sets it on the view, together with the item's letter spacing.
 */
package com.application.zomato.zomatoPay.views

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class MultiColorTextViewRenderer : ViewRenderer2<MultiColorTextData, MultiColorTextViewRenderer.MultiColorTextViewHolder>(MultiColorTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MultiColorTextViewHolder {
        return createHolder(parent)
    }

    /**
     * Both casts only restate the declared types, so the item always reaches bindHolder unchanged.
     */
    override fun bindView(item: MultiColorTextData, holder: MultiColorTextViewHolder?) {
        bindHolder(item as MultiColorTextData, holder as MultiColorTextViewHolder)
    }

    fun bindHolder(item: MultiColorTextData, holder: MultiColorTextViewHolder?) {
        super.bindView(item, holder)

        val spannableStringBuilder = SpannableStringBuilder()
        // Pieces are appended in list order. When holder is null the builder stays empty, and the
        // later view calls are skipped as well.
        holder?.view?.context?.let { context ->
            item.characters.forEach { text ->
                val color = context.getColorFromData(text.color)
                // A piece whose colour cannot be resolved is still appended, without a colour
                // span, so no text is lost.
                color?.let {
                    val foregroundColorSpan = ForegroundColorSpan(it)
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops this piece's colour from spreading onto text
                    // appended right after it.
                    spannableStringBuilder.append(text.text, foregroundColorSpan, SPAN_EXCLUSIVE_EXCLUSIVE)
                } ?: kotlin.run {
                    spannableStringBuilder.append(text.text)
                }
            }
        }

        // Letter spacing is set on the view itself, so it applies to every piece alike.
        holder?.view?.letterSpacing = item.letterSpacing

        holder?.view?.bindZTextData(ZTextData.create(type = 38, text = spannableStringBuilder))
    }

    fun createHolder(parent: ViewGroup): MultiColorTextViewHolder {
        return MultiColorTextViewHolder(parent)
    }

    class MultiColorTextViewHolder(val view: ZTextView) : RecyclerView.ViewHolder(view) {

        /**
         * Builds the view from the parent's context, matching the parent's width and wrapping its
         * height.
         */
        constructor(parent: ViewGroup): this(ZTextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) })
    }
}
