package com.application.zomato.red.screens.search.recyclerview

/**
 * One step of a story section: image, heading and subheading as the first, second and third texts.
 * visible shows the row's connector; the last step is unselected, which hides it. Rendered for view
 * type 111.
 */
class ItemInfoData(val firstText: String?, val secondText: String?, val thirdText: String?) :
    SearchRecyclerItem {

    var visible: Boolean = true
        private set

    /**
     * This only toggles the connector. Pass false for the last step so that no line trails after
     * it.
     */
    fun setSelected(selected: Boolean) {
        visible = selected
    }

    override fun getType(): Int = 111
}
