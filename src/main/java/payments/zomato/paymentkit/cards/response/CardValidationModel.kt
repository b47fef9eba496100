/*
 * Card validation settings from the response object: per-type validation entries, retain-card and
 * verification flags as numbers, and two display texts.
 */
package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardValidationModel(
  @SerializedName("valid_card_types_data")
  @Expose
  val listCardValidation: List<CardTypeResponse?>,

  @SerializedName("show_retain_card")
  @Expose
  val mShowRetainCard: Long,

  @SerializedName("card_info_payments_page")
  @Expose
  val mCardInfoPaymentsPage: String,

  @SerializedName("card_reverse_transaction_message")
  @Expose
  val cardReverseTransactionMessage: String,

  @SerializedName("send_verification_value")
  @Expose
  val mSendVerificationValue: Long,

  @SerializedName("default_retain_card_value")
  @Expose
  val defaultRetainCardValue: Int
)
