package com.library.tonguestun.faworderingsdk.cache

import com.library.tonguestun.faworderingsdk.location.activity.LocationRepositoryHolder
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyRepositoryHolder

/**
 * Drops the repositories that the SDK keeps in memory across screens, so a later user starts
 * from fresh data.
 */
object ClearCacheHelper {
    /**
     * Only these two holders are dropped. Any other state kept in memory survives.
     */
    fun clear() {
        LocationRepositoryHolder.clear()
        ReferCompanyRepositoryHolder.clearRepository()
    }
}
