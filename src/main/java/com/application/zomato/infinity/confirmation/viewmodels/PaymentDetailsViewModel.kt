/*
 * Shows payment details as key/value rows with optional separators and a bindable button label,
 * and forwards button clicks to a listener. bindDetails sets the button text, then rebuilds the
 * adapter's items as a top spacer, one key/value row per entry followed by a grey separator when
 * its flag is 1, and two bottom spacers. notifyButtonClick calls the ActionListener only when one
 * is set.
 */
package com.application.zomato.infinity.confirmation.viewmodels

import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

import com.application.zomato.BR
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.application.zomato.infinity.misc.viewrenderers.KeyValueRenderer
import com.application.zomato.infinity.misc.viewrenderers.SpaceRenderer
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class PaymentDetailsViewModel : InfinityObservableViewModel() {

    /**
     * Built on first access, so the renderers exist before bindDetails or the layout binding uses
     * the adapter.
     */
    val adapter: UniversalAdapter by lazy {
        createAdapter()
    }

    private var title = ""

    @get:Bindable
    var buttonText = ""
        private set

    var listener: ActionListener? = null

    fun createItemDecoration(): RecyclerView.ItemAnimator {
        return DefaultItemAnimator()
    }

    fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf(
                KeyValueRenderer(),
                SpaceRenderer(),
                SeparatorRenderer2()
            )
        )
    }

    fun bindDetails(details: InfinityConfirmationModel.PaymentDetails?) {

        val items = mutableListOf<UniversalRvData>()

        // A null details object or missing text leaves the previous button label in place.
        details?.actionData?.text?.let { setButtonText(it) }
        items.add(SpaceVM.Companion.ItemData(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)))

        details?.listPaymentDetails?.forEach {
            items.add(KeyValueVM.Companion.ItemData(ZTextData.Companion.create(
                23, it.key),ZTextData.Companion.create (13, it.value)))
            // Only a flag equal to exactly 1 adds a separator; 0 or any other value adds none.
            if(it.shouldShowSeparator == 1) {
                items.add(SeparatorItemData(R.color.sushi_grey_100))
            }
        }
        items.add(SpaceVM.Companion.ItemData(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)))
        items.add(SpaceVM.Companion.ItemData(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)))
        // Replaces the whole list, so calling bindDetails again does not duplicate rows.
        adapter.replaceItems(items)
    }

    fun setButtonText(text: String) {
        buttonText = text
        // Without this notification, data-bound views would keep showing the old label.
        notifyPropertyChanged(BR.buttonText)
    }

    fun notifyButtonClick() {
        // Clicks are dropped silently while no listener is attached.
        listener?.onClick()
    }

    interface ActionListener {
        fun onClick()
    }
}
