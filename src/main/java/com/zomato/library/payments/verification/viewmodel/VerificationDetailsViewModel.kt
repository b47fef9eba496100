/*
 * Supplies display values for a verification details screen from a VerificationInitData source.
 * spannableMessage is rebuilt whenever the source's remainingSeconds emits. It formats the
 * seconds, puts them in place of countdownLabel inside the trimmed accountExpiryText, and bolds
 * every run of digits in the result. The other members are getters evaluated on each read. Several
 * of them fall back to a string resource when the source text is blank after trimming.
 */
package com.zomato.library.payments.verification.viewmodel

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import com.zomato.library.payments.verification.data.VerificationInitData

class VerificationDetailsViewModel(private val repository: VerificationInitData) : ViewModel() {

    /**
     * The mapping reads the current value straight from the source instead of using its lambda
     * argument.
     */
    val spannableMessage: LiveData<SpannableString> = Transformations.map(repository.remainingSeconds, Function<Int?, SpannableString>{
        val formatted = formatDuration(repository.remainingSeconds.value)
        // The match is case-sensitive. With text "Expires in TIME", label "TIME" and 125 seconds,
        // the result is "Expires in 2 minutes 5".
        val message = repository.accountExpiryText.trim().replace(repository.countdownLabel, formatted, false)

        val digitRanges = findDigitRanges(message)

        val spannable = SpannableString(message)

        // Every digit run is bolded, including any digits already in the source text and not only
        // the countdown.
        for ((start, end) in digitRanges) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        spannable
    })

    /**
     * 125 gives "2 minutes 5", 60 gives "1 minutes 0", 45 gives "45", and null gives "", which
     * removes the label from the message.
     */
    private fun formatDuration(seconds: Int?): String {
        return if (seconds != null) {
            val minutes = seconds / 60
            val secs = seconds % 60

            if (minutes > 0)
                "$minutes minutes $secs"
            else secs.toString()
        } else ""
    }

    // Start and end indices of each run of digits in the text
    private fun findDigitRanges(text: String): List<Pair<Int, Int>> {
        // Each end index is exclusive, as SPAN_EXCLUSIVE_EXCLUSIVE expects: "ab12c3" gives (2,4)
        // and (5,6).
        val ranges = mutableListOf<Pair<Int, Int>>()
        var i = 0

        while (i < text.length) {
            if (text[i].isDigit()) {
                val start = i
                // Moves i past the whole run, so the outer loop continues after it instead of
                // starting a new range inside it.
                while (i < text.length && text[i].isDigit()) {
                    i++
                }
                ranges.add(start to i)
            } else {
                i++
            }
        }

        return ranges
    }

    val bankName: String
        get() = repository.bankImageUrl


    val transferLabel: String
        get() = ResourceUtils.getString(R.string.payments_transfer)


    val branchCode: String
        get() = repository.transferAmountText


    /**
     * Blank or whitespace-only source text falls back to the resource string.
     */
    val accountName: String
        get() = repository.accNameTitle.trim().takeIf { it.isNotEmpty() }
            ?: ResourceUtils.getString(R.string.payments_account_name)


    val referenceId: String
        get() = repository.accName

    val accountNumber: String
        get() = repository.accNumberTitle.trim().takeIf { it.isNotEmpty() }
            ?: ResourceUtils.getString(R.string.payments_account_number)


    val paymentNote: String
        get() = repository.accNumber

    val copyHint: String
        get() = ResourceUtils.getString(R.string.order_tap_to_copy)


    val copiedMessage: String
        get() = ResourceUtils.getString(R.string.payments_copied_account_number)


    /**
     * Uses the same fallback as accountName: blank text after trimming gives the resource string.
     */
    val transferInstruction: String
        get() = repository.transferInstructionText.trim().takeIf { it.isNotEmpty() }
            ?: ResourceUtils.getString(R.string.payments_bank_transfer_instruction)

    val codeLength: Int
        get() = repository.expiryTime

    val resendSeconds: Int
        get() = repository.remainingTime


    /**
     * Ignores modelClass and casts unchecked.
     */
    class Factory(private val repository: VerificationInitData) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VerificationDetailsViewModel(repository) as T
        }
    }
}
