/*
 * Drives the item customisation sheet by exposing a repository's LiveData and rebuilding a flat
 * list of recycler rows whenever the selected item changes. Each rebuild walks the item's groups,
 * adding a header row and a choice row per group and recursing into selected options' own groups,
 * then ends with a footer. View actions such as adding or removing options, changing the quantity,
 * submitting and dismissing pass straight to the repository, with a tracking call after quantity
 * changes.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.SpannableString
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.repo.ItemCustomisationViewModel2
import com.library.zomato.ordering.menucart.rv.data.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.data.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.rv.data.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

open class MenuCustomisationViewModel(private val repo: ItemCustomisationViewModel2) : ViewModel(), MenuCartViewModel {
    /**
     * Shared buffer for the rows. It is cleared and refilled on every selection change, and the
     * same list instance is emitted each time.
     */
    protected val rvItems: MutableList<UniversalRvData> = mutableListOf()
    /**
     * Live Outputs
     */
    override val loading: MutableLiveData<Boolean> = repo.isReady
    override val enabled: LiveData<Boolean> = repo.canProceed

    override val title: MutableLiveData<TextData> = repo.errorText
    override val itemCount: MutableLiveData<Int> = repo.progressVisibility
    override fun observeHeaderText(): MutableLiveData<SpannableString> = repo.buttonText
    private val progressState: MutableLiveData<CustomisationsProgressState> = repo.progressState
    override val itemName: String = repo.itemName
    override val subtitle: String = repo.itemDesc
    override val quantity2: MutableLiveData<Int> = repo.multiplier

    /**
     * Transformations.map runs this lambda on each selectedItem emission while items is observed,
     * so the rows reflect the latest selection.
     */
    override val items: LiveData<List<UniversalRvData>> = Transformations.map(repo.selectedItem) { selected ->
        rvItems.clear()
        addGroups(selected)
        rvItems.add(FooterData())
        rvItems
    }

    protected open fun addGroups(item: ZMenuItem) {
        // An item without an id or without groups adds no rows, so a rebuild for such an item
        // yields just the footer.
        if (TextUtils.isEmpty(item.id) || item.groups == null) {
            return
        }
        for (group in item.groups) {
            // Header choice works in three ways. A max of 1 gives a single mandatory choice, and
            // min 0 with max above 1 is optional with a max count. Anything else, such as min 2
            // and max 4, is required with both bounds. Because max is checked first, a group with
            // min 0 and max 1 still gets the REQUIRED header.
            if (group.max == 1) {
                rvItems.add(
                    MenuCustomisationSectionData(
                        group.label,
                        ResourceUtils.getString(R.string.single_mandatory_choice),
                        "REQUIRED"
                    )
                )
            } else if (group.min == 0 && group.max > 1) {
                rvItems.add(
                    MenuCustomisationSectionData(
                        group.label,
                        String.format(
                            ResourceUtils.getString(R.string.max_n_choices),
                            group.max
                        ),
                        "OPTIONAL"
                    )
                )
            } else {
                rvItems.add(
                    MenuCustomisationSectionData(
                        group.label,
                        String.format(
                            ResourceUtils.getString(R.string.min_n_max_n_choices),
                            group.min,
                            group.max
                        ),
                        "REQUIRED"
                    )
                )
            }
            // Only an exact one-of-one group gets the single-choice row, so a group with min 0 and
            // max 1 uses ChooseManyCustomisationData.
            if (group.min == 1 && group.max == 1) {
                rvItems.add(ChooseOneCustomisationData(group, repo.currencySymbol, repo.isCurrencySuffixed))
            } else {
                rvItems.add(
                    ChooseManyCustomisationData(group, repo.currencySymbol, repo.isCurrencySuffixed)
                )
            }
            // Children are expanded only under a selected item, depth first, so a selected
            // option's groups appear right after its parent group's rows.
            if (item.isSelected) {
                if (group.items != null) {
                    for (checkItem in group.items) {
                        if (checkItem.isSelected) {
                            addGroups(checkItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Actions that the view can trigger
     */
    fun onAddItem(zMenuItem: ZMenuItem) {
        repo.selectOption(zMenuItem)
    }

    fun onRemoveItem(zMenuItem: ZMenuItem) {
        repo.deselectOption(zMenuItem)
    }

    fun onClearItem(zMenuItem: ZMenuItem) {
        repo.selectOptionAndPrice(zMenuItem)
    }

    fun onUpdateItem(zMenuItem: ZMenuItem) {
        repo.deselectOptionAndPrice(zMenuItem)
    }

    fun isGroupValid(zMenuGroup: ZMenuGroup): Boolean {
        return repo.canSelectMore(zMenuGroup)
    }

    override fun onAddClicked(position: Int): Boolean {
        return repo.submitIfValid(position)
    }

    override fun trackAddMoreCustomisation(position: Int) {

    }

    override fun onDismiss() {
        repo.reloadCatalogue()
    }

    /**
     * Stores the new quantity in the repository, then tracks it unless type is 0.
     */
    override fun updateDishCount(multiplier: Int, updateButton: Boolean, type : Int) {
        repo.setMultiplier(multiplier, updateButton)
        trackSelection(multiplier,type)
    }

    fun trackSelection(quantity: Int,type : Int){
        // A zero type skips tracking. When tracking runs, the selected item must already be set, or
        // the non-null assertion throws.
        if (type != 0) {
            val item = repo.selectedItem.value!!
            MenuTracker.trackBoxComboRepeatTapped(
                MenuCartHelper2.isBoxComboItem(item),
                repo.resId,
                item.id,
                MenuCartHelper.getSelectedItemIds(item),
                quantity,
                item.totalPrice,
                type
            )
        }
    }

    class Factory(private val repo: ItemCustomisationViewModel2) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a MenuCustomisationViewModel through an unchecked cast whatever modelClass is
         * requested, so it only fits requests for this class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuCustomisationViewModel(repo) as T
        }
    }
}
