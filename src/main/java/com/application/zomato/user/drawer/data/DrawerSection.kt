/*
 * Pairs a section type string with its content; both default to null.
 */
package com.application.zomato.user.drawer.data

data class DrawerSection(val type: String? = null,
                         val data: DrawerSectionContent? = null)
