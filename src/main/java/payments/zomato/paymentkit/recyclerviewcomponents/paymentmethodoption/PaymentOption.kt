package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

/**
 * Row model for one payment option; status and action together decide whether the row accepts
 * taps.
 */
data class PaymentOption (
    val id: Long,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val subtitleColour: String?,
    val description: String?,
    val descriptionColour: String?,
    val rightIcon: String?,
    val status: Boolean,    // active/inactive
    val optionType: PaymentOptionType,
    val refreshingLoader: Boolean,  // to show or hide the progress bar in the view
    val action: String?,     // the row is clickable only when this is non-null and the option is active
    val optionObject: Any?
)
