/*
 * Handles clicks on the first button of the two-button row. It reports the click through the
 * snippet's interaction as a left-button click, then sends the button's tracking batch unless
 * tracking is disabled for it.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type2

import android.view.View
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.init.InitProviderHolder

internal class ButtonClickListener (
    private val buttonData: ButtonData,
    private val crystalSnippet: CrystalSnippetType2,
    private val data: CrystalSnippetDataType2
) : View.OnClickListener {
    override fun onClick(v: View) {
        crystalSnippet.interaction?.onLeftButtonClick(data)
        if (!buttonData.disableClickTracking()) {
            InitProviderHolder.trackingProvider?.sendBatch(buttonData.trackingDataList)
        }
    }
}
