/*
 * Holds the state of a drop-off instructions form and runs its fetch and submit flow.
 * refreshInstructions asks the repository for data, and FetchResponseObserver turns the result
 * into loading, overlay, error or response updates. onFetchResponse builds the list items and sets
 * the button and title. As the user edits, form fields collect in formFields, and each text edit
 * rechecks whether the button is enabled. submitInstructions turns those fields into JSON and
 * either posts it through the repository, whose reply SubmitResponseObserver turns into alert or
 * dismiss events, or hands the JSON back through messageEvent.
 */
package com.library.zomato.ordering.instructions.viewmodel

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataSource
import com.library.zomato.ordering.crystalrevolution.data.TextFieldData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.instructions.tracking.CrystalTracker
import com.library.zomato.ordering.instructions.data.InstructionRepo
import com.library.zomato.ordering.instructions.data.InstructionRequestDTO
import com.library.zomato.ordering.instructions.data.InstructionsFetchResponse
import com.library.zomato.ordering.instructions.data.formField.CheckBoxModel
import com.library.zomato.ordering.instructions.data.formField.FormField
import com.library.zomato.ordering.instructions.viewmodel.builder.InstructionsRvMapper
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * resId, dataSource and orderId go unchanged to each tracking call and to the repository fetch;
 * isReadOnly is used only for the fetch.
 */
class InstructionsViewModel2(
    private val repository: InstructionRepo,
    private val curator: InstructionsRvMapper,
    val resId: String? = null,
    private val isReadOnly: Boolean = false,
    val dataSource: String? = null,
    val orderId: Int? = null
) : ViewModel(), InstructionsViewModel {

    /**
     * Copied from the last fetch response and sent with every submit, so a submit made before any
     * fetch response sends it as null, or as an empty string on the messageEvent path.
     */
    private var postbackParams: String? = null

    private val bottomButtonMutableLiveData: MutableLiveData<Event<ButtonData>> = MutableLiveData()
    private val buttonEnabledMutableLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val titleMutableLiveData: MutableLiveData<Event<TextData?>> = MutableLiveData()
    private val loadingMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val overlayMutableLiveData: MutableLiveData<NitroOverlayData?> = MutableLiveData()
    private var toastMutableLiveData: MutableLiveData<String?> = MutableLiveData()
    private val submitErrorMutableLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val rvItemsMutableLiveData: MutableLiveData<Event<MutableList<UniversalRvData>>?> = MutableLiveData()
    private val submitDataMutableLiveData: MutableLiveData<Event<Pair<String, String>>> = MutableLiveData()
    private val alertActionMutableLiveData: MutableLiveData<Event<AlertActionData>> = MutableLiveData()
    /**
     * Keyed by field id, so a later edit of the same field replaces the earlier one. Only check
     * boxes and text fields are stored. It is a LinkedHashMap, so the submit payload lists fields
     * in the order they were first edited.
     */
    private val formFields = mutableMapOf<String, FormField>()

    override val isLoading: MutableLiveData<Boolean>
        get() = loadingMutableLiveData
    override val message: MutableLiveData<String?>
        get() = toastMutableLiveData
    override val overlay: MutableLiveData<NitroOverlayData?>
        get() = overlayMutableLiveData
    override val dismissEvent: MutableLiveData<Event<Boolean>>
        get() = submitErrorMutableLiveData
    override val messageEvent: MutableLiveData<Event<Pair<String, String>>>
        get() = submitDataMutableLiveData
    override val alertActionEvent: MutableLiveData<Event<AlertActionData>>
        get() = alertActionMutableLiveData

    override val bottomButtonLiveData: MutableLiveData<Event<ButtonData>>
        get() = bottomButtonMutableLiveData
    override val buttonEnabledLiveData: MutableLiveData<Event<Boolean>>
        get() = buttonEnabledMutableLiveData
    override val titleLiveData: MutableLiveData<Event<TextData?>>
        get() = titleMutableLiveData
    override val rvItemsLiveData: MutableLiveData<Event<MutableList<UniversalRvData>>?>
        get() = rvItemsMutableLiveData

    private val fetchResponseLiveData = MediatorLiveData<InstructionsFetchResponse>()
    private val submitResponseLiveData = MediatorLiveData<Event<Pair<AlertData, Boolean>>>()

    override val instructionsResponse: MediatorLiveData<InstructionsFetchResponse>
        get() = fetchResponseLiveData
    override val alertEvent: MediatorLiveData<Event<Pair<AlertData, Boolean>>>
        get() = submitResponseLiveData

    /**
     * The mediators only forward repository updates while they have an active observer, so the
     * observers below run only while the screen is observing.
     */
    init {
        fetchResponseLiveData.addSource(
            repository.fetchInstructionsResponseLiveData,
            FetchResponseObserver(fetchResponseLiveData)
        )

        submitResponseLiveData.addSource(
            repository.submitInstructionResponseLiveData,
            SubmitResponseObserver(submitResponseLiveData)
        )
    }

    override fun refreshInstructions() {
        repository.fetchDropOffInstructions(resId, isReadOnly, dataSource, orderId)
    }

    override fun onActionItemClicked(data: ActionItemData?) {
        // A null item, or action data of any other type, is ignored.
        when (val actionData = data?.actionData) {
            is InstructionsFetchResponse -> {
                instructionsResponse.value = actionData
                CrystalTracker.sendDropoffDetailsImpression(resId, orderId?.toString(), dataSource,
                    actionData.header?.title?.text)
            }
            is AlertData -> {
                // false marks this alert as opened from a tap; SubmitResponseObserver sends true
                // for alerts that come back from a submit.
                alertEvent.value = Event(Pair(actionData, false))
                CrystalTracker.sendOnlyAvailableOnOPPopupImpression(resId, orderId?.toString(), dataSource,
                    "Drop off")
            }
            is AlertActionData -> {
                alertActionMutableLiveData.value = Event(actionData)
                CrystalTracker.sendOnlyAvailableOnOPPopupImpression(resId, orderId?.toString(), dataSource,
                    "Drop off")
            }
        }
    }

    override fun onFormFieldChanged(formField: FormField){
        if (formField is CheckBoxModel) {
            // A null id throws here. Check box changes do not recheck the button, because only
            // text fields affect whether it is enabled.
            formFields[formField.id!!] = formField
        }
        else if (formField is TextFieldData) {
            formFields[formField.id!!] = formField
            updateButtonState()
        }
    }

    override fun submitInstructions() {
        val requestList = mutableListOf<InstructionRequestDTO>()
        for ((_, field) in formFields) {
            if (field is TextFieldData) {
                // A text field with null text is sent with a null value, and a check box is sent
                // as "true" or "false".
                requestList.add(InstructionRequestDTO(field.id!!, field.text?.text))
            }
            else if (field is CheckBoxModel) {
                requestList.add(InstructionRequestDTO(field.id!!, field.isChecked.toString()))
            }
        }

        val jsonString = ResponseParser.toJson(requestList)
        CrystalTracker.sendDropoffSubmitTapped(resId, orderId?.toString(), dataSource)
        // Crystal posts the instructions itself; other sources get the payload handed back.
        if (InstructionsDataSource.CRYSTAL.value == dataSource && resId != null)
            // The server reply comes back through submitInstructionResponseLiveData and is handled
            // by SubmitResponseObserver.
            repository.postInstructions(jsonString, postbackParams, resId)
        else
            submitDataMutableLiveData.value = Event(Pair(jsonString, postbackParams ?: ""))
    }

    private fun updateButtonState() {
        // The button stays enabled only if every stored text field is valid, and it is also
        // enabled when none are stored. For example, if one text field holds "ok" and another is
        // empty, the result is false.
        var isButtonEnabled = true
        for (item in formFields) {
            if (item.value is TextFieldData) {
                val tf = item.value as TextFieldData
                if (isTextFieldInvalid(tf, tf.maxTextLength))
                    isButtonEnabled = false
            }
        }
        buttonEnabledMutableLiveData.value = Event(isButtonEnabled)
    }

    // Empty text, or text longer than the given limit, counts as invalid.
    private fun isTextFieldInvalid(data: TextFieldData, maxTextLength: Int?): Boolean {
        val text = data.text?.text
        if (text.isNullOrEmpty())
            return true

        // The limit applies only when the field has one. With a limit of 2, "abc" (length 3) is
        // invalid and "ab" is valid.
        if (data.maxTextLength != null)
            if (text.length > maxTextLength ?: 0)
                return true

        return false
    }

    override fun onFetchResponse(instructionsFetchResponse: InstructionsFetchResponse) {
        postbackParams = instructionsFetchResponse.postbackParams
        // formFields is passed in with the response, so the items are built from the field values
        // edited so far.
        rvItemsMutableLiveData.value =
            Event(curator.buildItems(instructionsFetchResponse, formFields))
        // The button state is recomputed only when the response carries a bottom button, so the
        // enabled flag is sent right after the button itself.
        instructionsFetchResponse.bottomButton?.let { buttonData ->
            bottomButtonMutableLiveData.value = Event(buttonData)
            updateButtonState()
        }
        instructionsFetchResponse.header?.let {
            titleMutableLiveData.value = Event(it.title)
        }
    }

    private inner class FetchResponseObserver(
        private val liveData: MediatorLiveData<InstructionsFetchResponse>
    ): Observer<Resource<InstructionsFetchResponse?>> {
        override fun onChanged(result: Resource<InstructionsFetchResponse?>) {
            // SUCCESS puts the data into instructionsResponse and clears the overlay. LOADING
            // shows an empty overlay with the spinner. ERROR goes to showError with a retry that
            // fetches again.
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    liveData.value = result.data
                    CrystalTracker.sendDropoffSelectImpression(resId, orderId?.toString(), dataSource)
                    hideOverlayAndLoading()
                }
                Resource.Status.LOADING -> {
                    overlayMutableLiveData.value = createEmptyOverlay()
                    loadingMutableLiveData.value = true
                }
                Resource.Status.ERROR ->
                    showError(result.message) { refreshInstructions() }
            }
        }
    }

    private inner class SubmitResponseObserver(
        val liveData: MediatorLiveData<Event<Pair<AlertData, Boolean>>>
    ): Observer<Resource<AlertData?>> {

        override fun onChanged(result: Resource<AlertData?>) {
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // A successful reply with no data emits nothing.
                    result.data?.let { submitResponse ->
                        liveData.value = Event(Pair(submitResponse, true))
                    }
                }
                Resource.Status.ERROR -> {
                    // A failed submit only sends a dismiss event and shows no message or overlay.
                    submitErrorMutableLiveData.value = Event(true)
                }
                // Loading during a submit changes nothing on screen.
                Resource.Status.LOADING -> {
                }
            }
        }
    }

    private fun createNetworkErrorOverlay(retryAction: () -> Unit): NitroOverlayData {
        val data = NitroOverlayData()
        // The connected and offline cases set different ncv types and listener classes, but both
        // listeners just run retryAction.
        if (NetworkUtils.isAppNetworkConnected()) {
            data.setNcvType(1)
            data.setNcvRefreshClickListener(RefreshClickListener(retryAction))
        } else {
            data.setNcvType(0)
            data.setNcvRefreshClickListener(NoNetworkRefreshClickListener(retryAction))
        }
        data.setSizeType(1)
        data.setOverlayType(1)
        return data
    }

    private fun createEmptyOverlay(): NitroOverlayData {
        val data = NitroOverlayData()
        data.setOverlayType(0)
        return data
    }

    private fun hideOverlayAndLoading() {
        overlayMutableLiveData.value = createEmptyOverlay()
        loadingMutableLiveData.value = false
    }

    private fun showError(error: String?, retryAction: () -> Unit) {
        loadingMutableLiveData.value = false
        // A blank or null message shows the network error overlay with retry. Any other message
        // appears only as a toast, and the overlay keeps whatever value it already had.
        if (error.isNullOrBlank()) {
            overlayMutableLiveData.value = createNetworkErrorOverlay(retryAction)
        } else {
            toastMutableLiveData.value = error
        }
    }

    private class RefreshClickListener(
        private val retryAction: () -> Unit
    ): ClickListener {

        override fun onClick(v: View?) {
            retryAction()
        }
    }

    private class NoNetworkRefreshClickListener(
        private val retryAction: () -> Unit
    ): ClickListener {
        override fun onClick(v: View?) {
            retryAction()
        }
    }

    class InstructionsViewModelFactory(
        private val repository: InstructionRepo,
        private val curator: InstructionsRvMapper,
        private val resId: String? = null,
        private val isReadOnly: Boolean = false,
        private val dataSource: String? = null,
        private val orderId: Int? = null
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds only InstructionsViewModel2, or a class it can be assigned to, from the stored
         * arguments. Any other class throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(InstructionsViewModel2::class.java)) {
                return InstructionsViewModel2(repository, curator, resId, isReadOnly, dataSource, orderId) as T
            }
            throw IllegalArgumentException("Unknown Class Name!")
        }
    }
}
