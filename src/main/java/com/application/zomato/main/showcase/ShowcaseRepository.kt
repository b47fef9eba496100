/*
 * Provides showcase data asynchronously through a result callback.
 */
package com.application.zomato.main.showcase

import com.zomato.commons.network.ResultCallback
import com.zomato.zdatakit.restaurantModals.Showcase

interface ShowcaseRepository {
    /**
     * With `in Showcase`, a callback for Showcase or for any of its supertypes is accepted.
     */
    fun fetchShowcase(callback: ResultCallback<in Showcase>)
}
