package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15

/**
 * A membership header snippet: background image and image, title, description and subtitle with
 * their colour names, and an optional type-15 block. isActive marks an active membership. Rendered
 * for view type 110.
 */
class SnippetItemData(
    val bgImage: String?,
    val image: String?,
    val title: String?,
    val description: String?,
    val subtitle: String?,
    val titleColor: String?,
    val subtitleColor: String?,
    val backgroundColor: String?,
    val iconColor: String?,
    val type: ImageTextSnippetDataType15?,
    val isActive: Boolean = false
) : SearchRecyclerItem {

    /**
     * Typed as CharSequence for the text binding. Here it is the plain subtitle, and null when
     * absent.
     */
    val subtitleText: CharSequence?
        get() = subtitle

    val descriptionText: CharSequence?
        get() = description

    /**
     * isActive does not change the view type. Active and inactive memberships share type 110.
     */
    override fun getType(): Int = 110
}
