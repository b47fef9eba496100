/*
 * Top-level wrapper that maps the JSON response object onto a CardValidationModel.
 */
package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardValidationResponse (

    @SerializedName("response")
    @Expose
    val cardValidationModel : CardValidationModel
)
