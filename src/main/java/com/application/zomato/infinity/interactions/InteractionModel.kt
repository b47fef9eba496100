/*
 * Pairs an untyped model with an Int state, defaulting to null and -1.
 */
package com.application.zomato.infinity.interactions

data class InteractionModel(
    val model:Any? = null,
    val state:Int = -1
)
