/*
 * Lets the lifecycle callbacks show and dismiss a blocker without knowing its dialog type.
 */
package com.application.zomato.appblocker

interface BlockerController {
    fun show()
    fun dismiss()
}
