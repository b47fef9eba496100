/*
 * A fluent holder that turns a weight name and a numeric weight into an integer code. Both setters
 * mutate this instance and return it, so calls can be chained before getFontResId. Each recognised
 * name owns a block of ten codes, with a tens digit of 0 for light, 1 for regular, 2 for medium, 3
 * for semiBold, 4 for bold and 5 for extrabold. The units digit is weightValue / 100 for 100
 * through 900, and any other weightValue falls back to the block's 500 entry.
 */
package com.zomato.ui.lib.utils

class FontWeightConfig(
    private var weight: String = "regular",
    private var weightValue: Int = 100
) {

    fun setWeight(weight: String): FontWeightConfig {
        this.weight = weight
        return this
    }

    fun setWeightValue(weightValue: Int): FontWeightConfig {
        this.weightValue = weightValue
        return this
    }

    fun getFontResId(): Int {
        // Names match case-sensitively, with only semiBold and semibold both accepted, so "Bold"
        // or "extraBold" fall to the else branch and always give 11. For example, bold with 700
        // gives 47, and medium with 450 is not a listed value, so it gives 25.
        return when (weight) {
            "light" -> {
                when (weightValue) {
                    100 -> 1
                    200 -> 2
                    300 -> 3
                    400 -> 4
                    500 -> 5
                    600 -> 6
                    700 -> 7
                    800 -> 8
                    900 -> 9
                    else -> 5
                }
            }

            "regular" -> {
                when (weightValue) {
                    100 -> 11
                    200 -> 12
                    300 -> 13
                    400 -> 14
                    500 -> 15
                    600 -> 16
                    700 -> 17
                    800 -> 18
                    900 -> 19
                    else -> 15
                }
            }

            "medium" -> {
                when (weightValue) {
                    100 -> 21
                    200 -> 22
                    300 -> 23
                    400 -> 24
                    500 -> 25
                    600 -> 26
                    700 -> 27
                    800 -> 28
                    900 -> 29
                    else -> 25
                }
            }

            "semiBold", "semibold" -> {
                when (weightValue) {
                    100 -> 31
                    200 -> 32
                    300 -> 33
                    400 -> 34
                    500 -> 35
                    600 -> 36
                    700 -> 37
                    800 -> 38
                    900 -> 39
                    else -> 35
                }
            }

            "bold" -> {
                when (weightValue) {
                    100 -> 41
                    200 -> 42
                    300 -> 43
                    400 -> 44
                    500 -> 45
                    600 -> 46
                    700 -> 47
                    800 -> 48
                    900 -> 49
                    else -> 45
                }
            }

            "extrabold" -> {
                when (weightValue) {
                    100 -> 51
                    200 -> 52
                    300 -> 53
                    400 -> 54
                    500 -> 55
                    600 -> 56
                    700 -> 57
                    800 -> 58
                    900 -> 59
                    else -> 55
                }
            }

            else -> {
                11
            }
        }
    }
}
