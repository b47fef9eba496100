/*
 * Screen where the user enters a UPI ID while the view model decides validity and submission. Each
 * edit goes to validateVpa, and its validVpa result enables the submit button; a tap passes the
 * text to submitVpa. While submitting is true an overlay shows, and errors appear as toasts. A
 * non-null upiCollect ends the screen with RESULT_OK.
 */
package payments.zomato.paymentkit.upicollect.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import payments.zomato.baseui.atoms.buttons.PaymentsButton
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.upicollect.viewmodel.UpiCollectViewModel
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.ui.android.utils.ViewUtils2

class AddVPAActivity : BaseActivity() {

    private var inputField: PaymentsTextInputField? = null
    private var submitButton: PaymentsButton? = null
    private var noContentView: PaymentsNoContentView? = null

    private var viewModel: UpiCollectViewModel? = null

    /**
     * Order matters: the later steps reach the views and viewModel through ?., so running them
     * before bindViews or setUpViewModel would silently do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_add_vpa)
        setPageTitle("Add UPI ID")
        bindViews()
        setUpViewModel()
        setUpListeners()
        observeViewModel()
    }

    private fun bindViews() {
        inputField = findViewById(R.id.VPATextField)
        submitButton = findViewById(R.id.VPASubmit)
        noContentView = findViewById(R.id.renamedoverlay_viewholder_renamed)
    }

    private fun setUpViewModel() {
        // ViewModelProvider calls this creator only when the activity's store holds no
        // UpiCollectViewModel yet, so a configuration change reuses the existing instance.
        val creator = { UpiCollectViewModel(application.resources) }
        viewModel = ViewModelProvider(this, CreatorViewModelFactory(creator))
            .get(UpiCollectViewModel::class.java)
    }

    private fun setUpListeners() {
        inputField?.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Sends the whole current text on every change, not just the edited part.
                viewModel?.validateVpa(inputField?.editText?.text.toString())
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        submitButton?.setOnClickListener {
            viewModel?.submitVpa(inputField?.editText?.text.toString())
        }
    }

    private fun observeViewModel() {

        viewModel?.validVpa?.observe(this, {
            // A null value counts as invalid, which leaves the button disabled.
            submitButton?.isEnabled = it ?: false
        })

        viewModel?.errorMessage?.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        viewModel?.upiCollect?.observe(this, {
            // The keyboard hides on any emission, but only a non-null entry closes the screen.
            ViewUtils2.hideKeyboard(this)
            if (it != null) finishWithVpa(it)
        })

        viewModel?.submitting?.observe(this, {
            // Null emissions are ignored; true shows the overlay and false removes it from layout.
            if (it != null) {
                ViewUtils2.hideKeyboard(this)
                if (it) {
                    noContentView?.visibility = View.VISIBLE
                } else {
                    noContentView?.visibility = View.GONE
                }
            }
        })
    }

    private fun finishWithVpa(upiCollect: ZUPICollect) {
        val extras = Bundle()
        val data = Intent()
        // The caller reads the entry back from the result intent under the "linked_vpa" key.
        extras.putSerializable("linked_vpa", upiCollect)
        data.putExtras(extras)
        setResult(RESULT_OK, data)
        finish()
    }
}
