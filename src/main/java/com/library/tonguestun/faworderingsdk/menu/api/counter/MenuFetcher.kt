/*
 * Contract for loading one counter's menu by id, delivering the parsed response or a failure to a
 * callback.
 */
package com.library.tonguestun.faworderingsdk.menu.api.counter

import com.library.tonguestun.faworderingsdk.menu.api.models.MenuResponse
import com.zomato.commons.network.ResultCallback

interface MenuFetcher {
    fun fetchMenu(counterId: String, callback: ResultCallback<in MenuResponse>)
}
