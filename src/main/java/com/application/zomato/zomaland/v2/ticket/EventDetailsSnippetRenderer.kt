/*
 * Renders an event-details snippet row in a RecyclerView. createViewHolder inflates the layout and
 * attaches a state-list animator, and bindView passes each EventDetailsSnippetData through
 * bindSnippet to the holder's bindData. bindData shows or hides the title, subtitle, both tags and
 * the image depending on whether the data has usable content. It sets visibility on every bind, so
 * a recycled holder never keeps the state of an item bound earlier.
 */
package com.application.zomato.zomaland.v2.ticket

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.data.EventDetailsSnippetData
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class EventDetailsSnippetRenderer : ViewRenderer2<EventDetailsSnippetData, EventDetailsSnippetRenderer.EventDetailsSnippetViewHolder>(
    EventDetailsSnippetData::class.java
) {
    /**
     * Looks up the child views once, when the holder is built. Any of them is null if the layout
     * lacks that id, which is why bindData uses safe calls.
     */
    class EventDetailsSnippetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        private val imageView = view.findViewById<ZRoundedImageView>(R.id.image)
        private val subtitleView = rootView.findViewById<ZTextView>(R.id.subtitle1)
        private val titleView = rootView.findViewById<ZTextView>(R.id.title)
        private val tagOneView = rootView.findViewById<ZTag>(R.id.tag1)
        private val tagTwoView = rootView.findViewById<ZTag>(R.id.tag2)

        fun bindData(data: EventDetailsSnippetData) {

            // The text views and tags share one rule. Null data, or text that is blank (empty or
            // whitespace only, such as "  "), collapses the view with GONE; otherwise the text is
            // bound and the view shown.
            subtitleView?.apply {
                // takeIf gives a nullable result and let runs on it unconditionally. The null
                // branch inside therefore covers both a missing subtitle and a blank one.
                data.subtitle1?.takeIf { it.text.isBlank().not() }.let {
                    if (it != null) {
                        bindZTextData(it)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            titleView?.apply {
                data.title?.takeIf { it.text.isBlank().not() }.let {
                    if (it != null) {
                        bindZTextData(it)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            tagOneView?.apply {
                // A tag is judged by the text inside its tag data, not by whether the tag object
                // exists.
                data.tag1?.takeIf { it.getTextData().text.isBlank().not() }.let {
                    if (it != null) {
                        setZTagData(uiTagData = it)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            tagTwoView?.apply {
                data.tag2?.takeIf { it.getTextData().text.isBlank().not() }.let {
                    if (it != null) {
                        setZTagData(uiTagData = it)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            // A missing image uses INVISIBLE, not GONE, so the image keeps its layout space and
            // the rest of the row does not shift.
            imageView?.apply {
                data.image?.let {
                    visibility = View.VISIBLE
                    loadImage(it)
                } ?: run {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    fun createView(parent: ViewGroup): EventDetailsSnippetViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.layout_event_details_snippet,
                parent,
                false
            )
        // The animator is loaded for each inflated view and runs when the view's state changes,
        // for example when it is pressed.
        view.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            view.context,
            R.animator.scale_animator)

        return EventDetailsSnippetViewHolder(view)
    }

    override fun createViewHolder(parent: ViewGroup): EventDetailsSnippetViewHolder {
        return createView(parent)
    }

    /**
     * The base-class binding runs before the holder fills its views. With a null holder, only the
     * base step runs.
     */
    fun bindSnippet(data: EventDetailsSnippetData, holder: EventDetailsSnippetViewHolder?) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

    override fun bindView(data: EventDetailsSnippetData, holder: EventDetailsSnippetViewHolder?) {
        // bindView and bindSnippet follow the same path, so code outside the adapter can bind a
        // holder directly through bindSnippet.
        bindSnippet(data, holder)
    }
}
