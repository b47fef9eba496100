/*
 * Holds a parsed bank list response. Both lists are nullable, so a missing JSON key leaves its
 * field null rather than an empty list.
 */
package payments.zomato.paymentkit.banksv2.bankdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import payments.zomato.paymentkit.banks.BankTransferOptionContainer
import payments.zomato.paymentkit.banks.ZBank

class BanksData(@Expose @SerializedName("banks") val banks: List<ZBank>?,
                @Expose @SerializedName("bank_transfer_options") val bankTransferOptions: List<BankTransferOptionContainer>?)
