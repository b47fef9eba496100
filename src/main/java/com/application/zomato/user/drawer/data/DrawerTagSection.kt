/*
 * Drawer section made from a response section that has no items: a title, a tag and a click
 * action.
 */
package com.application.zomato.user.drawer.data

import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData

data class DrawerTagSection(val title: TextData?,
                            val tagData: TagData?,
                            val clickAction: ActionItemData?) : DrawerSectionContent
