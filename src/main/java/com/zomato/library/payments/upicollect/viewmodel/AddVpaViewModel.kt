/*
 * Backs an add-VPA form. It checks typed text against a name@handle pattern, sends the lowercased
 * VPA through the repository, and turns the repository's two streams into loading, message and
 * collect-data state. The repository observers are attached in init, so every later submitVpa
 * result reaches this model. submitVpa sets loading to true, and whichever repository stream fires
 * next sets it back to false. Server messages and the generic error text both go to vpa, so that
 * stream carries the user-facing message rather than the address.
 */
package com.zomato.library.payments.upicollect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.upicollect.DTO.addvpa.AddVPAResponse
import com.zomato.library.payments.upicollect.repository.AddVpaRepository

class AddVpaViewModel(
    addVPARepository: AddVpaRepository
) : ViewModel() {


    private val repository: AddVpaRepository

    private val _validity = MutableLiveData<Boolean>()
    val validity: LiveData<Boolean>
        get() = _validity

    private val _vpa = MutableLiveData<String>()
    val vpa: LiveData<String>
        get() = _vpa


    private val _collectData = MutableLiveData<ZUPICollect>()
    val collectData: LiveData<ZUPICollect>
        get() = _collectData

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    init {
        repository = addVPARepository
        observeRepository()

    }

    /**
     * Publishes only true or false; the text itself is not stored.
     */
    fun validateField(textField: String)  {
        val isValid = matchesVpaPattern(textField)
        _validity.value = isValid

    }



    private fun matchesVpaPattern(text:String): Boolean {
        // Needs at least one character, an @, and then word characters to the end. "user@okbank"
        // matches and "user@ok-bank" fails because \w excludes the hyphen. "a@b@c" matches because
        // the greedy first group takes "a@b".
        val vpaPattern = """^(.+)@(\w+)$""".toRegex()
        return vpaPattern.matches(text)
    }





    fun submitVpa(vpa: String) {
        /** start loading*/
        _loading.value = true
        // "User@OkBank" is sent as "user@okbank".
        val vpaLower = vpa.toLowerCase()

        repository.addVpa(vpaLower)
    }


    private fun observeRepository() {
        // observeForever is not bound to a lifecycle, so these observers fire whether or not a
        // view is attached.
        repository.response.observeForever(object : Observer<AddVPAResponse> {
            override fun onChanged(addVpaResponse: AddVPAResponse?) {
                /** stop loading*/
                _loading.value = false

                if (addVpaResponse != null) {
                    val responseMsg = addVpaResponse.message
                    val collectData = addVpaResponse.upiCollect

                    // A reply with no message shows the generic error text and never publishes
                    // collect data, even when its status is success.
                    if (responseMsg == null)
                        _vpa.value =
                            ResourceUtils.getString(R.string.something_went_wrong_generic)
                    else {
                        /** failure case or success too */
                        _vpa.value = responseMsg
                        /** success case*/
                        if ("success" == addVpaResponse.status) {

                            // Collect data is published only when a message exists, the status
                            // equals "success" exactly, and upiCollect is non-null.
                            if (collectData != null) {
                                _collectData.value = collectData
                            }

                        }

                    }

                }
            }

        })

        // Any emission on the error stream clears loading and shows the generic error text,
        // whatever its value.
        repository.error.observeForever(object : Observer<Boolean> {
            override fun onChanged(error: Boolean?) {
                _loading.value = false
                _vpa.value = ResourceUtils.getString(R.string.something_went_wrong_generic)

            }

        })
    }

    /**
     * Ignores modelClass and casts unchecked, so it should only be asked for AddVpaViewModel.
     */
    class Factory(private val repository: AddVpaRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddVpaViewModel(repository) as T
        }
    }


}
