package com.application.zomato.red.screens.search.recyclerview

/**
 * A heading section's header: image, heading with its colour name, and subheading with its colour
 * name. Rendered for view type 100.
 */
open class HeaderRvData(
    val firstText: String?,
    open val secondText: String?,
    val secondTextColor: String?,
    val thirdText: String?,
    val thirdTextColor: String?
) : SearchRecyclerItem {
    /**
     * Must stay distinct from the other row types here: 101, 109, 110 and 111.
     */
    override fun getType(): Int = 100
}
