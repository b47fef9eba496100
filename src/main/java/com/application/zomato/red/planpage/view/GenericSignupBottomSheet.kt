/*
 * A bottom sheet that collects an email and a phone number, prefilled from a SuspendedPlanSection
 * passed in its arguments, and hands a submission to a SignupListener. onCreateView reads the
 * arguments, inflates the layout, builds the ViewHolder and hooks the dialog; onActivityCreated
 * then fills the views and attaches the KeyboardPadder, so it relies on both of those being set.
 * After submit, the button keeps spinning until the host calls stopButtonLoading. Closing or
 * dismissing the sheet detaches the keyboard helper and hides the keyboard.
 */
package com.application.zomato.red.planpage.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.red.data.SuspendedPlanSection
import com.application.zomato.red.screens.search.recyclerview.SuspendedPlanSectionItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.iconFonts.IconFont
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.editText.ZNewEditTextFinal
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

class GenericSignupBottomSheet : BaseBottomSheetProviderFragment() {
    /**
     * Stateless singleton shared by every instance; it opens the sheet fully expanded instead of
     * at its collapsed height.
     */
    private object ExpandOnShowListener : DialogInterface.OnShowListener {

        override fun onShow(di: DialogInterface?) {
            val dialog = di as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // If the dialog has no design_bottom_sheet view, the state is left unchanged.
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    private var viewHolder: ViewHolder? = null
    private var keyboardHelper: KeyboardPadder? = null
    private var rootView: View? = null

    var signUpData: SuspendedPlanSection? = null
        private set

    var listener: SignupListener? = null

    /**
     * Nullable because it is read with getBoolean on possibly missing arguments; populateViews
     * treats null the same as false.
     */
    private var allowEdit : Boolean? = false

    interface SignupListener {
        fun onSignupSubmitted(email: String?, phone: String, countryIsdCode: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A listener assigned before attach is kept; otherwise the parent fragment is tried first,
        // then the host context, and if neither implements SignupListener it stays null and
        // submissions reach no one.
        if (listener == null) {
            // Try to get a listener either from our parent fragment or from the parent context.
            val targetCallback: Any? = parentFragment ?: context
            listener = targetCallback as? SignupListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no callback runs after detach; the next attach resolves it again from the
        // parent.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        releaseKeyboard()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        populateViews()
        attachKeyboardHelper()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.gold_signup_bottomsheet, container, false)
        rootView = root
        // A missing or differently typed argument gives null, and populateViews then leaves the
        // texts and prefills unset.
        signUpData = arguments?.getSerializable(BUNDLE_KEY_SIGNUP_DATA) as? SuspendedPlanSection
        allowEdit = arguments?.getBoolean(BUNDLE_KEY_ALLOW_EDIT)
        viewHolder = ViewHolder(root)
        // Set here, before the dialog is shown, so the expand runs on its first show.
        dialog?.setOnShowListener(ExpandOnShowListener)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return root
    }

    private fun attachKeyboardHelper() {
        // The helper is built only when both the decor view and the root exist; otherwise attach
        // is skipped by the safe call.
        dialog?.window?.decorView?.let { decorView ->
            rootView?.let {
                keyboardHelper = KeyboardPadder(decorView, it)
            }
        }
        keyboardHelper?.attach()
    }

    private fun closeSheet() {
        releaseKeyboard()
        dismiss()
    }

    private fun releaseKeyboard() {
        keyboardHelper?.detach()
        KeyboardPadder.hideKeyboard(activity)
    }

    fun populateViews() {
        val data = signUpData?.planSectionBottomSheetData
        viewHolder?.run {
            data?.let {
                title.text = it.heading
                subtitle.text = it.subheading
                etEmail.setEditTextHint(it.firstInputHint)
                etPhone.setEditTextHint(it.secondInputHint)
                button.setTitle(it.ctaText)
            }
            // Only non-empty values are prefilled, and a prefilled field is locked unless
            // allowEdit is true.
            if (!TextUtils.isEmpty(signUpData?.user?.email)) {
                etEmail.setText(signUpData?.user?.email)
                if(allowEdit != true){
                    etEmail.disableInput()
                }
            }
            if (!TextUtils.isEmpty(signUpData?.user?.phone)) {
                etPhone.setText(signUpData?.user?.phone)
                if(allowEdit != true){
                    etPhone.disableInput()
                }
            }

            button.setOnClickListener {
                // Both fields must be non-blank or the click does nothing, with no message shown;
                // the ISD code falls back to 0 when no country is present.
                if(etEmail.text.isNotBlank() && etPhone.text.isNotBlank()) {
                    button.setLoading(true)
                    listener?.onSignupSubmitted(
                        etEmail.text,
                        etPhone.text,
                        signUpData?.country?.countryIsdCode ?: 0
                    )
                }
            }

            val closeButton = root.findViewById<IconFont>(R.id.close)
            closeButton.setOnClickListener {
                closeSheet()
            }

            signUpData?.country?.let {
                val isdContainer = root.findViewById<LinearLayout>(R.id.phone_container)
                // For example, countryIsdCode 91 is shown as "+91".
                isdContainer.findViewById<IsdEditText>(R.id.et_isd).setCountry(it.countryId,"+${it.countryIsdCode}",false)
            }
            // The ISD field is always made read-only, even when no country data was passed.
            val isdContainer = root.findViewById<LinearLayout>(R.id.phone_container)
            isdContainer.findViewById<IsdEditText>(R.id.et_isd).setEditEnabled(false)
        }

    }

    companion object {

        private const val BUNDLE_KEY_SIGNUP_DATA = "signUpData"
        private const val BUNDLE_KEY_ALLOW_EDIT = "ALLOW_EDIT"

        /**
         * allowEdit defaults to false, so any prefilled field is locked.
         */
        fun newInstance(suspendedPlanSectionData: SuspendedPlanSectionItem, allowEdit:Boolean = false): GenericSignupBottomSheet {
            return GenericSignupBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_SIGNUP_DATA, suspendedPlanSectionData.planSection)
                    putSerializable(BUNDLE_KEY_ALLOW_EDIT,allowEdit)
                }
            }
        }
    }

    /**
     * Lets the host re-enable the button once it has handled onSignupSubmitted.
     */
    fun stopButtonLoading(){
        viewHolder?.button?.setLoading(false)
    }

    class ViewHolder(val root: View){
        val title: NitroTextView = root.findViewById(R.id.title) as NitroTextView
        val subtitle: NitroTextView = root.findViewById(R.id.subtitle) as NitroTextView
        val etPhone: ZEditTextFinal = root.findViewById(R.id.et_phone) as ZEditTextFinal
        val etEmail: ZNewEditTextFinal = root.findViewById(R.id.et_email) as ZNewEditTextFinal
        val button: ZUKButton = root.findViewById(R.id.button) as ZUKButton
    }

    /**
     * getCachedView creates the map lazily, returns null when the fragment has no view, and
     * otherwise remembers each id's first lookup; onDestroyView clears it so views from a
     * destroyed hierarchy are not returned later.
     */
    private var viewCache: HashMap<Int, View>? = null
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = this.view
            view ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
