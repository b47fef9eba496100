package com.zomato.ui.android.sticky

/**
 * Sticks the horizontal list whose list type is type (see [ListTypeStickyHeadDecoration]).
 */
class StickyHeadItemDecoration(container: StickyHeadContainer, type: String?, visibilityTogglingEnabled: Boolean) :
    StickyHeadHelper(container, type, visibilityTogglingEnabled)
