package com.zomato.ui.android.mvvm.viewmodel.recyclerview

// The default spacings return Int.MIN_VALUE + 1 as a marker value.
interface SpacingProvider {
    /**
     * Int.MIN_VALUE + 1 is unlikely as a real spacing, so it marks "not set". bottomSpacing has no
     * default, so every implementer must supply it.
     */
    val leftSpacing: Int
        get() = Int.MIN_VALUE + 1

    val rightSpacing: Int
        get() = Int.MIN_VALUE + 1


    val topSpacing: Int
        get() = Int.MIN_VALUE + 1

    val bottomSpacing: Int
}
