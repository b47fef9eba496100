/*
 * Carries a title, a circular icon button and a click action for a horizontal list item, parsed by
 * Gson from the "title", "icon_button" and "click_action" keys.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.TitleActionProvider
import com.zomato.ui.lib.data.button.CircularIconData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Data for a list item showing a title and an icon button.
 * */
data class ZHorizontalListActionData(
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("icon_button") @Expose val icon: CircularIconData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
) : InteractiveBaseSnippetData(), TitleActionProvider, UniversalRvData {
    /**
     * This field is not serialized and is null unless a caller assigns it.
     * ZHorizontalListActionView writes true on attach and false on detach, so observers can tell
     * whether the item is on screen.
     */
    var visibleLD: MutableLiveData<Boolean>? = null
}
