/*
 * Shows the phone-entry screen of a verification flow. The fragment reads the phone number,
 * country code, verification type and optional info text and icon from its arguments, fills the
 * bound layout, and hands input state to PhoneVerificationViewModel. The view model is built
 * lazily on first access, from a repository and a type name supplied by PhoneVerificationActivity.
 * onFragmentViewReady sets up the view, then onSecondaryClick subscribes to the view model's live
 * data: OTP data opens the OTP screen, error messages show as toasts, and the overlay event
 * launches the country chooser. The chosen country comes back through onActivityResult under
 * request code 1037 and is pushed into the view model.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.PhoneVerificationBinding
import com.application.zomato.phoneverification.repo.PhoneVerificationRepository
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel
import com.application.zomato.tracking2.AnalyticsTracker
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.fonts.FontWrapper
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import kotlinx.android.synthetic.main.layout_phone_verification.*
import java.io.Serializable

class PhoneVerificationFragment : LazyStubFragment() {
    /**
     * Built on the first read of viewModel, so the fragment must already have its arguments and be
     * attached. ViewModelProvider scopes the instance to this fragment, so the factory runs only
     * when no instance is stored yet.
     */
    private val viewModelLazy: Lazy<PhoneVerificationViewModel> = lazy {
        // A missing verification type falls back to 1 for both the repository and the type name.
        val repository: PhoneVerificationRepository =
            PhoneVerificationActivity.createRepository(
                phoneVerificationType
                    ?: 1
            )
        val phoneNumber = arguments?.getString(
            "PHONE_NUMBER_BUNDLE_KEY", ""
        )
        // Stays empty when the fragment has no activity; otherwise the application package name is
        // passed to the view model factory.
        var applicationId = ""
        if (activity != null) {
            applicationId =
                activity?.applicationContext?.packageName!!
        }
        val verificationType = PhoneVerificationActivity.getTypeName(phoneVerificationType ?: 1)
        ViewModelProvider(
            this,
            PhoneVerificationViewModel.PhoneVerificationViewModelFactory(
                repository,
                phoneNumber,
                applicationId,
                verificationType
            )
        )
            .get(
                PhoneVerificationViewModel::class.java
            )
    }
    /**
     * getInt returns the default 1 when the key is absent, so the value is null only when the
     * fragment has no arguments.
     */
    private val phoneVerificationTypeLazy: Lazy<Int?> = lazy {
        arguments?.getInt(
            "VERIFICATION_TYPE_KEY",
            1
        )
    }

    override fun onFragmentViewReady(view: View, bundle: Bundle?) {
        val binding =
            getBinding<PhoneVerificationBinding>()
        binding?.lifecycleOwner = this
        binding?.setViewModel(viewModel)
        val phoneNumber = arguments?.getString("PHONE_NUMBER_BUNDLE_KEY", "") ?: ""
        // newInstance stores the code under "COUNTRY_CODE_BUNDLE_KEY"; the ISD key is read when
        // the caller builds the bundle itself.
        val countryCode = arguments?.getString("COUNTRY_CODE_BUNDLE_KEY")
            ?: arguments?.getString("PHONE_NUMBER_ISD_BUNDLE_KEY", "") ?: ""
        val phoneInputField = binding?.phoneEditText
        // A prefilled number is selected in full so typing replaces it. The country code is
        // applied only together with a prefilled number.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneInputField?.setText(phoneNumber)
            phoneInputField?.setSelectionRange(0, phoneNumber.length)
            val isdPhoneEditText = binding?.phone
            if (!TextUtils.isEmpty(countryCode) && isdPhoneEditText != null) {
                isdPhoneEditText.setText(countryCode)
            }
        }
        val introMessage: String
        var buttonText = ""
        // Unlike phoneVerificationType, getInt here defaults to 0 for a missing key. That value
        // lands in the last branch, leaving both the intro message and the button text empty. The
        // fallback to 1 applies only when arguments are null.
        val verificationType: Int = arguments?.getInt("VERIFICATION_TYPE_KEY") ?: 1
        if (verificationType == 1) {
            introMessage = ResourceUtils.getString(R.string.phone_verification_intro_msg)
            buttonText = ResourceUtils.getString(R.string.ui_kit_continue)
        } else if(verificationType == 2) {
            introMessage = ResourceUtils.getString(R.string.phone_verification_intro_msg_2)
            buttonText = ResourceUtils.getString(R.string.send_otp)

        } else {
            introMessage = ""
        }
        binding?.phoneIntroMsg?.text = introMessage
        binding?.submitButton?.setButtonPrimaryText(buttonText)
        binding?.termsContainer?.let {
            val linkColor = ResourceUtils.getColor(R.color.sushi_red_500)
            val localTerms = ResourceUtils.getString(R.string.faw_linking_terms)
            applyTermsLinks(
                it,
                linkColor,
                localTerms,
                FontWrapper.Fonts.Semibold
            )
            // LinkMovementMethod lets the ClickableSpans set by applyTermsLinks receive taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        val textData = arguments?.getSerializable("PHONE_VERIFICATION_INFO_TEXTDATA") as? TextData
        val iconData = arguments?.getSerializable("PHONE_VERIFICATION_INFO_ICON") as? IconData
        // The info row keeps its layout's default visibility unless both the text and the icon
        // were passed as the expected types.
        if(textData != null && iconData != null) {
            binding?.infoContainer?.visibility = View.VISIBLE
            binding?.infoMsg?.let {
                it.bindZTextData(ZTextData.Companion.create(11, textData))
            }
            BindingAdapters.setIcon(binding?.infoIcon, iconData)
        }
        onSecondaryClick()
        val checkboxWithFont: CheckBox = terms_checkbox
        val colorStateList = ViewUtils.createCheckedColorStateList(
            ResourceUtils.getColor(R.color.sushi_grey_400),
            ResourceUtils.getColor(R.color.sushi_red_500)
        )
        checkboxWithFont.buttonTintList = colorStateList
        // Each toggle writes the checked state into the view model and asks it to recompute
        // whether submit is enabled.
        checkboxWithFont.setOnCheckedChangeListener { _, isChecked: Boolean ->
            viewModel.getProgressVisibleLiveData().value = isChecked
            viewModel.updateSubmitEnabled()
        }
        phoneInputField?.requestFocus()
    }

    /**
     * Binds the observers to the hosting activity as LifecycleOwner, so they stay active for the
     * activity's lifetime rather than for this fragment's view. The cast throws if the fragment is
     * detached.
     */
    fun onSecondaryClick() {
        val viewModel = this.viewModel
        viewModel.getData().observe(
            activity as LifecycleOwner, PhoneVerificationObserver(
                viewModel, this
            )
        )
        viewModel.getErrorMessageLiveData().observe(activity as LifecycleOwner) { message: String? ->
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.getDismissOverlayLiveData().observe(activity as LifecycleOwner) {
            val typeName =
                PhoneVerificationActivity.getTypeName(
                    phoneVerificationType ?: 1
                )
            AnalyticsTracker.track("country_selector_tapped", typeName, "", "")
            // Request code 1037 must match the check in onActivityResult.
            startActivityForResult(
                Intent(activity, CountryChooserActivity::class.java),
                1037
            )
        }
    }

    /**
     * A successful selection is passed straight up and closes the hosting activity.
     */
    fun handleCountrySelection(resultCode: Int, data: Intent?) {
        // Any other result code, a null intent or a detached fragment leaves the activity open.
        if (resultCode == Activity.RESULT_OK && data != null && activity != null) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }
    /**
     * Turns the three policy titles inside localTerms into tappable, colored links that open their
     * URLs in a web view. Each title is located by a case-sensitive search for its first
     * occurrence. If a title is absent, indexOf gives -1 and setSpan throws; the exception is
     * logged, the remaining spans are skipped, and the text is still set.
     */
    fun applyTermsLinks(textView: ZTextView, linkTextColor: Int, localTerms: String, fontType: FontWrapper.Fonts) {
        val termsOfService = ResourceUtils.getString(R.string.about_us_terms_of_use)
        val privacyPolicy = ResourceUtils.getString(R.string.about_us_privacypolicy)
        val contentPolicy = ResourceUtils.getString(R.string.content_policies)
        val localSsb = SpannableStringBuilder(localTerms)
        // The activity as Activity cast throws if the fragment is not attached.
        val privacyPolicyClickSpan: ClickableSpan =
            createLinkSpan(
                linkTextColor,
                fontType,
                activity as Activity,
                ResourceUtils.getString(R.string.order_about_privacy_policy_url),
                R.string.about_us_privacypolicy
            )
        val policyProviderClickSpan: ClickableSpan =
            createLinkSpan(
                linkTextColor,
                fontType,
                activity as Activity,
                ResourceUtils.getString(R.string.order_policy_mobile_url),
                R.string.content_policies
            )

        val termsOfUseClickSpan: ClickableSpan =
            createLinkSpan(
                linkTextColor,
                fontType,
                activity as Activity,
                ResourceUtils.getString(R.string.order_about_terms_conditions_url),
                R.string.about_us_terms_of_use
            )
        try {
            val privateLinkSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_red_500))
            localSsb.setSpan(
                privacyPolicyClickSpan, localTerms.indexOf(
                    privacyPolicy, 0, false
                ), localTerms.indexOf(privacyPolicy, 0, false) + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            localSsb.setSpan(
                privateLinkSpan, localTerms.indexOf(
                    privacyPolicy, 0, false
                ), localTerms.indexOf(privacyPolicy, 0, false) + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            localSsb.setSpan(
                policyProviderClickSpan, localTerms.indexOf(
                    contentPolicy, 0, false
                ), localTerms.indexOf(contentPolicy, 0, false) + contentPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            localSsb.setSpan(
                privateLinkSpan, localTerms.indexOf(
                    contentPolicy, 0, false
                ), localTerms.indexOf(contentPolicy, 0, false) + contentPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            localSsb.setSpan(
                termsOfUseClickSpan, localTerms.indexOf(
                    termsOfService, 0, false
                ), localTerms.indexOf(termsOfService, 0, false) + termsOfService.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            localSsb.setSpan(
                privateLinkSpan, localTerms.indexOf(
                    termsOfService, 0, false
                ), localTerms.indexOf(termsOfService, 0, false) + termsOfService.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
        // BufferType.SPANNABLE keeps the spans attached to the displayed text.
        textView.setText(
            localSsb, TextView.BufferType.SPANNABLE
        )
    }

    private fun createLinkSpan(
        linkColor: Int,
        fontType: FontWrapper.Fonts,
        activity: Activity,
        url: String,
        titleResId: Int
    ): ClickableSpan {
        return TermsClickableSpan(
            activity,
            url,
            titleResId, fontType, linkColor
        )
    }

    /**
     * The ISD code falls back to "91" and the id to 1 only when data or its extras are null. An
     * extras bundle that lacks a key makes getInt return 0, which gives "+0".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            val selectedCountryCode =
                "+" + (data?.extras?.getInt("country_isd_code") ?: "91")
            val selectedCountryId =
                data?.extras?.getInt("country_id") ?: 1
            viewModel.setCountryCode(selectedCountryId, selectedCountryCode)
        } else {
            // Other request codes and unsuccessful results go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    private val viewModel: PhoneVerificationViewModel
        get() = viewModelLazy.value

    override fun getLayoutResId(): Int {
        return R.layout.layout_phone_verification
    }

    val phoneVerificationType: Int?
        get() = phoneVerificationTypeLazy.value

    companion object {
        /**
         * Values go into the arguments bundle so they survive fragment recreation. The country
         * code is stored under COUNTRY_CODE_BUNDLE_KEY, which onFragmentViewReady reads before the
         * ISD key.
         */
        fun newInstance(
            phoneNumber: String?,
            countryId: Int,
            countryISDCode: String,
            verificationType: Int,
            textData: Serializable?,
            iconData: Serializable?
        ): PhoneVerificationFragment {
            val fragment =
                PhoneVerificationFragment()
            val args = Bundle()
            args.putString("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
            args.putInt("COUNTRY_ID_BUNDLE_KEY", countryId)
            args.putString("COUNTRY_CODE_BUNDLE_KEY", countryISDCode)
            args.putInt("VERIFICATION_TYPE_KEY", verificationType)
            args.putSerializable("PHONE_VERIFICATION_INFO_TEXTDATA", textData)
            args.putSerializable("PHONE_VERIFICATION_INFO_ICON", iconData)
            fragment.arguments = args
            return fragment
        }
    }
}
