/*
 * Decides how to open an external app for the payment. After checking that the transaction carries
 * a package name and a URI, it asks PackageUtil whether that package exists on the device. It then
 * returns either the app-launch screen Intent or a not-present screen Intent, both aimed at
 * PaymentsActivity.
 */
package payments.zomato.paymentkit.routing.intents

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import java.io.Serializable
import payments.zomato.paymentkit.intents.builders.ContextIntentCreator
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.utility.common.util.PackageUtil
import payments.zomato.utility.datakitutils.response.PackageIntentData

class IntentAppIntentBuilder : ContextIntentCreator {
    override fun makeIntent(context: Context, makePaymentTransaction: TransactionDetails): Intent {
        val intentData = makePaymentTransaction.intent
        // TextUtils.isEmpty treats null and zero-length alike, so a null or "" package name or URI
        // both throw.
        if (intentData == null || TextUtils.isEmpty(intentData.packageName) ||
            TextUtils.isEmpty(intentData.uri)) {
            throw RuntimeException("[CRASH] intent app opening data not sent")
        }

        val appExists = PackageUtil.doesPackageExist(intentData.packageName, context)
        return if (appExists) {
            createIntentAppIntent(context, intentData, makePaymentTransaction)
        } else {
            createAppNotPresentIntent(context, intentData)
        }
    }

    private fun createAppNotPresentIntent(
        context: Context,
        packageIntentData: PackageIntentData
    ): Intent {
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_intent_app_not_present")
        // The page data is a plain String joined without a separator; for example, package "a.b"
        // gives "a.bapp not present".
        intent.putExtra("page_data", packageIntentData.packageName + "app not present")
        return intent
    }

    private fun createIntentAppIntent(
        context: Context,
        packageIntentData: PackageIntentData,
        t: TransactionDetails
    ): Intent {
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_intent_app")
        intent.putExtra(
            "page_data", packageIntentData as Serializable
        )
        // Track id and flow type go as top-level extras beside page_data, not inside it.
        intent.putExtra("track_id", t.trackId)
        intent.putExtra("flow_type", t.flowType)
        return intent
    }
}
