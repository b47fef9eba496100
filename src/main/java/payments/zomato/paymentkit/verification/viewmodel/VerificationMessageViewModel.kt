/*
 * Supplies the texts for a bank transfer verification screen from a BankVerificationDisplay, using
 * string resources when the repository's titles or instructions are blank after trimming. It also
 * turns the countdown LiveData into a SpannableString: the formatted remaining time is put into
 * the expiry text and every run of digits is made bold.
 */
package payments.zomato.paymentkit.verification.viewmodel

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.verification.data.BankVerificationDisplay

class VerificationMessageViewModel(private val repository: BankVerificationDisplay,
                                   private val resources: Resources) : ViewModel() {

    val heading: String?
        get() = repository.getBankImageUrl2()

    val transferLabel: String
        get() = resources.getString(R.string.renamedpayments_transfer)

    val secondaryText: String?
        get() = repository.getTransferAmountText2()

    val accountName: String
        get() {
            // A title of "  Name " is shown as "Name", while one made only of spaces falls back to
            // the default resource string. The same rule applies to accountNumber and
            // transferInstruction.
            return if (repository.getAccNameTitle().trim().isNotEmpty()) {
                repository.getAccNameTitle().trim()
            } else {
                resources.getString(R.string.renamedpayments_account_name)
            }
        }

    val accountHint: String?
        get() = repository.getAccName2()

    val accountNumber: String
        get() {
            return if (repository.getAccNumberTitle().trim().isNotEmpty()) {
                repository.getAccNumberTitle().trim()
            } else {
                resources.getString(R.string.renamedpayments_account_number)
            }
        }

    val paymentNote: String?
        get() = repository.getAccNumber2()

    val tapToCopyLabel: String
        get() = resources.getString(R.string.renamedorder_tap_to_copy)

    val copiedLabel: String
        get() = resources.getString(R.string.renamedpayments_copied_account_number)

    /**
     * Recomputed on every countdown emission while observed. Each occurrence of the
     * getCurrencyCode text in the trimmed expiry message is replaced, case-sensitively, by the
     * formatted seconds.
     */
    private val spannableTimer = Transformations.map(repository.getCountdownLiveData()) {
        val secondsFormatted = formatSeconds(repository.getCountdownLiveData().value)
        val rawMessage = repository.getAccountExpiryText2().trim().replace(repository.getCurrencyCode(), secondsFormatted, false)

        val digitRanges = findDigitRanges(rawMessage)
        val style = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        val spannable = SpannableString(rawMessage)

        for (range in digitRanges) {
            val boldSpan = StyleSpan(Typeface.BOLD)

            // Ranges are end-exclusive, matching SPAN_EXCLUSIVE_EXCLUSIVE, so each bold span
            // covers exactly one digit run.
            spannable.setSpan(boldSpan, range.first, range.second, style)
        }

        spannable
    }

    val spannableMessage: LiveData<SpannableString>
        get() = spannableTimer


    val transferInstruction: String
        get() {
            return if (repository.getTransferInstructionText().trim().isNotEmpty()) {
                repository.getTransferInstructionText().trim()
            } else {
                resources.getString(R.string.renamedpayments_bank_transfer_instruction)
            }
        }

    val timeoutSeconds: Int
        get() = repository.getExpirySeconds()

    val pollIntervalSeconds: Int
        get() = repository.getRemainingSeconds()


    /**
     * 125 gives 2 minutes and 5 seconds, so "2 minutes 5"; 45 gives just "45"; null gives an empty
     * string.
     */
    private fun formatSeconds(secs: Int?): String {
        secs?.let {
            val minutes = it / 60
            val seconds = it % 60
            val secondsString = seconds.toString()
            return if (minutes > 0) "$minutes minutes $secondsString" else secondsString
        }
        return ""
    }

    /**
     * Scans once, jumping i past each digit run. For "Pay in 2 minutes 5" it returns (7, 8) and
     * (17, 18), and a message without digits yields an empty list.
     */
    private fun findDigitRanges(rawMessage: String): List<Pair<Int, Int>> {
        val startIndices = mutableListOf<Int>()
        val endIndices = mutableListOf<Int>()

        var i = 0
        val n = rawMessage.length
        while (i < n) {
            if (Character.isDigit(rawMessage[i])) {
                var j = i + 1
                while (j < n && Character.isDigit(rawMessage[j])) {
                    j++
                }
                startIndices.add(i)
                endIndices.add(j)
                i = j
            } else {
                i++
            }
        }

        return startIndices.zip(endIndices)
    }


}
