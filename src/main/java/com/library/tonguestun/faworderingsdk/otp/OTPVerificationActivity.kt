/*
 * Hosts the OTP entry screen. `start` packs a phone number and a verification type into the intent
 * and launches the screen for a result. On first creation the activity reads those extras, picks
 * the payment or regular fragment factory, and adds the fragment to the holder layout. Without a
 * phone number it returns RESULT_CANCELED and closes at once. The fragment later sets the result
 * and finishes this activity.
 */
package com.library.tonguestun.faworderingsdk.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class OTPVerificationActivity : ZToolBarActivity() {
    companion object {

        /**
         * `start` always sends SET_PIN, so screens opened through it take the non-payment branch.
         * A null activity means nothing is launched.
         */
        fun start(activity: Activity?, phoneNumber: String) {
            val intent = Intent(activity, OTPVerificationActivity::class.java)
            intent.putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
            intent.putExtra("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.SET_PIN)
            // Request code under which the OTP result comes back
            activity?.startActivityForResult(intent, 9779)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = R.layout.fragment_holder
        setContentView(root)
        setToolbarTitle2(ResourceUtils.getString(R.string.title_otp_verification))

        // Adding the fragment only when there is no saved state avoids a duplicate after
        // recreation, because the fragment manager restores the earlier one.
        if (savedInstanceState == null) {
            showFinish()
        }
    }

    private fun showFinish() {
        val intent = intent
        if (intent != null) {
            val phoneNumber = intent.getStringExtra("PHONE_NUMBER_BUNDLE_KEY")
            if (phoneNumber != null) {
                val fragment =
                    if (verificationType == VerificationType.PAYMENT) {
                        // Missing payment extras become empty strings, so the fragment still
                        // receives non-null arguments.
                        val providerId =
                            intent.getStringExtra("PAYMENT_PROVIDER_ID_BUNDLE_KEY") ?: ""
                        val transactionId =
                            intent.getStringExtra("TRANSACTION_ID_BUNDLE_KEY") ?: ""
                        OTPVerificationFragment.newPaymentInstance(
                            phoneNumber,
                            providerId,
                            transactionId
                        )
                    } else {
                        OTPVerificationFragment.newInstance(
                            phoneNumber,
                            verificationType
                        )
                    }
                supportFragmentManager.beginTransaction()
                    .add(R.id.root, fragment, "OTPVerificationFragment")
                    .commit()
                return
            }
        }
        // Reached only when the intent or its phone number is missing.
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Falls back to USER_CREATION when the extra is absent or is not a `VerificationType`.
     */
    private val verificationType: VerificationType
        private get() {
            val type = intent.getSerializableExtra("VERIFICATION_TYPE_BUNDLE_KEY")
            return if (type is VerificationType) {
                type
            } else VerificationType.USER_CREATION
        }
}
