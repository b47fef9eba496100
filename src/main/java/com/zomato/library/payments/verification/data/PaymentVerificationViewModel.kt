/*
 * Runs a verification screen from an InitModel. The constructor sets the status to 2 and, for
 * expiring screens, starts a one-second countdown on the main looper that sets status 1 when it
 * reaches zero. refreshStatus() fetches immediately. Each response with status 2 schedules one
 * more fetch after the server's poll interval, and any other status ends polling. Failures retry
 * until a limit is passed. Bank-specific getters read from the InitModel, and verificationResult
 * packages the outcome.
 */
package com.zomato.library.payments.verification.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.payments.models.resend.ResendStatusResponse
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Response

/**
 * Extracts details based on initModel.
 * It runs the expiry countdown, polls the payment status and keeps state of all the data which needs to be displayed to the user.
 */
class PaymentVerificationViewModel(
    private val paymentStatusFetcher: PaymentStatusFetcher,
    private val initModel: InitModel
) : VerificationInitData, PaymentVerificationStatusSource {
    companion object {
        /**
         * This flag lives in the companion object, so it is shared by every instance of the view
         * model rather than kept per screen.
         */
        private var isTimerRunning = false
    }

    /**
     * This is only the first delay; each successful response replaces it with the server's poll
     * interval.
     */
    private var timerInterval: Long = 5 // seconds
    private val maxFailureCount = 3

    /**
     * Bank models use their own expiry seconds, and other models fall back to 150.
     */
    override val expiryTime: Int = (initModel as? BankVerificationIM)?.accountExpiryTime ?: 150

    // the countdown only runs for screens that expire
    private var isEnd = !initModel.shouldExpireScreen

    override val paymentStatus = MutableLiveData<Int>()
    private var message = ""
    override val remainingSeconds = MutableLiveData<Int>()

    private var handler: Handler? = null
    private var timer: Timer? = null
    private var mTimerTask: TimerTask? = null
    private var pollRequestId = 0
    private var failureCount = 0

    init {
        paymentStatus.value = 2
        if (initModel.shouldExpireScreen) {
            handler = Handler(Looper.getMainLooper())
            tickCountdown(expiryTime)
        }
    }

    /**
     * Each tick publishes the value and reposts itself one second later. For example, 150 ticks
     * down to 0 over 150 seconds, and the tick at 0 sets status 1. Pending posts are not removed,
     * but once stopCountdown has run they return without doing anything.
     */
    private fun tickCountdown(remainingSeconds: Int) {
        // countdown was stopped
        if (isEnd)
            return
        this.remainingSeconds.value = remainingSeconds

        if (remainingSeconds > 0) {
            handler?.postDelayed({ tickCountdown(remainingSeconds - 1) }, 1000)
        } else {
            // countdown completed
            paymentStatus.value = 1
        }
    }

    /**
     * The next already-posted tick sees the flag and stops the chain.
     */
    fun stopCountdown() {
        isEnd = true
    }

    /**
     * Any earlier task and timer are cancelled first, so at most one scheduled fetch exists per
     * instance. The task fires once on the Timer's thread and checks the flag again, in case
     * stopPolling ran during the delay.
     */
    private fun startPolling() {
        // A stopped poll is not scheduled again; refreshStatus starts polling once more.
        if (!isTimerRunning)
            return
        stopTimer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                if (isTimerRunning)
                    fetchStatus()
                else
                    stopTimer()
            }
        }
        timer = Timer()
        // poll again after timerInterval seconds
        timer?.schedule(mTimerTask, timerInterval * 1000)
    }

    /**
     * Setting the flag first lets later responses with status 2 keep scheduling fetches.
     */
    override fun refreshStatus() {
        isTimerRunning = true
        fetchStatus()
    }

    /**
     * This only clears the flag, so a fetch that is already scheduled cancels its timer when it
     * fires instead of fetching.
     */
    fun stopPolling() {
        isTimerRunning = false
    }

    /**
     * purge drops cancelled tasks from the timer's queue.
     */
    private fun stopTimer() {
        mTimerTask?.cancel()
        timer?.cancel()
        timer?.purge()
    }

    private fun fetchStatus() {
        paymentStatusFetcher.fetchPaymentStatus(
            initModel.trackId,
            pollRequestId,
            object: ApiCallback<ResendStatusResponse.ResendStatusContainer>() {
                // With the limit at 3, the first three consecutive failures (counts 0, 1 and 2)
                // reschedule the fetch, and the fourth ends polling with status 1.
                override fun onFailureImpl(
                    call: Call<ResendStatusResponse.ResendStatusContainer>,
                    t: Throwable
                ) {
                    // compares the count from before this failure
                    if(failureCount++ == maxFailureCount)
                        // polling ends
                        paymentStatus.value = 1
                    else
                        startPolling()
                }

                override fun onResponseImpl(
                    call: Call<ResendStatusResponse.ResendStatusContainer>,
                    response: Response<ResendStatusResponse.ResendStatusContainer>?
                ) {
                    // A missing response, body or payload is handled through the same failure
                    // path, so it counts toward the limit.
                    val status = response?.body()?.response ?: run {
                        onFailureImpl(call, Throwable("Invalid API response"))
                        return
                    }
                    applyResponse(status)
                }
            }
        )
    }

    /**
     * A successful response resets the failure streak, and its retry count is sent as
     * pollRequestId on the next fetch.
     */
    private fun applyResponse(response: ResendStatusResponse) {
        failureCount = 0
        pollRequestId = response.getRetryCount()
        timerInterval = response.getPollInterval().toLong()
        message = response.getMessage()
        if(response.statusType == 2)
            startPolling()
        else
        // polling ends
            paymentStatus.value = response.statusType
    }

    /**
     * Only status 0 counts as success.
     */
    override val verificationResult
        get() = PaymentVerificationCommModel(
            paymentStatus.value == 0,
            message,
            initModel.trackId,
            initModel.landingPageUrl
        )

    /**
     * These non-safe casts assume a BankVerificationIM and throw for any other InitModel.
     */
    override val bankImageUrl
        get() = (initModel as BankVerificationIM).bankImageUrl
    /**
     * This is the number of elapsed seconds. For example, with an expiry of 150 and 140 seconds
     * remaining, it gives 10. Before any tick it equals expiryTime.
     */
    override val remainingTime
        get() = expiryTime - (remainingSeconds.value ?: 0)

    override val accNameTitle
        get() = (initModel as? BankVerificationIM)?.accNameTitle ?: ""

    override val accName
        get() = (initModel as BankVerificationIM).accName

    override val accNumberTitle
        get() = (initModel as? BankVerificationIM)?.accNumberTitle ?: ""

    override val accNumber
        get() = (initModel as BankVerificationIM).accNumber

    override val transferAmountText
        get() = (initModel as BankVerificationIM).transferAmountText

    override val accountExpiryText
        get() = (initModel as BankVerificationIM).accountExpiryText

    override val transferInstructionText
        get() = (initModel as? BankVerificationIM)?.transferInstructionText ?: ""

    override val countdownLabel: String
        get() = "XXX"
}
