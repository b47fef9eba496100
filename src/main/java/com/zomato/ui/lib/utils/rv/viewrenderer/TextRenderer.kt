/*
 * Renders ZTextRvData items as a single ZTextView created in code. createViewHolder builds a
 * TextViewHolder; bindView casts the shared UniversalRvData type down and calls bindItem. bindItem
 * runs the base bindView first and then applies the item's textData to the view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextRvData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TextRenderer : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(ZTextRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createView(parent)
    }

    /**
     * Precondition: data must be a ZTextRvData and holder either null or a TextViewHolder,
     * otherwise the casts throw.
     */
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        bindItem(data as ZTextRvData, holder as TextViewHolder?)
    }


    fun createView(parent: ViewGroup): TextViewHolder {
        return TextViewHolder(parent)
    }

    fun bindItem(item: ZTextRvData, viewHolder: TextViewHolder?) {
        // The base binding runs before the text is set, so any work it does on the holder comes
        // first.
        super.bindView(item, viewHolder)
        // Nothing is bound when the holder is null.
        viewHolder?.textView?.bindZTextData(item.textData)
    }

    class TextViewHolder(val textView: ZTextView) : RecyclerView.ViewHolder(textView) {

        /**
         * This constructor builds a full-width, wrap-height ZTextView from the parent's context,
         * so callers only need the parent.
         */
        constructor(parent: ViewGroup) : this(ZTextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        })
    }
}
