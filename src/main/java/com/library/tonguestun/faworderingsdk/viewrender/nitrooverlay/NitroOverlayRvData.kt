/*
 * Lets overlay data travel as an item in recycler view lists.
 */
package com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay

import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class NitroOverlayRvData : NitroOverlayData(), UniversalRvData
