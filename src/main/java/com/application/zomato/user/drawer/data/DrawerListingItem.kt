/*
 * A row in a drawer listing section; DrawerSectionBuilder copies its icon, title and action from
 * each response item.
 */
package com.application.zomato.user.drawer.data

import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData

data class DrawerListingItem(val icon: IconData?,
                             val title: TextData?,
                             val clickAction: ActionItemData?)
