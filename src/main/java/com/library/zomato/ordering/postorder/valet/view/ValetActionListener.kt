/*
 * Callback for a valet action click, receiving the action string, which may be null.
 */
package com.library.zomato.ordering.postorder.valet.view

interface ValetActionListener {
    fun onActionClick(action: String?)
}
