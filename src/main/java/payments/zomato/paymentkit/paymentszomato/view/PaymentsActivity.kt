/*
 * Runs one payment flow from its launch intent. It reads "handle" and "page_data" from the intent,
 * builds a PaymentPageViewModel and observes its LiveData streams. Most of those streams start a
 * child screen for a request code: wallet linking, native OTP, webview, VPA, UPI or bank transfer
 * verification, or an external app. onActivityResult turns each child result into an Intent
 * carrying "status" ("success", "failed" or "unknown") and sometimes "message", then sets it as
 * this activity's result and finishes. An external app result is first sent to completePayment,
 * and the server's status code decides the outcome or starts a UPI verification round.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.util.HashMap
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.base.PaymentKitBase
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.models.status.TransactionStatus
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentszomato.viewmodel.PaymentPageViewModel
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import payments.zomato.utility.parser.BaseGsonParser
import payments.zomato.utility.datakitutils.intents.IntentDataLauncher
import payments.zomato.utility.datakitutils.response.PackageIntentData
import retrofit2.Call
import retrofit2.Response

class PaymentsActivity : FragmentActivity() {
    /**
     * Request codes tell onActivityResult which child screen returned. The IntentDataLauncher code
     * is checked first, so a clash with any of these would send that result to handleResultIntent.
     */
    private val linkWalletRequestCode = 1
    private val nativeOtpRequestCode = 2
    private val webviewRequestCode = 3
    private val vpaRequestCode = 4
    private val upiRequestCode = 5
    private val bankTransferRequestCode = 6

    /**
     * Assigned in setUpViewModel, which onCreate calls before observeViewModel and
     * startPaymentFlow. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentsActivityViewModel: PaymentPageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //init
        PaymentKitBase.restoreState(savedInstanceState, applicationContext)

        // PaymentKitBase state is restored before the layout and view model are set up, so the
        // restored state is in place for everything that follows.
        setContentView(R.layout.renamedactivity_payments)

        setUpViewModel()
        observeViewModel()
        // Only a fresh start emits the page; a recreated activity skips this call and does not
        // start the flow again.
        if (savedInstanceState == null) {
            startPaymentFlow()
        }
    }

    private fun setUpViewModel() {
        // Missing extras or a missing "handle" string both throw and crash the activity.
        // "page_data" is read with the untyped Bundle.get, so any value, including null, reaches
        // the view model.
        intent?.extras?.let {
            val handle = it.getString("handle")
            val pageData = it.get("page_data")
            handle?.let {
                // Scoped to this activity, so ViewModelProvider returns the same instance across
                // configuration changes. The factory lambda runs only when no instance exists yet.
                paymentsActivityViewModel = ViewModelProvider(this, CreatorViewModelFactory{
                    PaymentPageViewModel(handle, pageData)
                }).get(PaymentPageViewModel::class.java)
            } ?: throw RuntimeException("[CRASH] SDK does not understand what to handle")
        } ?: throw RuntimeException("[CRASH] SDK does not understand what to handle")
    }

    private fun startPaymentFlow() {
        // The observers are already registered by this point, because onCreate calls
        // observeViewModel first.
        paymentsActivityViewModel.emitPage()
    }

    private fun observeViewModel() {
        /*
        * Launches the bank transfer verification screen
        * */
        paymentsActivityViewModel.getBankVerificationData().observe(this, Observer { initData ->
            BankTransferVerificationActivity.start(this, initData as BankVerificationIM, bankTransferRequestCode)
        })

        /*
        * Payments PackageIntent emitted by a gateway
        * The SDK hands the outgoing intent over to the launcher
        * */
        paymentsActivityViewModel.getPackageIntentData().observe(this, Observer { intentData ->
            IntentDataLauncher.launch(this, intentData as PackageIntentData);
        })

        /**
        * This launches the wallet linking screen
        */
        paymentsActivityViewModel.getOtpVerificationData().observe(this, Observer { otpInitData ->
            val intent = Intent(this, LinkWalletActivity::class.java)
            // Each LiveData value is cast to its expected type, so a value of another type throws
            // ClassCastException. This Bundle's entries become the wallet screen's extras.
            intent.putExtras(otpInitData as Bundle)
            startActivityForResult(intent, linkWalletRequestCode)

        })

        /**
        * This launches the Native OTP screen
        */
        paymentsActivityViewModel.getNativeOtpData().observe(this, Observer { otpInitData ->
            NativeOTPActivity.launch(this, nativeOtpRequestCode, otpInitData as Bundle);
        })

        /**
        * This adds the Web Redirection screen
        */
        paymentsActivityViewModel.getRedirectionData().observe(this, Observer { redirectionInitData ->
            val intent = Intent(this, PaymentWebviewActivity::class.java)
            // The webview's result comes back under webviewRequestCode and is mapped by result
            // code alone.
            intent.putExtras(redirectionInitData as Bundle)
            startActivityForResult(intent, webviewRequestCode)
        })

        /**
        * This launches the VPA verification screen for direct polling
        */
        paymentsActivityViewModel.getDirectPollingData().observe(this, Observer { vpaData ->
            val pollingData = vpaData as Bundle
            // Both keys must hold Serializable values of these types. A missing key yields null,
            // and the cast to a non-null type then throws.
            VPAVerificationActivity.launch(this, pollingData.getSerializable("init_model") as InitModel, pollingData.getSerializable("polling_data") as PollingData, vpaRequestCode)
        })

        // Only sets a failed result; no screen is launched and the activity is not finished.
        // getString returns null when "page_data" is not a String, leaving the message null.
        paymentsActivityViewModel.getIntentAppNotPresentData().observe(this, Observer {
            val resultIntent = Intent()
            resultIntent.putExtra("status", "failed")
            resultIntent.putExtra("message", intent.extras?.getString("page_data"))
            setResult(Activity.RESULT_OK, resultIntent)
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == IntentDataLauncher.REQUEST_CODE_INTENT_APP) {
            handleResultIntent(data)
        } else if (requestCode == vpaRequestCode || requestCode == upiRequestCode || requestCode == bankTransferRequestCode) {
            val intent = Intent()
            val responseData = data?.extras?.getSerializable("comm_model") as PaymentVerificationCommModel?
            if (responseData != null) {
                intent.putExtra("status", if (responseData.status) "success" else "failed")
                if (intent.putExtra("message", responseData.message) == null) {
                    intent.putExtra("status", "unknown")
                }
            } else {
                // Without a "comm_model" in the returned extras, the outcome is reported as
                // "unknown".
                intent.putExtra("status", "unknown")
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (requestCode == nativeOtpRequestCode) {
            val intent = Intent()
            data?.extras?.let {
                //Handle the returned payment status
                intent.putExtra("status", if (it.getBoolean("payment_status")) "success" else "failed")
                intent.putExtra("message", data?.extras?.getString("message"))
                setResult(Activity.RESULT_OK, intent)
            } ?: run {
                // With no extras, the result code decides. For example, 999 gives "success", 997
                // gives "failed", 100 or 998 give RESULT_CANCELED, and 5 gives "unknown".
                when(resultCode){
                    999 -> {
                        intent.putExtra("status", "success")
                        setResult(Activity.RESULT_OK, intent)}
                    997 -> {
                        intent.putExtra("status", "failed")
                        intent.putExtra("message", data?.extras?.getString("message"))
                        setResult(Activity.RESULT_OK, intent)
                    }
                    100 -> setResult(Activity.RESULT_CANCELED)
                    998 -> setResult(Activity.RESULT_CANCELED)
                    else -> {
                        intent.putExtra("status", "unknown")
                        setResult(Activity.RESULT_OK, intent)}
                }
            }
            finish()
        } else if (requestCode == webviewRequestCode) {
            val intent = Intent()
            // The same mapping as the OTP fallback, except that 100 has no case here. Code 100
            // therefore reaches else and reports "unknown".
            when(resultCode){
                999 -> {
                    intent.putExtra("status", "success")
                    setResult(Activity.RESULT_OK, intent)}
                997 -> {
                    intent.putExtra("status", "failed")
                    intent.putExtra("message", data?.extras?.getString("message"))
                    setResult(Activity.RESULT_OK, intent)
                }
                998 -> setResult(Activity.RESULT_CANCELED)
                else -> {
                    intent.putExtra("status", "unknown")
                    setResult(Activity.RESULT_OK, intent)}
            }
            finish()
        } else if (requestCode == linkWalletRequestCode) {
            val intent = Intent()
            // Always sets RESULT_OK. Here 998 falls into else and reports "unknown", whereas the
            // OTP and webview branches cancel on 998. A request code matching no branch sets no
            // result and leaves this activity open.
            when (resultCode) {
                999 -> intent.putExtra("status", "success")
                997 -> intent.putExtra("status", "failed")
                else -> intent.putExtra("status", "unknown")
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun handleResultIntent(data: Intent?) {
        // A null result Intent sends an empty string as the result JSON.
        val params = data?.let { serializeExtras(it) } ?: ""
        // "track_id" and "flow_type" must be in the launch extras; if either is missing, !! throws
        // NullPointerException.
        val trackId = intent.extras?.getString("track_id")!!
        val flowType = intent.extras?.getString("flow_type")!!
        fetchPaymentStatus(trackId, params, flowType)
    }

    private fun serializeExtras(intent: Intent): String{
        return (intent.extras?.run {
            val resultMap = HashMap<String, String>()
            for (key in keySet()) {
                // Bundle.getString returns the default when the value is not a String. For
                // example, {"ref":"ab","code":5} becomes {"ref":"ab","code":""}.
                val value = intent.extras!!.getString(key, "")
                resultMap[key] = value
            }
            BaseGsonParser.getGson().toJson(resultMap)
        }) ?: ""
    }

    private fun fetchPaymentStatus(trackId: String, resultJson: String, flowType: String) {
        // The server decides the final status from the flow type, the track id and the serialized
        // extras.
        PaymentsGlobalStore.globalService.completePayment(flowType, trackId, resultJson).enqueue(object : ApiCallback<TransactionStatus.ResponseHolder>(){
            override fun onResponse(call: Call<TransactionStatus.ResponseHolder>, response: Response<TransactionStatus.ResponseHolder>) {
                val statusData = response.body()?.response;
                if(statusData != null){
                    // Any status code other than 0, 1 or 2 sets no result and leaves the activity
                    // open.
                    when(statusData.statusCode){
                        0 -> {
                            //Success
                            val resultIntent = Intent()
                            resultIntent.putExtra("status", "success")
                            resultIntent.putExtra("message", statusData.getMessage())
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        }
                        1 -> {
                            //Failed
                            val resultIntent = Intent()
                            resultIntent.putExtra("status", "failed")
                            resultIntent.putExtra("message", statusData.getMessage())
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        }
                        2 ->{
                            //Pending
                            launchUpiVerification(trackId, statusData)
                        }
                    }
                }else{
                    // A response with no body or no inner response object is treated as failed.
                    // Retrofit's body() is null for unsuccessful HTTP responses.
                    val resultIntent = Intent()
                    resultIntent.putExtra("status", "failed")
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }

            // A transport or parsing failure leaves the payment outcome undetermined, so it
            // reports "unknown" rather than "failed".
            override fun onFailure(call: Call<TransactionStatus.ResponseHolder>, e: Throwable) {
                val resultIntent = Intent()
                resultIntent.putExtra("status", "unknown")
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

        })
    }

    private fun launchUpiVerification(vpa: String, statusData: TransactionStatus) {
        // The caller passes the track id as vpa. If it is blank, nothing is launched and the
        // activity stays open with no result. Otherwise the UPI screen returns under
        // upiRequestCode to the shared verification mapping.
        if(!vpa.isNullOrBlank()){
            val initModel = InitModel(vpa, statusData.getMessage(), false, "")
            UPIVerificationActivity.start(this, initModel, upiRequestCode)
        }
    }

    /**
     * Back always finishes with RESULT_OK and status "unknown", never RESULT_CANCELED, even in the
     * middle of a child flow's pending state.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra("status", "unknown")
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // SDK state is written before super saves the bundle, so onCreate can read it back through
        // restoreState.
        PaymentKitBase.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
