/*
 * Declares how item rows are built: renderers created with a MenuCartItemListener, and conversion
 * of menu items into UniversalRvData rows. Rows are built either for a whole list with an optional
 * button action, or for one item given the screen width and an accompanying item list.
 */
package com.library.zomato.ordering.menucart.helpers

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.restaurantModals.TextAndColorObject

interface MenuItemRvBuilder {
    fun buildRenderers(actionListener: MenuCartItemListener)
            : List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>

    fun buildItemRvDataWithText(
        curator: CuratorModel,
        itemList: List<ZMenuItem?>,
        buttonAction: TextAndColorObject?
    ): List<UniversalRvData>

    fun buildItemRvData(
        curator: CuratorModel,
        item: ZMenuItem,
        screenWidth: Int,
        items: List<ZMenuItem?>
    ): List<UniversalRvData>
}
