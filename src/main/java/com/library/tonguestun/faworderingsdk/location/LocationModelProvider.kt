/*
 * Supplies the LocationConfig that LocationManager2 reads once, at construction.
 */
package com.library.tonguestun.faworderingsdk.location

import com.library.tonguestun.faworderingsdk.location.models.LocationConfig

interface LocationModelProvider {
    fun provideConfig(): LocationConfig
}
