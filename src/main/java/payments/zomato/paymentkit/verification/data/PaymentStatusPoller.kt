/*
 * Drives a payment verification screen by polling payment status through a PaymentStatusFetcher
 * and, when the model says the screen expires, counting down to expiry. Status starts at 2
 * (polling) in statusLiveData, and both fetch results and the countdown reaching zero write to it.
 * refreshStatus starts polling, and each response that still reports 2 schedules the next one-shot
 * timer. The class also hands bank details to the display, reading most of them from a
 * BankVerificationIM.
 */
package payments.zomato.paymentkit.verification.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Timer
import java.util.TimerTask
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponse
import retrofit2.Call
import retrofit2.Response

class PaymentStatusPoller(
        private val statusFetcher: PaymentStatusFetcher,
        private val initModel: InitModel
) : BankVerificationDisplay, VerificationViewModel {

    companion object {
        /**
         * This flag lives in the companion object, so one value is shared by every poller
         * instance. Calling clearPolling or refreshStatus on any instance affects the scheduled
         * fetches of all of them.
         */
        private var polling = false
    }

    // Polling
    private var pollTimer: Timer? = null
    private var pollTask: TimerTask? = null
    /**
     * Sent to the server as retryCount, and replaced by the retryCount that each successful
     * response returns.
     */
    private var pollType = 0
    /**
     * Counts consecutive failed fetches and is reset by a successful response.
     */
    private var attempts = 0
    /**
     * Seconds between polls, replaced by the server's pollInterval. startPolling multiplies it by
     * 1000, so 5 gives a 5000 ms delay.
     */
    private var interval = 5L
    private val maxAttempts = 3

    // Countdown
    private val expirySeconds = (initModel as? BankVerificationIM)?.accountExpiryTime ?: 150
    private var shouldExpire = initModel.shouldExpireScreen

    // Shared communication
    // Status values: 0 = success, 1 = failure, 2 = still polling
    private val statusLiveData = MutableLiveData<Int>()
    private var message = ""
    private val countdownLiveDataSeconds = MutableLiveData<Int>()
    private var handler: Handler? = null

    init {
        // The screen starts in the polling state, and only models that set shouldExpireScreen
        // start the countdown here.
        statusLiveData.value = 2
        if (initModel.shouldExpireScreen) {
            handler = Handler(Looper.getMainLooper())
            countdownTick(expirySeconds)
        }
    }

    /**
     * Publishes the remaining seconds and reposts itself on the main looper every second. Starting
     * from 3 it shows 3, 2, 1 and 0, then sets status 1 at the 0 tick, three seconds in. Once
     * shouldExpire is false, the next tick returns and the chain ends.
     */
    private fun countdownTick(seconds: Int) {
        if (shouldExpire.not()) return
        countdownLiveDataSeconds.value = seconds
        if (seconds > 0) {
            handler?.postDelayed({
                countdownTick(seconds - 1)
            }, 1000)
        } else {
            statusLiveData.value = 1
        }
    }

    fun disableCountdown() {
        shouldExpire = false
    }

    override fun getStatusLiveData(): LiveData<Int> = statusLiveData

    /**
     * Sets the shared flag and fetches at once, without waiting for the interval.
     */
    override fun refreshStatus() {
        polling = true
        fetchStatus()
    }

    fun clearPolling() {
        polling = false
    }

    private fun startPolling() {
        // A cleared poll is not scheduled again; refreshStatus starts polling once more.
        if (!polling) return
        // Cancels any earlier timer so that only one scheduled fetch is pending. Each timer fires
        // once, and the next one is created after the following response.
        cancelTimer()
        pollTask = object : TimerTask() {
            override fun run() {
                // The flag is checked again because clearPolling may have run during the wait.
                if (polling)
                    fetchStatus()
                else
                    cancelTimer()
            }
        }
        pollTimer = Timer()
        pollTimer?.schedule(pollTask, interval * 1000)
    }

    private fun cancelTimer() {
        pollTask?.cancel()
        pollTimer?.cancel()
        pollTimer?.purge()
    }

    private fun fetchStatus() {
        statusFetcher.fetchPaymentStatus(initModel.trackId, pollType, object : ApiCallback<VerifyPaymentResponse.VerifyPaymentResponseContainer>() {
            override fun onFailure(call: Call<VerifyPaymentResponse.VerifyPaymentResponseContainer>?, t: Throwable?) {
                // The post-increment compares the old count. With maxAttempts 3, failures seen at
                // counts 0, 1 and 2 reschedule, and the fourth consecutive failure sets status 1.
                if (attempts++ == maxAttempts)
                    statusLiveData.value = 1
                else
                    startPolling()
            }

            override fun onResponse(call: Call<VerifyPaymentResponse.VerifyPaymentResponseContainer>?, response: Response<VerifyPaymentResponse.VerifyPaymentResponseContainer>?) {
                // A missing body or inner response is handled as a failure and counts toward the
                // attempt limit.
                val verificationResponse = response?.body()?.response ?: return run {
                    onFailure(call, Throwable("Invalid API response"))
                }
                // On success, the server's retry count, interval and message replace the local
                // values before the status code is checked.
                if (response.isSuccessful) {
                    attempts = 0
                    pollType = verificationResponse.retryCount
                    interval = verificationResponse.pollInterval.toLong()
                    message = verificationResponse.message
                    // Status 2 means keep polling, so another fetch is scheduled; any other code
                    // is published as the final status.
                    if (verificationResponse.statusCode == 2) {
                        startPolling()
                    } else {
                        statusLiveData.value = verificationResponse.statusCode
                    }
                }
            }
        })
    }

    /**
     * Reports success only when the current status is 0, so a screen that is still polling or has
     * failed yields false.
     */
    override fun buildCommModel() = PaymentVerificationCommModel(
            statusLiveData.value == 0,
            message,
            initModel.trackId,
            initModel.landingPageUrl
    )

    /**
     * This unchecked cast throws when the model is not a BankVerificationIM, unlike the as?
     * getters, which fall back to empty text.
     */
    override fun getBankImageUrl2() = (initModel as BankVerificationIM).bankImageUrl

    override fun getCountdownLiveData(): LiveData<Int> = countdownLiveDataSeconds

    override fun getAccNameTitle() = (initModel as? BankVerificationIM)?.accNameTitle ?: ""

    override fun getAccName2() = (initModel as BankVerificationIM).accName

    override fun getAccNumberTitle() = (initModel as? BankVerificationIM)?.accNumberTitle ?: ""

    override fun getAccNumber2() = (initModel as BankVerificationIM).accNumber

    override fun getTransferAmountText2() = (initModel as BankVerificationIM).transferAmountText

    override fun getAccountExpiryText2() = (initModel as BankVerificationIM).accountExpiryText

    override fun getTransferInstructionText() = (initModel as? BankVerificationIM)?.transferInstructionText ?: ""

    override fun getExpirySeconds() = expirySeconds

    /**
     * Subtracts the current countdown value from the total. With 150 total and 120 shown it
     * returns 30, and with no countdown value it returns the full total.
     */
    override fun getRemainingSeconds() = expirySeconds - (countdownLiveDataSeconds.value ?: 0)

    override fun getCurrencyCode() = "XXX"

}
