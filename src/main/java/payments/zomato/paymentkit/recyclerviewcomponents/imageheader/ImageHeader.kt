/*
 * Holds the values one image header row shows; every text field may be null.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

data class ImageHeader(val id: Long, val imageUrl: String?, val subtitle: String?, val rightIcon: String?)
