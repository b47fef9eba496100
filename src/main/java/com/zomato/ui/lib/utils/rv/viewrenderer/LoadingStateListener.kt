/*
 * Declares a two-method callback for showing and hiding a loading state.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

interface LoadingStateListener {

    fun onShowLoading()

    fun onHideLoading()

}
