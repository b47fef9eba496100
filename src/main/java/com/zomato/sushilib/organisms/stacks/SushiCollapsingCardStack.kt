package com.zomato.sushilib.organisms.stacks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A column of cards that an [Adapter] gives; one card at a time is the selected one.
 */
open class SushiCollapsingCardStack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    interface Adapter {
        fun getCount(): Int
        fun getView(parent: ViewGroup, i: Int): View
    }

    interface CollapsingCardStackListener

    init {
        orientation = VERTICAL
    }

    /** Replaces the cards with the adapter's. */
    fun setAdapter(adapter: Adapter) {
        removeAllViews()
        for (i in 0 until adapter.getCount()) addView(adapter.getView(this, i))
    }

    /** Marks the card selected and every other card not. */
    fun setSelectedCard(card: View) {
        for (i in 0 until childCount) getChildAt(i).isSelected = getChildAt(i) === card
    }
}
