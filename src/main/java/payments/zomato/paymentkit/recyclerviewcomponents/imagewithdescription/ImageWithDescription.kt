/*
 * Holds the values one image-with-description row shows; every field except id defaults to null.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

data class ImageWithDescription(val id: Long, val imageUrl: String? = null, val imageDescription: String? = null, val imageObject: Any? = null)
