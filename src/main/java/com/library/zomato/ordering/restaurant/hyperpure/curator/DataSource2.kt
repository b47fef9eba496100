/*
 * Contract for loading a value of type T asynchronously and handing the outcome to a
 * ResultCallback.
 */
package com.library.zomato.ordering.restaurant.hyperpure.curator

import com.zomato.commons.network.ResultCallback

interface DataSource2<T>{

    fun fetch(callback: ResultCallback<in T>)

}
