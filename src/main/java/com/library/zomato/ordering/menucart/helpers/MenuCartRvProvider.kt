/*
 * Declares the contract for building menu and cart RecyclerView content by combining the
 * item-level and section-level builders. It adds methods that turn a CuratorModel into row data,
 * header and category-header pairs, address rows with FAB list entries, filter-search data, FAB
 * data and gold data. Renderers are created from one MenuCartViewHolderListener plus a snippet
 * interaction handler. Rows are exposed through two nullable list getters.
 */
package com.library.zomato.ordering.menucart.helpers

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.media.FabData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import java.lang.reflect.Type

interface MenuCartRvProvider : MenuItemRvBuilder, MenuSectionRvBuilder {
    /**
     * Both list getters are nullable, so callers must handle a provider that has no list to
     * return.
     */
    fun getPendingRvData() : List<UniversalRvData>?
    fun getDisplayRvData() : List<UniversalRvData>?

    fun buildRenderersFor(listener: MenuCartViewHolderListener, snippetActionHandler: HomeSnippetInteraction)
            : MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>

    /**
     * Both arguments are nullable, so each implementation has to decide what a null id or a null
     * row matches.
     */
    fun matchesRvData(id: String?, item: UniversalRvData?): Boolean

    /**
     * Types are java.lang.reflect.Type values, so callers compare against row classes rather than
     * integer view-type ids.
     */
    fun getSupportedViewTypes(): List<Type>

    /**
     * Returns the address rows and the FAB list entries together as one non-null pair; the
     * resolved address itself may be null.
     */
    fun buildAddressData(curator: CuratorModel, resultAddress: AddressResultModel?): Pair<List<UniversalRvData>, List<MenuFab.FabListData>>
    fun buildFilterSearchData(curator: CuratorModel): MenuFilterSearchData?
    fun populateRvData(
        curatorModel: CuratorModel?,
        menuMap: Map<String, ZMenuItem>,
        position: Int,
        data: ArrayList<UniversalRvData>?,
        recommendedItemIds: List<String>?,
        isOfferApplied: Boolean,
        orderMsgText: TextData?,
        textColorData: ColorData?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>
    )

    /**
     * Both the pair and the header inside it may be null, so callers need two checks before using
     * the header; the row list inside the pair is not nullable.
     */
    fun buildHeaderData(curatorModel: CuratorModel, menuId: String?, isExpanded: Boolean): Pair<MenuHeaderData?, List<UniversalRvData>>?
    fun buildCategoryHeaderData(curatorModel: CuratorModel, menuId: String?, categoryId: String?, isExpanded: Boolean): Pair<MenuCategoryHeaderData?, List<UniversalRvData>>?
    fun buildFabData(menuInfo: ZMenuInfo): FabData?
    fun buildGoldData(menuInfo: ZMenuInfo?, goldState: GoldState?): Any?
    fun indexOfCollapsibleItem(items: List<UniversalRvData>, data: MenuCollapsibleItemData): Int
}
