/*
 * Holds and submits the FAQ answer form. Text watchers copy the order and message fields into
 * orderInput and message and recompute submitEnabled. submit builds an issue text and a device
 * info text and passes them to the repository. The repository's result LiveData is observed from
 * init until onCleared, and handleResult maps it onto loader and page states plus a toast. A
 * non-empty order id given at construction overrides the typed order and hides the order field.
 */
package com.library.tonguestun.faworderingsdk.support.answer

import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.Resource

class FAQAnswerViewModel(private val supportData: SupportTopic?, private var orderId: String? = null, private val repository: AnswerRepository) : BaseViewModel2(), Observer<Resource<ContactResponse>?> {
    val subCategory: String?
    val topicTitle: String?
    var orderInput: String? = null
    var message: String? = null
    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val toastMessage: SingleLiveEvent<String?> = SingleLiveEvent<String?>()
    val closeEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val orderInputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            orderInput = editable?.toString()
            updateSubmitEnabled()
        }
    }

    val messageWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            message = editable?.toString()?.let { it }
            updateSubmitEnabled()
        }
    }

    init {
        subCategory = supportData?.subCategory
        topicTitle = supportData?.title
        submitEnabled.value = false
        // observeForever has no lifecycle, so this registration stays until the removeObserver
        // call in onCleared.
        repository.resultLiveData.observeForever(this)
    }

    override fun onCleared() {
        repository.resultLiveData.removeObserver(this)
        super.onCleared()
    }

    override fun onChanged(resource: Resource<ContactResponse>?) {
        handleResult(resource)
    }

    fun handleResult(resource: Resource<ContactResponse>?) {
        // A null resource or status falls to the else branch and changes nothing.
        when (resource?.status) {
            Resource.Status.ERROR -> showFullPageNCV()
            Resource.Status.LOADING -> showFullPageLoader()
            Resource.Status.SUCCESS -> {
                hideFullPageNCV()
                val body: ContactResponse? = resource?.data
                toastMessage.setValue(body?.data?.message)
                closeEvent.clear()
            }
            else -> {}
        }
    }

    fun submit() {
        // Example: with orderId null or "" the typed orderInput is sent; with orderId "42" that
        // value is sent and orderInput is ignored.
        if (TextUtils.isEmpty(orderId)) {
            repository.submitContact(buildIssueBody(), buildDeviceInfo(), orderInput)
        } else {
            repository.submitContact(buildIssueBody(), buildDeviceInfo(), orderId)
        }
    }

    fun getOrderInputVisibility(): Int {
        if (!TextUtils.isEmpty(orderId)) return View.GONE
        // Example: with no order id, type "Issue" gives VISIBLE, while type "Feedback" or a null
        // topic gives GONE; the match is exact and case-sensitive.
        return if (supportData?.type == "Issue") View.VISIBLE else View.GONE
    }

    private fun updateSubmitEnabled() {
        // Example: with the order field visible, message "late" and an empty orderInput give
        // false, and once orderInput is "42" it becomes true; with the field gone, only the
        // message counts.
        if (getOrderInputVisibility() == View.GONE) {
            submitEnabled.value = !TextUtils.isEmpty(message)
        } else {
            submitEnabled.value = !(TextUtils.isEmpty(orderInput) || TextUtils.isEmpty(message))
        }
    }

    private fun buildIssueBody(): String {
        val message: String? = message
        val category: String? = supportData?.category
        val subCategory: String? = supportData?.subCategory
        // Kotlin string concatenation writes null values as the text "null", so a topic without a
        // category gives "Category : null".
        return "Category : " + category + "\nSub-Category : " + subCategory + "\nMessage : " + message
    }

    private fun buildDeviceInfo(): String {
        val mobileVersion: String = Build.VERSION.RELEASE
        val platform = "android"
        val model: String = (Build.MANUFACTURER.toString() + " " + Build.MODEL)
        val deviceId: String = AppPreferences.getAppId()
        val appVersion = "3.2.5"
        // The raw string keeps its line breaks and has no indentation because the continuation
        // lines start at column zero, so each field sits on its own line.
        return """Mobile version : $mobileVersion
Platform : $platform
Model : $model
Device Id : $deviceId
App version : $appVersion"""
    }

    class ViewModelFactory(private val supportData: SupportTopic?, private val orderId: String? = null, private val repository: AnswerRepository) : ViewModelProvider.Factory {
        /**
         * Every requested class receives a FAQAnswerViewModel; the unchecked cast fits only when
         * modelClass is FAQAnswerViewModel, as in FAQAnswerFragment.
         */
        public override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FAQAnswerViewModel(supportData, orderId, repository) as T
        }
    }
}
