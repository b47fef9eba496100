/*
 * Click handler for the instruction row's right button: it reports the bound data to the row's
 * interaction listener, then sends the button's tracking data unless the button turns off click
 * tracking.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.models.CartDeliveryInstructionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.init.InitProviderHolder

internal class RightButtonClickListener(
    private val buttonData: ButtonData,
    private val vh: CartInstructionDataVH,
    private val data: CartDeliveryInstructionData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no interaction listener the callback is skipped, but tracking still runs.
        vh.interaction?.onInstructionSelected(data)

        if (!buttonData.disableClickTracking()) {
            InitProviderHolder.trackingProvider?.sendBatch(buttonData.trackingDataList)
        }
    }
}
