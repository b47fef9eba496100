/*
 * Serializable value holder that carries only a city identifier.
 */
package com.zomato.library.payments.paymentmethods.bank.data

class AddBankIM(val cityId: Int) : java.io.Serializable
