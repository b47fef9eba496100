/*
 * Sets a view's accessibility content description from string resources, either the back-button
 * label or the disable string, both through setTalkbackText, or from any text passed in.
 */
@file:JvmName("TalkbackKt")

package com.zomato.zdatakit.accessibility

import android.view.View
import com.zomato.commons.helpers.ResourceUtils

fun getBackButtonTalkbackText(): String {
    return ResourceUtils.getString(com.zomato.zdatakit.R.string.accessibility_toolbar_back)
}

fun getDisableTalkbackText(): String {
    return ResourceUtils.getString(
            com.zomato.zdatakit.R.string.accessibility_empty
    )
}

fun View.setBackButtonTalkbackText() {
    setTalkbackText(getBackButtonTalkbackText())
}

fun View.disableTalkback() {
    setTalkbackText(getDisableTalkbackText())
}

/**
 * A null text clears the view's content description.
 */
fun View.setTalkbackText(text: String?) {
    contentDescription = text
}
