/*
 * One drawer footer row: an optional title and an optional click action.
 */
package com.application.zomato.user.drawer.data

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData

data class DrawerBottomSectionItem(val title: TextData?,
                                   val clickAction: ActionItemData?)
