/*
 * Hosts the phone verification flow in one fragment container. It reads the verification type from
 * the launching intent and logs an analytics event for TYPE_VERIFY. On first creation it adds a
 * PhoneVerificationFragment built from the intent extras, and it forwards results for request code
 * 9779 to that fragment. Its companion holds the bundle keys and the per-type settings
 * (repository, code length, resend delay, label) that OTPVerificationFragment reads from its
 * arguments.
 */
package com.application.zomato.phoneverification.view

import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.foodatwork.analytics.FawAnalytics
import com.application.zomato.phoneverification.api.FawPhoneVerificationService
import com.application.zomato.phoneverification.api.UserMobileService
import com.application.zomato.phoneverification.repo.FawPhoneVerificationRepository
import com.application.zomato.phoneverification.repo.PhoneVerificationRepository
import com.application.zomato.phoneverification.repo.UserMobileVerificationRepository
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.baseClasses.ZToolBarActivity

/**
 * Activity wrapper whose only screen content is the fragment it adds under FRAGMENT_TAG.
 */
class PhoneVerificationActivity : ZToolBarActivity() {

    /**
     * Cached reference; it is null after recreation until onActivityResult looks it up again by
     * tag.
     */
    private var fragment: PhoneVerificationFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Elvis binds tighter than ==, so an absent intent or extra counts as TYPE_VERIFY and the
        // event is tracked.
        if (intent?.getIntExtra(
                VERIFICATION_TYPE_KEY,
                TYPE_VERIFY
            ) ?: TYPE_VERIFY == TYPE_VERIFY
        ) {
            FawAnalytics.trackEventWithSource(
                "VerifyPhoneNumberPageOpen",
                intent.extras?.getString("fw_source"),
                true
            )
        }
        setContentView(R.layout.fragment_container_layout)
        setToolbarTitleWithIndent(ResourceUtils.getString(R.string.verify_phone_number), true, 0)
        // After recreation the fragment manager restores the added fragment, so it is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            showFinish()
        }
    }

    /**
     * Reuses a fragment found under FRAGMENT_TAG, or else builds one from the intent. Missing
     * extras default to an empty phone, country id 0, an empty country code and TYPE_VERIFY. The
     * two info extras are passed on as read, possibly null.
     */
    private fun showFinish() {
        fragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PhoneVerificationFragment

        if (fragment == null) {
            val phone = intent?.getStringExtra(PHONE_NUMBER_BUNDLE_KEY) ?: ""
            val countryId = intent?.getIntExtra(COUNTRY_ID_BUNDLE_KEY, 0) ?: 0
            val countryCode = intent?.getStringExtra(COUNTRY_CODE_BUNDLE_KEY) ?: ""
            val type = intent?.getIntExtra(VERIFICATION_TYPE_KEY, TYPE_VERIFY) ?: TYPE_VERIFY
            val infoTextData =
                intent?.getSerializableExtra("PHONE_VERIFICATION_INFO_TEXTDATA")
            val infoIconData =
                intent?.getSerializableExtra("PHONE_VERIFICATION_INFO_ICON")
            fragment = PhoneVerificationFragment.newInstance(
                phone,
                countryId,
                countryCode,
                type,
                infoTextData,
                infoIconData
            )
        }

        // The tag given here is what the lookups in showFinish and onActivityResult depend on.
        supportFragmentManager.beginTransaction().add(
            R.id.fragment, fragment!!, FRAGMENT_TAG
        ).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 9779 goes to the fragment's handleCountrySelection; all other codes
        // take the default handling.
        if (requestCode == 9779) {
            fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
                    as? PhoneVerificationFragment
            fragment?.handleCountrySelection(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Shared tag used both to add the fragment and to find it again.
         */
        const val FRAGMENT_TAG: String = "PhoneVerificationFragment"
        const val PHONE_NUMBER_BUNDLE_KEY: String = "PHONE_NUMBER_BUNDLE_KEY"
        const val OTP_VERIFY_REQUEST_ID_BUNDLE_KEY: String = "OTP_VERIFY_REQUEST_ID_BUNDLE_KEY"
        const val OTP_VERIFIED_PHONE_BUNDLE_KEY: String = "OTP_VERIFIED_PHONE_BUNDLE_KEY"
        const val OTP_VERIFIED_COUNTRY_ID_BUNDLE_KEY: String =
            "OTP_VERIFIED_COUNTRY_ID_BUNDLE_KEY"
        const val OTP_VERIFIED_COUNTRY_CODE_BUNDLE_KEY: String =
            "OTP_VERIFIED_COUNTRY_CODE_BUNDLE_KEY"
        const val COUNTRY_ID_BUNDLE_KEY: String = "COUNTRY_ID_BUNDLE_KEY"
        const val COUNTRY_CODE_BUNDLE_KEY: String = "COUNTRY_CODE_BUNDLE_KEY"
        const val VERIFICATION_TYPE_KEY: String = "VERIFICATION_TYPE_KEY"
        /**
         * TYPE_VERIFY is the default wherever a type is missing; TYPE_UPDATE selects the alternate
         * settings below.
         */
        const val TYPE_VERIFY: Int = 1
        const val TYPE_UPDATE: Int = 2

        /**
         * Any type other than TYPE_UPDATE, unknown values included, gets the
         * FawPhoneVerificationService-backed repository.
         */
        fun createRepository(type: Int): PhoneVerificationRepository = when (type) {
            TYPE_VERIFY -> FawPhoneVerificationRepository(
                RetrofitServiceFactory.createService(
                    FawPhoneVerificationService::class.java
                )
            )
            TYPE_UPDATE -> UserMobileVerificationRepository(
                RetrofitServiceFactory.createService(
                    UserMobileService::class.java
                )
            )
            else -> FawPhoneVerificationRepository(
                RetrofitServiceFactory.createService(
                    FawPhoneVerificationService::class.java
                )
            )
        }

        /**
         * Sets the view model's otpLength, which is also the exact length the SMS receiver
         * accepts: 6 for TYPE_UPDATE, 4 for everything else.
         */
        fun getCodeLength(type: Int) = when (type) {
            TYPE_UPDATE -> 6
            else -> 4
        }

        /**
         * Passed to the OTP view model factory; unknown types get 4.
         */
        fun getResendDelay(type: Int) = when (type) {
            TYPE_VERIFY -> 180
            TYPE_UPDATE -> 30
            else -> 4
        }

        /**
         * Label sent as the event detail when the OTP page loads; unknown types give an empty
         * string.
         */
        fun getTypeName(type: Int) = when (type) {
            TYPE_VERIFY -> "FAW"
            TYPE_UPDATE -> "UpdatePhone"
            else -> ""
        }

    }
}
