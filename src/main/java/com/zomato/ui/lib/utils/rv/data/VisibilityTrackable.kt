package com.zomato.ui.lib.utils.rv.data

/**
 * A list item whose share of the screen a list reports as it scrolls.
 */
interface VisibilityTrackable
