/*
 * Contract for fetchers that suspend and map a request body to a NetworkResource result.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.menucart.repo.NetworkResource

abstract class BaseDataFetcher<T: Any, V: Any> {

    abstract suspend fun getData(body: T): NetworkResource<V>

}
