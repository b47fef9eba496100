/*
 * Picks a renderer for each list item by the item's class, then hands holder creation, binding and
 * recycling to that renderer. Renderers are registered once, at construction or by subclasses,
 * into two parallel lists whose shared index is the RecyclerView view type. Items whose class
 * matches no registered type get an empty spacer holder and are never bound. New items go through
 * setItems, which diffs them when a callback is set before swapping the list.
 */
package com.zomato.ui.lib.utils.rv.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.UniversalDiffCallback
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import java.lang.reflect.Type

/**
 * RV adapter for handling dynamic view rendering
 */
open class RendererAdapter<ITEM : UniversalRvData>(
        list: List<@JvmSuppressWildcards ViewRenderer2<out ITEM, out RecyclerView.ViewHolder>>
) : ItemListAdapter<ITEM, RecyclerView.ViewHolder>() {

    /**
     * Index i holds the renderer for viewTypes[i], and that index is also the view type int that
     * RecyclerView sees.
     */
    private val renderers = ArrayList<ViewRenderer2<ITEM, RecyclerView.ViewHolder>>()

    /**
     * Registered item types, kept unique by registerRenderer; a lookup that finds nothing is
     * reported as Int.MIN_VALUE.
     */
    private val viewTypes = ArrayList<Type>()

    /**
     * Handed to RendererGroup renderers only inside onCreateViewHolder, so it must be set before
     * the holders that should share it are created.
     */
    private var recyclerViewPool: RecyclerView.RecycledViewPool? = null

    private var diffCallback: UniversalDiffCallback<ITEM>? = null

    init {
        registerRenderers(list)
    }

    fun setDiffCallback(diffCallback: UniversalDiffCallback<ITEM>?) {
        this.diffCallback = diffCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Items without a registered renderer get an empty spacer view
        if (viewType == Int.MIN_VALUE) {
            return SpacerViewHolder(parent.context)
        }

        // Handle RecyclerView pool
        renderers[viewType].also {
            if (it is RendererGroup) it.setRecycledViewPool(recyclerViewPool)
        }

        // Create ViewHolder for corresponding ViewRenderer
        return renderers[viewType].createViewHolder(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return getViewTypeAt(position)
    }

    /**
     * All binding happens here: a non-empty payload list goes to rebindView for a partial update,
     * otherwise bindView does a full bind, and spacer holders are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is SpacerViewHolder) return
        val data = getItem(position)
        val renderer = getRendererFor(data)

        if (payloads.isNotEmpty()) {
            renderer.rebindView(data, holder, payloads)
        } else {
            renderer.bindView(data, holder)
        }
    }

    /**
     * RecyclerView calls the payloads overload above, which does the binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No-Op
    }

    fun setRecyclerViewPool(recyclerViewPool: RecyclerView.RecycledViewPool) {
        this.recyclerViewPool = recyclerViewPool
    }

    /**
     * Set new items into the RecyclerView, using the diff callback when one is set
     */
    fun setItems(list: List<ITEM>) {
        // An empty list returns early, so the current items stay as they are.
        if (list.isEmpty()) return
        if (diffCallback != null) {
            diffCallback?.let {
                it.updateItems(items, list)
                // The callback has already copied the old and new lists, so the diff runs against
                // the previous items, and the new list is in place before the updates are
                // dispatched.
                DiffUtil.calculateDiff(it).let { result ->
                    items.clear()
                    items.addAll(list)
                    result.dispatchUpdatesTo(this@RendererAdapter)
                }
            }
        } else {
            replaceItems(list)
        }
    }

    /**
     * Example: with renderers registered for [A, B] and an item of class C that extends B, the
     * exact lookup gives Int.MIN_VALUE and the instance scan gives 1.
     */
    private fun getViewTypeOf(data: UniversalRvData): Int {
        // The exact runtime class first, then the first registered type the item is an instance
        // of (an interface or a superclass); an item matching none becomes a spacer.
        return getViewType(data.javaClass).takeIf { it != Int.MIN_VALUE }
                ?: viewTypes.indexOfFirst { (it as? Class<*>)?.isInstance(data) == true }.takeIf { it >= 0 }
                ?: Int.MIN_VALUE
    }

    private fun getViewTypeAt(position: Int): Int {
        return getViewTypeOf(getItem(position))
    }

    fun getViewType(type: Type): Int {
        val pos = viewTypes.indexOf(type)
        return if (pos == -1) Int.MIN_VALUE else pos
    }

    /**
     * Expects the item to resolve to a registered index; spacer holders are filtered out before
     * this is reached.
     */
    private fun getRendererFor(data: UniversalRvData): ViewRenderer2<ITEM, RecyclerView.ViewHolder> {
        val typePos = getViewTypeOf(data)
        return renderers[typePos]
    }


    /**
     * Registration order fixes the view type numbers, so the first renderer gets 0; elements that
     * are not a ViewRenderer2 are ignored.
     */
    private fun registerRenderers(list: List<*>?) {
        if (list.isNullOrEmpty()) return // Early return

        list.forEach {
            if (it is ViewRenderer2<*, *>) {
                @Suppress("UNCHECKED_CAST")
                registerRenderer(it as ViewRenderer2<ITEM, RecyclerView.ViewHolder>)
            }
        }
    }

    protected fun registerRenderer(renderer: ViewRenderer2<ITEM, RecyclerView.ViewHolder>) {
        val type = renderer.type

        // A second renderer for the same type throws, so each type maps to exactly one index.
        if (viewTypes.contains(type)) {
            throw RuntimeException("ViewRenderer already registered for this type: $type")
        }

        this.viewTypes.add(type)
        this.renderers.add(renderer)
    }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is SpacerViewHolder) return
        // itemViewType is the renderer index chosen at creation; spacers carry Int.MIN_VALUE and
        // have already returned above.
        renderers[holder.itemViewType].recyclerViewHolder(holder)
    }

    companion object Factory

    /**
     * Wraps a Space view, which draws nothing, so items with no renderer still get a holder.
     */
    private class SpacerViewHolder(context: Context) : RecyclerView.ViewHolder(Space(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })
}
