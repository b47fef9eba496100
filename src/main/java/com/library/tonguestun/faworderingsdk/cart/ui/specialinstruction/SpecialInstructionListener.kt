/*
 * Receives a submitted instruction with its identifier, and exposes a flag the sheet observes.
 */
package com.library.tonguestun.faworderingsdk.cart.ui.specialinstruction

import androidx.lifecycle.LiveData

interface SpecialInstructionListener {
    fun onSubmit(specialInstruction: String?, identifier: String?)
    fun getSubmitEnabled(): LiveData<Boolean?>?
}
