/*
 * Shared empty function object for tour callbacks that need no action.
 */
package com.application.zomato.tabbed.home

internal object TourNoOpAction : () -> Unit {
    override fun invoke() {}
}
