/*
 * Adds no behavior of its own over SushiCollapsingCardStack: it passes the constructor arguments
 * straight through and re-exposes the parent's listener interface under this class.
 */
package com.zomato.ui.lib.organisms.stacks

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.organisms.stacks.SushiCollapsingCardStack

class ZCollapsingCardStack @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : SushiCollapsingCardStack(context, attrs, defStyle) {

    interface ZCollapsingCardStackListener : SushiCollapsingCardStack.CollapsingCardStackListener
}
