/*
 * Customisation screen for one menu item, listing separators, multi-choice and single-choice
 * option groups, section headers and a footer. Option events from the renderers go to a
 * MenuCustomisationViewModel, which is also handed to the base fragment as its cart view model.
 * initDependencies builds that view model from the provided MenuCartRepository together with the
 * item id and position that newInstance stores. If no repository is provided, the view model stays
 * null and every listener call does nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.repo.ItemCustomisationViewModel2
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.renderers.ChooseManyCustomisationRenderer
import com.library.zomato.ordering.menucart.rv.renderers.ChooseOneCustomisationRenderer
import com.library.zomato.ordering.menucart.rv.renderers.FooterRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationSectionRenderer
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem
import com.zomato.ui.android.buttonSet.ItemCheckListener
import com.zomato.ui.android.buttonSet.ZCheckboxCostGroup
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

open class MenuCustomizationFragment : BaseMenuCustomizationFragment() {

    /**
     * Open so subclasses can supply their own. It is null until initDependencies finds a
     * repository.
     */
    open var customizationViewModel: MenuCustomisationViewModel? = null

    private val checkboxListener = object : ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem> {
        override fun onItemUnchecked(baseModel: CustomizationItem) {
            customizationViewModel?.onUpdateItem(baseModel.item)
        }

        override fun onItemChecked(baseModel: CustomizationItem) {
            customizationViewModel?.onClearItem(baseModel.item)
        }

        // Checking is refused when there is no view model, because the elvis fallback is false.
        override fun canCheck(baseModel: CustomizationItem): Boolean {
            return customizationViewModel?.isGroupValid(baseModel.group) ?: false
        }

    }
    /**
     * Single-choice events add or remove the option's item directly, with no group validity check.
     */
    private val itemActionListener = object : ItemCheckListener<CustomizationItem> {
        override fun onItemDeselected(baseModel: CustomizationItem) {
            customizationViewModel?.onRemoveItem(baseModel.item)
        }

        override fun onItemSelected(baseModel: CustomizationItem) {
            customizationViewModel?.onAddItem(baseModel.item)
        }

    }

    override fun getViewModel(): MenuCartViewModel? {
        return customizationViewModel
    }

    /**
     * Each option listener goes to the renderer for its kind of group: checkbox groups to the
     * choose-many renderer and single selections to the choose-one renderer.
     */
    override fun createRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(
            SeparatorRenderer2(),
            ChooseManyCustomisationRenderer(checkboxListener),
            ChooseOneCustomisationRenderer(itemActionListener),
            MenuCustomisationSectionRenderer(),
            FooterRenderer()
        )
    }

    override fun initDependencies() {
        // A missing bundle or key falls back to index 0, which matches the newInstance default.
        val position = arguments?.getInt("position") ?: 0
        provide(MenuCartRepository::class.java)?.also {
            // ViewModelProvider scoped to this fragment returns the same instance on later
            // requests, so the factory builds only the first time.
            customizationViewModel = ViewModelProvider(
                this,
                MenuCustomisationViewModel.Factory(ItemCustomisationViewModel2(
                    itemId = itemId,
                    itemIndex = position,
                    repo = it
                ))).get(MenuCustomisationViewModel::class.java)
        }
    }
    override fun initContext(context: Context) {

    }

    companion object {
        /**
         * Stores the item id through the base argument builder and adds the position under the key
         * that initDependencies reads.
         */
        fun newInstance(itemId: String, position: Int = 0) : MenuCustomizationFragment {
            val fragment = MenuCustomizationFragment()
            val base = BaseMenuCustomizationFragment.buildArguments(itemId)
            base.putInt("position", position)
            fragment.arguments = base
            return fragment
        }
    }

}
