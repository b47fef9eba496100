/*
 * Turns an ImageTextSnippetDataType31 item into a RecyclerView row built from an inflated layout.
 * createViewHolder inflates the layout, attaches a scale state-list animator and wraps the view in
 * a holder that shares the renderer's interaction. bindView runs the base binding first and then
 * fills the holder's title, subtitle, button and image from the item. Each bind sets visibility in
 * both branches, so a recycled holder does not carry over the previous item's state.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The interaction may be null; each click callback uses a safe call, so a null interaction just
 * means taps do nothing.
 */
class ImageTextType31Renderer(private val interaction: ImageTextType31Interaction?) :
    ViewRenderer2<ImageTextSnippetDataType31, ImageTextType31Renderer.ImageTextType31ViewHolder>(ImageTextSnippetDataType31::class.java) {

    companion object

    fun inflateHolder(parent: ViewGroup): ImageTextType31ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.layout_image_text_snippet_type_31, parent, false)
        // The animator is tied to the root's state changes, so every row built here gets the same
        // scale effect.
        rootView.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(rootView.context, R.animator.scale_animator)
        return ImageTextType31ViewHolder(rootView, interaction)
    }

    /**
     * Views are looked up once and may be null if the layout lacks an id; every use goes through a
     * safe call or a nullable extension.
     */
    class ImageTextType31ViewHolder(view: View, val interaction: ImageTextType31Interaction?) :
        RecyclerView.ViewHolder(view) {
        private val imageView: ZRoundedImageView? = view.findViewById(R.id.image)
        private val subtitleView: ZTextView? = view.findViewById(R.id.subtitle)
        private val titleView: ZTextView? = view.findViewById(R.id.title)
        private val seeAllButton: ZButton? = view.findViewById(R.id.seeAll)

        fun bindData(data: ImageTextSnippetDataType31) {
            // Fixed first arguments go to ZTextData.create: 13 for the subtitle and 16 for the
            // title.
            subtitleView.bindZTextData(ZTextData.create(13, data.subtitleData))

            titleView.bindZTextData(ZTextData.create(16, data.titleData))

            if (data.buttonData != null) {
                seeAllButton?.visibility = View.VISIBLE
                seeAllButton?.bind(data.buttonData)
                // The listener is set on the whole row, not on the button, and it passes the bound
                // item back to the interaction.
                itemView.setOnClickListener { interaction?.onType31Click(data) }
            } else {
                seeAllButton?.visibility = View.GONE
                itemView.isClickable = false
            }

            val imageData = data.imageData
            if (imageData != null) {
                imageView?.visibility = View.VISIBLE
                imageView.loadImage(imageData)
            } else {
                // INVISIBLE keeps the image's space in the layout, unlike GONE, and the aspect
                // ratio is set to 1f first.
                imageView?.setAspectRatio(1f)
                imageView?.visibility = View.INVISIBLE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)

    /**
     * A null holder skips the row binding and only the base binding runs.
     */
    override fun bindView(item: ImageTextSnippetDataType31, holder: ImageTextType31ViewHolder?) {
        super.bindView(item, holder)
        holder?.bindData(item)
    }

    /**
     * Always returns true, with no condition on the item.
     */
    fun shouldOverrideStateListProtocol(): Boolean {
        return true
    }
}
