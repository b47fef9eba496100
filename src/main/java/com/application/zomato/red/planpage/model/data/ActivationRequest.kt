/*
 * Holds a plan id, an amount and an activation code, which defaults to empty.
 */
package com.application.zomato.red.planpage.model.data

class ActivationRequest(val planId: Int, val amount: Double, val activationCode: String = "")
