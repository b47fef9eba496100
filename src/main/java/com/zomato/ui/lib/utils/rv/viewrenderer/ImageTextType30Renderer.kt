/*
 * Renders image-text snippet type 30 rows. createViewHolder inflates the layout, and bindView
 * casts the item and calls bindData on the holder after the base bind. The holder looks up its
 * image, title and subtitle views once, when it is constructed. Each bind then resets padding,
 * visibility and content for every view, so a recycled holder carries nothing over from its
 * previous item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zimageloader.ZImageLoader

class ImageTextType30Renderer :
        ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(ImageTextSnippetDataType30::class.java) {

    override fun bindView(
            data: UniversalRvData,
            holder: RecyclerView.ViewHolder?
    ) {
        // Non-type-30 items throw ClassCastException. A null holder makes binding a no-op after
        // the base bind.
        bindImageTextData(data as ImageTextSnippetDataType30, holder as ImageTextType30ViewHolder?)
    }

    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(group)
    }

    fun inflateViewHolder(parent: ViewGroup): ImageTextType30ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_image_text_snippet_type_30, parent, false
        )
        return ImageTextType30ViewHolder(view)
    }

    fun bindImageTextData(item: ImageTextSnippetDataType30, holder: ImageTextType30ViewHolder?) {
        // The base bindView runs first, then the holder fills its views.
        super.bindView(item, holder)
        holder?.bindData(item)
    }

    class ImageTextType30ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The lookups happen once per holder. Each use below goes through ?.let, so a layout
         * without one of these ids simply skips that view.
         */
        private val imageView = view.findViewById<ZRoundedImageView>(R.id.image)

        private val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle)

        private val titleView = itemView.findViewById<ZTextView>(R.id.title)

        /**
         * This stays 0 within this class, so items without horizontalPadding get zero left and
         * right padding.
         */
        private var defaultPadding = 0

        fun bindData(data: ImageTextSnippetDataType30) {

            // Only the horizontal sides change; top and bottom keep their current values. For
            // example, horizontalPadding 16 gives padding (16, top, 16, bottom).
            data.horizontalPadding?.let {
                itemView.setPadding(it, itemView.paddingTop, it, itemView.paddingBottom)
            } ?: kotlin.run {
                itemView.setPadding(defaultPadding, itemView.paddingTop, defaultPadding, itemView.paddingBottom)
            }

            subtitleView?.let {
                // The subtitle is hidden when subtitleData or its text is null, or when the text
                // is blank such as "  ". Otherwise it is bound with style type 24 and shown.
                data.subtitleData?.text?.let { text ->
                    if (text.isNotBlank()) {
                        it.bindZTextData(ZTextData.create(24, data.subtitleData))
                        it.visibility = View.VISIBLE
                    } else it.visibility = View.GONE
                } ?: kotlin.run {
                    it.visibility = View.GONE
                }
            }

            titleView?.let {
                // The same three cases apply to the title, but here visibility is set before
                // binding.
                data.titleData?.text?.let { text ->
                    if (text.isNotBlank()) {
                        it.visibility = View.VISIBLE
                        it.bindZTextData(ZTextData.create(24, data.titleData))
                    } else it.visibility = View.GONE
                } ?: run { it.visibility = View.GONE }
            }

            // With no imageData the load is skipped and the view is hidden so recycled content is
            // not shown.
            imageView?.let {
                data.imageData?.let { imageData ->
                    it.visibility = View.VISIBLE
                    // Only the url of imageData is passed to the loader.
                    ZImageLoader.load(it, null, imageData.url, 0)
                } ?: run { it.visibility = View.GONE }
            }
        }
    }
}
