/*
 * Serializable singleton tags that choose which API supplies the home feed.
 */
package com.library.zomato.ordering.home.repo

import java.io.Serializable

sealed class HomeFetcherType : Serializable {
    object ZOMALAND_API : HomeFetcherType()
    object WATCH_API : HomeFetcherType()
    object HOME_API : HomeFetcherType()
}
