/*
 * A titled drawer section that holds its listing rows in response order.
 */
package com.application.zomato.user.drawer.data

import com.zomato.ui.lib.data.text.TextData

data class DrawerListingSectionData(val title: TextData?,
                                    val items: List<DrawerListingItem>) : DrawerSectionContent
