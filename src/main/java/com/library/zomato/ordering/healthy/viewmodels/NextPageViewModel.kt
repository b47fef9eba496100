/*
 * Runs the healthy next-page screen by delegating to a MealItemViewModel, whose item, error text
 * and error and loading flags are exposed as they are. On creation it publishes the page data and
 * selects the first item, which either starts a catalogue load or clears the loading flag. The
 * factory builds the MealItemViewModel for the first item id.
 */
package com.library.zomato.ordering.healthy.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.catalogue.MealItemViewModel
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.data.getItemId
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.zomato.ui.lib.data.text.TextData
import kotlinx.coroutines.CoroutineScope

class NextPageViewModel(private val repo: MealItemViewModel) : MenuCustomisationViewModel(repo) {
    val pageData = MutableLiveData<NextPageDataHealthy>()
    /**
     * These are the same LiveData instances as in repo, so a post on either side reaches the same
     * observers.
     */
    val menuItemData: MutableLiveData<ZMenuItem> = repo.menuItemLiveData
    val headerText: MutableLiveData<TextData> = repo.errorText

    init {
        // setValue publishes synchronously, so pageData is filled before selectFirstItem runs.
        pageData.value = repo.resolveNextPageData()
        selectFirstItem()
    }

    private fun selectFirstItem() {
        // An empty ZMenuItem is used when the page or its item list is null.
        val menuItem: ZMenuItem = repo.resolveNextPageData()?.menuItems?.get(0) ?: ZMenuItem()
        menuItemData.postValue(menuItem)

        // customisable items without groups still need their catalogue loaded
        if (menuItem.isShowCustomisation && (menuItem.groups == null || menuItem.getGroups().isEmpty())) {
            val arr: MealItemViewModel = repo
            arr.loadCatalogue()
        } else {
            (getUpdateProgressVisibility() as MutableLiveData<Boolean>).postValue(false)
        }
    }

    fun onPositionChanged(position: Int) {

    }

    fun getVisibility(): LiveData<Boolean> {
        return repo.errorFlag
    }

    fun getUpdateProgressVisibility(): LiveData<Boolean> {
        return repo.loadingFlag
    }

    fun observeNextPage(): LiveData<NextPageDataHealthy>? {
        return repo.initialise()
    }

    fun onRetry() {
        repo.loadCatalogue()
    }

    class PageViewModelFactory (
        private val data: NextPageDataHealthy,
        private val postbackParams: String?,
        private val scope: CoroutineScope,
        private val repo: MenuCartRepository,
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(NextPageViewModel::class.java)) {
                // Always passes 0 and the id at position 0; getItemId gives an empty id when there
                // is no such item.
                val mealItemViewModel = MealItemViewModel(data.getItemId(0), postbackParams, 0, repo)
                return NextPageViewModel(mealItemViewModel) as T
            }
            throw IllegalArgumentException("Unknown class name")
        }
    }
}
