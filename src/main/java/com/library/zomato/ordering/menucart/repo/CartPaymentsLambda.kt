/*
 * Looks up the default payment method for a calculated cart by passing the resource's cart and the
 * payments data to the repository.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PaymentsData

class CartPaymentsLambda(
    private val data: PaymentsData,
    private val cartRepo: CartRepoImpl,
    private val resource: NetworkResource<CalculateCart>
) {

    suspend operator fun invoke() {
        // The cast throws if resource.data is null.
        cartRepo.fetchDefaultPaymentMethod(resource.data as CalculateCart, data)
    }

}
