/*
 * Lets the user enter a UPI ID, checks it as they type, submits it and hands the linked result
 * back to the calling screen. Each edit goes to AddVpaViewModel.validateField and each tap on
 * submit goes to submitVpa. The view model answers through four LiveData streams: one enables the
 * button, one shows a toast, one toggles a progress overlay and one delivers the ZUPICollect that
 * closes the screen. onCreate must bind the views and create the view model before attaching
 * listeners and observers, because both reach the view model through nullable references and do
 * nothing while it is null.
 */
package com.zomato.library.payments.upicollect.View

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zomato.library.payments.R
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect
import com.zomato.library.payments.upicollect.repository.AddVpaRepository
import com.zomato.library.payments.upicollect.viewmodel.AddVpaViewModel
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.emptyStates.EmptyStateController
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.ViewUtils

class AddVPAActivity : ZToolBarActivity() {

    private var vpaTextField: ZEditTextFinal? = null
    private var vpaSubmitButton: ZUKButton? = null
    private var overlayViewHolder: EmptyStateController? = null

    private var viewModel: AddVpaViewModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_add_vpa)
        setToolbarTitleWithIndent("Add UPI ID", true, 0)
        showFinish()
        initViewModel()
        bindListeners()
        observeViewModel()
    }

    private fun showFinish() {
        vpaTextField = findViewById(R.id.VPATextField)
        vpaSubmitButton = findViewById(R.id.VPASubmit)
        overlayViewHolder = EmptyStateController(findViewById(R.id.overlay_viewholder))
    }

    /**
     * The factory supplies a new AddVpaRepository, and ViewModelProvider returns the same view
     * model instance to this activity after a configuration change.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this, AddVpaViewModel.Factory(AddVpaRepository())
        ).get(AddVpaViewModel::class.java)

    }

    private fun bindListeners() {
        vpaTextField?.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel?.let { viewModel ->
                    viewModel.validateField(vpaTextField?.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })

        vpaSubmitButton?.setOnClickListener {
            viewModel?.run { submitVpa(vpaTextField?.text.toString()) }
        }
    }

    private fun observeViewModel() {
        viewModel?.validity?.observe(this, {
            // A null validity counts as invalid, so the button stays disabled.
            vpaSubmitButton?.isEnabled = it ?: false
        })

        viewModel?.vpa?.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        viewModel?.collectData?.observe(this, {
            ViewUtils.hideSoftKeyboard(this)
            it?.let { sendResult(it) }
        })

        viewModel?.loading?.observe(this, {
            // Null values are ignored; true shows the overlay with its progress indicator and
            // false hides both.
            if (it != null) {
                ViewUtils.hideSoftKeyboard(this)
                overlayViewHolder?.setVisible(it)
                overlayViewHolder?.showProgress(it)
            }
        })
    }

    /**
     * Returns the linked ID under "linked_vpa", with "remove_promo" set to false and RESULT_OK,
     * then closes; the caller must read these same keys.
     */
    private fun sendResult(zupiCollect: ZUPICollect) {
        val bundle = Bundle()
        val intent = Intent()
        bundle.putSerializable("linked_vpa", zupiCollect)
        intent.putExtra("remove_promo", false)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
