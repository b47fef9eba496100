/*
 * Renders TextTagItemData rows that show an optional coloured tag beside a title, and reports row
 * clicks through TextTagClickListener. The renderer creates TextTagViewHolder instances from an
 * inflated layout and routes bindView through bindItem to the holder's bindData. The holder keeps
 * the last bound item in itemData, and the click handler set once at creation reads that field.
 * Each click therefore reports whatever item is currently bound, not the item present when the
 * handler was set.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZCircularTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TextTagRenderer(private val listener: TextTagClickListener?) :
    ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(TextTagItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): TextTagViewHolder {
        return TextTagViewHolder(parent, listener)
    }

    /**
     * Precondition: data must be a TextTagItemData and holder null or a TextTagViewHolder,
     * otherwise the casts throw.
     */
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        bindItem(data as TextTagItemData, holder as TextTagViewHolder?)
    }

    fun bindItem(item: TextTagItemData, viewHolder: TextTagViewHolder?) {
        // The base binding runs before the holder's own bindData.
        super.bindView(item, viewHolder)
        viewHolder?.bindData(item)
    }

    /**
     * The primary constructor is private, so holders can only be made through the parent-based
     * constructor, which inflates layout_text_tag_item.
     */
    class TextTagViewHolder private constructor(
        itemView: View,
        val listener: TextTagClickListener?
    ) : RecyclerView.ViewHolder(itemView), DataBinder<Any> {

        /**
         * Set by each bindData call and read on click. It is null until the first bind, so clicks
         * before then report nothing.
         */
        private var itemData: TextTagItemData? = null
        /**
         * Both child views are looked up once per holder instead of on every bind.
         */
        private val tagView: ZCircularTextView? = itemView.findViewById(R.id.tag)
        private val titleView: ZTextView? = itemView.findViewById(R.id.title)

        init {
            // One click handler per holder; it does nothing if no item is bound or the listener is
            // null.
            itemView.setOnClickListener {
                itemData?.let { listener?.onItemClick(it) }
            }
        }

        constructor(parent: ViewGroup, listener: TextTagClickListener?) : this(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_text_tag_item, parent, false),
            listener
        )

        /**
         * DataBinder entry point; data must be null or a TextTagItemData, otherwise the cast
         * throws.
         */
        override fun setData(data: Any?) {
            bindData(data as TextTagItemData?)
        }

        fun bindData(item: TextTagItemData?) {
            itemData = item
            // The tag's colour, text, text colour and visibility all come from the ZTagData made
            // from item.tag.
            item?.tag?.let {
                val tagData = ZTagData.create(it)
                val solidColor = tagData.getColorData().getColor(tagView?.context!!)
                tagView?.setSolidColor(solidColor)
                tagView?.text = tagData.getTextData().text
                tagView?.setTextColor(tagData.getTextData().getTextColor(tagView.context)!!)
                tagView?.visibility = View.VISIBLE
            } ?: run {
                // The tag is hidden when the item is null or has no tag. This matters because
                // holders are recycled, and a tag shown for an earlier item would otherwise stay
                // visible.
                tagView?.visibility = View.GONE
            }

            // The title is rebound on every call, including a null item, which passes a null
            // title. It always uses the primary text colour attribute.
            titleView.bindZTextData(
                ZTextData.create(25, item?.title, textColorAttr = android.R.attr.textColorPrimary)
            )
        }
    }

    interface TextTagClickListener {
        fun onItemClick(item: TextTagItemData)
    }
}
