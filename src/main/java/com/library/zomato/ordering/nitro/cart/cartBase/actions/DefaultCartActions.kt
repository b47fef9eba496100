package com.library.zomato.ordering.nitro.cart.cartBase.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.menucart.GenericCartButton
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.commons.helpers.AppPreferences
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * A class which has all default implementations for getting required objects or performing required actions
 * required by various cart classes.
 */
open class DefaultCartActions : PaymentDataProvider, CartActions {
    /**
     * Does nothing if the fragment is not attached to an activity, so no result will come back for
     * requestCode.
     */
    override fun openPhoneVerificationScreen(fragment: Fragment, requestCode: Int, source: String, countryId: Int, countryIsdCode: Int, phoneNumber: String, deliveryAlias: String?) {
        fragment.activity?.let {
            val intent = createPhoneVerificationIntent(it, buildPhoneVerificationArgs(source, countryId, countryIsdCode, phoneNumber, deliveryAlias))
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    // creates a bundle for starting phone verification screen
    open fun buildPhoneVerificationArgs(source: String, countryId: Int, countryIsdCode: Int, phoneNumber: String, deliveryAlias: String?): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("PhoneVerificationFragment", true)
        bundle.putBoolean("display_phone_no", true)
        bundle.putString("source", source)
        bundle.putInt("country_isd_code", countryIsdCode)
        bundle.putInt("country_id", countryId)
        // Always marks the number as unverified, so the screen runs the verification step.
        bundle.putBoolean("is_phone_verified", false)
        bundle.putString("phone", phoneNumber)
        // Falls back to the stored username preference when no delivery alias is given, or to an
        // empty string if that is unset.
        bundle.putString("delivery_alias", deliveryAlias ?: AppPreferences.getString("username", ""))
        return bundle
    }

    private fun createPhoneVerificationIntent(activity: Activity, extras: Bundle?): Intent {
        val personalInfoActivityIntent = Intent(activity, PersonalDetailsActivity::class.java)
        // A null bundle starts the activity without extras.
        extras?.let { personalInfoActivityIntent.putExtras(it) }
        return personalInfoActivityIntent
    }

    /*
     * a default instance of class to implement PaymentDataProvider.
     * All implementation will just be called from this
     * This allows us to extend this class without rewriting implementations from PaymentDataProvider.
     * If some method needs to be overriden, it can be overriden in DefaultCartActions class
     */
    private val paymentDataProvider = DefaultPaymentDataProvider()

    /**
     * Subclasses can override this to change the payment label without replacing
     * DefaultPaymentDataProvider.
     */
    override fun getPaymentData(context: Context, paymentMethodModel: PaymentInstrument): GenericCartButton.GenericPaymentData {
        return paymentDataProvider.getPaymentData(context, paymentMethodModel)
    }
}
