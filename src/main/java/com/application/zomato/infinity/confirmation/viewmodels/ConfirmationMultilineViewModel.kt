/*
 * Turns a nullable list of multi-line confirmation models into rows for a RecyclerView adapter
 * that can draw text rows and separator rows. Each model becomes one text row, and a separator row
 * follows it when the model asks for one. The adapter is created lazily, and populate swaps in the
 * whole row list at once. The nested Factory lets a ViewModelProvider build this view model, which
 * takes no constructor arguments.
 */
package com.application.zomato.infinity.confirmation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.misc.InfinityNavigator
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM
import com.application.zomato.infinity.misc.viewrenderers.TextRenderer
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ConfirmationMultilineViewModel : InfinityObservableViewModel() {

    /**
     * Built on first access, so the first populate call creates it if the view has not read it
     * yet.
     */
    val adapter: UniversalAdapter by lazy { createAdapter() }

    companion object {
        class Factory : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ConfirmationMultilineViewModel() as T
        }
    }

    /**
     * Returns a new default item animator on each call.
     */
    fun createItemDecoration(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    /**
     * Each call builds a new adapter, while populate only ever fills the lazy adapter.
     */
    fun createAdapter() = UniversalAdapter(
        listOf(
            TextRenderer(),
            SeparatorRenderer2()
        )
    )

    /**
     * A null list adds nothing but still reaches replaceItems, so it clears any rows already
     * shown. For example, two models where only the first has showSeparator true give three rows:
     * text, separator, text.
     */
    fun populate(item: List<InfinityConfirmationModel.MultiLineModel>?) {

        val items = mutableListOf<UniversalRvData>()

        item?.forEach {

            val textData = ZTextData.create(
                13,
                it.label
            )

            // The first two arguments come from the model's top and bottom padding counts, mapped
            // to spacing through InfinityNavigator. The last two are fixed at the extra spacing
            // dimen.
            val layout = LayoutConfigData(
                InfinityNavigator.getSpacingForCount(it.topPadding),
                InfinityNavigator.getSpacingForCount(it.bottomPadding),
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra
            )

            items.add(
                InfinityTextVM.Companion.ItemData(
                    textData,
                    layout,
                    null
                )
            )

            // The flag is nullable, so a null value counts as false and adds no separator.
            if (it.showSeparator == true) {
                val separatorItemData = SeparatorItemData()
                separatorItemData.bgColorData = it.separatorColor
                // Uses the same extra spacing as the text rows' fixed side spacing, so the
                // separator lines up with the text.
                separatorItemData.sidePadding =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                items.add(separatorItemData)
            }

        }

        adapter.replaceItems(items)
    }
}
