package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Taps on a title row's button, and the deeplink that the button opens.
 */
interface TitleRvInteractionListener {
    fun onTitleButtonClicked(data: TitleRvData)
    fun handleDeeplink(deeplinkUrl: String)
}
