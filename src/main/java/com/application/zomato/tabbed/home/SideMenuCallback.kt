/*
 * Callback base for side menu requests that turns any transport failure into onError with no
 * response.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.SideMenuData
import com.zomato.commons.network.ResultCallback

abstract class SideMenuCallback : ResultCallback<SideMenuData> {
    override fun onFailure(e: Throwable?) {
        onError(null)
    }

    abstract fun onError(response: SideMenuData?)
}
