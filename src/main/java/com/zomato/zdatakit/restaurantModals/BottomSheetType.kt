/*
 * Enumerates bottom sheet kinds, each reporting a string value. ERROR adds a mutable errorType,
 * and the companion holds error-type string constants.
 */
package com.zomato.zdatakit.restaurantModals

enum class BottomSheetType {
    MENU {
        override fun value() = "MENU"
    },
    REVIEWS {
        override fun value() = "REVIEWS"
    },
    MORE_INFO {
        override fun value() = "MORE_INFO"
    },
    HYGIENE_RATING {
        override fun value() = "HYGIENE_RATING"
    },
    TRANSPARENCY {
        override fun value() = "TRANSPARENCY"
    },
    PACKAGING_QUALITY {
        override fun value() = "PACKAGING_QUALITY"
    },
    INGREDIENT_QUALITY {
        override fun value() = "INGREDIENT_QUALITY"
    },
    HYPERPURE {
        override fun value() = "HYPERPURE"
    },
    MAP {
        override fun value() = "MAP"
    },
    VOTES {
        override fun value() = "VOTES"
    },
    TV_SHOW_DETAIL {
        override fun value() = "TV_SHOW_DETAIL"
    },
    ERROR {
        override fun value() = "ERROR"
    };
    /**
     * Each constant overrides this to return a string equal to its own name, so value() matches
     * name() for every constant.
     */
    abstract fun value(): String

    /**
     * Enum constants are singletons, so a value set here is seen by every user of that constant
     * until it is overwritten.
     */
    var errorType: String? = null

    companion object {
        const val ERROR_TYPE_GENERIC = "ERROR_GENERIC"
        const val ERROR_TYPE_MENU = "ERROR_MENU"
        const val ERROR_TYPE_REVIEW = "ERROR_REVIEW"
    }
}
