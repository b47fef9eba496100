package com.library.tonguestun.faworderingsdk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts that a screen shows, in order (hidden views left out). */
internal fun texts(v: View): List<String> = when {
    // A hidden parent hides its whole subtree, so none of its texts count.
    v.visibility != View.VISIBLE -> emptyList()
    // Buttons and edit fields are TextViews, so their text is listed too.
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The shown views of a type under v, in order. */
internal fun <T : View> views(v: View, type: Class<T>): List<T> = when {
    v.visibility != View.VISIBLE -> emptyList()
    // A match stops the walk, so views of the type nested inside a match are not listed.
    type.isInstance(v) -> listOf(type.cast(v)!!)
    v is ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it), type) }
    else -> emptyList()
}

/**
 * The signed-in user as the SDK stores it when it reads the user's details (FoodAtWorkSDK.fetchUserProfile):
 * user 7, on the home page, no PIN yet.
 */
internal fun signIn() = com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK.saveUser("7",
    com.google.gson.Gson().fromJson("""{"name":"Asha","mobile":"9999999999","state":"HOME_SCREEN","have_pin":false}""",
        com.library.tonguestun.faworderingsdk.user.models.UserAttributes::class.java))
