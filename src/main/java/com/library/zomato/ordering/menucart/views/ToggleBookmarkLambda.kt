/*
 * Function object that takes a Context, ignores it and runs the stored post-login action.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context

class ToggleBookmarkLambda(private val postLoginLambda: () -> Unit) : (Context) -> Unit {
    override fun invoke(context: Context) {
        postLoginLambda()
    }
}
