package com.zomato.ui.lib.data.config

import android.view.Gravity
import java.io.Serializable

/**
 * Margins and paddings of a list item, each a dimen resource id (0 for none), with the item's
 * layout gravity inside its parent and the gravity of its content.
 */
data class LayoutConfigData(
    var marginTop: Int = 0,
    var marginBottom: Int = 0,
    var marginStart: Int = 0,
    var marginEnd: Int = 0,
    var paddingTop: Int = 0,
    var paddingBottom: Int = 0,
    var paddingStart: Int = 0,
    var paddingEnd: Int = 0,
    var layoutGravity: Int = Gravity.NO_GRAVITY,
    var gravity: Int = Gravity.NO_GRAVITY
) : Serializable
