/*
 * Backs the VPA entry screen: validateVpa checks typed text against a handle@provider pattern, and
 * submitVpa flags submitting and hands the lowercased VPA to AddVpaRepository. Observers
 * registered at construction map each repository outcome to submitting=false plus a message and,
 * on success, the saved collect details.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.upicollect.repository.AddVpaRepository
import payments.zomato.paymentkit.upicollect.dto.response.AddVpaResponse
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

class UpiCollectViewModel(val resources: Resources) : ViewModel() {
    private val repository = AddVpaRepository()
    private val _validVpa = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<String>()
    private val _upiCollect = MutableLiveData<ZUPICollect>()
    private val _submitting = MutableLiveData<Boolean>()

    val validVpa: LiveData<Boolean>
        get() = _validVpa
    val errorMessage: LiveData<String>
        get() = _errorMessage
    val upiCollect: LiveData<ZUPICollect>
        get() = _upiCollect
    val submitting: LiveData<Boolean>
        get() = _submitting

    init {
        observeRepository()
    }

    fun validateVpa(textField: String) {
        _validVpa.value = textField.isValidVpa()
    }

    fun submitVpa(vpa: String) {
        _submitting.value = true
        // Lowercasing uses the default locale before the VPA is sent.
        repository.addVpa(vpa.toLowerCase())
    }

    private fun observeRepository() {
        repository.responseData.observeForever(object: Observer<AddVpaResponse> {
            override fun onChanged(response: AddVpaResponse?) {
                _submitting.value = false
                if (response != null) {
                    // A missing message yields the generic error even when status is "success",
                    // and no collect details are published.
                    if (response.message == null) {
                        _errorMessage.value = resources.getString(R.string.renamedsomething_went_wrong_generic)
                    } else {
                        // The server message goes to errorMessage whatever the status, so
                        // observers also see success text there.
                        _errorMessage.value = response.message
                        if ("success" == response.status && response.upiCollect != null) {
                            _upiCollect.value = response.upiCollect
                        }
                    }
                }
            }
        })
        repository.failedData.observeForever(object: Observer<Boolean> {
            override fun onChanged(failed: Boolean?) {
                // Any failure value, including false or null, resets submitting and shows the
                // generic error.
                _submitting.value = false
                _errorMessage.value = resources.getString(R.string.renamedsomething_went_wrong_generic)
            }
        })
    }


    // A VPA has the form "handle@provider".
    private fun String.isValidVpa(): Boolean {
        val pattern = "^(.+)@(\\w+)${'$'}".toRegex()
        return pattern.matches(this)
    }
}
