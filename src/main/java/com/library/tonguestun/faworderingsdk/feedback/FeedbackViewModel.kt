/*
 * Holds the feedback text and decides what submitting does. In for-result mode it hands the text
 * back through resultText; otherwise it sends the text through the repository and follows the
 * repository's resource stream. Typing updates the text and the submit flag through textWatcher,
 * and repository states then drive the loader, the error view and the toast. Every output the
 * fragment observes is a one-shot event.
 */
package com.library.tonguestun.faworderingsdk.feedback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.support.answer.AnswerRepository
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

class FeedbackViewModel(
    private val orderId: String? = null,
    private val repository: AnswerRepository,
    private val isForResult: Boolean
) : BaseViewModel2(), Observer<Resource<ContactResponse>>, NitroTextView.DeeplinkListener {

    companion object {
        private const val FEEDBACK_MAIL = "feedback@mail.example"
    }

    private var feedbackText: String? = null
    /**
     * False until the trimmed text has at least one character, and exposed through
     * getSubtitleText. For example, "  " keeps it false, while " a " turns it true.
     */
    private val canSubmit = MutableLiveData<Boolean>()
    val toastMessage = SingleLiveEvent<String>()
    val mailBody = SingleLiveEvent<String>()
    val resultText = SingleLiveEvent<String>()
    val finishEvent = SingleLiveEvent<Void>()

    init {
        canSubmit.value = false
        // observeForever has no lifecycle owner, so this registration lasts until onCleared
        // removes it.
        repository.resultLiveData.observeForever(this)
    }

    fun getSubtitleText() = canSubmit

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            feedbackText = s?.toString()
            canSubmit.value = !TextUtils.isEmpty(feedbackText?.trim())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    /**
     * feedbackText is not trimmed and stays null if nothing was typed. Only submits outside
     * for-result mode reach the repository, with null passed as the middle argument.
     */
    fun submit() {
        if (isForResult)
            resultText.value = feedbackText
        else
            repository.submitContact(feedbackText, null, orderId)
    }

    fun handleResource(resource: Resource<ContactResponse>?) {
        // A null resource or status falls through to the empty branch and leaves the screen as it
        // is.
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                hideFullPageNCV()
                toastMessage.value = resource.data?.data?.message
                finishEvent.clear()
            }
            Resource.Status.LOADING -> showFullPageLoader()
            Resource.Status.ERROR -> showFullPageNCV()
            null -> {}
        }
    }

    override fun onChanged(t: Resource<ContactResponse>?) = handleResource(t)

    override fun onCleared() {
        repository.resultLiveData.removeObserver(this)
        super.onCleared()
    }

    // A tap on the feedback address in the text asks the view to open a mail draft.
    override fun fireDeeplink(url: String?) {
        when(url){
            // Only this address matches, and any other url is ignored. The fragment receives the
            // empty body as a non-null value, so it still opens the mail chooser.
            FEEDBACK_MAIL -> mailBody.value = ""
        }
    }

    class Factory(
        private val orderId: String? = null,
        private val repository: AnswerRepository,
        private val isForResult: Boolean
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedbackViewModel(orderId, repository, isForResult) as T
        }
    }

}
