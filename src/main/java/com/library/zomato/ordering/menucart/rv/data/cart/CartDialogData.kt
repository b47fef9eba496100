/*
 * Open base for cart dialog content: nullable title and message, optional image URL and button
 * texts, positive and negative NextActionType values, a negative deep link and tracking data.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

open class CartDialogData(val title: String?,
                          val message: String?,
                          val imageUrl: String? = "",
                          val positiveButtonText: String? = "",
                          val negativeButtonText: String? = "",
                          val dimissable: Boolean = true,
                          val nextActionData: NextActionType = NextActionType.NONE,
                          val negativeNextActionData: NextActionType = NextActionType.NONE,
                          val negativeActionDeepLink: String? = "",
                          val cartDialogTrackingData: CartDialogTrackingData? = null)
