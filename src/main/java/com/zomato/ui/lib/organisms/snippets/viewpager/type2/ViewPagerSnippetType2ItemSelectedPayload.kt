/*
 * Payload carrying the newly selected item id for partial rebinds.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

data class ViewPagerSnippetType2ItemSelectedPayload(val id: String)
