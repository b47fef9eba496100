/*
 * Abstracts the two benefits requests for a user, which deliver a BenefitsResponse or a failure to
 * the given callback instead of returning a value.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.repository

import com.library.tonguestun.faworderingsdk.zbenefits.model.BenefitsResponse
import com.zomato.commons.network.ResultCallback

interface BenefitsRepository {

    fun fetchStatus(userId: String, callback: ResultCallback<in BenefitsResponse>)

    fun createLink(userId: String, callback: ResultCallback<in BenefitsResponse>)
}
