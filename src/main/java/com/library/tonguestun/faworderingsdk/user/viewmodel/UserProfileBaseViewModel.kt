package com.library.tonguestun.faworderingsdk.user.viewmodel

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47

/**
 * What the profile screen asks of its view model: loading the profile and handling the taps and
 * actions of its rows and dialogs.
 */
interface UserProfileBaseViewModel {
    fun getFawUserProfileInfo()
    fun onAction(actionData: ActionItemData)
    /**
     * The row data is nullable in every click handler, so implementations must check it before
     * reading fields.
     */
    fun onImageTextType40Click(data: ImageTextSnippetDataType40?)
    fun onImageTextType45Click(data: ImageTextSnippetDataType45?)
    fun onImageTextType31Click(data: ImageTextSnippetDataType31?)
    fun onImageTextType47Click(data: ImageTextSnippetDataType47?)
    /**
     * The tag is untyped and nullable; implementations decide what to do from its runtime type.
     */
    fun onItemAction(tag: Any?)
    fun onActionKey(actionKey: String)
    /**
     * Only trackingData is non-null. An implementation must cope with a tap that carries tracking
     * data but no id, destination or action.
     */
    fun onTrackingAction(trackId: String?, trackingData: String, destination: String?, clickAction: ActionItemData?)
    fun onIgnored(tag: Any?)
}
