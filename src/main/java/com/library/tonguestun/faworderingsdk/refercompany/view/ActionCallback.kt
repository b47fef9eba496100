/*
 * Declares a one-method callback with no arguments or result.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view

interface ActionCallback {
    fun onAction()
}
