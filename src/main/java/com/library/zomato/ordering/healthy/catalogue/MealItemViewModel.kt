/*
 * Drives one item's customisation on top of ItemCustomisationViewModel2 and selects the looked-up
 * item as soon as it is constructed. With a CustomizationRepository, loadCatalogue fetches item
 * details and reports progress through loadingFlag, errorFlag and errorText, then updates the
 * selection; with any other repository it skips the fetch and only refreshes state. discountRate
 * and resolveNextPageData read nextPageData straight from a CustomizationRepository, and otherwise
 * fall back to the superclass rate or build fresh data from the repository's item. initialise
 * returns the repository's nextPageLiveData, or null for other repositories.
 */
package com.library.zomato.ordering.healthy.catalogue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.CatalogueModel
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.ItemCustomisationViewModel2
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.zomato.commons.network.ResultCallback

class MealItemViewModel(
    private val itemId: String,
    private val itemKey: String?,
    resId: Int,
    private val repo: MenuCartRepository,
) : ItemCustomisationViewModel2(itemId, resId, repo, false) {

    val menuItemLiveData = MutableLiveData<ZMenuItem>()
    val errorFlag = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>()

    init {
        // Runs after the superclass constructor, wrapping the item found for itemId and itemKey in
        // a new ZMenuItem before selecting it.
        selectItem(ZMenuItem(getItemByIdAndVariant(itemId, itemKey), 1, false))
    }

    fun initialise(): LiveData<NextPageDataHealthy>? {
        val currentRepo = repo
        return when (currentRepo) {
            is CustomizationRepository -> currentRepo.nextPageLiveData
            else -> null
        }
    }

    override val discountRate: Double
        get() = when (val currentRepo = repo) {
            is CustomizationRepository -> currentRepo.nextPageData.getSaltDiscountPercentage()
            else -> super.discountRate
        }

    fun loadCatalogue() {
        // locked stays true until a success or failure callback clears it; with a
        // non-CustomizationRepository repo it is cleared at once below.
        isLocked = true
        // Flags are posted, which queues them to the main thread, but onSuccess sets
        // selectedItemLD and menuItemLiveData with value, so that callback needs the main thread.
        isReady.postValue(false)
        errorFlag.postValue(false)
        loadingFlag.postValue(true)
        val callback = object : ResultCallback<CatalogueModel?> {
            override fun onSuccess(result: CatalogueModel?) {
                isLocked = false
                errorFlag.postValue(false)
                loadingFlag.postValue(false)
                errorText.postValue(result?.errorObject)
                // A server error text marks the result as loading: with an errorObject carrying
                // text, menuItemLiveData still updates but selectedItemLD keeps its old item.
                isLoading = (result?.errorObject?.text != null)
                val menuItem = result?.menuItem
                if (menuItem != null) {
                    MenuCartHelper.selectItem(menuItem)
                    menuItem.setIsSelected(true)
                    if (!isLoading) {
                        selectedItemLD.value = menuItem
                    }
                    menuItemLiveData.value = menuItem
                    refreshState()
                }
            }

            // Only the flags change on failure; errorText and the selection stay as they were.
            override fun onFailure(throwable: Throwable?) {
                isLocked = false
                errorFlag.postValue(true)
                loadingFlag.postValue(false)
            }
        }
        when (val r = repo) {
            is CustomizationRepository -> {
                // For this repository getMenuItem(itemId) resolves to menuItems[0], so the fetched
                // id is that item's id.
                r.fetchCatalogue(
                    r.getMenuItem(itemId).id,
                    resolveNextPageData()?.postbackParams,
                    callback
                )
            }
            else -> {
                isLocked = false
                loadingFlag.postValue(false)
                refreshState()
            }
        }
    }

    fun resolveNextPageData(): NextPageDataHealthy? {
        return when (val r = repo) {
            is CustomizationRepository -> r.nextPageData
            else -> {
                // The variant lookup is tried first, and data built from the plain item is used
                // when createData returns null for it.
                if (!itemKey.isNullOrEmpty()) {
                    NextPageDataHealthy.createData(repo.getItemByIdAndVariant(itemId, itemKey))
                        ?: NextPageDataHealthy.createData(repo.getMenuItem(itemId))
                } else {
                    NextPageDataHealthy.createData(repo.getMenuItem(itemId))
                }
            }
        }
    }
}
