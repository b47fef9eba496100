/*
 * Callback the post-order screen implements to receive action button clicks.
 */
package com.library.zomato.ordering.postorder.valet

import com.library.zomato.ordering.postorder.data.ActionButtonData

interface PostOrderView {

    fun onActionButtonClick(data: ActionButtonData)

    companion object
}
