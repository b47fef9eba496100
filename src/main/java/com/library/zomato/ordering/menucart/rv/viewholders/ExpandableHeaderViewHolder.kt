/*
 * Base view holder for a collapsible section header whose title, subtitle, count badge, separator
 * and expand icon are supplied by subclasses through the abstract getters. bind stores the header
 * data and sets view state from its expanded flag. A click on the item flips that flag through
 * toggle, which updates the icon and hands the new state to the subclass's onToggle. updateCount
 * and updateCountView refresh the badge after data changes, and the badge and separator show only
 * while collapsed. Null data hides the header entirely.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.animation.BounceAnimator
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.lib.atom.ZCircularTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.setTextOrHide

abstract class ExpandableHeaderViewHolder<T : BaseExpandableHeaderData>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Every view getter except getContentView may return null, and each use below is null-safe.
     */
    abstract fun getTitleView(): ZTextView?
    abstract fun getSubtitleView(): ZTextView?
    abstract fun getCountView(): ZCircularTextView?
    abstract fun getSeparatorView(): NitroZSeparator?
    abstract fun getContentView(): ViewGroup
    abstract fun getExpandableIconView(): ImageView?
    abstract fun onToggle(toggledNewState: Boolean, data: T)

    /**
     * Read-only access to the data last passed to bind, updateCount or updateCountView.
     */
    val boundData: T?
        get() = headerData

    private var headerData: T? = null

    init {
        getCountView()?.apply {
            setSolidColor(context.getAccentColor())
            setTextColor(ResourceUtils.getColor(R.color.sushi_white))
        }

        // The icon starts in the expanded state until bind sets it from data.
        setExpandedIcon(true)
    }

    private val listener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            headerData?.let {
                // Requests the opposite of the current flag. The flag itself is not changed here,
                // so onToggle must update the data for the next click to flip back.
                toggle(!it.expanded, it)
            }
        }
    }

    open fun bind(data: T?) {
        headerData = data
        data?.let {
            getTitleView()?.setTextOrHide(data.title)
            getSubtitleView()?.setTextOrHide(data.subtitle)
            // Collapsed headers show the count text and expanded ones get empty text.
            // View.INVISIBLE is passed as the hidden state so the badge keeps its space.
            getCountView()?.setTextOrHide(if (!it.expanded) it.getCountText() else "", View.INVISIBLE)

            setExpandedIcon(it.expanded)
            getSeparatorView()?.visibility = if (it.expanded) View.GONE else View.VISIBLE
            itemView.setOnClickListener(listener)
            itemView.visibility = View.VISIBLE
        } ?: run {
            itemView.visibility = View.GONE
        }
    }

    /**
     * Turns the header into a plain message row. The title shows the message, every other part is
     * hidden, and headerData is left as it was.
     */
    fun showMessage(message: String) {
        getTitleView()?.setTextOrHide(message)
        getSubtitleView()?.visibility = View.GONE
        getExpandableIconView()?.visibility = View.GONE
        getSeparatorView()?.visibility = View.GONE
        getCountView()?.visibility = View.GONE
        getSeparatorView()?.visibility = View.GONE
        itemView.visibility = View.VISIBLE
    }

    fun updateCount(data: T, animate: Boolean = true) {
        headerData = data
        getCountView()?.setTextOrHide(if (headerData?.expanded == true) "" else headerData?.getCountText(), View.INVISIBLE)

        // The bounce runs only when animation is requested and the header is collapsed, because
        // the badge is blank when expanded.
        if (animate && headerData?.expanded != true) {
            BounceAnimator.getInstance(null).scaleWithEasing(
                getCountView(),
                100L,
                0.7f,
                0.2f,
                0.1f
            )
        }
    }

    fun updateCountView(data: T) {
        headerData = data
        getCountView()?.setText(headerData?.getCountText().orEmpty())
        // Starts a delayed transition on the content view so that the badge and separator
        // visibility changes below animate.
        TransitionManager.beginDelayedTransition(getContentView())
        // The badge shows only if its text is non-blank and the header is collapsed. An empty
        // count text leaves it invisible.
        getCountView()?.visibility = if (getCountView()?.text.isNullOrBlank().not() && !data.expanded) View.VISIBLE else View.INVISIBLE
        getSeparatorView()?.visibility = if (headerData?.expanded == true) View.GONE else View.VISIBLE
    }

    private fun toggle(toggledNewState: Boolean, data: T) {
        setExpandedIcon(toggledNewState)
        onToggle(toggledNewState, data)
    }

    // A negated state id clears the checked state of the icon drawable
    private fun setExpandedIcon(expanded: Boolean) {
        // Passing true merges this state into the image's current drawable state instead of
        // replacing it.
        getExpandableIconView()?.setImageState(intArrayOf((if (expanded) 1 else -1) * android.R.attr.state_checked), true)
    }
}
