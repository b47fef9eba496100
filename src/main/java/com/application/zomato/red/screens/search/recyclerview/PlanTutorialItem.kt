package com.application.zomato.red.screens.search.recyclerview

/**
 * One tutorial step of an offer section: image, heading and subheading as the first, second and
 * third texts. Rendered for view type 109.
 */
class PlanTutorialItem(val firstText: String?, val secondText: String?, val thirdText: String?) :
    SearchRecyclerItem {
    /**
     * Type 109 is the tutorial step. The story step is 111.
     */
    override fun getType(): Int = 109
}
