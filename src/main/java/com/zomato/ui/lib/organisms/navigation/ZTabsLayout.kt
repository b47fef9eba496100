/*
 * A SushiTabLayout subclass that adds no behavior; @JvmOverloads produces the view constructors,
 * and defStyleAttr defaults to this library's tabStyle attribute.
 */
package com.zomato.ui.lib.organisms.navigation

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.organisms.navigation.SushiTabLayout
import com.zomato.ui.lib.R

class ZTabsLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    defStyleRes: Int = 0,
) : SushiTabLayout(ctx, attrs, defStyleAttr, defStyleRes)
