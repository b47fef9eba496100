/*
 * Looks up the special instruction text for a counter id; it may return null.
 */
package com.library.tonguestun.faworderingsdk.cart

interface SpecialInstructionProvider{
    fun getSpecialInstruction(counterId: String): String?
}
