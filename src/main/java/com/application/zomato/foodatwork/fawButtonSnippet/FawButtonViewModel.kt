package com.application.zomato.foodatwork.fawButtonSnippet

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.button.ButtonData

/**
 * An observable [ItemViewModel] to handle logic and interactions for [FawButtonViewRenderer].
 *
 * @param listener An optional [FawButtonActionListener] to handle callbacks specific to the callbacks.
 */
class FawButtonViewModel(private val listener: FawButtonActionListener? = null) : ItemViewModel<FawHomeButtonsData>() {

    val leftButtonLiveData = MutableLiveData<ButtonData?>()
    val rightButtonLiveData = MutableLiveData<ButtonData?>()
    val horizontalPaddingLiveData = MutableLiveData<Int>()

    /**
     * Set on every bind but never read in this class.
     */
    private var currentData: FawHomeButtonsData? = null

    override fun setItem(item: FawHomeButtonsData?) {
        bindData(item)
    }

    /**
     * Bind the data from [FawHomeButtonsData] into observable
     * properties.
     */
    fun bindData(data: FawHomeButtonsData?) {
        currentData = data

        leftButtonLiveData.value = data?.leftButton
        rightButtonLiveData.value = data?.rightButton
        // A missing padding falls back to 0, so observers never receive null.
        horizontalPaddingLiveData.value = data?.horizontalPadding ?: 0
    }

    fun onLeftButtonClicked() {
        // Reads the action from the live data bound last, so a click after rebinding uses the
        // newest item; a null button passes a null action.
        listener?.onLeftButtonAction(
            leftButtonLiveData.value?.clickAction
        )
    }

    fun onRightButtonClicked() {
        listener?.onRightButtonAction(
            rightButtonLiveData.value?.clickAction
        )
    }
}
