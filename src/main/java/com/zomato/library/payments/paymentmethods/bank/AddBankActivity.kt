/*
 * Collects an account name, an account number and a bank choice, and hands them to a
 * SelectBankViewModel built over a Retrofit-backed bank repository. Each text edit is forwarded to
 * the view model, and its LiveData streams drive the save button's loading and enabled states,
 * toast messages, the chosen-bank label and the overlay. The bank is picked in
 * SelectBankBottomSheetFragment, which calls back into onBankSelected. When the success stream
 * emits true, the activity returns RESULT_OK to its caller and closes. setupViewModel must run
 * before setupViews, because setupViews reads labels and streams from the lateinit viewModel.
 */
package com.zomato.library.payments.paymentmethods.bank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zomato.library.payments.R
import com.zomato.library.payments.paymentmethods.bank.data.AddBankIM
import com.zomato.library.payments.paymentmethods.bank.data.BankRepositoryImpl
import com.zomato.library.payments.paymentmethods.bank.data.RetrofitBankDataSource
import com.zomato.library.payments.paymentmethods.bank.viewmodel.SelectBankViewModel
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.buttons.ZTextButton
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData

class AddBankActivity : ZToolBarActivity(), SelectBankBottomSheetFragment.BankSelectionListener {

    private lateinit var viewModel: SelectBankViewModel

    private lateinit var nameET: ZEditTextFinal
    private lateinit var numberET: ZEditTextFinal
    private lateinit var chooseBankButton: ZTextButton
    private lateinit var saveButton: ZUKButton
    private lateinit var overlay: NitroOverlay<NitroOverlayData>

    /**
     * A null emission is ignored, so the button keeps its last loading state.
     */
    private val loadingObserver: Observer<Boolean?> = Observer {
        it?.let { saveButton.setLoading(it) }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so only a non-empty message produces a
     * toast.
     */
    private val messageObserver: Observer<String?> = Observer {
        if (!TextUtils.isEmpty(it)) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only an explicit true closes the screen; false and null emissions are ignored.
     */
    private val finishObserver: Observer<Boolean?> = Observer {
        if (it == true) {
            showFinish()
        }
    }

    private val saveEnabledObserver: Observer<Boolean?> = Observer {
        it?.let { saveButton.isEnabled = it }
    }

    private val chooseBankTextObserver: Observer<String?> = Observer {
        it?.let { chooseBankButton.setButtonText(it) }
    }

    private val overlayObserver: Observer<NitroOverlayData?> = Observer {
        it?.let { overlay.setItem(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bank)
        setEmptyToolbar()
        // Reversing these two calls would make setupViews hit the uninitialized viewModel and
        // throw UninitializedPropertyAccessException.
        setupViewModel()
        setupViews()
    }

    private fun setupViewModel() {
        val repo = BankRepositoryImpl(RetrofitBankDataSource())
        val factory = SelectBankViewModel.Factory(repo)
        // ViewModelProvider scoped to this activity returns the existing instance after a
        // configuration change and uses the factory only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(SelectBankViewModel::class.java)
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.image).visibility = View.GONE

        findViewById<NitroTextView>(R.id.page_header_title).text =
            viewModel.getAddBankTitle()
        findViewById<NitroTextView>(R.id.page_header_subtitle).text =
            viewModel.getAddBankDescription()

        // Each view is looked up before its observer is registered, because the observers
        // dereference these lateinit fields when a value arrives.
        overlay = findViewById(R.id.add_bank_overlay)
        viewModel.overlay.observe(this, overlayObserver)

        // adding details
        nameET = findViewById(R.id.add_bank_add_acc_name)
        numberET = findViewById(R.id.add_bank_add_acc_number)

        nameET.hint = viewModel.getAccountNameLabel()
        nameET.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Passes the full current text after every edit; no validation happens in the
                // activity.
                viewModel.onAccountNameChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        numberET.hint = viewModel.getAccountNumberLabel()
        numberET.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onAccountNumberChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // choosing bank
        chooseBankButton = findViewById(R.id.add_bank_choose_bank)
        viewModel.selectedBankName.observe(this, chooseBankTextObserver)
        // Debounced so that rapid repeated taps do not stack several bank sheets.
        chooseBankButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showSelectBankSheet()
            }
        })

        // save button & states
        saveButton = findViewById(R.id.add_bank_add_button)
        saveButton.setButtonPrimaryText(viewModel.getSaveLabel())
        viewModel.loading.observe(this, loadingObserver)
        viewModel.errorMessage.observe(this, messageObserver)
        viewModel.success.observe(this, finishObserver)
        viewModel.saveEnabled.observe(this, saveEnabledObserver)

        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The field contents are read at click time, not taken from the values last sent
                // through the text watchers.
                viewModel.saveBank(nameET.text, numberET.text)
            }
        })
    }

    private fun showSelectBankSheet() {
        val dialog =
            SelectBankBottomSheetFragment.newInstance(viewModel.getBankInitModel())
        // The tag names the sheet inside the fragment manager.
        dialog.show(supportFragmentManager, "SelectBankBottomSheetFragment")
    }


    fun showFinish() {
        // The caller's onActivityResult receives RESULT_OK together with the requestCode passed to
        // start.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Invoked by the bottom sheet when a bank row is tapped; the code is relayed to the view model
     * unchanged.
     */
    override fun onBankSelected(bankCode: String) {
        viewModel.onBankSelected(bankCode)
    }

    companion object {
        @JvmStatic
        fun start(activity: ZToolBarActivity, requestCode: Int, addBankIM: AddBankIM) {
            val intent = Intent(activity, AddBankActivity::class.java)
            intent.putExtra("init_model", addBankIM)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
