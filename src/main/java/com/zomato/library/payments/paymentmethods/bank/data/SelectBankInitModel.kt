/*
 * Serializable snapshot of the bank list and selected code; an empty code means none.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import com.zomato.library.payments.paymentmethods.model.data.DisbursementBank

class SelectBankInitModel(val bankList: List<DisbursementBank>,
                          val selectedBankCode: String = "") : java.io.Serializable
