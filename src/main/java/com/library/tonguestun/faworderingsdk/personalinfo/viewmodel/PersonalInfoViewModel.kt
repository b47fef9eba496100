/*
 * Drives the personal-info form screen: it turns the form section of stored metadata into list
 * items, tracks field values as the user edits them, and submits them. submit() asks the
 * repository to parse the metadata. The repository's infoMetaData and userResource LiveData feed
 * back into this class through observers registered in init. Those observers toggle the loader,
 * rebuild the items, publish UserDetailsUpdated or post an error message. formFields is shared by
 * populateItems, onFieldChanged, isFormValid and onAction, and it is the only source of the
 * submitted values.
 */
package com.library.tonguestun.faworderingsdk.personalinfo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.events.UserDetailsUpdated
import com.library.tonguestun.faworderingsdk.personalinfo.repository.PersonalInfoRepository
import com.library.tonguestun.faworderingsdk.pendingInfo.models.ButtonActionData
import com.library.tonguestun.faworderingsdk.pendingInfo.models.InfoMetaDataResponse
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyField
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonData
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonListener
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldData
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldListener
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class PersonalInfoViewModel( private val repository: PersonalInfoRepository) : BaseViewModel2(), SnippetActionButtonListener,
    SnippetFormFieldListener {


    private val userPreferences = PreferencesUserStorage()
    val items: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    /**
     * Fires the form's validity; populateItems and onFieldChanged keep it in step with
     * isFormValid.
     */
    private val submitEnabled = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    /**
     * Holds the current value of each form field by key; onAction submits it and isFormValid
     * checks it.
     */
    private val formFields = HashMap<String, SnippetFormFieldData>()

    init {
        repository.infoMetaData.observeForever(object :Observer<InfoMetaDataResponse> {
            override fun onChanged(t: InfoMetaDataResponse) {
                onInfoMetaDataChanged(t)
            }

            private fun onInfoMetaDataChanged(metaData: InfoMetaDataResponse) {
                // When metadata arrives, the loader started by submit ends and the list is
                // rebuilt.
                hideFullPageNCV()
                populateItems(metaData)
            }
        })

        repository.userResource.observeForever(object : Observer<Resource<UserResponse>> {
            override fun onChanged(resource: Resource<UserResponse>) {
                onResourceChanged(resource)
            }

            private fun onResourceChanged(resource: Resource<UserResponse>) {
                // The repository posts LOADING before each request, so every submission first
                // shows the loader. On success it then publishes UserDetailsUpdated; on error it
                // shows the server message, falling back to a generic string when that message is
                // null.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        hideFullPageNCV()
                        DefaultEventBus.getInstance().publish(Event(UserDetailsUpdated, null))
                    }
                    Resource.Status.ERROR -> {
                        hideFullPageNCV()
                        errorMessage.value = resource.message?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                    }
                    Resource.Status.LOADING -> {
                        showFullPageLoader()
                    }
                }
            }

        })
    }

    /**
     * This does not call the API. It re-reads the stored metadata, and the metadata observer then
     * hides the loader and rebuilds the items.
     */
    fun submit() {
        showFullPageLoader()
        repository.parseInfoMetaData(userPreferences)
    }

    private fun populateItems(metaData: InfoMetaDataResponse) {
        // Items go in this order: the subtitle text, one form field per field, then the submit
        // button. A null form gives an empty list.
        items.value = ArrayList<UniversalRvData>().also {
            metaData.form?.let { form ->
                it.add(buildTwoTextSnippet(form.subTitle, 15, R.color.sushi_grey_900,
                    17,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)))
                form.fields?.let { fields ->
                    for (field in fields) {
                        val item = buildFormField(field)
                        it.add(item)
                        // Writing by key replaces any value from an earlier population that has
                        // the same key.
                        formFields[field.key?:""] = item
                    }
                }
                it.add(buildSubmitButton())
            }
        }

        // Validity is computed after the loop so that the button state matches the freshly loaded
        // values.
        submitEnabled.value = isFormValid()
    }

    private fun buildTwoTextSnippet(
        subTitle: String?,
        size: Int,
        colorRes: Int,
        spacingConfig: Int,
        topPadding: Int
    ) = SnippetTwoTextData(
        subTitle = ZTextData.create(size, text = subTitle, colorResId = colorRes),
        padding = PaddingData(
            topPadding,
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        )
    )

    /**
     * Maps a server field onto a form snippet, carrying over its label, type, mandatory flag and
     * current value.
     */
    private fun buildFormField(field: ReferCompanyField) =
        SnippetFormFieldData(
            fieldLabel = field.label,
            formFieldType = field.type,
            isMandatory = field.mandatory,
            fieldKey = field.key ?: "TEXT",
            fieldValue = field.value,
            MarginData(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
        )


    /**
     * Builds the solid submit button with the localized submit label and base spacing margins.
     */
    private fun buildSubmitButton() = SnippetActionButtonData(
        "solid",
        ResourceUtils.getString(R.string.submit),
        null,
        false,
        MarginData(topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
    )

    /**
     * Any button action sends the user state and all current field values; the result comes back
     * through userResource.
     */
    override fun onAction(buttonActionData: ButtonActionData?) {
        // Call Api
        repository.submitUserForm(userPreferences.userState, formFields)

    }

    /**
     * Returns the submit-validity event for the view to observe.
     */
    fun getSubtitleText() = submitEnabled

    override fun onFieldChanged(formKey: String, data: SnippetFormFieldData?) {
        if (data != null) {
            formFields[formKey] = data

            // Only changes are emitted. With one mandatory field empty the value is false; typing
            // its first character emits true once, and further characters emit nothing.
            if (submitEnabled.value != isFormValid()) {
                submitEnabled.value = isFormValid()
            }
        }
    }

    private fun isFormValid(): Boolean = formFields.entries.all {
        // A form is valid when no mandatory field is empty. Optional fields never count, and an
        // empty map is valid.
        !(it.value.isMandatory && TextUtils.isEmpty(it.value.fieldValue))
    }

    class PersonalInfoViewModelFactory(
        private val repository: PersonalInfoRepository
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a PersonalInfoViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PersonalInfoViewModel(repository) as T

    }
}
