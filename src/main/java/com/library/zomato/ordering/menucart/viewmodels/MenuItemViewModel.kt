/*
 * Customisation view model for one menu item, adapting the item customisation source for the
 * screen. Options from the item's first group become image rows. Add, remove, selection limit,
 * progress, title, footer, price and selection text calls all pass straight to that source.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.repo.ItemCustomisationViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.ui.lib.data.text.TextData

class MenuItemViewModel(private val repository: ItemCustomisationViewModel) : MenuCustomisationViewModel(repository) {

    /**
     * Lets a ViewModelProvider build the model with the given source, whatever class is requested.
     */
    class MenuItemViewModelFactory(private val repository: ItemCustomisationViewModel) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuItemViewModel(repository) as T
        }
    }


    override fun addGroups(item: ZMenuItem) {
        // Only the first group is read, and an item with no groups adds no rows. Each option keeps
        // its own quantity as the row's maximum, along with its rank and previous rating.
        item.groups.getOrNull(0)?.items?.forEach { rvItem ->
            val maxQuantity = rvItem.quantity
            val ranking = rvItem.dishCategoryRank
            val ratingData = rvItem.previousRatingData
            val menuItemData = MenuItemDataWithImage(
                rvItem,
                "",
                false,
                0.0,
                maxQuantity,
                false,
                true,
                false,
                false,
                ranking,
                "",
                "",
                ratingData,
                false,
                false
            )
            rvItems.add(menuItemData)
        }
    }

    fun addItem(id: String, position: Int) {
        repository.addItemById(id, position)
    }

    fun removeItem(id: String, position: Int) {
        repository.removeItemById(id, position)
    }

    fun setSelectionEnabled(enable: Boolean) {
        repository.showMaxSelectionError(enable)
    }

    fun getProgressState(): LiveData<CustomisationsProgressState?>? {
        return repository.progressState
    }

    val dishTitle: TextData?
        get() = repository.errorText2

    val footerText: TextData?
        get() = repository.taxesText

    val priceText: String?
        get() {
            // Requires a selected item: the !! throws when none is set.
            var price = repository.getFormattedExtraPrice(repository.selectedItem.value!!)
            // When the extra price text is null or empty, it falls back to the selected item's
            // total price, formatted with the repository currency symbol.
            if(TextUtils.isEmpty(price)) {
                price = OrderUtils.formatPrice(repository.currencySymbol, repository.selectedItem.value?.totalPrice, false)
            }
            return price
        }

    fun getSelectedItemName(): MutableLiveData<String>? {
        return repository.selectionText
    }

}
