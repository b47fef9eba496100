/*
 * Runnable that shows a nearby restaurant using the values held in the refs when it runs, not when
 * it was built. Any write to distanceRef or addressRef before run is seen, and the address element
 * is passed as the listing name.
 */
package com.application.zomato.newRestaurant.domain.presenters

import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact
import kotlin.jvm.internal.Ref

internal class NearbyShowTask(private val compact: StrippedRestaurantCompact,
                              private val distanceRef: Ref.DoubleRef,
                              private val addressRef: Ref.ObjectRef<String?>,
                              private val impl: RestaurantAdapterInteractionImpl,
                              private val distance: Double,
                              private val label: String?) : Runnable {
    override fun run() {
        impl.interactorOf?.showNearbyRestaurant(compact, distanceRef.element, addressRef.element, label)
    }
}
