/*
 * Backs the screen for adding a bank account. It derives loading, overlay, error, success and
 * selected-name streams from the repository's state and selection streams, and forwards user
 * actions to the repository. Construction starts the bank fetch at once, so the overlay follows
 * states 4 to 6 from the start. Text change handlers feed two validity flags that, together with
 * bank selection, enable saving through SaveEnableMediator. Saving reads the selected code, so it
 * depends on save being enabled only after a bank is chosen.
 */
package com.zomato.library.payments.paymentmethods.bank.viewmodel

import android.text.Editable
import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import com.zomato.library.payments.paymentmethods.bank.data.BankRepository
import com.zomato.library.payments.paymentmethods.bank.data.SaveEnableMediator
import com.zomato.library.payments.paymentmethods.bank.data.SelectBankInitModel
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.callbacks.ClickListener

class SelectBankViewModel(private val repository: BankRepository) : ViewModel() {

    /**
     * Validity of the two text inputs, set false in init so the save mediator starts from known
     * values.
     */
    private val accountNameValid = MutableLiveData<Boolean>()
    private val accountNumberValid = MutableLiveData<Boolean>()

    /**
     * Built before init runs, since Kotlin runs property initializers and init blocks in
     * declaration order; the flags are still unset here, but the mediator ignores nulls.
     */
    val saveEnabled: LiveData<Boolean> =
            SaveEnableMediator(accountNameValid, accountNumberValid, repository.getBankSelected())

    val loading: LiveData<Boolean>
    val overlay: LiveData<NitroOverlayData>

    val errorMessage: LiveData<String>
    val success: LiveData<Boolean>

    val selectedBankName: LiveData<String?>

    init {
        accountNameValid.value = false
        accountNumberValid.value = false

        // Called before the mapped streams exist; the state LiveData keeps its latest value, so
        // the mappings still see state 4 once observed.
        repository.fetchBanks()

        loading = Transformations.map(repository.getState(), IsLoadingStateMapper)

        // Overlay follows the bank list loading states (4 loading, 5 loaded, 6 failed)
        overlay = Transformations.map(repository.getState(), object : Function<Int, NitroOverlayData> {
            override fun apply(input: Int?): NitroOverlayData {
                val ovd = NitroOverlayData()
                // Only the bank list states are mapped; idle and the save states 1 to 3 fall to
                // the else branch and get the same overlay type as state 5.
                when (input) {
                    4 -> {
                        ovd.overlayType = 2
                        ovd.progressBarType = 1
                        ovd.sizeType = 1
                    }
                    6 -> {
                        ovd.overlayType = 1
                        ovd.sizeType = 1
                        ovd.ncvType = 0
                        // Retry reruns the fetch, which sets state 4 and so replaces this overlay
                        // with the loading one.
                        ovd.ncvRefreshClickListener = object : ClickListener {
                            override fun onClick(view: View) {
                                repository.fetchBanks()
                            }
                        }
                    }
                    5 -> {
                        ovd.overlayType = 0
                    }
                    else -> {
                        ovd.overlayType = 0
                    }
                }
                return ovd
            }

        })

        errorMessage = Transformations.map(repository.getState(), ErrorMessageMapper)

        success = Transformations.map(repository.getState(), IsSuccessStateMapper)

        selectedBankName = Transformations.map(
            repository.getBankSelected(),
            object : Function<Boolean, String?> {
                // Reads the name at emission time; selectBank stores the bank before emitting
                // true, so the name matches. Otherwise a localized prompt is shown.
                override fun apply(bankSelected: Boolean?): String? {
                    return if (bankSelected == true)
                        repository.getSelectedBankName()
                    else
                        ResourceUtils.getString(R.string.payments_choose_bank)
                }

            }
        )
    }

    fun getAddBankTitle(): String = ResourceUtils.getString(R.string.payments_add_bank)
    fun getAddBankDescription(): String = ResourceUtils.getString(R.string.payments_add_bank_desc)
    fun getAccountNameLabel(): String = ResourceUtils.getString(R.string.payments_account_name)
    fun getAccountNumberLabel(): String = ResourceUtils.getString(R.string.payments_account_number)

    fun saveBank(accountName: String, accountNumber: String) {
        // The non-null assertion throws if no bank is selected, so saving must only happen after a
        // bank is chosen.
        val bankCode: String = repository.getSelectedBankCode()!!
        repository.addBank(accountName, accountNumber, bankCode)
    }

    fun getSaveLabel(): String = ResourceUtils.getString(R.string.save)

    fun onAccountNameChanged(editable: Editable?) {
        // Any non-empty text counts as valid; no format check is done.
        accountNameValid.value = editable != null && editable.isNotEmpty()
    }

    fun onAccountNumberChanged(editable: Editable?) {
        accountNumberValid.value = editable != null && editable.isNotEmpty()
    }

    fun getBankInitModel(): SelectBankInitModel {
        return repository.getBankInitModel()
    }

    fun onBankSelected(bankCode: String) {
        repository.selectBank(bankCode)
    }

    class Factory(private val repository: BankRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores the requested class and always builds a SelectBankViewModel with the given
            // repository.
            return SelectBankViewModel(repository) as T
        }
    }

    // State 1: a bank account is being saved
    private object IsLoadingStateMapper : Function<Int, Boolean> {
        override fun apply(screenState: Int?): Boolean = screenState == 1
    }

    // State 2: the bank account was saved
    private object IsSuccessStateMapper : Function<Int, Boolean> {
        override fun apply(screenState: Int?): Boolean = screenState == 2
    }

    // State 3: saving the bank account failed
    private object ErrorMessageMapper : Function<Int, String> {
        /**
         * Because the repository drops from 3 back to 0 at once, the message is emitted once and
         * then replaced by an empty string.
         */
        override fun apply(screenState: Int?): String =
            if (screenState == 3)
                LoginHelper.getErrorMessage()
            else
                ""
    }
}
