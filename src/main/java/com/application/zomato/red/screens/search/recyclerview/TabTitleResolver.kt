package com.application.zomato.red.screens.search.recyclerview

/**
 * The texts of a section header row: primary, secondary and tertiary text, and a badge count.
 */
interface TabTitleResolver {
    /**
     * Every text and the badge count may be null, so an implementer can leave any part out.
     */
    val primaryText: String?
    val secondaryText: String?
    val tertiaryText: String?
    val badgeCount: Int?
}
