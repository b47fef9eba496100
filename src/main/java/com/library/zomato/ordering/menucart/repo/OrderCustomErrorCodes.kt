/*
 * Maps each custom order failure to a message that ends with its numeric code after a hash.
 * Callers can read only errorMessage, because errorCode is protected. Four constants use the
 * generic error string resource, and the rest use fixed English text. Codes 15001 to 15005 belong
 * to the temporary-cart constants, and 10009 to 10012 to the others.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils

enum class OrderCustomErrorCodes {
    TEMP_CART_ERROR_DEFAULT {
        override fun errorCode(): String {
            return "15001"
        }

        override fun errorMessage(): String {
            // Builds the generic resource text followed by the code, for example "<resource text>
            // #15001"; the resource is read again on each call.
            return "${ResourceUtils.getString(R.string.error_message)} #${errorCode()}"
        }
    },
    TEMP_CART_ERROR_CALCULATE_API {
        override fun errorCode(): String {
            return "15002"
        }

        override fun errorMessage(): String {
            // Fixed text with no resource lookup, giving "Calculate Cart API Failure #15002".
            return "Calculate Cart API Failure #${errorCode()}"
        }
    },

    TEMP_CART_ERROR_CALCULATE_API_PAYMENTS_NULL {
        override fun errorCode(): String {
            return "15003"
        }

        override fun errorMessage(): String {
            return "Calculate Cart API returning null Payments Data #${errorCode()}"
        }
    },
    TEMP_CART_ERROR_PAYMENTS_SDK_DEFAULT {
        override fun errorCode(): String {
            return "15004"
        }

        override fun errorMessage(): String {
            return "Payments SDK: DefaultPayments API Failure #${errorCode()}"
        }
    },
    TEMP_CART_ERROR_CALCULATE_API_CODE {
        override fun errorCode(): String {
            return "15005"
        }

        override fun errorMessage(): String {
            return "Calculate Cart Code Variable Failure #${errorCode()}"
        }
    },
    DEFAULT_ERROR {
        override fun errorCode(): String {
            return "10009"
        }

        override fun errorMessage(): String {
            // The same resource-plus-code pattern as TEMP_CART_ERROR_DEFAULT, so only the trailing
            // #10009 tells the two messages apart.
            return "${ResourceUtils.getString(R.string.error_message)} #${errorCode()}"
        }
    },
    CANCELLED_FROM_PAYMENTS_SDK {
        override fun errorCode(): String {
            return "10010"
        }

        override fun errorMessage(): String {
            return "Payment Cancelled #${errorCode()}"
        }
    },
    PAYMENTS_SDK_RETURNS_NULL {
        override fun errorCode(): String {
            return "10011"
        }

        override fun errorMessage(): String {
            return "${ResourceUtils.getString(R.string.error_message)} #${errorCode()}"
        }
    },
    PAYMENTS_SDK_MAKE_PAYMENT_FAILURE {
        override fun errorCode(): String {
            return "10012"
        }

        override fun errorMessage(): String {
            return "${ResourceUtils.getString(R.string.error_message)} #${errorCode()}"
        }
    };

    abstract fun errorMessage(): String

    /**
     * Each constant's code is used only inside its own errorMessage to build the suffix.
     */
    protected abstract fun errorCode(): String
}
