/*
 * Backs a confirmation view through data binding. bind stores the confirmation data and notifies
 * each bound property. On every read, the getters then derive the title, descriptions, image url
 * and buttons from that data. The retry and refresh callbacks from the header contract publish an
 * action button on buttonLiveData for an observer to handle.
 */
package com.library.tonguestun.faworderingsdk.user.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.BR
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.library.tonguestun.faworderingsdk.user.view.ProfileHeaderContract
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.getOrNull

class ActionConfirmationViewModelImpl : BaseViewModel(), ProfileHeaderContract, ActionConfirmationViewModel {

    override var data: ActionConfirmationData? = null
    override val buttonLiveData: SingleLiveEvent<ButtonData?> = SingleLiveEvent()

    /**
     * Assign data through bind rather than the public setter, because the getters are computed
     * from data and the view only re-reads them after these notifications.
     */
    override fun bind(model: ActionConfirmationData) {
        this.data = model
        notifyPropertyChanged(BR.footerText)
        notifyPropertyChanged(BR.titleText)
        notifyPropertyChanged(BR.secondaryButton)
        notifyPropertyChanged(BR.subtitleText)
        notifyPropertyChanged(BR.primaryButton)
        notifyPropertyChanged(BR.descriptionText)
        notifyPropertyChanged(BR.spacingResId)
    }

    override fun onRetry() {
        buttonLiveData.value = data?.actionButtons?.getOrNull(0)
    }

    /**
     * Emits the second button, or the first when only one exists. With one button, both callbacks
     * emit the same button, and with no data or no buttons they emit null.
     */
    override fun onRefresh() {
        buttonLiveData.value = data?.actionButtons?.getOrNull(1) ?: data?.actionButtons?.getOrNull(0)
    }

    // Visible only when exactly two action buttons are present
    override val spacingResId: Int
        get() = if (data?.actionButtons?.size == 2) View.VISIBLE else View.GONE

    override val footerText: String
        get() = data?.image?.url ?: ""

    override val primaryButton: ButtonData?
        get() = data?.actionButtons?.getOrNull(0)

    override val secondaryButton: ButtonData?
        get() = data?.actionButtons?.getOrNull(1)

    override val subtitleText: ZTextData
        get() = ZTextData.create(13, data?.mainDescription)

    override val descriptionText: ZTextData
        get() = ZTextData.create(13, data?.subDescription)

    override val titleText: ZTextData
        get() = ZTextData.create(35, data?.title)

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActionConfirmationViewModelImpl() as T
        }
    }
}
