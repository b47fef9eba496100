/*
 * Hosts OTP verification: start packs the phone number, request id, country details and
 * verification type into the intent and launches this screen for a result. On a fresh creation
 * onCreate sets up the fragment holder and toolbar, then showFinish reads those extras back,
 * filling in defaults, and places an OTPVerificationFragment in the root container. Extra key
 * strings here must match between start and showFinish.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class OTPVerificationActivity : ZToolBarActivity() {

    companion object{
        fun start(
            activity: Activity,
            phoneNumber: String,
            requestId: Int,
            countryId: Int,
            countryCode: String,
            verificationType: Int
        ) {
            val intent = Intent(activity, OTPVerificationActivity::class.java).apply {
                putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
                putExtra("OTP_VERIFY_REQUEST_ID_BUNDLE_KEY", requestId)
                putExtra("COUNTRY_ID_BUNDLE_KEY", countryId)
                putExtra("COUNTRY_CODE_BUNDLE_KEY", countryCode)
                putExtra("VERIFICATION_TYPE_KEY", verificationType)
            }
            // Callers must check request code 9779 in onActivityResult to get this screen's
            // outcome.
            activity.startActivityForResult(intent, 9779)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        setToolbarTitleWithIndent(ResourceUtils.getString(R.string.ui_kit_verification_prompt),true, 0)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if(savedInstanceState == null){
            showFinish()
        }
    }

    // Shows the OTP fragment, or finishes as cancelled when no phone number was passed
    private fun showFinish() {

        val phoneNumber = intent?.getStringExtra("PHONE_NUMBER_BUNDLE_KEY")
        if(phoneNumber == null){
            setResult(Activity.RESULT_CANCELED)
            finish()
        }else{
            // Missing request id falls back to 0, then reaches the fragment as a string, e.g. 42
            // becomes "42".
            val requestId = intent?.getIntExtra("OTP_VERIFY_REQUEST_ID_BUNDLE_KEY",0)
            var countryId = intent?.getIntExtra("COUNTRY_ID_BUNDLE_KEY",1)
            // Only a null intent yields null here, since getIntExtra itself returns its default.
            if(countryId == null){
                countryId = 1
            }

            var countryCode = intent?.getStringExtra("COUNTRY_CODE_BUNDLE_KEY")
            if(countryCode == null){
                countryCode = "+91"
            }
            val verificationType = intent.getIntExtra("VERIFICATION_TYPE_KEY", 1)
            val fragment = OTPVerificationFragment.newInstance(
                phoneNumber,requestId.toString(),countryId,countryCode, verificationType
            )
            // Replace leaves only this fragment in R.id.root.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.root,fragment, "OTPVerificationFragment")
                .commit()
        }
    }

}
