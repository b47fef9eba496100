/*
 * Contract for benefits data: one observable result stream, filled by an initial load or by a
 * refresh.
 */
package com.library.tonguestun.faworderingsdk.zbenefits

import androidx.lifecycle.LiveData
import com.library.tonguestun.faworderingsdk.zbenefits.model.BenefitsResponse
import com.zomato.commons.network.Resource

interface BenefitsRepository {
    fun getBenefits(): LiveData<Resource<BenefitsResponse>?>
    fun loadBenefits()
    fun refreshBenefits()
}
