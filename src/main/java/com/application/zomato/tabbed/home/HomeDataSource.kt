package com.application.zomato.tabbed.home

import com.library.zomato.ordering.location.model.ZomatoLocation

/**
 * Methods that implementation of this interface needs to provide.
 */
interface HomeDataSource {
    /**
     * Fetches the data required to show the home screen.
     *
     * @param latitude latitude of location.
     * @param longitude longitude of location.
     * @param forceRefresh True if we want to force fetch for data, False otherwise.
     * @param paginationOffset offset to apply when fetching the data.
     * @param sectionKey section key to fetch the data (delta data).
     * @param callback the callback with success and fail handlers.
     * @param source source that fetches the data (passed only for tracking purposes).
     */
    fun fetchHomeData(
        latitude: Double,
        longitude: Double, forceRefresh: Boolean,
        paginationOffset: Int?,
        sectionKey: String?,
        callback: HomeDataCallback,
        source: String
    )

    /**
     * Fetches home data by the location's entity rather than coordinates; forceRefresh defaults to
     * false.
     */
    fun getHomeResponseUsingZomatoLocation(
        zomatoLocation: ZomatoLocation,
        callback: HomeDataCallback,
        source: String,
        forceRefresh: Boolean = false
    )

    /**
     * Used for side-menu data; the callback fires only when the response holds menu data.
     */
    fun fetchPostBackData(id: Int, postBackParams: String, callback: SideMenuCallback)
}
