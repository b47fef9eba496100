/*
 * Immutable selected payment carrying id, name and description beside its method.
 */
package com.library.zomato.ordering.nitro.payment

data class SimpleSelectedPaymentModel(
    val id: String,
    val name: String,
    val description: String,
    override val method: String
) : SelectedPaymentModel
