/*
 * Section header data; title, subtitle and right icon default to null.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.textheader

data class TextHeader (
        val id: Long,
        val title: String? = null,
        val subtitle: String? = null,
        val rightIcon: String? = null
)
