/*
 * Dialog data for cart items that cannot be ordered, built on CartDialogData with an extra numeric
 * code and an optional list of unavailable item containers.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.NonAvailableOrderItem

/**
 * The last CartDialogData argument is always false, so callers cannot set it.
 */
class CartNonAvailableDialogData(title: String,
                                 message: String,
                                 imageUrl: String,
                                 positiveButtonText: String,
                                 negativeButtonText: String,
                                 val code: Int,
                                 val itemsNotAvailable: List<NonAvailableOrderItem.Container>?)
    : CartDialogData(title, message, imageUrl, positiveButtonText, negativeButtonText, false)
