/*
 * Exposes a nullable AdData for models that can carry ad information.
 */
package com.zomato.ui.lib.organisms

import com.zomato.ui.lib.data.ads.AdData

interface AdDataProvider {
    val adData: AdData?
}
