/*
 * Makes overlay data usable as a universal list row without adding any state.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class UniversalOverlayData: NitroOverlayData(), UniversalRvData
