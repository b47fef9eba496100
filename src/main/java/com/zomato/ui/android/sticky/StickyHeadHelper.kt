package com.zomato.ui.android.sticky

import java.lang.reflect.Type

/**
 * A list-type sticky header decoration meant to be subclassed: subclasses choose the row that
 * decides the header through findStickyPosition.
 */
open class StickyHeadHelper : ListTypeStickyHeadDecoration {

    /**
     * Sticks the rows whose item type is one of stickyHeadType.
     */
    constructor(container: StickyHeadContainer, stickyHeadType: List<Type>, visibilityTogglingEnabled: Boolean) :
            super(container, stickyHeadType, visibilityTogglingEnabled)

    /**
     * Same decoration, with the list type named by a string that may be null.
     */
    constructor(container: StickyHeadContainer, type: String?, visibilityTogglingEnabled: Boolean) :
            super(container, type, visibilityTogglingEnabled)
}
