/*
 * Adapts a bank to the check-label row contract: it shows only a title, with empty image and
 * subtitle and no separator, and keeps a mutable checked flag.
 */
package com.zomato.library.payments.paymentmethods.bank.viewmodel

import com.zomato.ui.android.buttonsNew.ZCheckLabel

class BankCheckItem(private var titleText: String, val bankCode: String,
                    private var checked: Boolean) : ZCheckLabel.LabelData2 {

    override fun isChecked(): Boolean = checked

    override fun setChecked(isChecked: Boolean) {
        checked = isChecked
    }

    override fun getTitle(): CharSequence = titleText

    override fun getImageUrl(): String = ""

    override fun isShowSeparator(): Boolean = false

    override fun getSubTitle(): CharSequence = ""
}
