/*
 * Declares how section rows are built: identity and content comparison of a row against a nullable
 * payload, a MenuFilterChecker accessor, conversion of a nullable menu item list into rows under
 * an optional query filter, and renderers bound to a MenuCartActionListener.
 */
package com.library.zomato.ordering.menucart.helpers

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.search.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

interface MenuSectionRvBuilder {
    fun isItemSame(data: UniversalRvData, payload: Any?): Boolean
    fun isContentSame(data: UniversalRvData, payload: Any?): Boolean

    fun getCartActionHandler(): MenuFilterChecker
    fun buildSectionRvData(menuItems: List<ZMenuItem>?, curatorModel: CuratorModel, queryFilter: String?): List<UniversalRvData>
    fun getRenderers(actionListener: MenuCartActionListener)
            : List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>
}
