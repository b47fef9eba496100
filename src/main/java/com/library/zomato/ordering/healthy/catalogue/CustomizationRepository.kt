/*
 * Adapts a single NextPageDataHealthy to MenuCartRepository for the customisation screen, and
 * forwards every CartRepository2 member it does not override to sharedModel. Item lookups read
 * nextPageData.menuItems by position alone. Adding or selecting an item empties that list, puts
 * the chosen item in it, logs analytics and republishes nextPageData through nextPageLiveData.
 * fetchCatalogue loads item details over the network and swaps the fetched item into the first
 * slot. The menuItems list is shared, mutable state, changed in place through ArrayList casts, so
 * everything holding nextPageData sees these edits.
 */
package com.library.zomato.ordering.healthy.catalogue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.actions.ResponseParser
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.CatalogueModel
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.tracking.HealthyAnalytics
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomizationRepository(
    private val sharedModel: CartRepository2,
    val nextPageData: NextPageDataHealthy
) : MenuCartRepository, CartRepository2 by sharedModel {

    /**
     * One Retrofit service per repository, reused for every fetchCatalogue call.
     */
    private val catalogueApi =
        RetrofitServiceFactory.createService(CatalogueApi::class.java)

    /**
     * Exposed as read-only LiveData; the backing MutableLiveData is reached by casting when a new
     * value is published.
     */
    val nextPageLiveData: LiveData<NextPageDataHealthy> = MutableLiveData<NextPageDataHealthy>()

    /**
     * Always resolves to position 0, which is the single selected item once
     * setItemQuantityAndPosition has run.
     */
    override fun getMenuItem(id: String): ZMenuItem {
        return getItemByIdAndPosition(id, 0)
    }

    /**
     * Returns a fresh empty ZMenuItem when menuItems is null, and runs populateItemGroupsLegacy on
     * the returned item on every lookup.
     */
    override fun getItemByIdAndPosition(id: String, position: Int): ZMenuItem {
        return (nextPageData.menuItems?.get(position) ?: ZMenuItem()).also {
            ResponseParser.populateItemGroupsLegacy(it)
        }
    }

    override fun getItemByIdAndVariant(id: String, variant: String?): ZMenuItem {
        return getItemByIdAndPosition(id, 0)
    }

    /**
     * Example: with menuItems [A, B], selecting B with quantity 2 leaves [B], with B selected and
     * its quantity set to 2.
     */
    override fun setItemQuantityAndPosition(menuItem: ZMenuItem, position: Int, quantity: Int) {
        menuItem.setIsSelected(true)
        menuItem.quantity = quantity
        // Replace the menu items with the selected item
        val menuItems = nextPageData.menuItems as ArrayList<ZMenuItem>
        menuItems.clear()
        menuItems.add(menuItem)
        // The tracked ids come from the menu cart model's order dishes, not from menuItems.
        HealthyAnalytics.trackItemAdded(
            menuItem.id,
            resId.toString(),
            menuItem.isShowCustomisation,
            collectItemIds(nextPageData).toString()
        )
        (nextPageLiveData as? MutableLiveData<NextPageDataHealthy>)?.value = nextPageData
    }

    /**
     * Collects ids depth-first with each parent first: dish D whose group holds X (with a group
     * holding Z) then Y gives [D, X, Z, Y].
     */
    private fun collectItemIds(data: NextPageDataHealthy?): ArrayList<String> {
        val ids = ArrayList<String>()
        data?.getMenuCartModel()?.order?.dishes?.forEach {
            addItemIds(it, ids)
        }
        return ids
    }

    private fun addItemIds(item: OrderItem, ids: ArrayList<String>) {
        ids.add(item.item_id)
        item.groups.forEach { group ->
            group.items.forEach { item ->
                addItemIds(item, ids)
            }
        }
    }

    /**
     * groupIndex is used as the position into menuItems.
     */
    override fun findItemInGroup(itemId: String, groupIndex: Int): ZMenuItem {
        return getItemByIdAndPosition(itemId, groupIndex)
    }

    override fun addCustomisedItem(item: ZMenuItem, index: Int, quantity: Int) {
        setItemQuantityAndPosition(item, index, quantity)
    }

    override fun isCustomisable(): Boolean {
        return true
    }

    override fun getCartSummary(): CuratorModel? {
        return null
    }

    fun fetchCatalogue(
        itemId: String,
        postbackParams: String?,
        callback: ResultCallback<CatalogueModel?>
    ) {
        catalogueApi.fetchCatalogue(resId, itemId, postbackParams)
            .enqueue(object : Callback<CatalogueModel> {
                override fun onFailure(call: Call<CatalogueModel>, t: Throwable) {
                    callback.onFailure(t)
                }

                override fun onResponse(
                    call: Call<CatalogueModel>,
                    response: Response<CatalogueModel>
                ) {
                    // A non-2xx reply is reported as a failure with a message such as "HTTP 500".
                    if (!response.isSuccessful) {
                        callback.onFailure(Exception("HTTP " + response.code()))
                        return
                    }
                    val catalogue = response.body()
                    val item = catalogue?.menuItem
                    // Replaces the first entry, so the list keeps its length, and the fetched
                    // item's groups are populated like those of looked-up items.
                    if (item != null) {
                        (nextPageData.menuItems as ArrayList<ZMenuItem>).removeAt(0)
                        (nextPageData.menuItems as ArrayList<ZMenuItem>).add(item)
                        ResponseParser.populateItemGroupsLegacy(item)
                    }
                    // Runs even when the body or its menuItem is null, so a successful response
                    // without a body reaches onSuccess with null.
                    callback.onSuccess(catalogue)
                }
            })
    }
}
