/*
 * Groups the rows shown in the drawer's footer section.
 */
package com.application.zomato.user.drawer.data

data class DrawerBottomSection(val items: List<DrawerBottomSectionItem>) : DrawerSectionContent
