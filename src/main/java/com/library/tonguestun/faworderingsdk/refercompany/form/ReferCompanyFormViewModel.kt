/*
 * Runs a two-tab form: it watches the repository's tab list, stores each tab's section by tab name
 * and each field by key, then turns the shown section into recycler items (a title, one form field
 * per field, and a row of tags after any field that has tags). Field edits and tag taps arrive
 * through the listener callbacks, write into the shared field map, and recompute the button label,
 * the changed flag and the tab colors through data-binding notifications. Submitting sends the
 * whole field map to the repository, whose result stream drives the loading flag, error messages
 * and success message.
 */
package com.library.tonguestun.faworderingsdk.refercompany.form

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.BR
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.aerobar.ValidationUtils
import com.library.tonguestun.faworderingsdk.baseclasses.FwFormFieldType
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyField
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyFormSection
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyRepository
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyTab
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldData
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldListener
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextData
import com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagData
import com.library.tonguestun.faworderingsdk.viewrender.tag.TagListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ReferCompanyFormViewModel(
    private val repository: ReferCompanyRepository
) : BaseViewModel(), SnippetFormFieldListener, TagListener {

    /**
     * Bound through BR.loading and changed only by the submit observer, so it follows the
     * repository's request status.
     */
    var isLoading = false

    /**
     * True when the first section is complete while the first tab is shown, or when both sections
     * are complete; the change is only announced when the value flips.
     */
    var isChanged: Boolean = false
        private set

    private val _sectionsLiveData = MutableLiveData<List<UniversalRvData>>()
    /**
     * Exposes the same LiveData instance as the private one, so each list that populateSection
     * posts reaches observers of this property.
     */
    val subtitleText: MutableLiveData<List<UniversalRvData>> = _sectionsLiveData

    val errorMessage = SingleLiveEvent<String>()
    /**
     * On a successful submit, carries the response message and description, each an empty string
     * when absent.
     */
    val selectedValue = SingleLiveEvent<Pair<String, String>>()

    /**
     * Index in items of the field last filled from a tag tap.
     */
    val focusedIndex = MutableLiveData<Int>()
    private val sectionsMap = hashMapOf<String, ReferCompanyFormSection>()
    /**
     * Holds the values that are validated and submitted; fields with a null key are stored under
     * an empty string, and when two tabs share a key the later tab's field replaces the earlier
     * one.
     */
    private var fieldsMap = hashMapOf<String, ReferCompanyField>()

    /**
     * Reused for every section: cleared and refilled by populateSection, and this same list
     * instance is set as the LiveData value.
     */
    private val items = ArrayList<UniversalRvData>()
    val defaultColor: Int
        get() = ViewUtils.getStatusBarHeight()

    /**
     * Tab name currently shown; compared with firstKey and secondKey to choose the button text and
     * the underline colors.
     */
    private var currentKey = ""
    var firstKey = ""
    var secondKey = ""

    /**
     * These starting values are the ones showFirstSection computes for an empty form, so the
     * header looks the same before and after the tabs load.
     */
    var buttonText: String = ResourceUtils.getString(R.string.submit)
        private set
    var primaryTextColor = ResourceUtils.getColor(R.color.sushi_grey_400)
        private set
    var secondaryTextColor = ResourceUtils.getColor(R.color.sushi_grey_800)
        private set
    var primaryUnderlineColor = ResourceUtils.getColor(R.color.sushi_grey_800)
        private set
    var secondaryUnderlineColor = ResourceUtils.getColor(R.color.sushi_grey_400)
        private set

    private val tabsObserver: Observer<List<ReferCompanyTab>?>
    private val submitObserver: Observer<Resource<ContactResponse>>

    init {
        // Only the first two tabs get keys, but every tab's form and fields are indexed; a tab
        // without a name or form makes the non-null assertions throw. Every emission ends by
        // showing the first section, so republishing tabs resets the screen to the first tab.
        tabsObserver = Observer { data ->
            data?.forEachIndexed { index, item ->
                if (index == 0) {
                    firstKey = item.tabName!!
                } else if (index == 1) {
                    secondKey = item.tabName!!
                }
                sectionsMap[item.tabName!!] = item.form!!
                item.form?.fields?.forEach { field ->
                    fieldsMap[field.key ?: ""] = field
                }
            }
            notifyPropertyChanged(BR.firstKey)
            notifyPropertyChanged(BR.secondKey)
            showFirstSection()
        }
        // A ViewModel has no lifecycle owner, so both streams are observed forever and must be
        // detached in onCleared.
        repository.tabsLiveData.observeForever(tabsObserver)

        // Each status also rewrites isLoading and notifies BR.loading, so a loading indicator
        // bound to it turns off on both error and success.
        submitObserver = Observer { resource ->
            when (resource.status) {
                Resource.Status.ERROR -> {
                    errorMessage.setValue(resource.message)
                    isLoading = false
                    notifyPropertyChanged(BR.loading)
                }

                Resource.Status.LOADING -> {
                    isLoading = true
                    notifyPropertyChanged(BR.loading)
                }

                Resource.Status.SUCCESS -> {
                    isLoading = false
                    notifyPropertyChanged(BR.loading)
                    resource?.data?.data?.let {
                        selectedValue.setValue(Pair(it.message.orEmpty(), it.description.orEmpty()))
                    }
                }
            }
        }
        repository.submitLiveData.observeForever(submitObserver)
    }

    override fun onCleared() {
        repository.tabsLiveData.removeObserver(tabsObserver)
        repository.submitLiveData.removeObserver(submitObserver)
        super.onCleared()
    }

    // Submits once both sections are valid; otherwise moves on to the second section.
    fun onSubmit() {
        // The checks short-circuit: validateAll runs only once every mandatory field in both
        // sections has a value, and it posts an error message for the first field whose format
        // fails.
        if (isSectionValid(firstKey) && isSectionValid(secondKey) && validateAll()) {
            FawAnalytics.trackReferCompanyContactPersonSubmitClick(
                ""
            )
            repository.submitForm(fieldsMap)
        } else if (isSectionValid(firstKey)) {
            showSecondSection()
            FawAnalytics.trackReferCompanyDetailsPageClick()
        }
    }

    fun showFirstSection() {
        currentKey = firstKey
        updateColors(true)
        populateSection(firstKey)
        // populateSection already refreshes the underlines through updateButton, so this repeats
        // that step with the same inputs.
        updateUnderlineColors(
            isSectionValid(firstKey),
            isSectionValid(secondKey)
        )
    }

    fun showSecondSection() {
        FawAnalytics.trackReferCompanyContactPersonOpen(
            ""
        )
        currentKey = secondKey
        updateColors(false)
        populateSection(secondKey)
        updateUnderlineColors(
            isSectionValid(firstKey),
            isSectionValid(secondKey)
        )
    }

    /**
     * Republishing tabs triggers tabsObserver again, which rebuilds both maps and returns to the
     * first section.
     */
    fun retry() {
        repository.publishTabs()
    }

    /**
     * formKey must already be in fieldsMap, or the assertion throws; a null snippet is ignored.
     * The new value is written into the shared field object that validation and submit read.
     */
    override fun onFieldChanged(formKey: String, data: SnippetFormFieldData?) {
        data?.let { fieldData ->
            val field = fieldsMap[formKey]
            field?.value = fieldData.fieldValue
            fieldsMap[formKey] = field!!
            updateButton()
        }
    }

    /**
     * A tag tap puts the tag text into its field as the field's value.
     */
    override fun onTagChanged(key: String, count: String) {
        updateFieldValue(key, count)
    }

    private fun createTitleSnippet(title: String?, description: String?): SnippetTwoTextData {
        return SnippetTwoTextData(
            title = ZTextData.create(
                type = 24,
                text = title,
                colorResId = R.color.color_absolute_black
            ),
            subTitle = ZTextData.create(
                type = 13,
                text = description,
                colorResId = R.color.sushi_grey_400
            ),
            padding = PaddingData(
                topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                startPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
        )
    }

    /**
     * The field with isLast set gets no bottom margin, so the last field sits flush with whatever
     * follows it.
     */
    private fun createFormFieldSnippet(
        field: ReferCompanyField,
        isLast: Boolean = false
    ): SnippetFormFieldData {
        return SnippetFormFieldData(
            fieldLabel = field.label,
            formFieldType = field.type,
            isMandatory = field.mandatory,
            fieldKey = field.key ?: "TEXT",
            fieldValue = field.value,
            margin = MarginData(
                bottomMargin = ResourceUtils.getDimensionPixelOffset(if (isLast) R.dimen.dimen_0 else R.dimen.sushi_spacing_base),
                topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
        )
    }

    private fun createTag(tag: String?, key: String): FwTagData {
        return FwTagData(
            filedKey = key,
            tagData = ZTextData.create(
                type = 22,
                textData = TextData(
                    text = tag,
                    color = ColorData("grey", "700"),
                    font = TextSizeData(
                        "medium",
                        "200"
                    )
                )
            )
        )
    }

    private fun populateSection(key: String) {
        items.clear()
        val section = sectionsMap[key]
        items.add(createTitleSnippet(section?.title, section?.subTitle))
        section?.let {
            it.fields?.forEachIndexed { index, field ->
                items.add(createFormFieldSnippet(field, (index == (it.fields?.size ?: 0) - 1)))
                field.tags?.let { tags ->
                    items.add(HorizontalRvData(tags.map { tag -> createTag(tag, field.key ?: "") }.toMutableList<UniversalRvData>()))
                }
            }

        }
        _sectionsLiveData.value = items

        // Recomputes the button and underlines for the newly shown section, because validity
        // depends on which tab is current.
        updateButton()
    }

    /**
     * Changes the visible snippet in place, records its position for focusing, then sends the
     * change through onFieldChanged so the field map and button stay in step.
     */
    private fun updateFieldValue(key: String, value: String) {
        val filtered = items.filter { it is SnippetFormFieldData && it.fieldKey == key }
        filtered.forEach {
            if (it is SnippetFormFieldData) {
                it.fieldValue = value
                focusedIndex.value = items.indexOf(it)
                onFieldChanged(it.fieldKey, it)
            }
        }

    }

    /**
     * A true argument means the first tab is shown: primary text becomes grey 400 and secondary
     * grey 800; false swaps them.
     */
    private fun updateColors(reversed: Boolean) {
        if (reversed) {
            secondaryTextColor = ResourceUtils.getColor(R.color.sushi_grey_800)
            primaryTextColor = ResourceUtils.getColor(R.color.sushi_grey_400)
        } else {
            secondaryTextColor = ResourceUtils.getColor(R.color.sushi_grey_400)
            primaryTextColor = ResourceUtils.getColor(R.color.sushi_grey_800)
        }
        notifyPropertyChanged(BR.secondaryTextColor)
        notifyPropertyChanged(BR.primaryTextColor)
    }

    private fun updateUnderlineColors(firstValid: Boolean, secondValid: Boolean) {

        // Order matters: a complete section always gets red, otherwise the shown tab gets dark
        // grey and the other light grey. Example: first complete, second shown and incomplete
        // gives red then dark grey.
        primaryUnderlineColor = when {
            firstValid -> ResourceUtils.getColor(R.color.sushi_red_500)
            currentKey == firstKey -> ResourceUtils.getColor(R.color.sushi_grey_800)
            else -> ResourceUtils.getColor(R.color.sushi_grey_400)
        }
        secondaryUnderlineColor = when {
            secondValid -> ResourceUtils.getColor(R.color.sushi_red_500)
            currentKey == secondKey -> ResourceUtils.getColor(R.color.sushi_grey_800)
            else -> ResourceUtils.getColor(R.color.sushi_grey_400)
        }
        notifyPropertyChanged(BR.primaryUnderlineColor)
        notifyPropertyChanged(BR.secondaryUnderlineColor)
    }

    /**
     * Starts from the continue label and switches to submit when the first section is complete and
     * either the second tab is shown or both sections are complete.
     */
    private fun updateButton() {
        buttonText = ResourceUtils.getString(R.string.ui_kit_continue)

        val firstValid = isSectionValid(firstKey)
        val secondValid = isSectionValid(secondKey)

        when {
            firstValid && currentKey == secondKey -> {
                buttonText = ResourceUtils.getString(R.string.submit)
            }
            firstValid && secondValid -> {
                buttonText = ResourceUtils.getString(R.string.submit)
            }
            firstValid -> {
                buttonText = ResourceUtils.getString(R.string.ui_kit_continue)
            }
        }
        notifyPropertyChanged(BR.buttonText)

        // Example: first section complete, second tab shown, second incomplete gives false,
        // because neither clause holds.
        val changed = (firstValid && currentKey == firstKey) || (firstValid && secondValid)
        if (isChanged != changed) {
            isChanged = changed
            notifyPropertyChanged(BR.changed)
        }
        updateUnderlineColors(firstValid, secondValid)
    }

    /**
     * A section counts as valid when every mandatory field has a non-empty value in fieldsMap; a
     * name with no stored section, such as the empty key before tabs load, counts as valid.
     */
    private fun isSectionValid(section: String?): Boolean {
        sectionsMap[section]?.let { formSection ->
            formSection.fields?.forEach {
                val item = fieldsMap[it.key!!]!!
                if (item.mandatory && TextUtils.isEmpty(item.value)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Checks formats of mandatory fields across all tabs and stops at the first failure; HashMap
     * order decides which field is named when several fail, and a missing label is shown as field.
     */
    private fun validateAll(): Boolean {
        fieldsMap.forEach {
            val item = it.value
            if (item.mandatory && !isFieldValid(item.type!!, item.value!!)) {
                errorMessage.value = ResourceUtils.getFormattedString(R.string.form_validation_error_message, item.label ?: "field")
                return false
            }
        }
        return true
    }


    /**
     * Unrecognised types pass, so only text, email, mobile and number fields are checked for
     * format.
     */
    private fun isFieldValid(type: String, value: String): Boolean {
        return when {
            type == FwFormFieldType.TEXT.type -> {
                ValidationUtils.isNotBlank(value)
            }

            type == FwFormFieldType.EMAIL.type -> {
                ValidationUtils.isValidEmail(value)
            }
            type == FwFormFieldType.MOBILE.type -> {
                ValidationUtils.isValidPhoneNumber(value)
            }
            type == FwFormFieldType.NUMBER.type -> {
                ValidationUtils.isDigitsOnly(value)
            }
            else -> true
        }

    }

    /**
     * Builds this ViewModel whatever modelClass is asked for, so it should only be given to a
     * provider requesting ReferCompanyFormViewModel.
     */
    class ReferCompanyViewModelFactory(private val repository: ReferCompanyRepository) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReferCompanyFormViewModel(repository) as T
        }
    }
}
