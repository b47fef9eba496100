/*
 * TabLayout whose default style comes from the theme's tabStyle attribute. The defStyleRes
 * argument is accepted but not used.
 */
package com.zomato.sushilib.organisms.navigation

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.zomato.sushilib.R

open class SushiTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    @Suppress("UNUSED_PARAMETER") defStyleRes: Int = 0
) : TabLayout(context, attrs, defStyleAttr)
