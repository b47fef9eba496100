package com.application.zomato.red.screens.search.recyclerview

/**
 * A section header (image, heading, subheading) or, with a text type, a single text row such as a
 * plan's disclaimer, whose text is updated in place when the selected plan changes.
 */
class PlanHeaderItem(
    image: String?,
    heading: String?,
    subheading: String?,
    val textType: Int? = null
) : HeaderRvData(image, heading, null, subheading, null) {

    /**
     * Overrides the parent's fixed heading so that setText can swap a disclaimer in place and the
     * row shows the new text.
     */
    override var secondText: String? = heading
        private set

    fun setText(text: String?) {
        secondText = text
    }
}
