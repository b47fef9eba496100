/*
 * Reports which edge a sticky container sits on and its top.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

interface StickyContainerInfoProvider

{
    val position: ContainerPosition?
    val containerTop: Int
    enum class ContainerPosition
    {
        TOP, BOTTOM
    }
}
