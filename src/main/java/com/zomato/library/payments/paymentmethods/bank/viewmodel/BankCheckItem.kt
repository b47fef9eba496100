package com.zomato.library.payments.paymentmethods.bank.viewmodel

import com.zomato.ui.android.buttonsNew.ZCheckLabel

/**
 * Check-list row for one bank; only the title and checked flag vary.
 */
class BankCheckItem(private var titleText: String, val bankCode: String,
                    override var isChecked: Boolean) : ZCheckLabel.LabelData2 {

    override val title: CharSequence
        get() = titleText

    /**
     * Rows never show an image, separator or subtitle.
     */
    override val imageUrl: String
        get() = ""

    override val isShowSeparator: Boolean
        get() = false

    override val subTitle: CharSequence
        get() = ""
}
