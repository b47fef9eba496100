package com.zomato.ui.lib.data.config

import android.view.Gravity
import com.zomato.ui.lib.R
import java.io.Serializable

/**
 * Margins and paddings of a list item, each a dimen resource id (dimen_0 for none), with the item's
 * layout gravity inside its parent and the gravity of its content.
 */
data class LayoutConfigData(
    var marginTop: Int = R.dimen.dimen_0,
    var marginBottom: Int = R.dimen.dimen_0,
    var marginStart: Int = R.dimen.dimen_0,
    var marginEnd: Int = R.dimen.dimen_0,
    var paddingTop: Int = R.dimen.dimen_0,
    var paddingBottom: Int = R.dimen.dimen_0,
    var paddingStart: Int = R.dimen.dimen_0,
    var paddingEnd: Int = R.dimen.dimen_0,
    var layoutGravity: Int = Gravity.NO_GRAVITY,
    var gravity: Int = Gravity.NO_GRAVITY
) : Serializable
