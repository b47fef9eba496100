/*
 * Backs a profile card that shows a title, a subtitle and a placeholder image at a quarter of the
 * screen width. A click first reports an analytics event when the title matches the your orders
 * string, then passes actionKey to the optional listener.
 */
package com.application.zomato.user.profile.viewModel

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.utils.ViewUtils

class ProfileCardViewModel @JvmOverloads constructor(
    val subtitle: String?,
    val title: String,
    private val actionKey: String?,
    val listener: Listener? = null,
    val placeholderRes: Int? = R.drawable.user_img_bg_grey
) : BaseViewModel() {

    val clickHandler = DelayedClickListener(object : DelayedClickListener.ClickCallback {

        override fun onClick(view: View?) {
            // Compared with the localized display string, ignoring case, rather than with
            // actionKey.
            if (title.equals(ResourceUtils.getString(R.string.your_orders), ignoreCase = true)) {
                val cleverTapEvent = OrderAnalyticsTracker.createCleverTapEvent("Your_Orders_Card_Tapped")
                    .addProperty("Page_Source", "Order_Profile")
                CleverTapHelper.pushEvent(cleverTapEvent)
            }
            listener?.onSelected(actionKey)
        }
    })

    /**
     * Computed once with integer division; for example, a screen 1080 px wide gives 270.
     */
    val cardWidth = ViewUtils.getScreenWidth() / 4

    interface Listener {
        fun onSelected(actionKey: String?)
    }
}
